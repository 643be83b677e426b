/*
 * Tracks a HydaelynAbility per "Hydaelyn" player in activePlayers, keyed by UUID. Join stores a
 * new ability, respawn replaces it with a fresh one and calls useEcho on it at once, and
 * disconnect drops the entry. Waking from sleep recharges Echo and sends the player a message when
 * method_8530 holds on the object from method_51469. Each server tick calls
 * adjustStatusEffectDurations for every online player that has an entry.
 */
package org.mirelio.origins.abilities.handlers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.HydaelynAbility;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class HydaelynEventHandler {
    public static final Map<UUID, HydaelynAbility> activePlayers = new HashMap<>();

    public static void register() {
        // player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (hasHydaelynOrigin(player)) {
                activePlayers.put(player.method_5667(), new HydaelynAbility(player));
            }
        });

        // player leaves
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // There is no origin check here; removing a UUID with no entry leaves the map
            // unchanged.
            activePlayers.remove(player.method_5667());
        });
        // player respawns
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (hasHydaelynOrigin(oldPlayer)) {
                // The old UUID is removed before the new player's entry is written, so when both
                // UUIDs match, the new ability is what remains.
                activePlayers.remove(oldPlayer.method_5667());
                activePlayers.put(newPlayer.method_5667(), new HydaelynAbility(newPlayer));
                HydaelynAbility ability = activePlayers.get(newPlayer.method_5667());
                if(ability != null){
                    ability.useEcho();
                }
            }
        });
        // player wakes up
        EntitySleepEvents.STOP_SLEEPING.register((entity, sleepingPos) -> {
            if (entity instanceof class_3222 player) {
                HydaelynAbility ability = activePlayers.get(player.method_5667());
                if (ability != null) {
                    // Waking alone is not enough; the recharge and message happen only when
                    // method_8530 is true.
                    if(player.method_51469().method_8530()){
                        ability.rechargeEcho();
                        player.method_43496(class_2561.method_43470("You woke up and your Echo ability has been recharged!"));
                    }
                }
            }
        });
        // player tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // With nobody online the tick returns before touching the map.
            if (server.method_3760().method_14571().isEmpty()) {
                return;
            }
            for (class_3222 player : server.method_3760().method_14571()) {
                HydaelynAbility ability = activePlayers.get(player.method_5667());
                if (ability != null) {
                    ability.adjustStatusEffectDurations();
                }
            }
        });
    }
    private static boolean hasHydaelynOrigin(class_3222 player){
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Hydaelyn"));
    }

}
