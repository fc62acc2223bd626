// Stand-in for Minecraft's VillagerType: the biome look of a villager (plains, desert, ...).
package net.minecraft;

public record class_3854(String id) {
}
