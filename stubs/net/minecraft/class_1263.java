// Stand-in for Minecraft's Inventory: slots of item stacks.
package net.minecraft;

import java.util.List;

public interface class_1263 {
    /** The stacks held, empty ones left out. */
    List<class_1799> stacks();

    default int method_18861(class_1792 item) {
        return stacks().stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::getCount).sum();
    }
}
