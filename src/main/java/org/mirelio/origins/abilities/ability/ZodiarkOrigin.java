/*
 * Keeps one ZodiarkOrigin per player in a public static map keyed by method_5667, with a static
 * Random and debuff table shared by all instances. Each onTick call may run method_6012 on the
 * player and lowers the Phlegeton cooldown. onAttack heals the player by 30% of its field_23721
 * attribute value, damages the target by the full value and applies one random debuff.
 * tryActivatePhlegeton checks the cooldown, then damages and debuffs every other class_3222 whose
 * eye point lies in a 10-block, 60-degree cone ahead. It then draws the cone in particles and
 * starts a 100-tick cooldown.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

public class ZodiarkOrigin {
    public static final Map<UUID, ZodiarkOrigin> activePlayers = new HashMap<>();
    /**
     * One generator shared by every instance, used for debuff picks and particle angles.
     */
    private static final Random RANDOM = new Random();

    private final class_3222 player;
    private int phlegetonCooldownTicks = 0;

    /**
     * Template effects that are never applied directly: each use passes a new class_1293 built
     * from the chosen entry.
     */
    private static final class_1293[] DEBUFFS = new class_1293[] {
        new class_1293(class_1294.field_5920, 80, 1),
        new class_1293(class_1294.field_5909, 100, 1),
        new class_1293(class_1294.field_5903, 100, 1),
        new class_1293(class_1294.field_5916, 60, 0),
        new class_1293(class_1294.field_5899, 80, 1),
        new class_1293(class_1294.field_5919, 60, 0)
    };

    public ZodiarkOrigin(class_3222 player) {
        this.player = player;
    }

    public void onTick() {
        // method_6012 runs on every call where method_5805 is true and method_14239 is false.
        if (player.method_5805() && !player.method_14239()) {
            player.method_6012();
        }

        if (phlegetonCooldownTicks > 0) {
            phlegetonCooldownTicks--;
        }
    }

    /**
     * Returns early unless the target passes method_5805. With a field_23721 value of 10.0, the
     * player heals 3.0 before the target takes 10.0, so the heal happens whether or not the damage
     * lands.
     */
    public void onAttack(class_1309 target) {
        if (!target.method_5805()) return;

        // Calculate weapon base damage (approximate)
        float weaponDamage = (float) player.method_5996(class_5134.field_23721).method_6194();
        float lifeStealAmount = weaponDamage * 0.3F;

        // Life steal
        player.method_6025(lifeStealAmount);

        // Apply weapon damage
        target.method_5643(player.method_37908().method_48963().method_48795(class_8111.field_42320), weaponDamage);

        // Apply one random debuff
        class_1293 randomDebuff = DEBUFFS[RANDOM.nextInt(DEBUFFS.length)];
        target.method_6092(new class_1293(randomDebuff));
    }

    public void tryActivatePhlegeton() {
        if (phlegetonCooldownTicks > 0) {
            int secondsLeft = phlegetonCooldownTicks / 20;
            player.method_7353(class_2561.method_43470("§e⏳ Phlegeton is recharging... §c" + secondsLeft + "s left"), true);
            return;
        }

        class_3218 world = (class_3218) player.method_37908();

        // The cone starts at the player's position raised by method_5751, and the same offset is
        // applied to each candidate in the filter.
        class_243 playerPos = player.method_19538().method_1031(0, player.method_5751(), 0);
        class_243 look = player.method_5828(0.0F);

        double coneRange = 10.0;
        double coneAngle = Math.toRadians(60);

        // The 100-block box only gathers candidates; isInCone cuts them down to 10 blocks, and
        // only class_3222 instances are considered.
        class_238 aoe = player.method_5829().method_1014(100.0);
        List<class_3222> nearby = player.method_51469().method_8390(
                class_3222.class,
                aoe,
                other -> other != player && isInCone(playerPos, look,
                        other.method_19538().method_1031(0, other.method_5751(), 0), coneAngle, coneRange)
        );

        // Every other player whose eyes lie in the 10-block, 60-degree cone ahead is hit for 1.2
        // times the field_23721 value (10.0 gives 12.0), plus one random debuff.
        for (class_3222 entity : nearby) {
            System.out.println("Hit entity: " + entity.method_5477().getString());
            float weaponDamage = (float) player.method_5996(class_5134.field_23721).method_6194();
            entity.field_6008 = 0;
            entity.method_5643(player.method_37908().method_48963().method_48795(class_8111.field_42320), weaponDamage * 1.2f);
            class_1293 randomDebuff = DEBUFFS[RANDOM.nextInt(DEBUFFS.length)];
            entity.method_6092(new class_1293(randomDebuff));
        }

        // Particle cone
        for (double d = 0.5; d < coneRange; d += 0.3) {
            for (int i = 0; i < 10; i++) {
                double angle = (RANDOM.nextDouble() - 0.5) * coneAngle;
                class_243 offset = look.method_1024((float) angle).method_1029().method_1021(d);
                class_243 particlePos = playerPos.method_1019(offset);

                world.method_14199(class_2398.field_11251, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0.01);
            }
        }

        world.method_43128(null, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350, class_3417.field_14588, class_3419.field_15248, 1.2F, 1.0F);

        // 100 ticks, shown by the recharge message as 5s down to 0s through integer division.
        phlegetonCooldownTicks = 20 * 5; // 5 seconds cooldown
        player.method_7353(class_2561.method_43470("§4🔥 Phlegeton unleashed!"), true);
    }

    /**
     * Compares the acos of the dot product of forward and the normalised direction with half of
     * coneAngle, which relies on forward being unit length. Example: a target 5 ahead and 2 aside
     * is at about 21.8° and 5.39 blocks, so it passes 30° and 10.
     */
    private boolean isInCone(class_243 origin, class_243 forward, class_243 targetPos, double coneAngle, double maxDistance) {
        class_243 toTarget = targetPos.method_1020(origin).method_1029();
        double angle = Math.acos(forward.method_1026(toTarget));
        double distance = origin.method_1022(targetPos);
        return angle <= (coneAngle / 2) && distance <= maxDistance;
    }

    public static void registerPlayer(class_3222 player) {
        // Ignores a second registration, so the running cooldown is kept.
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new ZodiarkOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static ZodiarkOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }
}
