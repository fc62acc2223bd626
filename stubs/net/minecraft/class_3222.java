// Stand-in for Minecraft's ServerPlayerEntity: the player as the server sees it.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, UUID uuid, class_1661 inventory) {
        super(world, uuid, inventory);
    }

    public class_3218 method_51469() {
        return (class_3218) getWorld();
    }
}
