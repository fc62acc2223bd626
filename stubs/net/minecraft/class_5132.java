// Stand-in for Minecraft's DefaultAttributeContainer: the attributes an entity type starts with.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5132 {
    /** Each entity type's defaults, as the game's default attribute registry keeps them. */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public static final class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new LinkedHashMap<>(values));
        }
    }
}
