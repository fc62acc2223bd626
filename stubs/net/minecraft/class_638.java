// Stand-in for Minecraft's ClientWorld: the client's view of the world, sharing the server's entities.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 server) {
        // The game's client world keeps its own synced copies of entities instead.
        super(server.entities);
    }
}
