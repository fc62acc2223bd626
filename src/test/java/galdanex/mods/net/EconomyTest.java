/*
 * Exercises the upgrade shop, the tax screen and riots by clicking through a claimed village's
 * screens and reading chat, inventory and the mod's static maps. Time locks are tested by moving
 * the stored lastTaxChange and lastTaxCollection stamps back with Game.age instead of ticking, so
 * they are measured in minutes of clock time. Riots are random, so the riot test keeps collecting
 * until one happens.
 */
package galdanex.mods.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_2338;

class EconomyTest {
    @Test
    void upgradesCostEmeraldsAndAreBoughtOnce() {
        Game game = Game.claimed();
        game.run("press V\ntick\nclick Upgrades");
        // With no emeralds each upgrade is refused and the message names its price: 5, 8 and 10.
        assertEquals("[chat] Not enough emeralds! Need 5.\n[chat] Not enough emeralds! Need 8.\n[chat] Not enough emeralds! Need 10.\n",
            game.run("click Stronger Swords - 5 Emeralds\nclick More Health - 8 Emeralds\nclick Bigger Army - 10 Emeralds"));
        // 23 is exactly 5 + 8 + 10, so buying all three leaves the inventory empty.
        game.run("give minecraft:emerald 23");
        assertEquals("[chat] Stronger Swords purchased!\n[chat] More Health purchased!\n[chat] Bigger Army purchased! Max is now 25.\n",
            game.run("click Stronger Swords - 5 Emeralds\nclick More Health - 8 Emeralds\nclick Bigger Army - 10 Emeralds"));
        assertEquals("Inventory: empty\n", game.run("inventory"));
        // A second 23 emeralds shows that bought upgrades are refused rather than charged again.
        game.run("give minecraft:emerald 23");
        assertEquals("[chat] Already purchased!\n".repeat(3),
            game.run("click Stronger Swords - 5 Emeralds\nclick More Health - 8 Emeralds\nclick Bigger Army - 10 Emeralds"));
        game.run("click Back");
        // Bigger Army raises the cap shown on the controls screen from 15 to 25.
        assertTrue(game.run("screen").contains("0 / 25"));
    }

    @Test
    void aSetRateLocksForFortyMinutesAndTaxesPayOncePerTwenty() {
        Game game = Game.claimed();
        Map<UUID, Integer> annexed = game.stat("VillageData", "annexedVillages");
        annexed.put(game.uuid(), 2);
        game.run("press V\ntick\nclick Taxes");
        String screen = game.run("screen");
        // The expected incomes fit the rate's base income plus 3 per annexed village: at 10% the
        // base is 3, so 3 + 2 × 3 = 9, and at 50% it is 15 + 6 = 21.
        assertTrue(screen.contains("Daily income: 9 emeralds") && screen.contains("[Tax Rate: 10%]\n"), screen);
        // The slider's ends give 99% and 1%, not 100% and 0%.
        game.run("slide 1");
        assertTrue(game.run("screen").contains("[Tax Rate: 99%]"));
        game.run("slide 0");
        assertTrue(game.run("screen").contains("[Tax Rate: 1%]"));
        game.run("slide 0.5");
        assertEquals("[chat] Tax rate set to 50%!\n", game.run("click Set Tax Rate"));
        screen = game.run("screen");
        // A newly set rate shows but is marked inactive, and the button turns into Cannot change
        // yet.
        for (String line : List.of("Daily income: 21 emeralds", "[Tax Rate: 50%] (inactive)", "[Cannot change yet]")) {
            assertTrue(screen.contains(line), screen);
        }
        // The message speaks of 2 days, yet aging shows the lock lasts 40 minutes: it holds after
        // 39 and lifts after one more.
        assertEquals("[chat] You can only change taxes every 2 days!\n", game.run("click Cannot change yet"));
        game.age("lastTaxChange", 39);
        assertTrue(game.run("click Back\nclick Taxes\nscreen").contains("[Cannot change yet]"));
        game.age("lastTaxChange", 1);
        assertTrue(game.run("click Back\nclick Taxes\nscreen").contains("[Set Tax Rate]"));

        String paid = game.run("click Collect Taxes");
        // At 50% the riot chance is 2%, so either message may come; the inventory check shows 21
        // emeralds are paid in both cases.
        assertTrue(paid.equals("[chat] Taxes collected! +21 emeralds\n") || paid.equals("[chat] THE VILLAGERS ARE RIOTING!\n"), paid);
        assertEquals("Inventory:\n  minecraft:emerald x21\n", game.run("inventory"));
        // Collection is allowed once per 20 minutes: after 19 it is refused, and one more minute
        // lets it pay 21 again, 42 in all.
        game.age("lastTaxCollection", 19);
        assertEquals("[chat] Taxes already collected today!\n", game.run("click Collect Taxes"));
        game.age("lastTaxCollection", 1);
        game.run("click Collect Taxes");
        assertEquals("Inventory:\n  minecraft:emerald x42\n", game.run("inventory"));
        // 42 + 22 = 64 emeralds in one stack plus 35 swords leave no room, so the next 21 emeralds
        // are dropped as class_1542 entities whose stack counts sum to 21.
        game.run("give minecraft:emerald 22\ngive minecraft:iron_sword 35");
        game.age("lastTaxCollection", 20);
        game.run("click Collect Taxes");
        assertEquals(21, game.entities().stream().mapToInt(e -> e instanceof class_1542 item ? item.stack.getCount() : 0).sum());
    }

