/*
 * Wires the Sophia origin into server events. A SophiaOrigin instance is registered on join for
 * players holding the Sophia origin, moved to the new player object on respawn and dropped on
 * disconnect. Every server tick then drives onTick, and a sneaking main-hand block use asks the
 * instance to try Quazar. SophiaOrigin.get returning null is how the tick and click handlers tell
 * that a player has no instance.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.SophiaOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class SophiaEventHandler {

    public static void register() {
        // Register on player join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (hasSophiaOrigin(player)) {
                SophiaOrigin.registerPlayer(player);
            }
        });

        // Register on respawn
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (hasSophiaOrigin(oldPlayer)) {
                SophiaOrigin.unregisterPlayer(oldPlayer); // Clean up old instance
                SophiaOrigin.registerPlayer(newPlayer); // Register the new instance
            }
        });

        // Unregister on disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();

            // No origin check is made here, so every disconnecting player reaches
            // unregisterPlayer, whether they were registered or not.
            SophiaOrigin.unregisterPlayer(player);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // END_SERVER_TICK fires once at the end of each server tick; each online player is
            // looked up, and a null result means there is no instance, so that player is skipped.
            for (class_3222 player : server.method_3760().method_14571()) {
                SophiaOrigin origin = SophiaOrigin.get(player);
                if (origin != null) origin.onTick();
            }
        });

        // Sneak + right-click on a block activates Quazar
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The class_3222 check skips non-server players. Only the main hand is handled, so one
            // click triggers Quazar at most once.
            if (player instanceof class_3222 serverPlayer && player.method_5715() && hand == class_1268.field_5808) {
                SophiaOrigin origin = SophiaOrigin.get(serverPlayer);
                if (origin != null) origin.tryActivateQuazar();
            }
            return class_1269.field_5811;
        });
    }


    private static boolean hasSophiaOrigin(class_3222 player) {
        // Respawn passes the old player object here, so the origin held before respawning decides
        // whether the new object is registered.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Sophia"));
    }
}
