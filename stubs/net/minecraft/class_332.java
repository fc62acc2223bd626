// Stand-in for Minecraft's DrawContext: keeps the text drawn on it and where (fills are not painted).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(int x, int y, String text) {
    }

    private final List<Drawn> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        drawn.add(new Drawn(centerX, y, text));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, text));
    }

    /** What was drawn, top to bottom, then left to right. */
    public List<Drawn> drawn() {
        return drawn.stream().sorted((a, b) -> a.y() != b.y() ? Integer.compare(a.y(), b.y()) : Integer.compare(a.x(), b.x())).toList();
    }
}
