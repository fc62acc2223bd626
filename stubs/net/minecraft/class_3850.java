// Stand-in for Minecraft's VillagerData: a villager's type, profession and level.
package net.minecraft;

public record class_3850(class_3854 comp_3520, String comp_3521, int comp_3522) {
    public class_3850 method_16922(class_3854 type) {
        return new class_3850(type, comp_3521, comp_3522);
    }
}
