// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    private final class_1792 item;
    private int count;
    /**
     * Components start empty; the game's stacks start with their item's default components, which
     * get then returns.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<T> type) {
        return (T) components.get(type);
    }

    public class_1792 getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** Whether the other stack can merge into this one. */
    boolean canStackWith(class_1799 other) {
        return item == other.item && components.equals(other.components);
    }

    @Override
    public String toString() {
        return item.id() + " x" + count + (components.isEmpty() ? "" : " " + components);
    }
}
