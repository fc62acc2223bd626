// Stand-in for the game and the Fabric loader: a console game that loads the mods named in fabric.mod.json and
// lets a player type what a player would do, one command a line. Not the game: no rendering, movement or path-finding.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3324;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_3854;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/** One single-player game: apply runs one command line and returns what it printed. */
public final class Main implements UnaryOperator<String> {
    public final class_1132 server;
    public final class_310 client;
    private final class_3218 world = new class_3218();
    private final class_3222 player;
    private final StringBuilder out = new StringBuilder();
    private String lastActionBar;
    private long ticks;

    public Main() {
        UUID uuid = UUID.randomUUID();
        player = new class_3222(world, uuid);
        class_746 clientPlayer = new class_746(new class_638(world), uuid);
        for (class_1657 p : List.of(player, clientPlayer)) {
            p.method_5814(0, 64, 0);
            p.messages = this::message;
        }
        class_3324 players = new class_3324();
        players.method_14571().add(player);
        server = new class_1132(players);
        client = new class_310(clientPlayer, (class_638) clientPlayer.getWorld(), server);
        loadMods();
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(game.apply(line));
            System.out.flush();
        }
    }

    /** Calls every "main" entrypoint of every fabric.mod.json on the classpath, then every "client" one. */
    private static void loadMods() {
        try {
            ClassLoader loader = Main.class.getClassLoader();
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (String entrypoint : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has(entrypoint)) continue;
                    for (JsonElement name : entrypoints.getAsJsonArray(entrypoint)) {
                        // Each entry must be a plain class name with a public no-argument
                        // constructor; the Fabric loader also accepts object entries naming a
                        // language adapter, and method or field references, which this stub does
                        // not handle.
                        Object instance = Class.forName(name.getAsString(), true, loader).getConstructor().newInstance();
                        if (entrypoint.equals("main")) ((ModInitializer) instance).onInitialize();
                        else ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    @Override
    public String apply(String line) {
        out.setLength(0);
        String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
        try {
            if (!words[0].isEmpty()) run(words);
        } catch (RuntimeException e) {
            print("Can't do \"" + line.trim() + "\": " + e);
        }
        // The client's inventory is copied from the server's once after every command line, where
        // the game syncs it by packets.
        client.field_1724.method_31548().copyFrom(player.method_31548());
        return out.toString();
    }

    private void run(String[] w) {
        switch (w[0]) {
            case "village" -> world.villageBeds.add(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            case "summon" -> {
                class_1297 entity = class_7923.field_41177.get(class_2960.parse(w[1])).create(world);
                entity.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (w.length > 5) {
                    class_1646 villager = (class_1646) entity;
                    villager.method_7195(villager.method_7231().method_16922(new class_3854(w[5])));
                }
                world.method_8649(entity);
                print("Summoned " + describe(entity));
            }
            case "tp" -> {
                for (class_1657 p : List.of(player, client.field_1724)) {
                    p.method_5814(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                }
            }
            case "give" -> player.method_31548().method_7394(new class_1799(
                class_1802.ALL.stream().filter(i -> i.id().equals(class_2960.parse(w[1]).toString())).findFirst().orElseThrow(),
                Integer.parseInt(w[2])));
            case "kill" -> world.entities().stream().filter(e -> e.getType().id().equals(class_2960.parse(w[1])))
                .forEach(e -> die(e, new class_1282(null)));
            case "tick" -> {
                for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) tick();
            }
            case "press" -> {
                int code = Character.toUpperCase(w[1].charAt(0));
                List<class_304> keys = KeyBindingHelper.keyBindings().stream().filter(k -> k.code() == code).toList();
                keys.forEach(class_304::press);
                if (keys.isEmpty()) print("Nothing is bound to " + w[1]);
            }
            case "screen" -> showScreen();
            case "click" -> {
                String label = String.join(" ", List.of(w).subList(1, w.length));
                class_4185 button = widget(class_4185.class, b -> strip(b.getMessage().getString()).equals(label));
                if (!button.field_22763) print("The button " + label + " is inactive.");
                else button.press();
            }
            case "slide" -> {
                class_357 slider = widget(class_357.class, s -> true);
                if (!slider.field_22763) print("The slider is inactive.");
                else slider.setValue(Double.parseDouble(w[1]));
            }
            case "entities" -> world.entities().forEach(e -> print(describe(e)));
            case "inventory" -> {
                print("Inventory:" + (player.method_31548().stacks().isEmpty() ? " empty" : ""));
                player.method_31548().stacks().forEach(s -> print("  " + s));
            }
            default -> throw new IllegalArgumentException("no such command");
        }
    }

    /** One game tick: entities tick, mobs strike their targets once a second, then the server's and the client's listeners run. */
    private void tick() {
        world.entities().forEach(class_1297::method_5773);
        if (++ticks % 20 == 0) {
            for (class_1297 e : world.entities()) {
                // Every living mob with a target strikes on every twentieth tick, however far away
                // the target stands, with no reach or sight check, unlike the game's attack goals.
                if (e instanceof class_1308 mob && mob.isAlive()) strike(mob);
            }
        }
        // Server and client listeners run back to back on one thread each tick, while in the game
        // the integrated server and the client tick separately.
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(l -> l.onEndTick(server));
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));
    }

    private void strike(class_1308 mob) {
        class_1309 target = mob.getTarget();
        class_1324 attack = mob.method_5996(class_5134.field_23721);
        if (target == null || !target.isAlive() || attack == null) return;
        // Health drops by the raw attack value, with no armour, invulnerability ticks or damage
        // event, unlike the game's damage path.
        target.method_6033(target.getHealth() - (float) attack.getValue());
        if (target.isAlive()) return;
        die(target, new class_1282(mob));
    }

    /** The entity leaves the world; a living one dies, and Fabric's death event fires. */
    private void die(class_1297 entity, class_1282 source) {
        // The entity is removed at once, while in the game a dying living entity stays for its
        // death animation before it is removed.
        entity.method_31472();
        if (entity instanceof class_1309 living) {
            living.method_6033(0);
            ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(l -> l.afterDeath(living, source));
        }
    }

    private void showScreen() {
        class_437 screen = client.currentScreen();
        if (screen == null) {
            print("No screen is open.");
            return;
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        print("== " + screen.getTitle().getString() + " ==");
        context.drawn().forEach(d -> print("  " + strip(d.text())));
    }

    private <T extends class_339> T widget(Class<T> type, Predicate<T> which) {
        class_437 screen = client.currentScreen();
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen.widgets().stream().filter(type::isInstance).map(type::cast).filter(which).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no such widget on the screen"));
    }

    private String describe(class_1297 e) {
        StringBuilder s = new StringBuilder("#" + e.getId() + " " + e.getType().id()
            + String.format(" at %.1f %.1f %.1f", e.method_23317(), e.method_23318(), e.method_23321()));
        if (e instanceof class_1309 living) {
            s.append(" health ").append(living.getHealth()).append('/').append(living.getMaxHealth());
            if (living.getEquippedStack(class_1304.field_6173) != null) s.append(" hand ").append(living.getEquippedStack(class_1304.field_6173));
            if (living.getEquippedStack(class_1304.field_6174) != null) s.append(" chest ").append(living.getEquippedStack(class_1304.field_6174));
        }
        if (e instanceof class_1308 mob && mob.getTarget() != null) {
            class_1309 t = mob.getTarget();
            s.append(" target ").append(t instanceof class_1657 ? "player" : "#" + t.getId() + " " + t.getType().id());
        }
        if (e instanceof class_1646 villager) s.append(" type ").append(villager.method_7231().comp_3520().id());
        if (e instanceof class_1542 item) s.append(' ').append(item.stack);
        return s.toString();
    }

    /** Chat prints at once; the action bar prints when its line changes. */
    private void message(class_2561 text, boolean overlay) {
        String line = strip(text.getString());
        if (!overlay) {
            print("[chat] " + line);
        } else if (!line.equals(lastActionBar)) {
            lastActionBar = line;
            print("[action bar] " + line);
        }
    }

    private static String strip(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    private void print(String line) {
        out.append(line).append('\n');
    }
}
