/*
 * Keeps a per-player BahamutAbility for players whose origin is registered as "Bahamut" and drives
 * it from server events. Join and respawn build a fresh ability, store it in the shared abilities
 * map under the player's UUID and call enableFlight on it; disconnect removes the entry. At the
 * end of every server tick each stored ability runs preventChestArmor. Using an item whose
 * method_7909 is class_1802.field_8613 fires useBreathAttack for a player present in the map. The
 * map is the only link between these callbacks, so an ability acts only after join or respawn has
 * stored it.
 */
package org.mirelio.origins.abilities.handlers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1271;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.BahamutAbility;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class BahamutEventHandler {
    /**
     * Shared by all callbacks here and public, keyed by player UUID; a later put for the same UUID
     * replaces the earlier ability.
     */
    public static final Map<UUID, BahamutAbility> abilities = new HashMap<>();

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (!hasBahamutOrigin(player)) {
                return;
            }
            BahamutAbility ability = new BahamutAbility(player);
            abilities.put(player.method_5667(), ability);
            ability.enableFlight();
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The origin is read from oldPlayer, while the stored ability wraps newPlayer under
            // newPlayer's own UUID.
            BahamutAbility ability = new BahamutAbility(newPlayer);
            if (!hasBahamutOrigin(oldPlayer)) {
                return;
            }
            abilities.put(newPlayer.method_5667(), ability);
            ability.enableFlight();
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (!hasBahamutOrigin(handler.method_32311())) {
                return;
            }
            abilities.remove(handler.method_32311().method_5667());
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterate through all BahamutAbility instances
            for (BahamutAbility ability : abilities.values()) {
                ability.preventChestArmor();
            }
        });
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // A player with no stored ability gets no breath attack even when holding the matching
            // item.
            if(player instanceof class_3222 serverPlayer && player.method_5998(hand).method_7909() == class_1802.field_8613){
                BahamutAbility ability = abilities.get(serverPlayer.method_5667());
                if(ability != null){
                    ability.useBreathAttack();
                }
            }
            // The same result comes back on every path, whether or not the breath attack ran,
            // wrapping the stack in the used hand.
            return class_1271.method_22430(player.method_5998(hand));
        });
    }





    private static boolean hasBahamutOrigin(class_3222 player){
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Bahamut"));
    }
}
