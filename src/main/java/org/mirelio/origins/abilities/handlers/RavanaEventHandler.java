/*
 * Keeps Ravana players registered with RavanaOrigin across join, disconnect and respawn, and calls
 * onTick for each online Ravana player at the end of every server tick. It also cancels any damage
 * to a Ravana player whose attacker is a class_1614 or class_4466. The tick hook uses
 * RavanaOrigin.get(player) without a null check, so every player passing the origin check must
 * already have been registered by the join or respawn hook.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1614;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_4466;

import org.mirelio.origins.abilities.ability.RavanaOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class RavanaEventHandler {

    public static void register(){


        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (hasRavanaOrigin(player)) {
                RavanaOrigin.registerPlayer(player);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (hasRavanaOrigin(player)) {
                RavanaOrigin.unregisterPlayer(player);
            }
        });

        // Handle Respawns (Players are re-instantiated on respawn)
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (hasRavanaOrigin(oldPlayer)) {
                RavanaOrigin.unregisterPlayer(oldPlayer);
                // Unregistering the old object before registering the new one leaves one
                // registration per player after a respawn.
                RavanaOrigin.registerPlayer(newPlayer);
            }
        });

        // Global Tick for all Ravana Players
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (hasRavanaOrigin(player)) {
                    // No null check here: this call relies on the join or respawn hook having
                    // registered the player first.
                    RavanaOrigin.get(player).onTick();
                }
            }
        });

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {

            // Only class_1657 targets are considered. The target is then cast to class_3222 for
            // the origin helper.
            if (!(entity instanceof class_1657 target)) return true;

            // Check if it's a Ravana player
            if (!hasRavanaOrigin((class_3222) target)) return true;

            // method_5529() gives the attacking entity. For damage with no attacker it is null,
            // which fails both instanceof tests below and lets the hit through.
            class_1297 attacker = source.method_5529();

            if (attacker instanceof class_1614 || attacker instanceof class_4466) {
                // false cancels the hit outright, whatever its amount.
                return false;
            }

            return true;
        });
    }


    private static boolean hasRavanaOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Ravana"));
    }

}
