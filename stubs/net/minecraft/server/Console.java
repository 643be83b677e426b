// The stand-in game's console (the host's part, not the game): loads the mod as the Fabric loader
// would, starts the stand-in server and plays, line by line, what the server console, operators
// and players' game clients would do. Everything the game reports is printed after each line;
// a line printed more than once is printed once with its count.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1498;
import net.minecraft.class_1542;
import net.minecraft.class_1614;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4466;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8109;

public class Console {
    private final PrintStream out;
    private final List<String> pending = new ArrayList<>();
    private MinecraftServer server;
    private int mouseX = -1;
    private int mouseY = -1;

    public Console(PrintStream out) {
        this.out = out;
        MinecraftServer.setOutput(pending::add);
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(System.out);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!console.execute(line)) return;
        }
        console.stop();
    }

    public MinecraftServer server() {
        return server;
    }

    /** Loads the mod (once per process) and starts a new server. */
    public void start() {
        pending.add(StandInLoader.load());
        server = new MinecraftServer();
        server.start();
        flush();
    }

    public void stop() {
        server.stop();
        flush();
    }

    /** Runs one console line; false after stop. */
    public boolean execute(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return true;
        // A stop line stops the server here and ends the loop without going through command
        // dispatch, whereas Minecraft's console hands stop to its stop command.
        if (line.equals("stop")) {
            stop();
            return false;
        }
        try {
            run(line);
        } catch (IllegalArgumentException e) {
            pending.add("Error: " + e.getMessage());
        } catch (RuntimeException e) {
            pending.add("Error: " + e + " at " + e.getStackTrace()[0]);
        }
        class_310.method_1551().runTasks();
        flush();
        return true;
    }

    private void flush() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String line : pending) counts.merge(line, 1, Integer::sum);
        pending.clear();
        // Repeated lines are folded into one with a count, where Minecraft's console logs each
        // message as it comes.
        counts.forEach((line, count) -> out.println(count > 1 ? line + "  (x" + count + ")" : line));
        out.flush();
    }

    private void run(String line) {
        if (line.startsWith("/")) {
            server.runCommand(line.substring(1), server.consoleSource());
            return;
        }
        String[] w = line.split("\\s+");
        class_3218 world = server.getWorld();
        switch (w[0]) {
            case "as" -> {
                class_3222 player = player(w, 1);
                String command = line.substring(line.indexOf('/') + 1);
                server.runCommand(command, server.playerSource(player));
            }
            case "op" -> server.op(player(w, 1));
            case "suggest" -> {
                String partial = line.substring(line.indexOf(' ') + 1).replaceFirst("^/", "");
                if (line.endsWith(" ")) partial += " ";
                pending.add("suggestions: " + String.join(", ", server.getCommandDispatcher().getCompletionSuggestions(partial, server.consoleSource())));
            }
            case "join" -> server.join(arg(w, 1));
            case "leave" -> server.leave(player(w, 1));
            case "respawn" -> server.respawn(player(w, 1));
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) server.tick();
                pending.add("ticked " + n + ", world time " + world.method_8510());
            }
            case "use" -> {
                class_3222 player = player(w, 1);
                boolean sneak = w.length > 2 && w[2].equals("sneak");
                int at = sneak ? 3 : 2;
                class_2338 pos = w.length > at + 2 ? new class_2338(integer(w[at]), integer(w[at + 1]), integer(w[at + 2])) : player.method_24515().method_10074();
                sneaking(player, sneak, () -> player.useBlock(pos));
            }
            case "useitem" -> {
                class_3222 player = player(w, 1);
                sneaking(player, w.length > 2 && w[2].equals("sneak"), player::useItem);
            }
            case "attack" -> player(w, 1).attack(entity(w, 2));
            case "hurt" -> hurt(w);
            case "spawn" -> spawn(w);
            case "ride" -> {
                class_3222 player = player(w, 1);
                player.startRiding(w.length > 2 ? entity(w, 2) : null);
                pending.add(player.describe() + (player.method_5765() ? " rides " + player.method_5854().describe() : " is on foot"));
            }
            case "give" -> give(w);
            case "set" -> set(w);
            case "weather" -> {
                world.setWeather(!arg(w, 1).equals("clear"), w[1].equals("thunder"));
                pending.add("weather " + w[1]);
            }
            case "time" -> {
                world.setTimeOfDay(Long.parseLong(arg(w, 1)));
                pending.add("time of day " + world.method_8532());
            }
            case "block" -> {
                class_2338 pos = new class_2338(integer(arg(w, 1)), integer(arg(w, 2)), integer(arg(w, 3)));
                if (w.length > 4) world.method_8501(pos, block(w[4]).method_9564());
                pending.add("block " + pos + ": " + world.method_8320(pos));
            }
            case "effect" -> {
                class_1309 entity = living(w, 1);
                class_6880.class_6883<class_1291> effect = class_7923.field_41174.get(class_2960.method_60654(arg(w, 2)));
                if (effect == null) throw new IllegalArgumentException("unknown effect " + w[2]);
                boolean added = entity.method_6092(new class_1293(effect, integer(arg(w, 3)), w.length > 4 ? integer(w[4]) : 0));
                pending.add(added ? "gave " + effect + " to " + entity.describe() : "the effect could not be added");
            }
            case "sleep" -> player(w, 1).sleep();
            case "wake" -> player(w, 1).wake();
            case "status" -> status(entity(w, 1));
            case "screen" -> {
                class_437 screen = screen();
                pending.add("screen \"" + screen.getTitle().getString() + "\" (mouse at " + mouseX + ", " + mouseY + "):");
                screen.method_25394(new class_332(pending::add), mouseX, mouseY, 0);
            }
            case "click" -> {
                mouseX = integer(arg(w, 1));
                mouseY = integer(arg(w, 2));
                if (!screen().method_25402(mouseX, mouseY, 0)) pending.add("nothing there");
            }
            case "scroll" -> {
                mouseX = integer(arg(w, 1));
                mouseY = integer(arg(w, 2));
                if (!screen().method_25401(mouseX, mouseY, 0, Double.parseDouble(arg(w, 3)))) pending.add("nothing scrolls there");
            }
            case "press" -> {
                String text = line.substring(line.indexOf(' ') + 1);
                for (class_364 child : screen().children()) {
                    if (child instanceof class_4185 button && button.getMessage().getString().equals(text)) {
                        button.press();
                        return;
                    }
                }
                throw new IllegalArgumentException("no button " + text);
            }
            case "esc" -> screen().method_25419();
            default -> throw new IllegalArgumentException("unknown line: " + line + " (words: /command, as, op, suggest, join, leave, respawn, "
                    + "tick, use, useitem, attack, hurt, spawn, ride, give, set, weather, time, block, effect, sleep, wake, status, "
                    + "screen, click, scroll, press, esc, stop)");
        }
    }

    private static void sneaking(class_3222 player, boolean sneak, Runnable action) {
        boolean before = player.method_5715();
        if (sneak) player.setSneaking(true);
        action.run();
        player.setSneaking(before);
    }

    private void hurt(String[] w) {
        class_1309 entity = living(w, 1);
        float amount = Float.parseFloat(arg(w, 3));
        class_1297 attacker = w.length > 4 ? entity(w, 4) : null;
        class_8109 sources = server.getWorld().method_48963();
        var source = switch (arg(w, 2)) {
            case "lava" -> sources.method_48817();
            case "on_fire" -> sources.method_48813();
            case "in_fire" -> sources.method_48794();
            case "campfire" -> sources.method_59917();
            case "lightning" -> sources.method_48809();
            case "magic" -> sources.method_48831();
            case "generic" -> sources.method_48830();
            case "drown" -> sources.method_48795(net.minecraft.class_8111.field_42342);
            case "freeze" -> sources.method_48836();
            case "fall" -> sources.fall();
            case "mob" -> attacker instanceof class_1657 p ? sources.method_48802(p) : sources.mobAttack(required(attacker));
            case "arrow" -> {
                class_1665 arrow = new class_1665(server.getWorld(), attacker);
                arrow.method_23327(entity.method_23317(), entity.method_23318() + 1, entity.method_23321());
                server.getWorld().method_8649(arrow);
                yield sources.arrow(arrow, attacker);
            }
            case "snowball" -> sources.thrown(new class_1680(server.getWorld()), attacker);
            default -> throw new IllegalArgumentException("unknown damage source " + w[2]
                    + " (lava, on_fire, in_fire, campfire, lightning, magic, generic, drown, freeze, fall, mob, arrow, snowball)");
        };
        entity.method_5643(source, amount);
        pending.add(entity.describe() + " health " + entity.method_6032() + "/" + entity.method_6063());
    }

    private static class_1309 required(class_1297 attacker) {
        if (attacker instanceof class_1309 living) return living;
        throw new IllegalArgumentException("mob damage needs a living attacker");
    }

    private void spawn(String[] w) {
        class_3218 world = server.getWorld();
        class_1297 entity = switch (arg(w, 1)) {
            case "silverfish" -> new class_1614(world);
            case "bee" -> new class_4466(world);
            case "horse" -> new class_1498(world);
            case "zombie" -> new class_1642(world);
            default -> throw new IllegalArgumentException("unknown kind " + w[1] + " (silverfish, bee, horse, zombie)");
        };
        class_243 spawn = world.spawnPos().method_46558();
        if (w.length > 4) {
            entity.method_23327(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        } else {
            entity.method_23327(spawn.field_1352 + 1, spawn.field_1351 - 0.5, spawn.field_1350);
        }
        entity.setOnGround(true);
        world.method_8649(entity);
    }

    private void give(String[] w) {
        class_3222 player = player(w, 1);
        class_1792 item = class_1802.BY_ID.get(arg(w, 2));
        if (item == null) throw new IllegalArgumentException("unknown item " + w[2] + " (" + String.join(", ", class_1802.BY_ID.keySet()) + ")");
        class_1799 stack = new class_1799(item, w.length > 3 ? integer(w[3]) : 1);
        String slot = w.length > 4 ? w[4] : "inventory";
        switch (slot) {
            case "inventory" -> player.method_31548().insert(stack);
            case "main" -> player.method_5673(class_1304.MAINHAND, stack);
            case "off" -> player.method_5673(class_1304.OFFHAND, stack);
            case "head" -> player.method_5673(class_1304.HEAD, stack);
            case "chest" -> player.method_5673(class_1304.field_6174, stack);
            case "legs" -> player.method_5673(class_1304.LEGS, stack);
            case "feet" -> player.method_5673(class_1304.FEET, stack);
            default -> throw new IllegalArgumentException("unknown slot " + slot + " (inventory, main, off, head, chest, legs, feet)");
        }
        pending.add("gave " + stack + " to " + player.describe() + " (" + slot + ")");
    }

    private void set(String[] w) {
        class_1297 entity = entity(w, 1);
        String value = arg(w, 3);
        switch (arg(w, 2)) {
            case "pos" -> entity.method_23327(Double.parseDouble(value), Double.parseDouble(arg(w, 4)), Double.parseDouble(arg(w, 5)));
            case "velocity" -> entity.method_18799(new class_243(Double.parseDouble(value), Double.parseDouble(arg(w, 4)), Double.parseDouble(arg(w, 5))));
            case "onground" -> entity.setOnGround(Boolean.parseBoolean(value));
            case "fall" -> entity.field_6017 = Float.parseFloat(value);
            case "sneaking" -> entity.setSneaking(Boolean.parseBoolean(value));
            case "water" -> entity.setWater(!value.equals("none"), value.equals("submerged"));
            case "fire" -> entity.method_20803(integer(value));
            case "air" -> entity.method_5855(integer(value));
            case "food" -> player(w, 1).method_7344().method_7580(integer(value));
            case "health" -> living(w, 1).method_6033(Float.parseFloat(value));
            default -> throw new IllegalArgumentException("unknown setting " + w[2]
                    + " (pos, velocity, onground, fall, sneaking, water none|touching|submerged, fire, air, food, health)");
        }
        pending.add("set " + entity.describe() + " " + w[2] + " " + String.join(" ", Arrays.copyOfRange(w, 3, w.length)));
    }

    private void status(class_1297 entity) {
        pending.add(entity.describe() + " at " + entity.method_19538() + ", velocity " + entity.method_18798()
                + (entity.method_24828() ? ", on ground" : ", in the air") + ", fall " + entity.field_6017
                + (entity.method_5869() ? ", under water" : entity.method_5799() ? ", in water" : "")
                + ", fire " + entity.getFireTicks() + ", air " + entity.method_5669() + (entity.isGlowing() ? ", glowing" : "")
                + (entity.method_5765() ? ", riding " + entity.method_5854().describe() : "") + (entity.isRemoved() ? ", removed" : ""));
        if (entity instanceof class_1309 living) {
            pending.add("  health " + living.method_6032() + "/" + living.method_6063() + (living.method_29504() ? " (dead)" : "")
                    + ", max health " + living.method_5996(class_5134.field_23716).method_6194()
                    + ", attack damage " + living.method_5996(class_5134.field_23721).method_6194()
                    + ", attack speed " + living.method_5996(class_5134.field_23723).method_6194());
            pending.add("  effects: " + (living.method_6026().isEmpty() ? "none"
                    : living.method_6026().stream().map(Object::toString).collect(Collectors.joining(", "))));
            List<String> equipment = new ArrayList<>();
            for (class_1304 slot : class_1304.values()) {
                if (!living.method_6118(slot).method_7960()) equipment.add(slotName(slot) + " " + living.method_6118(slot));
            }
            pending.add("  equipment: " + (equipment.isEmpty() ? "none" : String.join(", ", equipment)));
        }
        if (entity instanceof class_1657 player) {
            pending.add("  food " + player.method_7344().method_7586() + ", exhaustion " + player.method_7344().getExhaustion()
                    + ", allow flying " + player.method_31549().field_7478 + ", flying " + player.method_31549().field_7479
                    + (player.method_6128() ? ", gliding" : ""));
            List<String> items = new ArrayList<>();
            for (int i = 1; i < player.method_31548().main.length; i++) {
                if (!player.method_31548().main[i].method_7960()) items.add(player.method_31548().main[i].toString());
            }
            pending.add("  inventory: " + (items.isEmpty() ? "nothing else" : String.join(", ", items)));
        }
        if (entity instanceof class_1542 item) pending.add("  stack " + item.getStack());
    }

    private static String slotName(class_1304 slot) {
        return slot == class_1304.field_6174 ? "chest" : slot.name().toLowerCase();
    }

    private class_437 screen() {
        class_437 screen = class_310.method_1551().currentScreen;
        if (screen == null) throw new IllegalArgumentException("no screen is open");
        return screen;
    }

    private static class_2248 block(String id) {
        class_2248 block = class_2246.BY_ID.get(id);
        if (block == null) throw new IllegalArgumentException("unknown block " + id + " (" + String.join(", ", class_2246.BY_ID.keySet()) + ")");
        return block;
    }

    private static String arg(String[] w, int i) {
        if (i >= w.length) throw new IllegalArgumentException("missing word " + i + " of " + String.join(" ", w));
        return w[i];
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a whole number: " + s);
        }
    }

    private class_3222 player(String[] w, int i) {
        class_3222 player = server.method_3760().getPlayer(arg(w, i));
        if (player == null) throw new IllegalArgumentException("no player " + w[i] + " is online");
        return player;
    }

    private class_1309 living(String[] w, int i) {
        if (entity(w, i) instanceof class_1309 living) return living;
        throw new IllegalArgumentException(w[i] + " is not a living entity");
    }

    /** A player by name, or any entity by its number (#n or n). */
    private class_1297 entity(String[] w, int i) {
        String ref = arg(w, i);
        class_3222 player = server.method_3760().getPlayer(ref);
        if (player != null) return player;
        String number = ref.startsWith("#") ? ref.substring(1) : ref;
        for (class_1297 entity : server.getWorld().entities()) {
            if (String.valueOf(entity.method_5628()).equals(number)) return entity;
        }
        throw new IllegalArgumentException("no entity " + ref);
    }
}
