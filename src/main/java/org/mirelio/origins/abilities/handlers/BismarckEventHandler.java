/*
 * Registers and unregisters players holding the "Bismarck" origin with BismarckOrigin on join,
 * disconnect and respawn, and ticks them at the end of every server tick. Respawn moves the
 * registration from the old player object to the new one, and the origin check reads from the old
 * player. The tick walks every online player and relies on registration having happened for anyone
 * who passes the origin check.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.BismarckOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class BismarckEventHandler {
    private static final class_2960 BISMARCK_ORIGIN_ID = class_2960.method_60655("origins", "bismarck");

    public static void register() {
        // Register players on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();

            if (hasBismarckOrigin(player)) {
                BismarckOrigin.registerPlayer(player);
            }
        });

        // Unregister players on disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();

            if (hasBismarckOrigin(player)) {
                BismarckOrigin.unregisterPlayer(player);
            }
        });

        // Re-register on respawn (death/dimension change)
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (hasBismarckOrigin(oldPlayer)) {
                BismarckOrigin.unregisterPlayer(oldPlayer);
                // The old player object is dropped before the new one is registered.
                BismarckOrigin.registerPlayer(newPlayer);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if(hasBismarckOrigin(player)){
                    // There is no null check, so get must return an instance for each player
                    // passing hasBismarckOrigin, that is, one registered through join or respawn.
                    BismarckOrigin.get(player).onTick();
                }
            }
        });
    }

    private static boolean hasBismarckOrigin(class_3222 player){
        return OriginsManager.INSTANCE.hasPlayerOrigin(player,OriginRegistry.get("Bismarck"));
    }

}
