// Stand-in for Minecraft's Screen: a titled screen holding widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> widgets = new ArrayList<>();
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Called by setScreen: sets the client and size, drops the old widgets and runs init. */
    final void init(class_310 client, class_327 textRenderer, int width, int height) {
        field_22787 = client;
        // Minecraft's Screen takes the text renderer from the client, while this stub gets it as a
        // separate argument.
        field_22793 = textRenderer;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<class_339> widgets() {
        return List.copyOf(widgets);
    }
}
