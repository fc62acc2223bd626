// Stand-in for Minecraft's DyedColorComponent: the colour of dyed leather.
package net.minecraft;

public record class_9282(int rgb) {
    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
