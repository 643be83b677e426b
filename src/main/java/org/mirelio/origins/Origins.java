/*
 * Wires up the mod at load time: it registers the origins, the spell status effect, network
 * packets, commands and each ability handler, and hooks server lifecycle and connection events.
 * The static SERVER field is set from the server-starting callback, so anything reading it before
 * the server starts sees null. On each join the player's stored origin is applied and one
 * attribute's base is forced back to 4. A player still without an origin is sent the choose-origin
 * payload with an empty string so the client can prompt for a choice.
 */
package org.mirelio.origins;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.mirelio.origins.abilities.handlers.BahamutEventHandler;
import org.mirelio.origins.abilities.handlers.BismarckEventHandler;
import org.mirelio.origins.abilities.handlers.GarudaListener;
import org.mirelio.origins.abilities.handlers.GoodKingMoggleMogEventHandler;
import org.mirelio.origins.abilities.handlers.HydaelynEventHandler;
import org.mirelio.origins.abilities.handlers.IfritEventHandler;
import org.mirelio.origins.abilities.handlers.LeviathanEventHandler;
import org.mirelio.origins.abilities.handlers.OdinEventHandler;
import org.mirelio.origins.abilities.handlers.PhoenixEventHandler;
import org.mirelio.origins.abilities.handlers.RamuhListener;
import org.mirelio.origins.abilities.handlers.RavanaEventHandler;
import org.mirelio.origins.abilities.handlers.SephirotEventHandler;
import org.mirelio.origins.abilities.handlers.ShivaListener;
import org.mirelio.origins.abilities.handlers.SophiaEventHandler;
import org.mirelio.origins.abilities.handlers.TitanEventHandler;
import org.mirelio.origins.abilities.handlers.ZodiarkEventHandler;
import org.mirelio.origins.abilities.handlers.ZurvanListener;
import org.mirelio.origins.commands.OriginsCommands;
import org.mirelio.origins.effect.SpellPower;
import org.mirelio.origins.managers.OriginDataManager;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.networking.ModPackets;
import org.mirelio.origins.networking.packet.s2c.ChooseOriginS2CPayload;
import org.mirelio.origins.origin.OriginRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Origins implements ModInitializer {
    public static final String MOD_ID = "origins";
    /**
     * Shared handle to the running server; null until SERVER_STARTING fires, and both starting
     * listeners below assign it.
     */
    public static MinecraftServer SERVER;

    public static Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Registered into the status effect registry as origins:spell_effect when this class
     * initializes; the returned registry entry is what other code holds to apply the effect.
     */
    public  final static class_6880<class_1291> SPELL = class_2378.method_47985(class_7923.field_41174,
            class_2960.method_60655(MOD_ID, "spell_effect"),
            new SpellPower());

    @Override
    public void onInitialize() {
        OriginRegistry.registerOrigins();
        // Runs on each server start, so after a restart SERVER points at the new server instance.
        ServerLifecycleEvents.SERVER_STARTING.register((s) -> {
            SERVER = s;
        });
        ModPackets.registerPackets();
        ModPackets.registerC2SPackets();

        // Origin data is loaded when the server starts and written back only on stopping, so
        // changes in between exist only in memory until shutdown.
        ServerLifecycleEvents.SERVER_STARTING.register((s) -> {
            OriginDataManager.load();
            SERVER = s;
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Save runs while the server is stopping.
            OriginDataManager.save();
        });

        OriginsCommands.register();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Runs before the hasPlayerOrigin check below, so that check sees whatever origin this
            // call restores.
            OriginDataManager.applyOriginOnJoin(player);
            // Only writes when the base differs from 4, so a value changed elsewhere is reset on
            // every join.
            if (player.method_5996(class_5134.field_23723).method_6201() != 4) {
                player.method_5996(class_5134.field_23723).method_6192(4);
            }

            if (!OriginsManager.INSTANCE.hasPlayerOrigin(player)) {
                // Sent only to players who still have no origin after the join-time restore.
                ServerPlayNetworking.send(player, new ChooseOriginS2CPayload(""));
            }
        });

        IfritEventHandler.register();
        TitanEventHandler.register();
        LeviathanEventHandler.register();

        GarudaListener.register();
        // A fresh instance is also hooked to the start of every server tick, alongside whatever
        // the static register call sets up; the same pattern is used for Ramuh below.
        ServerTickEvents.START_SERVER_TICK.register(new GarudaListener());

        RamuhListener.register();
        ServerTickEvents.START_SERVER_TICK.register(new RamuhListener());

        ShivaListener.register();


        GoodKingMoggleMogEventHandler.register();

        OdinEventHandler.register();

        PhoenixEventHandler.register();

        BahamutEventHandler.register();

        HydaelynEventHandler.register();

        ZodiarkEventHandler.register();

        RavanaEventHandler.register();

        BismarckEventHandler.register();

        SephirotEventHandler.register();

        ZurvanListener.register();

        SophiaEventHandler.register();
    }
}
