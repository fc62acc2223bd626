// Stand-in for Minecraft's ServerPlayerEntity: the player as the server sees it, with their real inventory.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, UUID uuid) {
        super(world, uuid);
    }

    public class_3218 method_51469() {
        return (class_3218) getWorld();
    }
}
