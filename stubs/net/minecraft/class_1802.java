// Stand-in for Minecraft's Items: the items the mod uses.
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 field_8687 = new class_1792("minecraft:emerald", 64);
    public static final class_1792 field_8577 = new class_1792("minecraft:leather_chestplate", 1);
    public static final class_1792 field_8371 = new class_1792("minecraft:iron_sword", 1);
    /**
     * The game's Items class holds no such list.
     */
    public static final List<class_1792> ALL = List.of(field_8687, field_8577, field_8371);

    private class_1802() {
    }
}
