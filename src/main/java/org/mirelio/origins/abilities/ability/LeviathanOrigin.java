/*
 * Applies water-bound effects each tick and a timed Tidecaller buff for one registered player.
 * onTick refreshes short effects while in water or rain, deals 0.2 per tick outside both, and
 * advances two counters. The first is a 1200-tick cooldown and the second a 200-tick active
 * window; activateTidecaller starts both. Instances live in a static UUID map managed by
 * registerPlayer, get and unregisterPlayer.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

public class LeviathanOrigin {

    private static final Map<UUID, LeviathanOrigin> activePlayers = new HashMap<>();

    private final class_3222 player;

    // Tidecaller cooldown (in ticks, 60 seconds = 1200 ticks)
    private int tidecallerCooldownTicks = 0;
    private boolean tidecallerActive = false;
    private int tidecallerDurationTicks = 0;

    public LeviathanOrigin(class_3222 player) {
        this.player = player;
    }

    public void onTick() {
        class_1937 world = player.method_37908();
        class_2338 pos = player.method_24515();

        boolean inWater = player.method_5799();
        // Rain needs a position check at the player's block, while inStorm takes no position and
        // reads the world as a whole.
        boolean inRain = world.method_8419() && world.method_8311(pos);
        boolean inStorm = world.method_8546();

        if (inWater) {
            // These 5-tick effects are renewed every tick, so they last while the player stays in
            // water and lapse within 5 ticks of leaving.
            applyEffect(class_1294.field_5923, 5, 1);
            applyEffect(class_1294.field_5927, 5, 1);
            applyEffect(class_1294.field_5900, 5, 1);
        }

        if (inRain || inStorm) {
            // A storm grants these 40-tick effects even when the rain position check fails.
            applyEffect(class_1294.field_5910, 40, 1);
            applyEffect(class_1294.field_5907, 40, 1);
        }

        // inStorm is left out of this test, so a storm alone does not stop the damage; 0.2 per
        // tick adds up to 4.0 per 20 ticks.
        if (!inWater && !inRain) {
            player.method_5643(player.method_48923().method_48834(), 0.2F);

            // Keyed to world time, so the warning fires on ticks divisible by 20, at most once a
            // second, rather than at a fixed offset from leaving water.
            if (world.method_8510() % 20 == 0) {
                player.method_7353(
                        class_2561.method_43470("§3⚠ You suffocate outside of water or rain!"),
                        true
                );
                player.method_5783(class_3417.field_14571, 0.4F, 1.2F);
            }
        }

        // Tidecaller cooldown countdown
        if (tidecallerCooldownTicks > 0) {
            tidecallerCooldownTicks--;
        }

        // Tidecaller active buff timer (e.g., 10 seconds = 200 ticks)
        if (tidecallerActive) {
            tidecallerDurationTicks++;
            // The window runs 200 ticks from activation, apart from the 1200-tick cooldown, which
            // still has 1000 ticks left when the window ends.
            if (tidecallerDurationTicks >= 200) {  // 10 seconds
                tidecallerActive = false;
                tidecallerDurationTicks = 0;
                player.method_7353(
                        class_2561.method_43470("§bTidecaller has faded."),
                        true
                );
            }
        }
    }

    /**
     * Called when player attacks an entity, adds bonus damage if attacker is in water.
     */
    public void onAttack(class_1297 target) {
        if (target instanceof class_1309 living) {
            if (player.method_5799()) {
                // Bonus damage when attacking in water
                living.method_5643(player.method_37908().method_48963().method_48802(player), 2.0f);
                player.method_7353(class_2561.method_43470("§bWater Strike! Bonus damage dealt."), true);
            }
        }
    }

    /**
     * Activates Tidecaller ability.
     * Grants the player a buff.
     */
    public void activateTidecaller() {
        if (tidecallerCooldownTicks > 0) {
            // Rounds down, so the last 19 ticks of the cooldown show 0s remaining.
            int secondsLeft = tidecallerCooldownTicks / 20;
            player.method_7353(
                    class_2561.method_43470("§cTidecaller is on cooldown! " + secondsLeft + "s remaining."),
                    true
            );
            return;
        }

        tidecallerActive = true;
        // Restarting at zero makes the active window match the 200-tick buffs applied below.
        tidecallerDurationTicks = 0;
        tidecallerCooldownTicks = 60 * 20; // 60 seconds cooldown

        // Notify player
        player.method_7353(
                class_2561.method_43470("§bTidecaller activated! You feel the ocean surge through you."),
                true
        );

        // Apply buffs for 10 seconds
        applyEffect(class_1294.field_5904, 200, 1);
        applyEffect(class_1294.field_5924, 200, 0);
        applyEffect(class_1294.field_5925, 200, 0);

        // Play activation sound
        player.method_5783(class_3417.field_14896.comp_349(), 1.0f, 1.0f);
    }

    private void applyEffect(class_6880<class_1291> effect, int duration, int amplifier) {
        // Every effect in this class is built with the flags true, false and true.
        player.method_6092(new class_1293(effect, duration, amplifier, true, false, true));
    }

    // ==============================
    // Static Player Management
    // ==============================
    public static void registerPlayer(class_3222 player) {
        // A repeat registration keeps the existing instance and its counters.
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new LeviathanOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static LeviathanOrigin get(class_3222 player) {
        // Returns null for any UUID that is not registered.
        return activePlayers.get(player.method_5667());
    }
}
