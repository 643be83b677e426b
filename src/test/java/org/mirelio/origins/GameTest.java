package org.mirelio.origins;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_3222;
import net.minecraft.server.Console;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in game the way the start command does (the mod loaded by the launcher, mixins
 * applied) and plays console lines; each test class runs in its own JVM with no saved origins.
 */
abstract class GameTest {
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static Console console;

    @BeforeAll
    static void startGame() throws IOException {
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (Stream<Path> files = Files.walk(config)) {
                for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        console = new Console(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        console.start();
    }

    @AfterEach
    void everyoneLeaves() {
        for (class_3222 player : List.copyOf(console.server().method_3760().method_14571())) {
            console.execute("leave " + player.method_7334().getName());
        }
    }

    @AfterAll
    static void stopGame() {
        console.stop();
    }

    /** Runs console lines and returns what the game printed for them. */
    static String play(String... lines) {
        OUT.reset();
        for (String line : lines) console.execute(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Spawns a mob ("zombie", "bee 1 64 0", ...) and returns its console name (#n). */
    static String spawn(String what) {
        String out = play("spawn " + what);
        return out.substring(out.indexOf('#'), out.indexOf(" at "));
    }

    static class_3222 player(String name) {
        return console.server().method_3760().getPlayer(name);
    }
}
