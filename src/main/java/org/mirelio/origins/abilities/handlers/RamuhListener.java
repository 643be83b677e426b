/*
 * Connects RamuhOrigin to server events. A sneaking main-hand block use calls
 * activateJudgementBolt, and damage whose source is the method_48809() instance calls
 * onStruckByLightning. Join, disconnect and respawn maintain RamuhOrigin's registration. As a
 * StartTick listener, onStartTick also calls tick on every online Ramuh player that has an entry
 * in RamuhOrigin.activePlayers. The origin test differs by hook: some use the local
 * hasRamuhOrigin, others RamuhOrigin.playerHasRamuhOrigin.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;
import net.minecraft.class_8109;
import net.minecraft.server.MinecraftServer;

import org.mirelio.origins.abilities.ability.RamuhOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class RamuhListener implements ServerTickEvents.StartTick {

    public static void register(){

        // Accepts the main hand only. Activation needs a registered RamuhOrigin and sneaking.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The class_3222 test and the main-hand test share one early return, so the off-hand
            // pass of a click never activates.
            if (!(player instanceof class_3222 serverPlayer) || hand != class_1268.field_5808) return class_1269.field_5811;
            if (!hasRamuhOrigin(serverPlayer)) return class_1269.field_5811;

            // Activation needs the origin check, a non-null RamuhOrigin.get and a true
            // method_5715(). The hook returns class_1269.field_5811 either way.
            RamuhOrigin origin = RamuhOrigin.get(serverPlayer);
            if (origin != null && player.method_5715()) {
                origin.activateJudgementBolt();
                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // The comparison below is by identity with the method_48809() object from the entity's
            // own world, so only that exact source instance matches.
            class_8109 damageSources = entity.method_37908().method_48963();
            if (entity instanceof class_3222 player && source == damageSources.method_48809()) {
                // The origin lookup happens only after the source matches, so other damage skips
                // it.
                if (!hasRamuhOrigin(player)) return true;
                RamuhOrigin origin = RamuhOrigin.get(player);
                if (origin != null) {
                    origin.onStruckByLightning();
                }
            }
            // Every path returns true, so this hook only observes damage and never cancels it.
            return true;
        });



        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 newPlayer = handler.method_32311();
            // Join, disconnect and respawn use RamuhOrigin.playerHasRamuhOrigin, while the other
            // hooks use hasRamuhOrigin.
            if (RamuhOrigin.playerHasRamuhOrigin(newPlayer)) {
                RamuhOrigin.registerPlayer(newPlayer);
            }
        });

        // Handle Logout: Remove the player from active monitoring
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (!RamuhOrigin.playerHasRamuhOrigin(player)) return;

            RamuhOrigin.unregisterPlayer(player);
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (RamuhOrigin.playerHasRamuhOrigin(oldPlayer)) {
                // The registration moves from the old player object to the new one. The origin is
                // tested on oldPlayer.
                RamuhOrigin.unregisterPlayer(oldPlayer);
                RamuhOrigin.registerPlayer(newPlayer);
            }
        });

    }



    @Override
    public void onStartTick(MinecraftServer server) {
        // Tests the origin through playerHasRamuhOrigin, then reads activePlayers directly by
        // method_5667(). A player with the origin but no entry is skipped by the null check.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!RamuhOrigin.playerHasRamuhOrigin(player)) continue;

            RamuhOrigin origin = RamuhOrigin.activePlayers.get(player.method_5667());
            if (origin != null) {
                origin.tick();
            }
        }
    }



    private static boolean hasRamuhOrigin(class_3222 player) {
        // Queries OriginsManager with the entry OriginRegistry gives for "Ramuh". It is used by
        // the block-use and damage hooks only.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Ramuh"));
    }
}
