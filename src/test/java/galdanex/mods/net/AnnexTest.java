/*
 * Drives the annex flow through console commands and checks the chat output, the spawned entities
 * and the mod's static maps. readyToAnnex builds a world where three recruited militia stand at
 * home and the player stands in an unclaimed village with the Annex screen open. Each test then
 * clicks Send Militia. The battle begins on the tick after that click and is judged by counting
 * ticks from the click. Game.stat hands back the mod's live maps, so the tests both read state
 * through it and plant state by writing to them.
 */
package galdanex.mods.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_5134;

class AnnexTest {
    /**
     * Printed on the tick a battle begins; the tests that expect a battle to start compare against
     * it.
     */
    private static final String STARTED = "[chat] Battle started! Your militia is fighting for this village!\n";

    /** Three militia recruited at home (0 64 0); the player stands in the unclaimed village at 90 64 0 on the Annex screen. */
    private static Game readyToAnnex() {
        Game game = Game.claimed();
        // The Nth recruit costs N emeralds, so six emeralds pay for exactly three recruits (1 + 2
        // + 3). The tick after the clicks turns the recruited villagers into militia before the
        // player leaves for 90 64 0.
        game.run("""
            summon minecraft:villager 2 64 0
            summon minecraft:villager 3 64 0
            summon minecraft:villager 4 64 0
            give minecraft:emerald 6
            press V
            tick
            click Recruit
            click Recruit
            click Recruit
            tick
            village 90 64 0
            tp 90 64 0
            press V
            tick
            click Annex
            """);
        return game;
    }

    /**
     * Keeps the order of game.entities(), so get(0) is the first militia summoned, the one the
     * guard is expected to target.
     */
    private static List<class_1646> militia(Game game) {
        return game.entities().stream().filter(e -> e.getType().id().toString().equals("dictatorship:militia_villager"))
            .map(class_1646.class::cast).toList();
    }

    @Test
    void sendMilitiaStartsABattleWithAWeakGuard() {
        Game game = readyToAnnex();
        assertTrue(game.run("screen").contains("Your militia: 3"));
        // The click only confirms and goes back to the controls screen; the guard and the fight
        // appear on the next tick.
        assertEquals("[chat] Militia sent to annex nearby village!\n", game.run("click Send Militia"));
        assertEquals("== Village Controls ==", game.title());
        assertEquals("[chat] A weak village guard appeared!\n" + STARTED, game.run("tick"));

        // The guard's stats are rolled within ranges: max health 30 to 80 with current health set
        // to that max, and attack 4 to 10.
        class_1439 golem = (class_1439) game.entities().stream().filter(e -> e instanceof class_1439).findFirst().orElseThrow();
        double health = golem.method_5996(class_5134.field_23716).getValue();
        double attack = golem.method_5996(class_5134.field_23721).getValue();
        assertTrue(health >= 30 && health <= 80 && golem.getHealth() == health, "health " + health);
        assertTrue(attack >= 4 && attack <= 10, "attack " + attack);
        // The guard spawns at the centre of the target village.
        assertEquals(new class_2338(90, 64, 0), golem.method_24515());
        List<class_1646> militia = militia(game);
        // The guard goes for the first militia, while every militia targets the guard and has been
        // moved to within 3 blocks of 90 64 0 at y 64.
        assertEquals(militia.get(0), golem.getTarget());
        for (class_1646 m : militia) {
            assertEquals(golem, m.getTarget());
            assertTrue(Math.abs(m.method_23317() - 90) <= 3 && Math.abs(m.method_23321()) <= 3 && m.method_23318() == 64);
        }
    }

