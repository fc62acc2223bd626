/*
 * Client-side binding of class_963 as the renderer for the militia type, which
 * ModEntities.register must already have set.
 */
package galdanex.mods.net;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_963;

@Environment(EnvType.CLIENT)
public class ModEntityRenderers {
    public static void register() {
        EntityRendererRegistry.register(ModEntities.MILITIA_VILLAGER, class_963::new);
    }
}
