// Stand-in for Minecraft's BlockPos: a block position, a value that keys maps.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** Whether the squared distance to pos is below distance squared. */
    public boolean method_19771(class_2338 pos, double distance) {
        double dx = x - pos.x;
        double dy = y - pos.y;
        double dz = z - pos.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }
}
