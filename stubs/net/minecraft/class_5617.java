// Stand-in for Minecraft's EntityRendererFactory: makes a renderer (nothing is rendered here).
package net.minecraft;

public interface class_5617<T extends class_1297> {
    Object create(class_5618 context);

    final class class_5618 {
    }
}
