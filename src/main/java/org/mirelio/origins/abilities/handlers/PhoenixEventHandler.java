/*
 * Keeps one PhoenixAbility per Phoenix player in the public abilities map, keyed by player UUID,
 * and routes server events to it. Join and respawn put a fresh instance and disconnect removes it.
 * The tick, item-use, damage and death hooks consult only the map, so they ignore players without
 * an entry and never recheck the origin. The damage hook cancels a hit in two cases: a hit at
 * least as large as method_6032() while a class_1802.field_8894 item is found, and a class_1665
 * fired by someone else. Any other hit passes the last attacker to attack.
 */
package org.mirelio.origins.abilities.handlers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_9334;

import org.mirelio.origins.abilities.ability.PhoenixAbility;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class PhoenixEventHandler {

    /**
     * Keyed by method_5667(). It is public, so other code can read or change the same entries.
     * Membership here, not the origin, is what the tick, item, damage and death hooks test.
     */
    public static final Map<UUID, PhoenixAbility> abilities = new HashMap<>();

    public static void register(){

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (!hasPhoenixOrigin(handler.method_32311())) return;
            class_3222 player = handler.method_32311();
            // Each join builds a new PhoenixAbility, so no per-player ability state survives a
            // reconnect.
            abilities.put(player.method_5667(), new PhoenixAbility(player));
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (!hasPhoenixOrigin(oldPlayer)) return;
            abilities.remove(oldPlayer.method_5667());
            // A new instance is built for newPlayer, so ability state resets on every respawn
            // rather than carrying over.
            abilities.put(newPlayer.method_5667(), new PhoenixAbility(newPlayer));
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (!hasPhoenixOrigin(handler.method_32311())) return;
            // Removal only happens for players who pass the origin check, matching the join hook
            // that added them.
            abilities.remove(handler.method_32311().method_5667());
        });


        /**
         * Every server tick, update hunger for all Phoenix players
         */
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterates the map's values, not the online players, so only players with an entry get
            // onHungerTick.
            for (PhoenixAbility ability : abilities.values()) {
                ability.onHungerTick();
            }
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // ability is null for anyone without an entry, which leaves them with the plain
            // method_22430 result below.
            PhoenixAbility ability = abilities.get(serverPlayer.method_5667());
            class_1799 stack = serverPlayer.method_5998(hand);

            // 1. Check if it's a Phoenix and if the item is food
            if (ability != null && stack.method_7909().method_57347().method_57832(class_9334.field_50075)) {
                // onFoodConsumption is only a notification. The result returned afterwards is the
                // same as for non-food items.
                ability.onFoodConsumption();
            }

            // 2. Return PASS so the food actually gets eaten (removed from hand)
            return class_1271.method_22430(player.method_5998(hand));
        });

        // Damage handling for Phoenix players
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_3222 player)) return true;

            PhoenixAbility ability = abilities.get(player.method_5667());
            if (ability == null) return true;

            // Totem Logic: Intercept lethal damage before it kills
            if (player.method_6032() <= amount) {
                // For example, a method_6032() of 4.0 against an amount of 6.0 enters this branch,
                // while 8.0 does not. The item is looked for via method_6047(), then
                // method_6079(), then the method_31548() inventory with method_7379.
                if (player.method_6047().method_31574(class_1802.field_8894) ||
                        player.method_6079().method_31574(class_1802.field_8894) ||
                        player.method_31548().method_7379(class_1802.field_8894.method_7854())) {

                    // Returning false makes ALLOW_DAMAGE drop the hit, so onUseTotem alone decides
                    // what follows. No projectile or attacker handling runs for this hit.
                    ability.onUseTotem();
                    return false; // CANCELS DAMAGE
                }
            }

            // A projectile is destroyed whether or not the player has a recorded last attacker.
            class_1309 lastAttacker = entity.method_49107();

            // method_5526() gives the direct source, so only class_1665 hits are deflected. Other
            // hits fall through to the attacker branch.
            class_1297 directSource = source.method_5526();
            if (directSource instanceof class_1665 projectile) {
                // A projectile whose method_24921() is this player is left alone, and its hit
                // continues to the attacker branch.
                if (projectile.method_24921() != player) { // Ignore the player's own projectiles
                    // Ignite and discard the projectile
                    projectile.method_5639(5.0f);
                    // The projectile is set alight with method_5639(5.0f) and then removed with
                    // method_5650. The sound and message that follow play at the projectile's
                    // position before the hit is cancelled.
                    projectile.method_5650(class_1297.class_5529.field_26999);

                    // Sound Feedback
                    ((class_3218)player.method_37908()).method_8396(
                            null, projectile.method_24515(),
                            class_3417.field_15102,
                            player.method_5634(), 0.6f, 1.5f
                    );

                    player.method_7353(class_2561.method_43470("§a You destroyed a projectile!"), true);
                    // Returning here comes before the attacker branch, so a deflected projectile's
                    // shooter is never passed to attack.
                    return false; // Projectile destroyed, no health lost
                }
            }
            // Reached for any hit not cancelled above, whatever its source, as long as
            // method_49107() is non-null. So attack can run against an entity recorded earlier,
            // not only the current damager.
            if (lastAttacker != null) {
                ability.attack(lastAttacker);
            }

            // true lets the damage apply normally.
            return true;
        });

        // Notify the ability on death
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {

            if(!(entity instanceof class_3222 player)) return;

            // Only players with a map entry get onDeath. The entry stays until AFTER_RESPAWN
            // replaces it or a disconnect removes it.
            PhoenixAbility ability = abilities.get(player.method_5667());
            if (ability != null) {
                ability.onDeath();
            }
        });
    }

    private static boolean hasPhoenixOrigin(class_3222 player) {
        // Used only by the join, respawn and disconnect hooks. A player whose origin changes
        // mid-session keeps or lacks an entry until the next join or respawn.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Phoenix"));
    }
}
