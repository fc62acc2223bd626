// Stand-in for Minecraft's PlayerScreenHandler: the player's own screen, with its 2x2 crafting grid.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1723 {
    private final List<class_1799> craftingSlots = new ArrayList<>();
    private final class_8566 craftingInput = () -> craftingSlots;

    public class_8566 method_29281() {
        return craftingInput;
    }
}
