/*
 * Turns queued annex requests into battles on the server tick. A request is dropped with a message
 * unless the player is online, stands where level.method_19500 accepts the position, the village
 * is unclaimed, and at least three MilitiaVillager are found around the home position. If the
 * village area has no guard, one with random stats is spawned. Then the militia are gathered
 * around the first guard, the two sides are set on each other, and AnnexBattleTracker is told to
 * check after 600 ticks.
 */
package galdanex.mods.net;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class AnnexManager {
    /**
     * Concurrent, so the AnnexScreen button can add UUIDs while this tick loop polls. Each queued
     * UUID is handled once and removed.
     */
    public static ConcurrentLinkedQueue<UUID> annexRequests = new ConcurrentLinkedQueue<>();
    /**
     * Home village per player. A player without an entry is treated as if home were where they
     * stand, so the militia search below is centred on the target village instead.
     */
    public static HashMap<UUID, class_2338> homePositions = new HashMap<>();
    
    private static final Random random = new Random();
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            while (!annexRequests.isEmpty()) {
                UUID playerUUID = annexRequests.poll();
                class_3222 player = server.method_3760().method_14602(playerUUID);
                if (player == null) continue;
                
                class_3218 level = player.method_51469();
                class_2338 playerPos = player.method_24515();
                
                if (!level.method_19500(playerPos)) {
                    player.method_7353(class_2561.method_43470("§cYou must be standing in the village you want to annex!"), false);
                    continue;
                }
                
                if (VillageManager.isClaimed(playerPos)) {
                    player.method_7353(class_2561.method_43470("§cThis village is already claimed!"), false);
                    continue;
                }
                
                if (VillageManager.isOwner(playerPos, playerUUID)) {
                    player.method_7353(class_2561.method_43470("§cThis is already your village!"), false);
                    continue;
                }
                
                // milis måste vara minst 3
                class_2338 homePos = homePositions.getOrDefault(playerUUID, playerPos);
                class_238 militiaArea = new class_238(homePos).method_1014(100);
                List<MilitiaVillager> militia = level.method_18467(MilitiaVillager.class, militiaArea);
                
                if (militia.size() < 3) {
                    player.method_7353(class_2561.method_43470("§cNeed at least 3 militia at your home village!"), false);
                    continue;
                }
                
                // kolla efter vakter
                class_238 villageArea = new class_238(playerPos).method_1014(64);
                List<class_1439> golems = level.method_18467(class_1439.class, villageArea);
                
                if (golems.isEmpty()) {
                    // inga vakter? skapa en svag järngolem med slumpade värden
                    class_1439 golem = new class_1439(class_1299.field_6147, level);
                    // nextInt(51) yields 0 to 50, so health lands between 30 and 80; for example,
                    // a roll of 17 gives 47.
                    double randomHealth = 30 + random.nextInt(51);
                    golem.method_5996(class_5134.field_23716).method_6192(randomHealth);
                    golem.method_6033((float) randomHealth);
                    // nextInt(7) yields 0 to 6, so attack lands between 4 and 10.
                    double randomAttack = 4 + random.nextInt(7);
                    golem.method_5996(class_5134.field_23721).method_6192(randomAttack);
                    golem.method_5814(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260());
                    level.method_8649(golem);
                    // The list is fetched again so that it includes the new guard before
                    // golems.get(0) reads from it.
                    golems = level.method_18467(class_1439.class, villageArea);
                    player.method_7353(class_2561.method_43470("§7A weak village guard appeared!"), false);
                }
                
                // starta striden
                class_1439 firstGolem = golems.get(0);
                for (MilitiaVillager m : militia) {
                    // Each offset lies in [-3, 3), so the militia land in a 6-by-6 square centred
                    // on the first guard, at its height.
                    double offsetX = (random.nextDouble() - 0.5) * 6;
                    double offsetZ = (random.nextDouble() - 0.5) * 6;
                    m.method_5814(firstGolem.method_23317() + offsetX, firstGolem.method_23318(), firstGolem.method_23321() + offsetZ);
                    m.method_5980(firstGolem);
                }
                
                for (class_1439 golem : golems) {
                    // Every guard is pointed at the same militia member, the first one found.
                    if (!militia.isEmpty()) {
                        golem.method_5980(militia.get(0));
                    }
                }
                
                // The battle is keyed to the position where the player stood, which is also where
                // AnnexBattleTracker later looks for survivors.
                AnnexBattleTracker.scheduleBattle(playerUUID, level, playerPos, homePos, 600);
                
                player.method_7353(class_2561.method_43470("§eBattle started! Your militia is fighting for this village!"), false);
            }
        });
    }
}
