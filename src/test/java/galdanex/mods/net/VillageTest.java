/*
 * Checks that loading a Game registers the mod's listeners, renderer and key, and follows the
 * claim flow. Pressing V opens the claim screen or the controls screen, depending on where the
 * player stands and what they own. The action-bar prompt is captured by swapping the player's
 * message hook, and state is read from or planted in the mod's static maps.
 */
package galdanex.mods.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_304;

class VillageTest {
    private static final String NO_SCREEN = "No screen is open.\n";

    @Test
    void loaderRunsBothEntrypoints() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The load message is written to System.err, so the stream is captured while the Game
        // starts and restored in finally even if startup throws.
        System.setErr(new PrintStream(log, true));
        Game game;
        try {
            game = new Game();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Dictatorship mod loaded!"), log.toString());
        // Five server-tick listeners, one death listener and one client-tick listener are
        // expected, counted through each event's listeners().
        assertEquals(5, game.listeners("net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents", "END_SERVER_TICK"));
        assertEquals(1, game.listeners("net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents", "AFTER_DEATH"));
        assertEquals(1, game.listeners("net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents", "END_CLIENT_TICK"));
        // RENDERERS has no getter, so its private map is read by reflection; it must hold exactly
        // one entry, the militia type.
        Map<class_1299<?>, ?> renderers = game.stat("net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry", "RENDERERS");
        assertEquals("[dictatorship:militia_villager]", renderers.keySet().stream().map(class_1299::id).toList().toString());
        List<class_304> keys = game.stat("net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper", "KEY_BINDINGS");
        assertEquals('V', keys.get(0).code());
        // Summoning prints the new entity's health, which starts at its max of 30.
        assertTrue(game.run("summon dictatorship:militia_villager 0 64 0").contains("health 30.0/30.0"));
    }

    @Test
    void promptOnlyInAnUnclaimedVillageOfAPlayerWithoutOne() {
        Game game = new Game();
        List<String> actionBar = new ArrayList<>();
        // Every message sent to the player is recorded here, so its size counts how often the
        // prompt fired.
        game.player.messages = (text, overlay) -> actionBar.add(text.getString());
        game.run("village 0 64 0\ntick\ntp 100 64 0\ntick");
        // The prompt appears in the unclaimed village at 0 64 0 and not at 100 64 0, which is in
        // no village.
        assertEquals(List.of("\u00a7aYou are in an unclaimed village! Press V to claim it."), actionBar);

        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        // There is no prompt in a village someone else owns, nor in an unclaimed one when the
        // player already owns a village, so the list stays at one message.
        owners.put(new class_2338(0, 64, 0), UUID.randomUUID());
        game.run("tp 0 64 0\ntick");
        owners.clear();
        owners.put(new class_2338(0, 64, 0), game.uuid());
        game.run("village 200 64 0\ntp 200 64 0\ntick");
        assertEquals(1, actionBar.size());

        game.run("tp 3 64 2\ntick");
        Map<UUID, class_2338> homes = game.stat("AnnexManager", "homePositions");
        // Standing in one's own village on a tick stores the exact spot as home (3 64 2), not the
        // village centre.
        assertEquals(new class_2338(3, 64, 2), homes.get(game.uuid()));
    }

    @Test
    void keyVOpensTheScreenThatFits() {
        Game game = new Game();
        // Outside any village V gives an action-bar refusal and opens nothing; a screen only opens
        // on the tick after the press.
        assertEquals("[action bar] You are not in a village!\n", game.run("press V\ntick"));
        assertEquals(NO_SCREEN, game.run("screen"));
        game.run("village 0 64 0\ntick\npress V\ntick");
        assertEquals("== Claim Village ==", game.title());
        // An owner gets the controls screen even at 500 64 0, outside any village.
        game.run("click Claim Village\ntp 500 64 0\npress V\ntick");
        assertEquals("== Village Controls ==", game.title());
    }

    @Test
    void claimMakesTheLeaderAndClosesTheScreen() {
        Game game = new Game();
        game.run("village 0 64 0\ntick\npress V\ntick");
        assertEquals("[chat] Village claimed! You are now the leader.\n", game.run("click Claim Village"));
        // Claiming closes the screen and makes the player owner of the village centre.
        assertEquals(NO_SCREEN, game.run("screen"));
        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        assertEquals(Map.of(new class_2338(0, 64, 0), game.uuid()), owners);
    }

    @Test
    void cancelAndAVillageAlreadyOwnedClaimNothing() {
        Game game = new Game();
        Map<class_2338, UUID> owners = game.stat("VillageManager", "villageOwners");
        game.run("village 0 64 0\ntick\npress V\ntick");
        // Cancel prints nothing and claims nothing.
        assertEquals("", game.run("click Cancel"));
        assertEquals(NO_SCREEN, game.run("screen"));
        assertTrue(owners.isEmpty());

        game.run("press V\ntick");
        // Planting an owned village elsewhere makes the claim fail with a message; the screen
        // closes and only the planted entry stays.
        owners.put(new class_2338(500, 64, 0), game.uuid());
        assertEquals("[chat] You already own a village!\n", game.run("click Claim Village"));
        assertEquals(NO_SCREEN, game.run("screen"));
        assertEquals(1, owners.size());
    }

    @Test
    void controlsShowTheVillageAndLeadToItsScreens() {
        Game game = Game.claimed();
        game.run("press V\ntick");
        String screen = game.run("screen");
        // Defaults for a new leader: a cap of 15, nothing annexed, a 10% tax and a first recruit
        // costing 1 emerald.
        for (String line : List.of("0 / 15", "Annexed: 0", "Tax: 10%", "Next recruit: 1 emeralds")) {
            assertTrue(screen.contains(line), screen);
        }
        // Each controls button opens its own titled screen, and Back always returns to Village
        // Controls.
        for (String[] button : new String[][] {{"Annex", "Annex Village"}, {"Upgrades", "Upgrades"}, {"Taxes", "Tax"}}) {
            game.run("click " + button[0]);
            assertEquals("== " + button[1] + " ==", game.title());
            game.run("click Back");
            assertEquals("== Village Controls ==", game.title());
        }
        game.run("click X");
        assertEquals(NO_SCREEN, game.run("screen"));
    }
}
