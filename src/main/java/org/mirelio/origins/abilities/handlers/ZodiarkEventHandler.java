/*
 * Connects the Zodiark origin to server events. A ZodiarkOrigin instance is registered on join for
 * players holding the Zodiark origin, moved to the new player object on respawn and removed on
 * disconnect. While an instance exists, every server tick calls onTick, an attack on a class_1309
 * target is passed to onAttack, and a sneaking main-hand block use tries Phlegeton. Every handler
 * returns the same class_1269.field_5811 value, whether or not it acted.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.ZodiarkOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class ZodiarkEventHandler {

    public static void register() {
        // Player join/respawn/disconnect
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasZodiarkOrigin(player)) ZodiarkOrigin.registerPlayer(player);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((old, newP, alive) -> {
            // The check uses the old player object, so the origin held before respawning decides
            // whether the new object gets an instance.
            if (playerHasZodiarkOrigin(old)) {
                ZodiarkOrigin.unregisterPlayer(old);
                ZodiarkOrigin.registerPlayer(newP);
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (playerHasZodiarkOrigin(player)) ZodiarkOrigin.unregisterPlayer(player);
        });

        // Tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 p : server.method_3760().method_14571()) {
                ZodiarkOrigin origin = ZodiarkOrigin.get(p);
                if (origin != null) origin.onTick();
            }
        });

        // Hit event
        AttackEntityCallback.EVENT.register((player, world, hand, target, hitResult) -> {
            if (player instanceof class_3222 sp) {
                ZodiarkOrigin origin = ZodiarkOrigin.get(sp);
                // Attacks by players without an instance return straight away, and targets that
                // are not class_1309 are ignored.
                if (origin == null) return class_1269.field_5811;
                if (target instanceof class_1309 living) origin.onAttack(living);
            }
            return class_1269.field_5811;
        });

        // Sneak + right-click on a block triggers Phlegeton
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 sp) {
                // Only react to the main hand
                if (hand != class_1268.field_5808) return class_1269.field_5811;

                ZodiarkOrigin origin = ZodiarkOrigin.get(sp);
                if (origin == null) return class_1269.field_5811;

                // A use without sneaking does nothing. Off-hand uses were already dropped above,
                // so one click tries Phlegeton at most once.
                if (player.method_5715()) {
                    origin.tryActivatePhlegeton();
                    return class_1269.field_5811;
                }
            }
            return class_1269.field_5811;
        });
    }

    private static boolean playerHasZodiarkOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Zodiark"));
    }
}
