/*
 * Ties Odin players, found through OriginsManager with the entry OriginRegistry gives for "Odin",
 * to OdinAbility through Fabric server events. Join, respawn and disconnect keep OdinAbility's
 * registration in step with the current player object. The tick, kill, block-use and attack hooks
 * fetch the instance with OdinAbility.get and do nothing when it is null. A separate item-use hook
 * refuses food to Odin players. Calling register again adds a second copy of every listener, so it
 * belongs in one startup path.
 */
package org.mirelio.origins.abilities.handlers;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.mirelio.origins.abilities.ability.OdinAbility;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class OdinEventHandler {
    /**
     * No hook here runs until this method is called. Each listener is added to a Fabric event that
     * keeps every registration it receives.
     */
    public static void register() {

        // Register players with Odin origin on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Only players that pass the origin check are registered, so players with other
            // origins get no OdinAbility entry from this hook.
            class_3222 player = handler.method_32311();
            if (playerHasOdinOrigin(player)) {
                OdinAbility.registerPlayer(player);
            }
        });

        // Handle respawn - keep ability active
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The origin is checked on oldPlayer, and the registration then moves to newPlayer
            // because respawning hands the server a different player object. Without this step the
            // new object would not be registered by this handler.
            if (playerHasOdinOrigin(oldPlayer)) {
                OdinAbility.unregisterPlayer(oldPlayer);
                OdinAbility.registerPlayer(newPlayer);
            }
        });

        // Clean up on disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Players who fail the origin check are skipped, so unregisterPlayer is called only
            // for Odin players.
            if (!playerHasOdinOrigin(handler.method_32311())) return;
            OdinAbility.unregisterPlayer(handler.method_32311());
        });

        // Update all Odin players every tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Walks every online player each tick, not a stored set, so the cost grows with player
            // count. Players without an OdinAbility fall out at the null check.
            server.method_3760().method_14571().forEach(player -> {
                OdinAbility ability = OdinAbility.get(player);
                if (ability != null) {
                    ability.onTick();
                }
            });
        });

        // Hook kill events for Einherjar
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            // The guards run in order: the killer must be a class_3222, must have the Odin origin,
            // and the victim must be a class_1309 before onKill receives it as livingKilled.
            if (!(entity instanceof class_3222 player)) return;
            if (!playerHasOdinOrigin(player)) return;
            if (!(killedEntity instanceof class_1309 livingKilled)) return;
            OdinAbility ability = OdinAbility.get(player);
            if (ability != null) {
                ability.onKill(livingKilled);
            }
        });

        // When player shift-right-clicks a block, activate Zantetsuken
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            // Only the main hand (class_1268.field_5808) goes further, so the off-hand pass of the
            // same click never reaches activateZantetsuken.
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            OdinAbility origin = OdinAbility.get(serverPlayer);
            // Activation needs a registered ability and a true method_5715(). No origin check is
            // made here, so a non-null OdinAbility.get is the only gate.
            if (origin != null && player.method_5715()) {
                origin.activateZantetsuken();
                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            // The origin is checked before the lookup. ability can still be null for a player
            // whose join or respawn registration did not happen.
            if (!playerHasOdinOrigin(serverPlayer)) return class_1269.field_5811;

            OdinAbility ability = OdinAbility.get(serverPlayer);
            if (ability == null) return class_1269.field_5811;

            // If Zantetsuken is active and target is a living entity
            if (entity instanceof class_1309 target && ability.zantetsukenActive) {
                // onAttack is reached only while zantetsukenActive is set and the target is a
                // class_1309. Whatever it returns, this hook gives class_1269.field_5811 on every
                // path.
                boolean applied = ability.onAttack(target);
                if (applied) {
                    return class_1269.field_5811;
                }
            }

            return class_1269.field_5811;
        });

        // Prevent Einherjar players from eating
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!(player instanceof class_3222 serverPlayer)) {
                // Non-class_3222 players get method_22430 with the held stack, the same result as
                // a non-food item.
                return class_1271.method_22430(player.method_5998(hand));
            }

            if (!playerHasOdinOrigin(serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // Check if the item is food
            if (player.method_5998(hand).method_7909().method_57347().method_57832(class_9334.field_50075)) {
                // Send action bar message
                serverPlayer.method_7353(
                        class_2561.method_43470("§cYou cannot eat food due to the Einherjar debuff!"),
                        true // true = action bar, false = chat
                );

                // Food is recognised when the held item's method_57347() result contains
                // class_9334.field_50075. For that case Odin players get the action-bar message
                // and method_22431 instead of method_22430.
                return class_1271.method_22431(player.method_5998(hand));
            }

            return class_1271.method_22430(player.method_5998(hand));
        });
    }

    private static boolean playerHasOdinOrigin(class_3222 player) {
        // Looks the origin up by the literal "Odin" on every call, so the string must match the
        // name OriginRegistry.get is given for that origin.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Odin"));
    }
}
