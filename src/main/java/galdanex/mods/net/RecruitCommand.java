/*
 * Drains queued recruit requests on each server tick, turning one nearby villager into a
 * MilitiaVillager owned by the requesting player, and handles militia deaths. A request from an
 * offline player, or one with no plain villager in the area around them, is dropped without a
 * message.
 */
package galdanex.mods.net;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RecruitCommand {
    /**
     * Each poll removes a UUID, so every queued request is processed once.
     */
    public static ConcurrentLinkedQueue<UUID> recruitRequests = new ConcurrentLinkedQueue<>();
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            while (!recruitRequests.isEmpty()) {
                UUID playerUUID = recruitRequests.poll();
                class_3222 player = server.method_3760().method_14602(playerUUID);
                if (player == null) continue;
                
                class_3218 level = player.method_51469();
                class_2338 pos = player.method_24515();
                
                class_238 area = new class_238(pos).method_1014(64);
                List<class_1646> villagers = level.method_18467(class_1646.class, area);
                
                class_1646 target = null;
                // Only the first non-militia villager in list order is converted. MilitiaVillager
                // extends class_1646, so existing militia also appear in the list and are skipped.
                for (class_1646 v : villagers) {
                    if (!(v instanceof MilitiaVillager)) {
                        target = v;
                        break;
                    }
                }
                
                if (target != null) {
                    MilitiaVillager militia = new MilitiaVillager(ModEntities.MILITIA_VILLAGER, level);
                    // The owner is recorded under the new entity's UUID before it is spawned, so
                    // the death handler below can find whose unit was lost.
                    VillageData.militiaOwners.put(militia.method_5667(), playerUUID);
                    militia.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
                    // Copies a value from the target's method_7231 data into the militia's before
                    // spawning. The original is then removed, so the militia stands in its place.
                    militia.method_7195(militia.method_7231().method_16922(target.method_7231().comp_3520()));
                    level.method_8649(militia);
                    target.method_31472();
                }
            }
        });
        
        // när milis dör
        ServerLivingEntityEvents.AFTER_DEATH.register((killedEntity, damageSource) -> {
            if (killedEntity instanceof MilitiaVillager) {
                // Only the militia's leader loses one, whatever killed it; counts never go below
                // zero.
                UUID playerUUID = VillageData.militiaOwners.remove(killedEntity.method_5667());
                int current = VillageData.getMilitiaCount(playerUUID);
                if (current > 0) {
                    VillageData.militiaCount.put(playerUUID, current - 1);
                }
            }
        });
    }
}
