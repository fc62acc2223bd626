// Stand-in for Minecraft's MobEntity: a living entity with goals, a target and equipment drop chances.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        // Goals are added on client worlds too; the game adds them on the server only.
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
            .method_26868(class_5134.field_23716, 20.0)
            .method_26868(class_5134.field_23717, 16.0);
    }

    /** Adds the mob's goals; the constructor calls it. */
    protected void method_5959() {
    }

    public class_1355 goalSelector() {
        return field_6201;
    }

    public class_1355 targetSelector() {
        return field_6185;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 getTarget() {
        return target;
    }

    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public void method_5946(class_1304 slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** The chance that the slot's stack drops on death; the game's default is 0.085. */
    public float getDropChance(class_1304 slot) {
        return dropChances.getOrDefault(slot, 0.085F);
    }
}
