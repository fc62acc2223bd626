// Stand-in for Minecraft's KeyBinding: a key that counts its presses until the game reads them.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public void press() {
        timesPressed++;
    }

    /** Takes one queued press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
    }
}
