// Stand-in for Minecraft's server (not the game): one world, the players online, the command
// tree, and the start, tick and stop that fire the loader API's events. As in single-player, one
// client runs in this process: a player who joins while it is free plays on it.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

/**
 * Unlike the game's abstract server, which keeps a world for each dimension, this keeps a single
 * world and a command dispatcher of its own.
 */
public class MinecraftServer {
    private static Consumer<String> output = System.out::println;

    private final class_3324 playerManager = new class_3324();
    private final class_3218 world = new class_3218();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Set<UUID> operators = new HashSet<>();

    /** Where everything the game reports goes. */
    public static void setOutput(Consumer<String> out) {
        output = out;
    }

    public static void print(String line) {
        output.accept(line);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 getWorld() {
        return world;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /**
     * SERVER_STARTING is the only start event fired here; the game also fires SERVER_STARTED once
     * its worlds are loaded.
     */
    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        print("Server started");
    }

    /**
     * Unlike the game, this never fires SERVER_STOPPED.
     */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) leave(player);
        print("Server stopped");
    }

    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        class_310.method_1551().runTasks();
    }

    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_3222 join(String name) {
        if (playerManager.getPlayer(name) != null) throw new IllegalArgumentException(name + " is already online");
        class_3222 player = new class_3222(world, new GameProfile(offlineUuid(name), name));
        boolean local = class_310.method_1551().connection == null;
        player.field_13987 = new class_3244(player, local);
        playerManager.method_14571().add(player);
        world.method_8649(player);
        print(name + " joined the game" + (local ? " (the local client)" : ""));
        if (local) class_310.method_1551().connect(player.field_13987, name);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987, this);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        player.setDisconnected();
        playerManager.method_14571().remove(player);
        world.removeEntity(player);
        if (player.field_13987.isLocal()) class_310.method_1551().disconnect();
        print(player.describe() + " left the game");
    }

    /** Makes the new player object that replaces a player after death, as the game does. */
    public class_3222 respawn(class_3222 oldPlayer) {
        // Unlike the game's respawn, the loader API's COPY_FROM event is not fired, and the new
        // player takes only the old profile and connection.
        class_3222 newPlayer = new class_3222(world, oldPlayer.method_7334());
        newPlayer.field_13987 = oldPlayer.field_13987;
        newPlayer.field_13987.setPlayer(newPlayer);
        playerManager.method_14571().set(playerManager.method_14571().indexOf(oldPlayer), newPlayer);
        oldPlayer.method_5650(class_1297.class_5529.field_26999);
        world.method_8649(newPlayer);
        print(newPlayer.describe() + " respawned");
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, false);
        return newPlayer;
    }

    /**
     * Operators are kept only in memory here, not saved to a file as the game saves them.
     */
    public void op(class_3222 player) {
        operators.add(player.method_5667());
    }

    public class_2168 consoleSource() {
        return new class_2168(this, 4, text -> print("[Server] " + text.getString().replaceAll("§.", "")));
    }

    public class_2168 playerSource(class_3222 player) {
        return new class_2168(this, operators.contains(player.method_5667()) ? 4 : 0, player::method_43496);
    }

    /** Runs a command line (without its slash); a parse or run error is told to the source. */
    public int runCommand(String command, class_2168 source) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendError(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }
}
