// Stand-in for Minecraft's EntityAttribute: a named attribute of living entities.
package net.minecraft;

public record class_1320(String id) {
}
