/*
 * On every server tick, visits each online player, asks method_19500 whether their block position
 * counts as a village, and records the answer. Inside a village the player owns, it saves the
 * position in AnnexManager.homePositions. Inside an unclaimed village, players who own no claim
 * get a prompt to press V.
 */
package galdanex.mods.net;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class VillageDetectionListener {

    /**
     * Overwritten every tick for each online player. Entries for players who leave are not removed
     * here.
     */
    public static HashMap<UUID, Boolean> playerInVillage = new HashMap<>();

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                var world = player.method_51469();
                var pos = player.method_24515();
                boolean inVillage = world.method_19500(pos);
                UUID uuid = player.method_5667();

                playerInVillage.put(uuid, inVillage);

                // Remember the position inside the player's own village
                if (inVillage && VillageManager.isOwner(pos, uuid)) {
                    // Overwritten on every tick the player stands inside, so it holds the last
                    // such position.
                    AnnexManager.homePositions.put(uuid, pos);
                }

                // Claim prompt for players who own no village yet
                if (inVillage &&
                    !VillageManager.isClaimed(pos) &&
                    !VillageManager.villageOwners.containsValue(uuid)) {
                    // containsValue scans every claim, so owning any village anywhere suppresses
                    // the prompt. While the conditions hold, the prompt is sent again on every
                    // tick.
                    player.method_7353(
                        class_2561.method_43470("§aYou are in an unclaimed village! Press V to claim it."),
                        true
                    );
                }
            }
        });
    }
}
