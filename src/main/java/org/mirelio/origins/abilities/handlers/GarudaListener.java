/*
 * Wires GarudaOrigin to server events: join and respawn register players that
 * playerHasGarudaOrigin accepts, disconnect unregisters them, and a block use by such a player can
 * trigger activateDownburst. onStartTick, the StartTick hook, runs tick for each online Garuda
 * player found in GarudaOrigin.activePlayers. Ticking therefore covers only players registered by
 * the join or respawn callbacks. The register method only adds listeners and holds no state of its
 * own; the shared state lives in GarudaOrigin.activePlayers.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.mirelio.origins.abilities.ability.GarudaOrigin;

public class GarudaListener implements ServerTickEvents.StartTick {
    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                // Uses from any hand other than field_5808 stop here.
                if(hand != class_1268.field_5808){
                    return class_1269.field_5811;
                }
               GarudaOrigin origin = GarudaOrigin.get(serverPlayer);
               if(origin != null){
                   // Downburst needs both the method_5715 check and a world whose method_8608 is
                   // false; every branch returns class_1269.field_5811 whether it fired or not.
                   if (player.method_5715() && !player.method_37908().method_8608()) {
                       origin.activateDownburst();
                       return class_1269.field_5811;
                   }
               }
                return class_1269.field_5811;
            }
            return class_1269.field_5811; // pass on client side
        });
        // Player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (!GarudaOrigin.playerHasGarudaOrigin(player)) {
                return;
            }

            GarudaOrigin.registerPlayer(player);
        });

        // Player disconnects
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (!GarudaOrigin.playerHasGarudaOrigin(handler.method_32311())) {
                return;
            }
            class_3222 player = handler.method_32311();
            GarudaOrigin.unregisterPlayer(player);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (GarudaOrigin.playerHasGarudaOrigin(oldPlayer)) {
                GarudaOrigin.unregisterPlayer(oldPlayer);
                GarudaOrigin.registerPlayer(newPlayer);
            }
        });
    }

    @Override
    public void onStartTick(MinecraftServer server) {
        // Tick all active players
        for (class_3222 player : server.method_3760().method_14571()) {
            // Players failing the origin check are skipped even if they still have an
            // activePlayers entry.
            if (!GarudaOrigin.playerHasGarudaOrigin(player)) {
                continue;
            }
            GarudaOrigin origin = GarudaOrigin.activePlayers.get(player.method_5667());
            if (origin != null) {
                // Skip players that are disconnected or no longer alive
                if (player.method_14239() || !player.method_5805()) {
                    continue;
                }

                origin.tick();
            }
        }
    }

}
