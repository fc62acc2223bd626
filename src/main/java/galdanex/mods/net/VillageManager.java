/*
 * Tracks claimed and rioted villages by stored block positions. Any position within 64 of a stored
 * one, as measured by method_19771, counts as the same village. Each lookup scans every stored
 * position.
 */
package galdanex.mods.net;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import net.minecraft.class_2338;

public class VillageManager {
    public static HashMap<class_2338, UUID> villageOwners = new HashMap<>();
    public static HashSet<class_2338> riotedVillages = new HashSet<>();

    public static boolean isClaimed(class_2338 pos) {
        for (class_2338 claimedPos : villageOwners.keySet()) {
            // Matches any stored key within 64 of pos, not only the exact position.
            if (claimedPos.method_19771(pos, 64)) return true;
        }
        return false;
    }

    public static boolean isRioted(class_2338 pos) {
        for (class_2338 riotedPos : riotedVillages) {
            if (riotedPos.method_19771(pos, 64)) return true;
        }
        return false;
    }

    public static void claimVillage(class_2338 pos, UUID playerUUID) {
        // Keys are exact positions, so claiming the same block again replaces the owner, while a
        // nearby different block adds a second entry.
        villageOwners.put(pos, playerUUID);
    }

    public static boolean isOwner(class_2338 pos, UUID playerUUID) {
        for (class_2338 claimedPos : villageOwners.keySet()) {
            if (claimedPos.method_19771(pos, 64)) {
                // Returns on the first key in range, in HashMap iteration order, so with
                // overlapping claims the result depends on which key comes first.
                return villageOwners.get(claimedPos).equals(playerUUID);
            }
        }
        return false;
    }
}
