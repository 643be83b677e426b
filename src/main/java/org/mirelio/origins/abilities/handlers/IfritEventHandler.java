/*
 * Connects IfritOrigin to server events for players whose origin is registered as "Ifrit". Join
 * and respawn register through IfritOrigin and disconnect unregisters. The tick, attack, block-use
 * and damage hooks look the player up with IfritOrigin.get and act only on a non-null result. Each
 * server tick calls onTick, hitting an entity calls onAttack, and a field_5808-hand block use that
 * passes method_5715 calls activateNail. Incoming damage both notifies onHitByProjectile and may
 * be cancelled, and onDamageTaken follows in the after-damage hook. Only join, respawn and
 * disconnect check the origin itself; the rest depend on IfritOrigin.get.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;
import net.minecraft.class_8109;

import org.mirelio.origins.abilities.ability.IfritOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class IfritEventHandler {
    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (playerHasIfritOrigin(oldPlayer)) {
                IfritOrigin.unregisterPlayer(oldPlayer);
                IfritOrigin.registerPlayer(newPlayer);
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasIfritOrigin(player)) {
                IfritOrigin.registerPlayer(player);
            }
        });
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                if(hand != class_1268.field_5808){
                    return class_1269.field_5811;
                }
                // origin is null for players IfritOrigin never registered, which leaves the result
                // at class_1269.field_5811.
                IfritOrigin origin = IfritOrigin.get(serverPlayer);
                if (origin != null) {
                    if (player.method_5715()) {
                        origin.activateNail();
                        return class_1269.field_5811;
                    }
                }
                return class_1269.field_5811;
            }
            return class_1269.field_5811; // pass on client side
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler,server) ->{
            if(!playerHasIfritOrigin(handler.method_32311())){
                return;
            }
            IfritOrigin.unregisterPlayer(handler.method_32311());
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                IfritOrigin origin = IfritOrigin.get(player);
                if (origin != null) {
                    origin.onTick();
                }
            }
        });
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                // onAttack runs with the attacked entity, and the same result is returned either
                // way.
                IfritOrigin origin = IfritOrigin.get(serverPlayer);
                if(origin != null){
                    origin.onAttack(entity);
                }
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

        // When player takes damage (using ServerLivingEntityEvents)
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                IfritOrigin origin = IfritOrigin.get(player);
                if(origin != null){
                    // The projectile hit is handled here: the projectile is the damage's direct
                    // source.
                    origin.onHitByProjectile(source.method_5526());
                    class_8109 damageSources = entity.method_37908().method_48963();
                    // A false from ALLOW_DAMAGE cancels the damage, so an Ifrit player ignores
                    // exactly the four sources taken from the world's class_8109 factory. The
                    // comparison is by reference, so only those instances match, and any other
                    // source goes through.
                    return source != damageSources.method_48817() && source != damageSources.method_48813()
                            && source != damageSources.method_48794() && source != damageSources.method_59917();
                }
            }
            return true;
        });
        // onDamageTaken is called with no arguments, so it never sees the amount, the damage taken
        // or the blocked flag.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, damageTaken, blockedDamage) -> {
            if (entity instanceof class_3222 player) {
                IfritOrigin origin = IfritOrigin.get(player);
                if(origin != null){
                    origin.onDamageTaken();
                }
            }
        });
    }
    private static boolean playerHasIfritOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Ifrit"));
    }
}
