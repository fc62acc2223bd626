// Stand-in for Minecraft's Goal: something a mob wants to do (mobs don't move here, so goals are only kept).
package net.minecraft;

public abstract class class_1352 {
}
