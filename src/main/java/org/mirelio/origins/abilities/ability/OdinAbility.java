/*
 * Tracks a charged 50-damage strike and mounted bonuses for one registered player.
 * activateZantetsuken arms the strike and starts a 6000-tick cooldown, which onTick counts down.
 * onAttack spends the armed strike, and onKill heals on every kill; ten kills during the cooldown
 * clear it early. onTick also holds the food value at 20 and manages the riding regeneration.
 * Instances live in a static UUID map.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1498;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class OdinAbility {

    private static final Map<UUID, OdinAbility> activePlayers = new HashMap<>();

    private final class_3222 player;

    private int zantetsukenCooldown = 0;
    /**
     * Public, and no timer clears it: once armed it stays set until onAttack spends it.
     */
    public boolean zantetsukenActive = false;
    private int killsSinceLastZantetsuken = 0;

    public OdinAbility(class_3222 player) {
        this.player = player;
    }


    public void onTick() {
        if (zantetsukenCooldown > 0) zantetsukenCooldown--;

        // Level-0 regeneration heals when its duration is a multiple of 50; renewed every tick it
        // would never get there, so while riding it is given for 50 ticks only when absent.
        // Otherwise the effect is removed outright, including one granted by any other source.
        if (player.method_5765() && player.method_5854() instanceof class_1498) {
            // Sent on every tick spent riding a class_1498, not just when mounting.
            player.method_7353(class_2561.method_43470("§6⚔️ Sleipnir ability activated!"), true);
            if (!player.method_6059(class_1294.field_5924)) {
                player.method_6092(new class_1293(
                        class_1294.field_5924, 50, 0, false, false, true
                ));
            }
        } else {
            player.method_6016(class_1294.field_5924);
        }

        // Any value below 20 is raised straight back to 20 on each tick.
        if (player.method_7344().method_7586() < 20) {
            player.method_7344().method_7580(20);
        }
    }


    public void onKill(class_1309 killedEntity) {
        // Kills made while on cooldown count towards an early recharge
        if (zantetsukenCooldown > 0) killsSinceLastZantetsuken++;

        // Heals on every kill, whether or not the cooldown is running.
        healPlayer(2);
        player.method_7353(class_2561.method_43470("§c❤️ +2 health!"), true);

        // Example: after activation, ten kills while the 6000-tick cooldown runs reset it to 0;
        // kills made off cooldown never count.
        if (killsSinceLastZantetsuken >= 10 && zantetsukenCooldown > 0) {
            killsSinceLastZantetsuken = 0;
            zantetsukenCooldown = 0;
            player.method_7353(class_2561.method_43470("§6⚔️ Zantetsuken ability recharged!"), true);
        }
    }


    public void activateZantetsuken() {
        if (zantetsukenCooldown > 0) {
            player.method_7353(class_2561.method_43470("§7🕒 §cZantetsuken is on cooldown: " + (zantetsukenCooldown / 20) + "s"), true);
            return;
        }

        zantetsukenActive = true;
        // 20 * 60 * 5 = 6000 ticks, which the message's integer division shows as 300s.
        zantetsukenCooldown = 20 * 60 * 5; // 5 minutes
        player.method_7353(class_2561.method_43470("§c⚔️ Zantetsuken activated! Your next attack deals +50 damage."), true);
    }


    public boolean onAttack(class_1309 target) {
        // Returning false tells the caller that no strike happened.
        if (!zantetsukenActive) return false;

        target.method_5643(player.method_48923().method_48802(player), 50.0f);

        // الصوت والجسيمات
        class_1937 world = player.method_37908();
        world.method_8396(null, player.method_24515(), class_3417.field_14840, player.method_5634(), 1.5f, 1.0f);

        class_243 pos = target.method_19538();
        if (world instanceof class_3218) {
            ((class_3218) world).method_14199(
                    class_2398.field_11205,
                    pos.field_1352, pos.field_1351 + target.method_17682() / 2f, pos.field_1350,
                    20, 0.5, 0.5, 0.5, 0.1
            );
        }

        zantetsukenActive = false;
        // The kill counter restarts at the strike, so kills between activation and the strike do
        // not count toward the early recharge.
        killsSinceLastZantetsuken = 0;

        player.method_7353(class_2561.method_43470("§c💥 Zantetsuken strike!"), true);
        return true;
    }


    private void healPlayer(int amount) {
        // Capped at the maximum: 19 + 2 with a maximum of 20 gives 20.
        float newHealth = Math.min(player.method_6032() + amount, player.method_6063());
        player.method_6033(newHealth);
    }

    public static void registerPlayer(class_3222 player) {
        // A repeat registration keeps the existing instance and its cooldown.
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new OdinAbility(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static OdinAbility get(class_3222 player) {
        // Returns null for any UUID that is not registered.
        return activePlayers.get(player.method_5667());
    }
}