    @Test
    void riotChanceAndIncomeRiseWithTheRate() {
        Game game = Game.claimed();
        Map<UUID, Integer> rates = game.stat("VillageData", "taxRate");
        // The rates come in pairs on each side of the riot thresholds. The chance is 0.1% up to
        // 10, 0.5% up to 25, 2% up to 50, 5% up to 75, 7% up to 90 and 10% above that.
        int[] rate = {10, 11, 25, 26, 50, 51, 75, 76, 90, 91};
        String[] chance = {"0.1", "0.5", "0.5", "2.0", "2.0", "5.0", "5.0", "7.0", "7.0", "10.0"};
        // Income is the rate times 0.3 rounded down, for example 25 gives 7.5, which becomes 7,
        // and 91 gives 27.3, which becomes 27.
        int[] income = {3, 3, 7, 7, 15, 15, 22, 22, 27, 27};
        game.run("press V\ntick");
        for (int i = 0; i < rate.length; i++) {
            // Writing the live taxRate map skips the change lock; reopening Taxes shows the new
            // value.
            rates.put(game.uuid(), rate[i]);
            String screen = game.run("click Taxes\nscreen\nclick Back");
            assertTrue(screen.contains("Riot chance: " + chance[i] + "%\n") && screen.contains("Daily income: " + income[i] + " emeralds"), screen);
        }
    }

    @Test
    void aRiotLosesTheVillageForever() {
        Game game = Game.claimed();
        // One villager and one militia inside the home village, and one villager outside it at 100
        // 64 0.
        game.run("summon minecraft:villager 3 64 0\nsummon dictatorship:militia_villager 4 64 0\nsummon minecraft:villager 100 64 0");
        Map<UUID, Integer> counts = game.stat("VillageData", "militiaCount");
        Map<UUID, Integer> annexed = game.stat("VillageData", "annexedVillages");
        counts.put(game.uuid(), 1);
        annexed.put(game.uuid(), 2);
        // The slider's top gives 99%, which has the highest riot chance, 10%.
        game.run("press V\ntick\nclick Taxes\nslide 1\nclick Set Tax Rate");
        String collected = "";
        // At 10% a try, failing all 300 has chance 0.9^300. Aging 20 minutes before each try keeps
        // the once-per-20-minutes rule from refusing.
        for (int tries = 0; tries < 300 && !collected.contains("RIOTING"); tries++) {
            game.age("lastTaxCollection", 20);
            collected = game.run("click Collect Taxes");
        }
        assertEquals("[chat] THE VILLAGERS ARE RIOTING!\n", collected);

        // The revolt itself, and its message, come on the next tick.
        assertEquals("[chat] The villagers have revolted! You have lost your village forever!\n", game.run("tick"));
        List<class_1297> entities = game.entities();
        // The villager in the home village turns on the player and the one outside is left alone.
        // The militia at 4 64 0 is replaced in place by a plain villager, added last, so three
        // entities remain.
        assertEquals(game.player, ((class_1308) entities.get(0)).getTarget());
        assertNull(((class_1308) entities.get(1)).getTarget());
        assertEquals("minecraft:villager class_2338[x=4, y=64, z=0]", entities.get(2).getType().id() + " " + entities.get(2).method_24515());
        assertEquals(3, entities.size());
        // The revolt zeroes the player's militia and annexed counts, clears all ownership and
        // lists the home village as rioted.
        assertEquals(0, counts.get(game.uuid()));
        assertEquals(0, annexed.get(game.uuid()));
        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        Set<class_2338> rioted = game.stat("VillageManager", "riotedVillages");
        assertTrue(owners.isEmpty());
        assertEquals(Set.of(new class_2338(0, 64, 0)), rioted);

        game.run("click X\npress V\ntick");
        // A rioted village is refused for good when someone tries to claim it again.
        assertEquals("[chat] This village has rioted and can never be claimed!\n", game.run("click Claim Village"));
    }
}
