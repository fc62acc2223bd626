// Stand-in for Minecraft's EntityType: the registered type that makes an entity, with the game's own types.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new,
        class_1308.method_26828().method_26868(class_5134.field_23719, 0.5));
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1439::new,
        class_1308.method_26828().method_26868(class_5134.field_23716, 100.0)
            .method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23721, 15.0));
    /** Players are not summoned, so this type has no factory. */
    public static final class_1299<class_1657> PLAYER = vanilla("player", null,
        new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23721, 1.0));

    /** Dropped items are not summoned either. */
    public static final class_1299<class_1542> ITEM = vanilla("item", null, new class_5132.class_5133());

    private final class_4049<T> factory;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_4049<T> factory, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, class_5132.class_5133 attributes) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", name));
        class_1299<T> type = class_2378.method_39197(class_7923.field_41177, key, class_1300.method_5903(factory, class_1311.field_6294).method_5905(key));
        class_5132.DEFAULTS.put(type, attributes.method_26866());
        return type;
    }

    public T create(class_1937 world) {
        // With no factory, as for players and items, this throws NullPointerException; the game's
        // types built without a factory give null instead.
        return factory.create(this, world);
    }

    public class_2960 id() {
        return key.value();
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            // The spawn group is dropped here; the game's builder keeps it for the type.
            return new class_1300<>(factory);
        }

        /** Sizes only matter for collisions, which this stand-in has none of. */
        public class_1300<T> method_17687(float width, float height) {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, key);
        }
    }
}
