// Stand-in for Minecraft's World: the entities that live in it.
package net.minecraft;

import java.util.List;

public abstract class class_1937 {
    final List<class_1297> entities;

    protected class_1937(List<class_1297> entities) {
        this.entities = entities;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /** The live entities of the class whose position lies in the box. */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        // Tests the position, where the game intersects bounding boxes.
        return entities.stream()
            .filter(e -> type.isInstance(e) && !e.isRemoved() && box.contains(e.method_23317(), e.method_23318(), e.method_23321()))
            .map(type::cast)
            .toList();
    }

    public List<class_1297> entities() {
        return List.copyOf(entities);
    }
}
