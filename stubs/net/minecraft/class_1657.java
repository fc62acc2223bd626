// Stand-in for Minecraft's PlayerEntity: a player with an inventory, who receives chat and action-bar messages.
package net.minecraft;

import java.util.UUID;
import java.util.function.BiConsumer;

public abstract class class_1657 extends class_1309 {
    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory;
    /** Where messages go: the text, and whether it belongs on the action bar. */
    public BiConsumer<class_2561, Boolean> messages = (text, overlay) -> { };

    protected class_1657(class_1937 world, UUID uuid) {
        super(class_1299.PLAYER, world);
        this.uuid = uuid;
        this.inventory = new class_1661(this);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.accept(message, overlay);
    }
}
