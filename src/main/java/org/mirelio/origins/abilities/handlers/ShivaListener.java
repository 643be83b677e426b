/*
 * Routes server events to ShivaOrigin. A sneaking main-hand block use calls activateAbsoluteZero.
 * Join and disconnect register and unregister players that pass ShivaOrigin.playerHasShivaOrigin,
 * and respawn moves the registration to the new player object. At the end of each server tick,
 * tick runs on every online Shiva player's entry in ShivaOrigin.activePlayers. Every origin test
 * goes through ShivaOrigin itself, since the class has no helper of its own.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.ShivaOrigin;

public class ShivaListener {

    public static void register(){

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            // No origin check is made here: activation depends only on a non-null ShivaOrigin.get
            // and a true method_5715(). The off-hand pass was already turned away.
            ShivaOrigin origin = ShivaOrigin.get(serverPlayer);
            if (origin != null && player.method_5715()) {
                origin.activateAbsoluteZero();
                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Only players passing playerHasShivaOrigin are registered. Others get no
            // activePlayers entry from this hook.
            if (!ShivaOrigin.playerHasShivaOrigin(handler.method_32311())) return;

            ShivaOrigin.registerPlayer(player);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (!ShivaOrigin.playerHasShivaOrigin(handler.method_32311())) return;
            class_3222 player = handler.method_32311();
            ShivaOrigin.unregisterPlayer(player);
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (ShivaOrigin.playerHasShivaOrigin(oldPlayer)) {
                ShivaOrigin.unregisterPlayer(oldPlayer);
                // The origin is tested on oldPlayer before the registration moves to newPlayer,
                // the object the server uses after respawning.
                ShivaOrigin.registerPlayer(newPlayer);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!ShivaOrigin.playerHasShivaOrigin(player)) continue;

                // activePlayers is read directly by method_5667(). A player with the origin but no
                // entry, such as one never registered, is skipped by the null check.
                ShivaOrigin origin = ShivaOrigin.activePlayers.get(player.method_5667());
                if (origin != null) {
                    origin.tick();
                }
            }
        });

    }

}
