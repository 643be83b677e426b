/*
 * Keeps one SophiaOrigin per player in a static map keyed by method_5667, created by
 * registerPlayer, fetched by get and dropped by unregisterPlayer. Each onTick call grants the
 * player an effect that depends on what the two hands hold. It then copies a fixed set of the
 * player's active effects, as different effects, onto every other class_3222 within 100 blocks. It
 * also runs a short countdown that drops meteors and explosions, and lowers the Quazar cooldown.
 * tryActivateQuazar starts that countdown and the 200-tick cooldown together, and the instance
 * fields carry both counters between calls.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1674;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SophiaOrigin {
    /**
     * Public and unguarded: registerPlayer simply calls put, so registering a player twice
     * replaces the instance and resets both counters.
     */
    public static final Map<UUID, SophiaOrigin> activePlayers = new HashMap<>();
    private final class_3222 player;

    /**
     * Ticks until Quazar may fire again; 0 means ready, and the message divides by 20 to show
     * seconds.
     */
    private int quazarCooldown = 0;
    /**
     * Idle at -1. Set to 2, it runs the branch in onTick three times: 2→1, 1→0 and 0→-1, each call
     * summoning one meteor and one explosion.
     */
    private int quazarDelayTicks = -1;

    public SophiaOrigin(class_3222 player) {
        this.player = player;
    }

    public void onTick() {
        // When method_29504 is true the method returns at once, so the effects, the meteor
        // countdown and the cooldown all stay frozen for that tick.
        if (player.method_29504()) return;

        // Each flag is the negation of method_7960 on that hand's stack, method_6047 and
        // method_6079.
        boolean mainUsed = !player.method_6047().method_7960();
        boolean offUsed = !player.method_6079().method_7960();

        // Both flags true and the same method_7909 item gives field_5917 at amplifier 1; exactly
        // one flag true (XOR) gives field_5901; neither gives nothing. The 40-tick effect is
        // reapplied on every call.
        if (mainUsed && offUsed && player.method_6047().method_7909() == player.method_6079().method_7909()) {
            player.method_6092(new class_1293(class_1294.field_5917, 40, 1, true, false));
        } else if (mainUsed ^ offUsed) {
            player.method_6092(new class_1293(class_1294.field_5901, 40, 0, true, false));
        }

        applyEternalDoom();

        if (quazarDelayTicks >= 0) {
            quazarDelayTicks--;
            summonMeteor();
            // The explosion is centred on the player's current position, not on the meteor's spawn
            // point 15 blocks up.
            summonMeteorExplosion(player.method_19538());
        }

        // The cooldown counts down only after the delay branch, so all three meteor calls happen
        // while the cooldown is still near 200.
        if (quazarCooldown > 0) quazarCooldown--;
    }

    public void tryActivateQuazar() {
        if (quazarCooldown > 0) {
            // Integer division: 39 ticks left shows "1s" and 19 shows "0s".
            player.method_7353(class_2561.method_43470("§7Quazar recharging... §c" + (quazarCooldown / 20) + "s left"), true);
            return;
        }

        player.method_5828(1.0F);
        // The cooldown is set in the same call, so a second activation is refused for the next 200
        // ticks (shown as 10s).
        quazarDelayTicks = 2;

        player.method_7353(class_2561.method_43470("§d☄️ Quazar meteor is descending..."), true);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14671, class_3419.field_15248, 1.2F, 0.8F);
        quazarCooldown = 200;
    }

    private void summonMeteorExplosion(class_243 target) {
        // The cast throws if method_37908 is not a class_3218, so this may only run where that
        // holds; summonMeteor has the same precondition.
        class_3218 world = (class_3218) player.method_37908();
        world.method_8537(player, target.method_10216(), target.method_10214(), target.method_10215(), 4.0F, false, class_1937.class_7867.field_40891);
        world.method_14199(class_2398.field_11221, target.field_1352, target.field_1351, target.field_1350, 1, 0, 0, 0, 0);
        world.method_60511(null, target.method_10216(), target.method_10214(), target.method_10215(), class_3417.field_15152, class_3419.field_15248, 1.0F, 1.0F);
    }

    public void summonMeteor() {
        class_3218 world = (class_3218) player.method_37908();
        // The meteor spawns 15 blocks above the player and is given a fixed velocity of -0.8 on y,
        // so it falls straight down.
        class_243 spawnPos = player.method_19538().method_1031(0, 15, 0);
        class_243 velocity = new class_243(0, -0.8, 0);

        class_1674 fireball = new class_1674(class_1299.field_6066, world);
        fireball.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        fireball.method_18799(velocity);
        fireball.method_5875(true);

        world.method_8649(fireball);
        world.method_14199(class_2398.field_11251, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 30, 0.3, 0.3, 0.3, 0.05);
        world.method_43128(null, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, class_3417.field_14970, class_3419.field_15248, 1.5F, 1.0F);
    }

    private void applyEternalDoom() {
        // Set of effect types active on this player, reduced through method_5579().comp_349() so
        // it can be matched against the class_1294 constants below.
        Set<class_1291> active = player.method_6026().stream()
            .map(effectInstance -> effectInstance.method_5579().comp_349())
            .collect(Collectors.toSet());

        // Box grown by 100 in every direction around the player; the filter leaves out the player
        // itself.
        class_238 aoe = player.method_5829().method_1014(100.0);
        List<class_3222> nearby = player.method_51469().method_8390(
                class_3222.class,
                aoe,
                other -> other != player
        );

        // Five fixed pairs: each listed effect on this player gives every nearby player a 60-tick,
        // amplifier-0 effect. For example, an active field_5917, granted in onTick when both hands
        // hold the same item, gives each of them field_5901.
        for (class_3222 p : nearby) {
            if (active.contains(class_1294.field_5924.comp_349())) p.method_6092(new class_1293(class_1294.field_5899, 60, 0));
            if (active.contains(class_1294.field_5917.comp_349())) p.method_6092(new class_1293(class_1294.field_5901, 60, 0));
            if (active.contains(class_1294.field_5904.comp_349())) p.method_6092(new class_1293(class_1294.field_5909, 60, 0));
            if (active.contains(class_1294.field_5925.comp_349())) p.method_6092(new class_1293(class_1294.field_5919, 60, 0));
            if (active.contains(class_1294.field_5922.comp_349())) p.method_6092(new class_1293(class_1294.field_5903, 60, 0));
        }
    }


    public static void registerPlayer(class_3222 player) {
        activePlayers.put(player.method_5667(), new SophiaOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    /**
     * Returns null for a player that was never registered or has been unregistered.
     */
    public static SophiaOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }
}
