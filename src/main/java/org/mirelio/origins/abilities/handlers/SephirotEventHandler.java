/*
 * Keeps Sephirot players registered with SephirotOrigin across join, disconnect and respawn, and
 * calls onTick for each online Sephirot player at the end of every server tick. A sneaking
 * main-hand block use calls activatePillarOfMercy with the clicked position. An item-use hook
 * refuses food to Sephirot players. The block-use hook makes no origin check and relies on
 * SephirotOrigin.get returning null for unregistered players. The tick hook has no null check, so
 * registration must come first.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.mirelio.origins.abilities.ability.SephirotOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class SephirotEventHandler {

    public static void register(){

        // Register players with Sephirot origin on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (hasSephirotOrigin(player)) {
                SephirotOrigin.registerPlayer(player);
            }
        });

        // Handle player input (Shift + RMB)
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            // Only the main hand continues, so the off-hand pass of the same click does not
            // activate twice.
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            SephirotOrigin origin = SephirotOrigin.get(serverPlayer);
            if (origin != null && player.method_5715()) {
                // hitResult.method_17777() supplies the position of the block that was clicked, so
                // the ability is aimed at that block rather than at the player.
                origin.activatePillarOfMercy(hitResult.method_17777());
                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        // Handle Disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (hasSephirotOrigin(player)) {
                SephirotOrigin.unregisterPlayer(player);
            }
        });

        // Handle Respawns
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (hasSephirotOrigin(oldPlayer)) {
                SephirotOrigin.unregisterPlayer(oldPlayer);
                // The registration moves to the new player object, keeping one registration per
                // player across a respawn.
                SephirotOrigin.registerPlayer(newPlayer);
            }
        });

        // Global Server Tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (hasSephirotOrigin(player)) {
                    // Used without a null check, so this depends on the join or respawn hook
                    // having registered every player that passes hasSephirotOrigin.
                    SephirotOrigin origin = SephirotOrigin.get(player);
                    origin.onTick();
                }
            }
        });

        // Prevent Sephirot players from eating
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!(player instanceof class_3222 serverPlayer)) {
                // Non-class_3222 players get method_22430 with the held stack, the same result as
                // non-food items.
                return class_1271.method_22430(player.method_5998(hand));
            }

            if (!hasSephirotOrigin(serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // Check if the item is food
            if (player.method_5998(hand).method_7909().method_57347().method_57832(class_9334.field_50075)) {
                // Send action bar message
                serverPlayer.method_7353(
                        class_2561.method_43470("§cYou cannot eat food!"),
                        true // true = action bar, false = chat
                );

                // Food, meaning the held item's method_57347() result contains
                // class_9334.field_50075, gets method_22431 and the action-bar message. Every
                // other case returns method_22430.
                return class_1271.method_22431(player.method_5998(hand));
            }

            return class_1271.method_22430(player.method_5998(hand));
        });

    }


    private static boolean hasSephirotOrigin(class_3222 player) {
        // Looks the origin up by the literal "Sephirot" on each call. This gates join, disconnect,
        // respawn, tick and item use, but not block use.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Sephirot"));
    }
}
