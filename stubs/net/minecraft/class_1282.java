// Stand-in for Minecraft's DamageSource: what dealt the damage, null when no entity did.
package net.minecraft;

public record class_1282(class_1297 attacker) {
}
