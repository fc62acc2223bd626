// Stand-in for Minecraft's RecipeInputInventory: the crafting grid's inventory.
package net.minecraft;

/**
 * The game's interface also gives the grid's width, height and stacks, but this one adds nothing.
 */
public interface class_8566 extends class_1263 {
}
