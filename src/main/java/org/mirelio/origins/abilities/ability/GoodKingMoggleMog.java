/*
 * Drives the Good King Moggle Mog origin for each registered player. Every tick it counts other
 * players in range, raises max health through a single named modifier, and grants strength for
 * nearby holders of the same origin. Pom Holy doubles the range and both bonuses for 1200 ticks
 * while making the player glow, and trySecondChance gives one full heal per in-game day. onTick
 * must run every tick because it performs both the Pom Holy countdown and the daily reset that
 * trySecondChance relies on.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class GoodKingMoggleMog {

    public static final Map<UUID, GoodKingMoggleMog> activePlayers = new HashMap<>();

    private final class_3222 player;

    // Pom Holy tracking
    private boolean pomHolyActive = false;
    /**
     * Ticks remaining while pomHolyActive; counted down only inside onTick.
     */
    private int pomHolyTicksLeft = 0;

    // Second Chance one-time per day
    private boolean usedSecondChanceToday = false;
    /**
     * Starts at -1 so the first onTick always sees a new day and clears the flag.
     */
    private long lastDayChecked = -1;

    private static final double NORMAL_RANGE = 32.0;
    private static final double POM_HOLY_RANGE = 64.0;

    public GoodKingMoggleMog(class_3222 player) {
        // Construction also resets the max-health base to 20; nearby-player bonuses are added on
        // top of it as a modifier.
        this.player = player;
        //default max health
        player.method_5996(class_5134.field_23716).method_6192(20);
    }


    // Call this every tick for the player
    public void onTick() {
        class_3218 world = (class_3218) player.method_37908();

        // Reset second chance every new day
        long currentDay = world.method_8532() / 24000L;
        // The day index is time of day divided by 24000 ticks, so 50000 falls on day 2; any change
        // of index clears the second-chance flag.
        if (currentDay != lastDayChecked) {
            usedSecondChanceToday = false;
            lastDayChecked = currentDay;
        }

        double range = pomHolyActive ? POM_HOLY_RANGE : NORMAL_RANGE;

        // Count nearby players and those with Good King Moggle Mog origin
        int countWithOrigin = 0;
        int totalNearby = 0;
        for (class_3222 other : world.method_18456()) {
            // Only players in this player's world are read, measured from the current positions
            // each tick.
            if (other == player || !other.method_19538().method_24802(player.method_19538(), range)) {
                continue;
            }
            totalNearby++;
            if (hasGoodKingOrigin(other)) {
                countWithOrigin++;
            }
        }

        // Apply effects
        // Health boost: +2 health (one heart) per player nearby
        double healthBonus = 2 * totalNearby * (pomHolyActive ? 2 : 1);
        // Recomputed from scratch every tick, so the bonus drops as soon as players leave.
        // Example: 3 others in range with Pom Holy gives 2 × 3 × 2 = 12, six extra hearts; nobody
        // nearby gives 0.
        setPlayerExtraHealth(player, healthBonus);

        // Apply strength effect based on players with origin nearby
        int strengthLevel = countWithOrigin * (pomHolyActive ? 2 : 1);
        // Example: 2 same-origin players nearby with Pom Holy gives level 4, applied as amplifier
        // 3. The 40-tick effect is reapplied every tick, so it lingers about 2 seconds after the
        // count falls to 0.
        if (strengthLevel > 0) {
            player.method_6092(new class_1293(class_1294.field_5910, 40, strengthLevel - 1, false, false, true));
        }

        // Pom Holy active countdown
        if (pomHolyActive) {
            pomHolyTicksLeft--;
            if (pomHolyTicksLeft <= 0) {
                pomHolyActive = false;
                // Glow is turned off when the 1200 ticks run out, undoing the glow turned on at
                // activation.
                player.method_5834(false);
                player.method_7353(class_2561.method_43470("§6✨ Pom Holy effect has worn off."), true);
                world.method_8396(null, player.method_24515(), class_3417.field_15136, class_3419.field_15248, 1.0f, 1.0f);
                spawnParticlesAroundPlayer(class_2398.field_11251, 20);
            } else {
                // subtle particles while active
                if (pomHolyTicksLeft % 10 == 0) {
                    // Fires on every 10th remaining tick, which is twice a second.
                    spawnParticlesAroundPlayer(class_2398.field_11207, 5);
                }
            }
        }
    }



    /**
     * A fixed identifier, origins:extra_health, shared by every player; an attribute holds one
     * modifier per id, so this names the single bonus slot.
     */
    private static final class_2960 MODIFIER_ID = class_2960.method_60655("origins", "extra_health");

    /**
     * Replaces rather than stacks: any modifier with MODIFIER_ID is removed before the new one is
     * added, so repeated calls leave exactly one bonus.
     */
    public static void setPlayerExtraHealth(class_3222 player, double bonus) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr == null) return;

        // Remove existing modifier if present
        class_1322 existing = attr.method_6199(MODIFIER_ID);
        if (existing != null) {
            attr.method_6202(existing);
        }

        // Add new modifier with operation ADD_VALUE
        class_1322 mod = new class_1322(
                MODIFIER_ID,
                bonus,
                class_1322.class_1323.field_6328
        );
        attr.method_26837(mod);

        // Clamp current health to new max health
        if (player.method_6032() > player.method_6063()) {
            // Lowering the bonus lowers max health, so current health is cut down to the new
            // maximum.
            player.method_6033(player.method_6063());
        }
    }

    /**
     * Removes the modifier by id, so max health falls back to the base; current health is not
     * clamped here.
     */
    public static void clearExtraHealth(class_3222 player) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr == null) return;

        if (attr.method_6199(MODIFIER_ID) != null) {
            attr.method_6200(MODIFIER_ID);
        }
    }

    // Method to handle death check and revive with Second Chance
    public boolean trySecondChance() {
        // Returns false so the caller can let death proceed; the flag is cleared only by the day
        // check in onTick.
        if (usedSecondChanceToday) {
            return false; // already used this day
        }

        // Restore player to full health
        player.method_6033(player.method_6063());
        player.method_7353(class_2561.method_43470("§b✨ The Good King's mercy spares you! You are restored."), true);

        // Revive effects: heal nearby players, sound, particles
        double range = pomHolyActive ? POM_HOLY_RANGE : NORMAL_RANGE;
        class_3218 world = (class_3218) player.method_37908();

        for (class_3222 other : world.method_18456()) {
            if (other != player && other.method_19538().method_24802(player.method_19538(), range)) {
                // Heal nearby players a bit as a sign of mercy
                other.method_6033(Math.min(other.method_6063(), other.method_6032() + 20.0f));
                other.method_7353(class_2561.method_43470("§6💖 You have been healed by the Good King's mercy!"), true);
            }
        }

        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.5f);
        spawnParticlesAroundPlayer(class_2398.field_11211, 30);

        // The flag is set after the heal, and this path always returns true.
        usedSecondChanceToday = true;
        return true;
    }

    // Call this to activate Pom Holy
    public void activatePomHoly() {
        // A second activation while active does not extend the timer.
        if (pomHolyActive) {
            player.method_7353(class_2561.method_43470("§7🕒 Pom Holy is already active!"), true);
            return;
        }
        pomHolyActive = true;
        // 1200 ticks, decremented once per onTick.
        pomHolyTicksLeft = 20 * 60; // 60 seconds

        player.method_7353(class_2561.method_43470("§6✨ Pom Holy activated! Effects doubled and range increased!"), true);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14792, class_3419.field_15248, 1.0f, 1.0f);

        // Particle blast around player
        spawnActivationParticles();

        // Make player glow
        player.method_5834(true);
    }

    private void spawnParticlesAroundPlayer(class_2394 particle, int count) {
        class_3218 world = (class_3218) player.method_37908();
        class_243 pos = player.method_19538();

        for (int i = 0; i < count; i++) {
            double offsetX = (world.field_9229.method_43058() - 0.5) * 2;
            double offsetY = world.field_9229.method_43058() * 2;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 2;
            world.method_14199(particle, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, 1, 0, 0, 0, 0);
        }
    }

    private void spawnActivationParticles() {
        class_3218 world = (class_3218) player.method_37908();
        class_243 pos = player.method_19538();
        int radius = 2;
        // Places 36 particles, one every 10 degrees, on a ring of radius 2 one block above the
        // feet.
        for (int i = 0; i < 360; i += 10) {
            double angle = Math.toRadians(i);
            double x = pos.field_1352 + radius * Math.cos(angle);
            double z = pos.field_1350 + radius * Math.sin(angle);
            double y = pos.field_1351 + 1;
            world.method_14199(class_2398.field_11207, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    private static boolean hasGoodKingOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("MoggleMog"));
    }

    public static void registerPlayer(class_3222 player) {
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new GoodKingMoggleMog(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
        // Glow is turned off too, so a player unregistered during Pom Holy does not stay glowing.
        player.method_5834(false);
    }

    public static GoodKingMoggleMog get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }
}
