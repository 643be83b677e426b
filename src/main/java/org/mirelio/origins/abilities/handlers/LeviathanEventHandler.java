/*
 * Hooks LeviathanOrigin into server events for players whose origin is registered as "leviathan".
 * Join and respawn register players that pass that check, and disconnect unregisters them. The
 * end-of-tick loop calls onTick for every online player for whom LeviathanOrigin.get returns an
 * instance. A block use from the field_5808 hand that passes method_5715 triggers
 * activateTidecaller, and hitting an entity forwards it to onAttack. The tick, block-use and
 * attack hooks depend on LeviathanOrigin.get rather than on the origin check.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.LeviathanOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class LeviathanEventHandler {
    public static void register(){
        // Every online player is looked up, so anyone not registered yields null and is skipped.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Tick the player
            for (class_3222 player : server.method_3760().method_14571()) {
                LeviathanOrigin origin = LeviathanOrigin.get(player);
                if (origin != null) {
                    origin.onTick();
                }
            }
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The check reads the old player, and the registration moves from that object to the
            // new one in this order.
            if (playerHasLeviathanOrigin(oldPlayer)) {
                LeviathanOrigin.unregisterPlayer(oldPlayer);
                LeviathanOrigin.registerPlayer(newPlayer);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler,server) -> {
            if(!playerHasLeviathanOrigin(handler.method_32311())){
                return;
            }
            LeviathanOrigin.unregisterPlayer(handler.method_32311());
        });
        // Player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasLeviathanOrigin(player)){
                LeviathanOrigin.registerPlayer(player);
            }
        });
        // Sneak + right-click a block with the main hand activates Tidecaller
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The server-player type and the hand are checked together; a non-null origin also
            // needs the method_5715 check before Tidecaller fires.
            if (player instanceof class_3222 serverPlayer && hand == class_1268.field_5808) {
                LeviathanOrigin origin = LeviathanOrigin.get(serverPlayer);
                if (origin != null && player.method_5715()) origin.activateTidecaller();
            }
            // Every path returns class_1269.field_5811, whether or not Tidecaller fired.
            return class_1269.field_5811;
        });
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                LeviathanOrigin origin = LeviathanOrigin.get(serverPlayer);
                // onAttack receives the attacked entity; the returned result is the same either
                // way.
                if (origin != null) origin.onAttack(entity);
            }
            return class_1269.field_5811;
        });
    }

    private static boolean playerHasLeviathanOrigin(class_3222 player){
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("leviathan"));
    }
}
