// Stand-in for Minecraft's ComponentType: the kind of a data component an item stack holds.
package net.minecraft;

public record class_9331<T>(String id) {
    @Override
    public String toString() {
        return id;
    }
}
