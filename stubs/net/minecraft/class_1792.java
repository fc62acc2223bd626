// Stand-in for Minecraft's Item: a kind of item, with how many stack in one slot.
package net.minecraft;

public record class_1792(String id, int maxCount) {
}
