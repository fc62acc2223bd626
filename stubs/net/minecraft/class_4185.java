// Stand-in for Minecraft's ButtonWidget: a widget that runs its press action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, class_2561 message, class_4241 onPress) {
        super(x, y, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** The size only matters for the mouse, which this stand-in has none of. */
        public class_7840 method_46437(int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            // The button is built with no width or height; Minecraft's builder passes its size,
            // 150 by 20 unless set, and a narration supplier on to the button.
            return new class_4185(x, y, message, onPress);
        }
    }
}
