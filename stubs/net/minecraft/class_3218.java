// Stand-in for Minecraft's ServerWorld: the server's world, which knows where its villages are.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class class_3218 extends class_1937 {
    /** Beds that villagers claimed: points of interest that make a village. */
    public final Set<class_2338> villageBeds = new HashSet<>();

    public class_3218() {
        super(new ArrayList<>());
    }

    /** Whether the spot lies within 16 blocks of a village bed. */
    public boolean method_19500(class_2338 pos) {
        return villageBeds.stream().anyMatch(bed -> bed.method_19771(pos, 16));
    }
}
