/*
 * Runs queued riots on the server tick for online players. Every villager in the area around the
 * player turns on them, and militia there are swapped for plain villagers. The player's village
 * goes from owned to rioted, and their militia and annexed counts return to 0.
 */
package galdanex.mods.net;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RiotManager {
    public static ConcurrentLinkedQueue<UUID> riotRequests = new ConcurrentLinkedQueue<>();
    
    /**
     * Only queues the request; the riot takes effect when the end-of-tick handler below drains the
     * queue, all queued requests in one pass.
     */
    public static void triggerRiot(UUID playerUUID) {
        riotRequests.add(playerUUID);
    }
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            while (!riotRequests.isEmpty()) {
                UUID playerUUID = riotRequests.poll();
                class_3222 player = server.method_3760().method_14602(playerUUID);
                if (player == null) continue;
                
                class_3218 level = player.method_51469();
                class_2338 pos = player.method_24515();
                
                class_238 area = new class_238(pos).method_1014(64);
                
                // alla bybor riktar in sig på spelaren
                List<class_1646> villagers = level.method_18467(class_1646.class, area);
                // MilitiaVillager extends class_1646, so militia are targeted here too before
                // being replaced below. The replacement villagers spawn after this loop and are
                // not targeted.
                for (class_1646 v : villagers) {
                    v.method_5980(player);
                }
                
                // omvandla alla MilitiaVillagers till vanliga bybor
                List<MilitiaVillager> militia = level.method_18467(MilitiaVillager.class, area);
                for (MilitiaVillager m : militia) {
                    // Each replacement is placed at the militia's exact coordinates before the
                    // militia is removed.
                    class_1646 newVillager = new class_1646(class_1299.field_6077, level);
                    newVillager.method_5814(m.method_23317(), m.method_23318(), m.method_23321());
                    level.method_8649(newVillager);
                    m.method_31472();
                }
                
                class_2338 claimedPos = null;
                // Only the first key owned by the player is released, whichever the key set yields
                // first; any further villages the player holds stay owned.
                for (class_2338 p : VillageManager.villageOwners.keySet()) {
                    if (VillageManager.villageOwners.get(p).equals(playerUUID)) {
                        claimedPos = p;
                        break;
                    }
                }
                if (claimedPos != null) {
                    VillageManager.villageOwners.remove(claimedPos);
                    // The position moves from villageOwners to riotedVillages in one step, so here
                    // it is never left both owned and rioted.
                    VillageManager.riotedVillages.add(claimedPos);
                }
                
                VillageData.militiaCount.put(playerUUID, 0);
                VillageData.annexedVillages.put(playerUUID, 0);
                
                player.method_7353(class_2561.method_43470("§4The villagers have revolted! You have lost your village forever!"), false);
            }
        });
    }
}
