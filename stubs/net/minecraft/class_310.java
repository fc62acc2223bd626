// Stand-in for Minecraft's MinecraftClient: the client's player, world, open screen and integrated server.
package net.minecraft;

public class class_310 {
    /** The window's size in scaled screen units. */
    private static final int WIDTH = 427, HEIGHT = 240;

    public class_746 field_1724;
    public class_638 field_1687;
    private final class_327 textRenderer = new class_327();
    private class_437 screen;
    private final class_1132 server;

    public class_310(class_746 player, class_638 world, class_1132 server) {
        field_1724 = player;
        field_1687 = world;
        this.server = server;
    }

    /** The integrated server of a single-player game; null when playing on a remote server. */
    public class_1132 method_1576() {
        return server;
    }

    /** Opens the screen, or closes the open one when null. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it closed, unlike in the game.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, textRenderer, WIDTH, HEIGHT);
        }
    }

    public class_437 currentScreen() {
        return screen;
    }
}
