// Stand-in for Minecraft's Box: an axis-aligned box of the world.
package net.minecraft;

public final class class_238 {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    /** The box of one block. */
    public class_238(class_2338 pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    private class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** Grows the box by the distance on every side. */
    public class_238 method_1014(double distance) {
        return new class_238(minX - distance, minY - distance, minZ - distance,
            maxX + distance, maxY + distance, maxZ + distance);
    }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}
