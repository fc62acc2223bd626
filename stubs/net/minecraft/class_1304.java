// Stand-in for Minecraft's EquipmentSlot: the slots the mod fills.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6174
}
