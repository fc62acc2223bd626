// Stand-in for Minecraft's IntegratedServer: the server a single-player client runs in its own process.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(class_3324 playerManager) {
        super(playerManager);
    }
}
