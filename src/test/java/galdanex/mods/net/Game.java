package galdanex.mods.net;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The console game of stubs/, started with a copy of the mod, its Fabric API and the loader of its own: the mod keeps
 * its state in static fields, so each test plays in a world of its own. The game's classes are shared with the test.
 */
final class Game {
    /**
     * Classes under these prefixes get a fresh copy per Game, so their static state starts empty;
     * all others, net.minecraft types among them, come from the parent, which lets the test cast
     * to them.
     */
    private static final List<String> OWN = List.of("galdanex.", "net.fabricmc.", "net.minecraft.client.main.");

    private final ClassLoader loader;
    private final UnaryOperator<String> main;
    final MinecraftServer server;
    final class_3222 player;

    @SuppressWarnings("unchecked")
    Game() {
        ClassLoader parent = Game.class.getClassLoader();
        loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (OWN.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                // With the lock and the lookup below a name is defined once; a second defineClass
                // of it throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    // The parent's class file is read and defined here, so the copy belongs to
                    // this loader.
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) throw new ClassNotFoundException(name);
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        try {
            // Loading Main through this loader pulls the mod and loader classes in as fresh copies
            // too.
            Object game = loader.loadClass("net.minecraft.client.main.Main").getConstructor().newInstance();
            // Main takes one command line and returns what it printed.
            main = (UnaryOperator<String>) game;
            server = (MinecraftServer) game.getClass().getField("server").get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        player = server.method_3760().method_14571().get(0);
    }

    /** A game whose player has claimed the village at 0 64 0 and stood in it for a tick. */
    static Game claimed() {
        Game game = new Game();
        // The last tick in the village records it as the player's home.
        game.run("village 0 64 0\ntick\npress V\ntick\nclick Claim Village\ntick");
        return game;
    }

    /** Runs the command lines; returns what they printed. */
    String run(String commands) {
        // Each line runs alone and outputs join with nothing in between; lines print their own
        // newlines.
        return commands.lines().map(main).collect(Collectors.joining());
    }

    String title() {
        return run("screen").lines().findFirst().orElseThrow();
    }

    UUID uuid() {
        return player.method_5667();
    }

    List<class_1297> entities() {
        return player.method_51469().entities();
    }

    /** A static field of the game's copy of a class; a bare name is one of the mod's. */
    @SuppressWarnings("unchecked")
    <T> T stat(String className, String field) {
        try {
            Field f = loader.loadClass(className.contains(".") ? className : "galdanex.mods.net." + className).getDeclaredField(field);
            f.setAccessible(true);
            // Static, so no receiver; the live object comes back and changes to it reach the game.
            return (T) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int listeners(String className, String field) {
        Object event = stat(className, field);
        try {
            // Called by reflection because the game's Event is a different class from the test's,
            // so a cast would throw ClassCastException.
            return ((List<?>) event.getClass().getMethod("listeners").invoke(event)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the player's VillageData time stamps in the map back, as if that many minutes had passed. */
    void age(String field, long minutes) {
        Map<UUID, Long> times = stat("VillageData", field);
        // One minute is 60,000 ms; aging by 40 takes 2,400,000 off each stamp.
        times.replaceAll((uuid, time) -> time - minutes * 60_000);
    }
}
