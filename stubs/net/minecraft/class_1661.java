// Stand-in for Minecraft's PlayerInventory: the player's 36 slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class class_1661 implements class_1263 {
    private static final int SLOTS = 36;
    private final List<class_1799> stacks = new ArrayList<>();
    private final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    @Override
    public List<class_1799> stacks() {
        return stacks;
    }

    /** Takes up to maxCount matching items from these slots, then from the crafting grid; returns how many. */
    public int method_29280(Predicate<class_1799> shouldRemove, int maxCount, class_1263 craftingInventory) {
        int removed = 0;
        for (class_1263 inventory : List.of(this, craftingInventory)) {
            // A maxCount of 0 or below takes nothing; the game counts matches for 0 and takes all
            // below 0.
            for (Iterator<class_1799> it = inventory.stacks().iterator(); it.hasNext() && removed < maxCount; ) {
                class_1799 stack = it.next();
                if (!shouldRemove.test(stack)) continue;
                int taken = Math.min(stack.getCount(), maxCount - removed);
                stack.setCount(stack.getCount() - taken);
                removed += taken;
                if (stack.getCount() == 0) it.remove();
            }
        }
        return removed;
    }

    /** Adds the stack to matching slots, then to free ones; whatever does not fit stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        int max = stack.getItem().maxCount();
        for (class_1799 slot : stacks) {
            if (stack.getCount() == 0) break;
            if (!slot.canStackWith(stack)) continue;
            int moved = Math.min(stack.getCount(), max - slot.getCount());
            slot.setCount(slot.getCount() + moved);
            stack.setCount(stack.getCount() - moved);
        }
        while (stack.getCount() > 0 && stacks.size() < SLOTS) {
            int moved = Math.min(stack.getCount(), max);
            stacks.add(stack.copyWithCount(moved));
            stack.setCount(stack.getCount() - moved);
        }
        return stack.getCount() == 0;
    }

    /** Adds the stack; whatever does not fit is dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack)) {
            player.getWorld().method_8649(new class_1542(player, stack));
        }
    }

    /** Makes these slots a copy of the other's, as the server sends the client its player's inventory. */
    public void copyFrom(class_1661 other) {
        stacks.clear();
        other.stacks.forEach(s -> stacks.add(s.copyWithCount(s.getCount())));
    }
}
