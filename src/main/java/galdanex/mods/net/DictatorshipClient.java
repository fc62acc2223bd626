/*
 * Client entry point that registers the militia renderer and a V key binding, then reacts to the
 * key on each client tick. A player who owns any village gets VillageControlScreen. Otherwise a
 * player flagged in VillageDetectionListener.playerInVillage gets ClaimVillageScreen for their
 * current block, and anyone else gets a message.
 */
package galdanex.mods.net;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1132;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DictatorshipClient implements ClientModInitializer {
    public static class_304 claimKey;
    
    @Override
    public void onInitializeClient() {
        ModEntityRenderers.register();
        
        // The category id is built from MOD_ID, giving dictatorship:general.
        class_304.class_11900 category = new class_304.class_11900(class_2960.method_60655(Dictatorship.MOD_ID, "general"));
        claimKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.dictatorship.claim",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            category
        ));
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (claimKey.method_1436() && client.field_1724 != null) {
                UUID uuid = client.field_1724.method_5667();
                
                // Ownership is tested before the village flag, so an owner standing in another
                // village still gets the control screen, not the claim prompt.
                if (VillageManager.villageOwners.containsValue(uuid)) {
                    client.method_1507(new VillageControlScreen());
                    return;
                }
                
                // getOrDefault treats a player with no entry as outside any village.
                if (VillageDetectionListener.playerInVillage.getOrDefault(uuid, false)) {
                    class_2338 pos = client.field_1724.method_24515();
                    client.method_1507(new ClaimVillageScreen(pos));
                } else {
                    client.field_1724.method_7353(class_2561.method_43470("§cYou are not in a village!"), true);
                }
            }
        });
    }
    
    /**
     * The player as the integrated server holds them: their inventory there is the real one, the client's only a copy.
     * Without an integrated server the client's own player is all there is.
     */
    public static class_1657 serverPlayer(class_310 client) {
        // Both branches read client.field_1724, so call this only while it is non-null.
        class_1132 server = client.method_1576();
        return server != null ? server.method_3760().method_14602(client.field_1724.method_5667()) : client.field_1724;
    }
}
