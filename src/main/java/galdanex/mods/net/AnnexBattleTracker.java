/*
 * Holds at most one pending battle per player and settles it from the server tick. AnnexManager
 * schedules an entry, and each end-of-tick pass counts it down. At zero, the area around the
 * village decides the result. If militia remain and no guards do, the village is claimed and the
 * militia go home. If no militia remain, the player's militia count is wiped. If both sides still
 * stand, the entry is re-armed for another 200 ticks.
 */
package galdanex.mods.net;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1439;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class AnnexBattleTracker {
    /**
     * Keyed by player UUID, so scheduling a second battle for the same player replaces the first.
     * ConcurrentHashMap lets the loop in register put an entry back while it is iterating over the
     * map.
     */
    private static final ConcurrentHashMap<UUID, BattleData> battles = new ConcurrentHashMap<>();
    
    static class BattleData {
        class_3218 level;
        class_2338 villagePos;
        class_2338 homePos;
        /**
         * Counted down once per server tick. The 600 passed by AnnexManager gives 30 seconds at 20
         * ticks per second before the first check.
         */
        int ticksRemaining;
        
        BattleData(class_3218 level, class_2338 villagePos, class_2338 homePos, int ticks) {
            this.level = level;
            this.villagePos = villagePos;
            this.homePos = homePos;
            this.ticksRemaining = ticks;
        }
    }
    
    public static void scheduleBattle(UUID playerUUID, class_3218 level, class_2338 villagePos, class_2338 homePos, int ticksUntilCheck) {
        battles.put(playerUUID, new BattleData(level, villagePos, homePos, ticksUntilCheck));
    }
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<Map.Entry<UUID, BattleData>> iter = battles.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<UUID, BattleData> entry = iter.next();
                UUID playerUUID = entry.getKey();
                BattleData battle = entry.getValue();
                
                battle.ticksRemaining--;
                if (battle.ticksRemaining <= 0) {
                    // The entry comes out before anything else, so a battle whose player is
                    // offline at that moment is dropped rather than retried. The undecided branch
                    // below puts the same object back.
                    iter.remove();
                    
                    class_3222 player = server.method_3760().method_14602(playerUUID);
                    if (player == null) continue;
                    
                    // The battle's own world, wherever the player has gone since.
                    class_3218 level = battle.level;
                    
                    // Finns det kvar väktare?
                    class_238 villageArea = new class_238(battle.villagePos).method_1014(64);
                    List<class_1439> remainingGolems = level.method_18467(class_1439.class, villageArea);
                    List<MilitiaVillager> remainingMilitia = level.method_18467(MilitiaVillager.class, villageArea);
                    
                    // Defeat is tested only after the win test fails, so having no militia means
                    // defeat even when no guards remain either.
                    if (!remainingMilitia.isEmpty() && remainingGolems.isEmpty()) {
                        // Militisen vann
                        VillageManager.claimVillage(battle.villagePos, playerUUID);
                        // merge starts an absent count at 1 and otherwise adds one, e.g. 2 becomes
                        // 3.
                        VillageData.annexedVillages.merge(playerUUID, 1, Integer::sum);
                        
                        // flytta tillbaka ti byn
                        for (MilitiaVillager m : remainingMilitia) {
                            // Militia are sent to the home position's integer block coordinates,
                            // not to the spot where they were picked up.
                            m.method_5814(battle.homePos.method_10263(), battle.homePos.method_10264(), battle.homePos.method_10260());
                        }
                        
                        player.method_7353(class_2561.method_43470("\u00a7aVictory! Village annexed! Militia returned home. +3 emeralds per tax."), false);
                    } else if (remainingMilitia.isEmpty()) {
                        // militisen besegras
                        VillageData.militiaCount.put(playerUUID, 0);
                        player.method_7353(class_2561.method_43470("\u00a7cDefeat! Your militia was destroyed!"), false);
                    } else {
                        // Striden pågår fortfarande, kolla igen senare
                        battle.ticksRemaining = 200; // 10 sekunder till
                        battles.put(playerUUID, battle);
                    }
                }
            }
        });
    }
}
