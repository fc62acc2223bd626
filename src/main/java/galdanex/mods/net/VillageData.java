/*
 * Keeps per-player village state in static maps keyed by player UUID, which the screens and
 * listeners read and write directly. Missing entries read as 0, false, 0 ms or a rate of 10, so a
 * player with no entries can collect tax and change the rate immediately. Tax income and riot
 * chance are both derived from the stored rate.
 */
package galdanex.mods.net;

import java.util.HashMap;
import java.util.UUID;

public class VillageData {

    public static HashMap<UUID, Integer> militiaCount = new HashMap<>();
    /** The player who recruited each militia, keyed by the militia's own UUID. */
    public static HashMap<UUID, UUID> militiaOwners = new HashMap<>();
    public static HashMap<UUID, Boolean> strongerSwords = new HashMap<>();
    public static HashMap<UUID, Boolean> moreHealth = new HashMap<>();
    public static HashMap<UUID, Boolean> biggerArmy = new HashMap<>();
    /**
     * These times are epoch milliseconds from System.currentTimeMillis and are compared against
     * the cooldowns below.
     */
    public static HashMap<UUID, Long> lastTaxCollection = new HashMap<>();
    public static HashMap<UUID, Long> lastTaxChange = new HashMap<>();
    public static HashMap<UUID, Integer> taxRate = new HashMap<>();
    public static HashMap<UUID, Integer> annexedVillages = new HashMap<>();

    public static int getMaxMilitia(UUID playerUUID) {
        return biggerArmy.getOrDefault(playerUUID, false) ? 25 : 15;
    }

    public static int getMilitiaCount(UUID playerUUID) {
        return militiaCount.getOrDefault(playerUUID, 0);
    }

    public static void addMilitia(UUID playerUUID) {
        // Increments by reading and then putting. There is no cap here; callers check
        // getMaxMilitia first.
        militiaCount.put(playerUUID, getMilitiaCount(playerUUID) + 1);
    }

    public static boolean canCollectTax(UUID playerUUID) {
        // A missing entry reads as 0, so the first collection passes.
        long lastTime = lastTaxCollection.getOrDefault(playerUUID, 0L);
        // 20 minutes = 1200000ms (one in-game day)
        return System.currentTimeMillis() - lastTime >= 1200000;
    }

    public static void collectTax(UUID playerUUID) {
        lastTaxCollection.put(playerUUID, System.currentTimeMillis());
    }

    public static boolean canChangeTax(UUID playerUUID) {
        long lastTime = lastTaxChange.getOrDefault(playerUUID, 0L);
        // 40 minutes = 2400000ms (two in-game days)
        return System.currentTimeMillis() - lastTime >= 2400000;
    }

    /**
     * Unlike setTaxRate, this also starts the change cooldown.
     */
    public static void changeTax(UUID playerUUID, int rate) {
        taxRate.put(playerUUID, rate);
        lastTaxChange.put(playerUUID, System.currentTimeMillis());
    }

    public static int getTaxRate(UUID playerUUID) {
        return taxRate.getOrDefault(playerUUID, 10);
    }

    public static void setTaxRate(UUID playerUUID, int rate) {
        taxRate.put(playerUUID, rate);
    }

    public static int getTaxEmeralds(UUID playerUUID) {
        int rate = getTaxRate(playerUUID);
        // Truncates toward zero: rate 25 gives 7.5, which becomes 7, and any rate below 4 gives 0.
        // Each annexed village then adds 3.
        int base = (int)(rate * 0.3);
        int annexBonus = annexedVillages.getOrDefault(playerUUID, 0) * 3;
        return base + annexBonus;
    }

    public static double getRiotChance(UUID playerUUID) {
        int rate = getTaxRate(playerUUID);
        // The upper bounds are inclusive: 25 gives 0.005, 26 gives 0.02, and anything above 90
        // gives 0.10.
        if (rate <= 10)      return 0.001;
        else if (rate <= 25) return 0.005;
        else if (rate <= 50) return 0.02;
        else if (rate <= 75) return 0.05;
        else if (rate <= 90) return 0.07;
        else                 return 0.10;
    }
}
