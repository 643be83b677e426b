package org.mirelio.origins.abilities.handlers;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.TitanOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class TitanEventHandler {
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311(); // Get the player
            if (playerHasTitanOrigin(player)) {
                TitanOrigin.registerPlayer(player); // Register the player's TitanOrigin instance
            }
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (playerHasTitanOrigin(oldPlayer)) {
                TitanOrigin.unregisterPlayer(oldPlayer); // Remove the old player instance
                TitanOrigin.registerPlayer(newPlayer); // Add the new player instance
            }
        });

        // Unregister the player when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Unlike Sophia, only players that still have the Titan origin are unregistered.
            if (!playerHasTitanOrigin(handler.method_32311())) return;
            TitanOrigin.unregisterPlayer(handler.method_32311()); // Remove the player's TitanOrigin instance
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                TitanOrigin origin = TitanOrigin.get(player);
                if (origin != null) {
                    origin.onTick();
                }
            }
        });

        // Trigger ability when the player sneaks and right-clicks a block
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222) {
                // Only react to the main hand
                if (hand != class_1268.field_5808) return class_1269.field_5811;

                TitanOrigin origin = TitanOrigin.get((class_3222) player);
                if (origin != null && player.method_5715()) { // Checks a sneak state
                    origin.activateGeocrush();
                    // This is the same result as the fall-through, so activating does not change
                    // what the callback returns.
                    return class_1269.field_5811;
                }
            }
            return class_1269.field_5811;
        });

        // This is a second tick listener. Fabric runs listeners in registration order, so onTick
        // above has already run for this tick.
        Set<UUID> airborne = new HashSet<>();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                TitanOrigin origin = TitanOrigin.get(player);
                // The game clears the fall distance on the landing itself, so a landing is told by
                // the player being off the ground at the end of the last tick and on it now; it
                // fires once per landing. Players without an instance are skipped.
                if (origin != null && player.method_24828() && airborne.remove(player.method_5667())) {
                    // Notify the origin when the player lands
                    origin.onLanding();
                } else if (origin != null && !player.method_24828()) {
                    airborne.add(player.method_5667());
                }
            }
        });
    }

    private static boolean playerHasTitanOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Titan"));
    }
}
