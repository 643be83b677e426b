/*
 * Connects the Zurvan origin, which switches between a FIRE and an ICE aspect, to server events.
 * Instances are registered on join, moved on respawn and removed on disconnect only when
 * ZurvanOrigin.playerHasZurvanOrigin is true. The tick handler runs that same test again before
 * calling tick. A sneaking main-hand block use switches the aspect. The damage hooks read the
 * current aspect: a FIRE-aspect player ignores one fire damage source, and a hit dealt by a Zurvan
 * player either calls method_5639 on the target or applies two class_1293 instances to it.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.class_8109;

import org.mirelio.origins.abilities.ability.ZurvanOrigin;

public class ZurvanListener {

    public static void register() {


        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (hand != class_1268.field_5808) return class_1269.field_5811;

                ZurvanOrigin origin = ZurvanOrigin.get(serverPlayer);
                // Without sneaking, or without an instance, the use passes through untouched.
                // Off-hand uses return early, so one click switches the aspect only once.
                if (origin != null && player.method_5715()) { // Check if sneaking
                    origin.switchAspect(); // Switch between ICE and FIRE
                    return class_1269.field_5811;
                }
            }
            return class_1269.field_5811;
        });

        // Handle damage events (fire immunity for the Fire Aspect)
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                ZurvanOrigin origin = ZurvanOrigin.get(player);
                if (origin != null) {
                    class_8109 damageSources = entity.method_37908().method_48963();

                    // The source is compared by reference against the world's method_48817 source,
                    // so only that exact source object is blocked for a FIRE aspect. Returning
                    // false cancels the damage.
                    if (origin.isFireAspect()) {
                        // Fire Aspect: immune to this fire damage
                        if (source == damageSources.method_48817()) {
                            return false;
                        }
                    } else if (origin.isIceAspect()) {
                        // Ice Aspect: fire damage goes through
                        if (source == damageSources.method_48817()) {
                            // This gives the same result as the final return below, so an ICE
                            // aspect gets no protection.
                            return true;
                        }
                    }
                }
            }
            return true; // Allow other damage
        });

        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, damageTaken, blockedDamage) -> {
            // Any entity damaged by a Zurvan player is affected, whatever the damage type. The
            // target needs no origin of its own.
            if (source.method_5529() instanceof class_3222 attacker) {
                ZurvanOrigin origin = ZurvanOrigin.get(attacker);
                if (origin == null) return;

                if (origin.currentAspect == ZurvanOrigin.Aspect.FIRE) {
                    entity.method_5639(4.0F);
                }

                else {
                    // Every aspect other than FIRE lands here, not only ICE. Both class_1293
                    // instances take 100 and 1 as their numeric arguments.
                    entity.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    entity.method_6092(new class_1293(class_1294.field_5901, 100, 1));
                }
            }
        });

        // Join, respawn, disconnect
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (!ZurvanOrigin.playerHasZurvanOrigin(player)) return;
            ZurvanOrigin.registerPlayer(player);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (!ZurvanOrigin.playerHasZurvanOrigin(player)) return;
            ZurvanOrigin.unregisterPlayer(player);
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (ZurvanOrigin.playerHasZurvanOrigin(oldPlayer)) {
                ZurvanOrigin.unregisterPlayer(oldPlayer);
                ZurvanOrigin.registerPlayer(newPlayer);
            }
        });

        // Tick event for all players
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // A player whose origin test fails is not ticked, even if an instance is still
                // registered for them.
                if (ZurvanOrigin.playerHasZurvanOrigin(player)) {
                    ZurvanOrigin origin = ZurvanOrigin.get(player);
                    if (origin != null) origin.tick();

                }
            }
        });
    }
}
