/*
 * Drives GoodKingMoggleMog for players whose origin is registered as "MoggleMog". Join and respawn
 * register the player and disconnect unregisters them. The end-of-tick loop walks the UUIDs in
 * GoodKingMoggleMog.activePlayers, resolving each to an online player before calling onTick. A
 * block use from the field_5808 hand that passes the method_5715 check calls activatePomHoly, and
 * the ALLOW_DEATH hook gives trySecondChance a chance to cancel a death. Every callback goes
 * through GoodKingMoggleMog's static registry, so a player not registered there gets no tick,
 * ability or second chance.
 */
package org.mirelio.origins.abilities.handlers;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.GoodKingMoggleMog;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class GoodKingMoggleMogEventHandler {
    public static void register() {
        //player join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasGoodKingOrigin(player)) {
                GoodKingMoggleMog.registerPlayer(player);
            }
        });
        //player respawn
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (playerHasGoodKingOrigin(oldPlayer)) {
                GoodKingMoggleMog.unregisterPlayer(oldPlayer);
                GoodKingMoggleMog.registerPlayer(newPlayer);
            }
        });
        //player leave
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasGoodKingOrigin(player)) {
                GoodKingMoggleMog.unregisterPlayer(player);
            }
        });
        //tick players
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (UUID player : GoodKingMoggleMog.activePlayers.keySet()) {
                // Keys whose UUID no longer resolves through method_14602 to an online player are
                // skipped, not removed.
                class_3222 playerEntity = server.method_3760().method_14602(player);
                if (playerEntity != null) {
                    GoodKingMoggleMog origin = GoodKingMoggleMog.get(playerEntity);
                    if (origin != null) {
                        origin.onTick();
                    }
                }
            }
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                if(hand != class_1268.field_5808){
                    return class_1269.field_5811;
                }
                // The origin check comes first; get can still return null for a player who holds
                // the origin but was never registered, and then nothing fires.
                if (playerHasGoodKingOrigin(serverPlayer) && player.method_5715()) {
                    GoodKingMoggleMog origin = GoodKingMoggleMog.get(serverPlayer);
                    if (origin != null) {
                        origin.activatePomHoly();
                        return class_1269.field_5811;
                    }
                }
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });
        ServerPlayerEvents.ALLOW_DEATH.register((player, damageSource, damageAmount) -> {

            // Only a player whose world is a class_3218 and whose method_8608 is false reaches the
            // second-chance path; otherwise the death proceeds untouched.
            if (!(player.method_37908() instanceof class_3218)) {
                return true;
            }
            if (player.method_37908().method_8608()) {
                return true;
            }
            if (playerHasGoodKingOrigin(player)) {
                GoodKingMoggleMog origin = GoodKingMoggleMog.get(player);
                if (origin != null) {
                    // trySecondChance alone decides whether this death is prevented; when it
                    // returns false the handler falls through to true.
                    boolean prevented = origin.trySecondChance();
                    if (prevented) return false; // cancel death
                }
            }
            return true; // allow death normally
        });
    }

    private static boolean playerHasGoodKingOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("MoggleMog"));
    }
}
