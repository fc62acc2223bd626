// Stand-in for Minecraft's SpawnGroup: the group an entity type spawns in.
package net.minecraft;

public enum class_1311 {
    field_6294
}
