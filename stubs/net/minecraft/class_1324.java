// Stand-in for Minecraft's EntityAttributeInstance: one attribute's value on one entity.
package net.minecraft;

public final class class_1324 {
    private double baseValue;

    class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Modifiers are ignored here; the game applies them to the base value.
     */
    public double getValue() {
        return baseValue;
    }
}
