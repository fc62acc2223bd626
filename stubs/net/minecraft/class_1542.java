// Stand-in for Minecraft's ItemEntity: a stack of items lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    /** The stack dropped at the entity's feet. */
    public class_1542(class_1297 dropper, class_1799 stack) {
        super(class_1299.ITEM, dropper.getWorld());
        this.stack = stack;
        method_5814(dropper.method_23317(), dropper.method_23318(), dropper.method_23321());
    }
}
