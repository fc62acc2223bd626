/*
 * Checks recruiting and the militia entity. Recruits cost rising emeralds, and nearby villagers
 * become militia on the following tick. The army cap depends on the biggerArmy flag. A fresh
 * militia has set attributes, gear and AI goals. A militia's death lowers only its own leader's
 * count. Values are planted in the mod's static maps through Game.stat to reach limits without
 * playing up to them.
 */
package galdanex.mods.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_5134;
import net.minecraft.class_9334;

class MilitiaTest {
    @Test
    void recruitsCostMoreEachAndTurnVillagersIntoMilitia() {
        Game game = Game.claimed();
        game.run("summon minecraft:villager 5 64 3 desert\nsummon minecraft:villager -4 64 1\ngive minecraft:emerald 3\npress V\ntick");
        // The first recruit costs 1 emerald and the second 2, using up all 3 emeralds.
        assertEquals("[chat] Recruited! #1\n[chat] Recruited! #2\n", game.run("click Recruit\nclick Recruit"));
        assertEquals("Inventory: empty\n", game.run("inventory"));
        assertTrue(game.run("screen").contains("2 / 15"));

        // On this tick both villagers become militia, each keeping its position and its villager
        // type (desert and the default plains).
        game.run("tick");
        List<String> militia = game.entities().stream()
            .map(e -> e.getType().id() + " " + e.method_24515() + " " + ((class_1646) e).method_7231().comp_3520().id()).toList();
        assertEquals(List.of("dictatorship:militia_villager class_2338[x=5, y=64, z=3] desert",
            "dictatorship:militia_villager class_2338[x=-4, y=64, z=1] plains"), militia);
    }

    @Test
    void recruitRefusalsAndTheArmySize() {
        Game game = Game.claimed();
        game.run("press V\ntick");
        // Price is checked before anything else, so with no emeralds the refusal names the
        // 1-emerald cost.
        assertEquals("[chat] Need 1 emeralds!\n", game.run("click Recruit"));
        // The only villager near home is already militia, and the plain one at 70 64 0 is too far
        // off, so there is no one to recruit.
        game.run("give minecraft:emerald 30\nsummon dictatorship:militia_villager 1 64 0\nsummon minecraft:villager 70 64 0");
        assertEquals("[chat] No villagers nearby!\n", game.run("click Recruit"));

        Map<UUID, Integer> counts = game.stat("VillageData", "militiaCount");
        // A count of 15 meets the default cap; the screen is reopened so the new count is read.
        counts.put(game.uuid(), 15);
        game.run("summon minecraft:villager 2 64 0\nclick X\npress V\ntick");
        assertEquals("[chat] Army full!\n", game.run("click Recruit"));

        Map<UUID, Boolean> biggerArmy = game.stat("VillageData", "biggerArmy");
        // With biggerArmy set the cap is 25, so the 16th recruit goes through and costs 16,
        // leaving 30 - 16 = 14.
        biggerArmy.put(game.uuid(), true);
        game.run("click X\npress V\ntick");
        assertTrue(game.run("screen").contains("15 / 25"));
        assertEquals("[chat] Recruited! #16\n", game.run("click Recruit"));
        assertEquals("Inventory:\n  minecraft:emerald x14\n", game.run("inventory"));
    }

    @Test
    void militiaVillagerIsArmedAndBuiltToFight() {
        // No claim is needed, since a militia summoned by command needs no village.
        Game game = new Game();
        game.run("summon dictatorship:militia_villager 0 64 0");
        class_1646 militia = (class_1646) game.entities().get(0);
        Map<String, Double> attributes = new HashMap<>();
        attributes.put("health", militia.method_5996(class_5134.field_23716).getValue());
        attributes.put("speed", militia.method_5996(class_5134.field_23719).getValue());
        attributes.put("attack", militia.method_5996(class_5134.field_23721).getValue());
        attributes.put("follow", militia.method_5996(class_5134.field_23717).getValue());
        // Spawn health equals the max health of 30.
        assertEquals(Map.of("health", 30.0, "speed", 0.5, "attack", 5.0, "follow", 32.0), attributes);
        assertEquals(30, militia.getHealth());

        class_1799 chest = militia.getEquippedStack(class_1304.field_6174);
        assertTrue(chest.method_31574(class_1802.field_8577));
        assertEquals(0x3F51B5, chest.get(class_9334.field_49644).rgb());
        // Neither the chest armour nor the main-hand item can drop.
        assertEquals(0, militia.getDropChance(class_1304.field_6174));
        assertEquals(0, militia.getDropChance(class_1304.field_6173));

        // Goals are compared in the order they were added; there is a single target goal, aimed at
        // class_1588.
        assertEquals(List.of(class_1366.class, class_1379.class, class_1361.class, class_1376.class),
            militia.goalSelector().goals().stream().map(Object::getClass).toList());
        List<?> targets = militia.targetSelector().goals();
        assertEquals(1, targets.size());
        assertEquals(class_1588.class, ((class_1400<?>) targets.get(0)).targetClass);

        // An item put in the hand is swapped back on the next tick for the militia's own weapon.
        militia.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8687));
        game.run("tick");
        assertTrue(militia.getEquippedStack(class_1304.field_6173).method_31574(class_1802.field_8371));

        // The child made by method_5613 is a plain class_1646, not a militia.
        class_1297 child = militia.method_5613(game.player.method_51469(), militia);
        assertEquals(class_1646.class, child.getClass());
    }

    @Test
    void aDeadMilitiaLowersOnlyItsLeadersCountWhateverKilledIt() {
        Game game = Game.claimed();
        // A second leader with a count of 2 owns a village far away; its count must not change
        // when the player's militia die.
        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        Map<UUID, Integer> counts = game.stat("VillageData", "militiaCount");
        UUID other = UUID.randomUUID();
        owners.put(new class_2338(500, 64, 0), other);
        counts.put(other, 2);
        game.run("summon minecraft:villager 2 64 0\nsummon minecraft:villager 3 64 0\ngive minecraft:emerald 3\npress V\ntick");
        game.run("click Recruit\nclick Recruit\ntick\nsummon minecraft:iron_golem 4 64 0");
        ((class_1308) game.entities().get(2)).method_5980((class_1646) game.entities().get(0));
        // The class_1439 is set on the first militia, and 40 ticks are enough to kill it, leaving
        // one militia and the class_1439.
        game.run("tick 40");
        assertEquals(2, game.entities().size());
        assertEquals(Map.of(game.uuid(), 1, other, 2), counts);
        // A death by command lowers the count just the same, and the other leader still has 2.
        game.run("kill dictatorship:militia_villager");
        assertEquals(Map.of(game.uuid(), 0, other, 2), counts);
    }
}
