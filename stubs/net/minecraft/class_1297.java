// Stand-in for Minecraft's Entity: something with a type, an id, a position and a world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final class_1299<?> type;
    private final class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public class_1937 getWorld() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) {
        // Only the coordinates are stored; the game's setPosition also moves the entity's bounding
        // box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Runs once per server tick. */
    public void method_5773() {
    }
}