    @Test
    void annexRefusals() {
        Game game = Game.claimed();
        game.run("press V\ntick\nclick Annex");
        // With no militia at all, the count check refuses at the click itself, before any tick.
        assertEquals("[chat] Need at least 3 militia to annex!\n", game.run("click Send Militia"));

        // Writing 3 into the live militiaCount map gets past the count check so the next check can
        // be reached; the home village at 0 64 0 is already claimed.
        Map<UUID, Integer> counts = game.stat("VillageData", "militiaCount");
        counts.put(game.uuid(), 3);
        game.run("click Annex\nclick Send Militia");
        // Refusals after the count check arrive on the following tick, not at the click.
        assertEquals("[chat] This village is already claimed!\n", game.run("tick"));
        // At 500 64 0 the player stands in no village.
        game.run("tp 500 64 0\nclick Annex\nclick Send Militia");
        assertEquals("[chat] You must be standing in the village you want to annex!\n", game.run("tick"));

        // Only two militia stand near home. The one at 102 64 0 is by the target instead, so the
        // home check fails even though militiaCount says 3.
        game.run("village 90 64 0\ntp 90 64 0\nsummon dictatorship:militia_villager 1 64 0\nsummon dictatorship:militia_villager 2 64 0");
        game.run("summon dictatorship:militia_villager 102 64 0\nsummon minecraft:iron_golem 92 64 0\nclick Annex\nclick Send Militia");
        assertEquals("[chat] Need at least 3 militia at your home village!\n", game.run("tick"));
        // With a third militia at home the battle starts. The class_1439 already at 92 64 0 serves
        // as the guard, so no weak-guard message appears, no second guard spawns and it keeps
        // health 100.
        game.run("summon dictatorship:militia_villager 3 64 0\nclick Annex\nclick Send Militia");
        assertEquals(STARTED, game.run("tick"));
        List<class_1297> golems = game.entities().stream().filter(e -> e instanceof class_1439).toList();
        assertEquals(1, golems.size());
        assertEquals(100, ((class_1439) golems.get(0)).getHealth());
    }

    @Test
    void victoryAfterSixHundredTicksAnnexesAndSendsTheMilitiaHome() {
        Game game = readyToAnnex();
        // The click and the starting tick, 598 silent ticks and one more make 600 ticks, the
        // moment the battle is first judged.
        game.run("click Send Militia\ntick");
        assertEquals("", game.run("tick 598"));
        assertEquals("[chat] Victory! Village annexed! Militia returned home. +3 emeralds per tax.\n", game.run("tick"));
        for (class_1646 m : militia(game)) {
            // Victory moves every militia back to the home block at 0 64 0.
            assertEquals(new class_2338(0, 64, 0), m.method_24515());
        }
        // The annexed village's centre is now owned by the player and counts toward the controls
        // screen's Annexed total.
        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        assertEquals(game.uuid(), owners.get(new class_2338(90, 64, 0)));
        assertTrue(game.run("press V\ntick\nscreen").contains("Annexed: 1"));
    }

    @Test
    void anUndecidedBattleIsCheckedAgainUntilDefeat() {
        Game game = readyToAnnex();
        // Two extra class_1439 entities beside the target keep the fight undecided, so the check
        // at 600 ticks prints nothing.
        game.run("summon minecraft:iron_golem 92 64 0\nsummon minecraft:iron_golem 88 64 0\nclick Send Militia\ntick");
        assertEquals("", game.run("tick 599"));
        List<class_1646> left = militia(game);
        assertEquals(2, left.size());
        assertTrue(game.entities().stream().anyMatch(e -> e instanceof class_1439 g && g.isAlive()));
        // After the militia are killed, the next check comes 200 ticks after the first, so 199
        // ticks stay silent and the 200th reports defeat.
        game.run("kill dictatorship:militia_villager");
        assertEquals("", game.run("tick 199"));
        assertEquals("[chat] Defeat! Your militia was destroyed!\n", game.run("tick"));
        // After defeat the player's militiaCount is 0.
        Map<UUID, Integer> counts = game.stat("VillageData", "militiaCount");
        assertEquals(0, counts.get(game.uuid()));
    }

    @Test
    void anOfflinePlayersBattleIsDropped() {
        Game game = readyToAnnex();
        game.run("click Send Militia\ntick");
        // The player is taken out of the server's player list, the one Game takes its player from,
        // while the 600-tick check runs. Once they are added back, 1000 more ticks print nothing,
        // so that battle never reports a result.
        game.server.method_3760().method_14571().remove(game.player);
        game.run("tick 600");
        game.server.method_3760().method_14571().add(game.player);
        assertEquals("", game.run("tick 1000"));
    }
}
