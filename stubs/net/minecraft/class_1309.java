// Stand-in for Minecraft's LivingEntity: an entity with attributes, health and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        if (defaults == null) {
            throw new IllegalStateException("No default attributes for " + type.id());
        }
        defaults.values.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        health = getMaxHealth();
    }

    /** The attribute's instance, or null when this entity has no such attribute. */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) attributes.get(class_5134.field_23716).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isAlive() {
        return !isRemoved() && health > 0;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.get(slot);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        // The hand is ignored, so the stack always fills the main-hand slot; the game puts an
        // off-hand stack in the off-hand slot.
        method_5673(class_1304.field_6173, stack);
    }
}
