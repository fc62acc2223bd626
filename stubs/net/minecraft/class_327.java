// Stand-in for Minecraft's TextRenderer: the font (no glyphs are drawn here).
package net.minecraft;

public class class_327 {
}
