// Stand-in for Minecraft's ClickableWidget: a labelled widget that may be inactive.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    private final int x, y;
    private class_2561 message;

    protected class_339(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /** Draws the label in brackets, marked when inactive. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(null, "[" + message.getString() + "]" + (field_22763 ? "" : " (inactive)"), x, y, 0xFFFFFF, true);
    }
}
