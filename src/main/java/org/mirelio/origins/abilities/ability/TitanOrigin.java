/*
 * Keeps one TitanOrigin per player, keyed by method_5667, in a private map. Constructing one sets
 * the player's field_23716 attribute base to 40.0. onTick adds or removes field_5909 depending on
 * method_8311 at the player's block, and counts down the Geocrush cooldown. onFall turns a fall
 * into a ground slam that damages nearby living entities. activateGeocrush launches the player
 * upward and sets a flag, and onLanding consumes that flag to run onFall with a fixed distance of
 * 10.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_8111;

public class TitanOrigin {
    /**
     * Private: it is reached only through the static methods below, and registerPlayer skips
     * players already present, so an existing cooldown survives a second registration.
     */
    private static final Map<UUID, TitanOrigin> activePlayers = new HashMap<>();

    private final class_3222 player;
    private boolean geocrushActive = false;
    private int geocrushCooldownTicks = 0;

    public TitanOrigin(class_3222 player) {
        this.player = player;
        // The attribute base is set at construction, so registering a player changes it;
        // unregisterPlayer does not set it back.
        player.method_5996(class_5134.field_23716).method_6192(40.0);
    }

    public void onTick() {
        class_1937 world = player.method_37908();
        // Outside, field_5909 is refreshed each tick for 40 ticks; otherwise it is removed, even
        // if something else applied it.
        boolean isOutside = world.method_8311(player.method_24515());

        if (isOutside) {
            player.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false));
        } else {
            player.method_6016(class_1294.field_5909);
        }

        if (geocrushCooldownTicks > 0) {
            geocrushCooldownTicks--;
        }
    }

    public void onFall(double fallDistance) {
        // Falls of 3.0 or less do nothing; 3.5 gives 1.75 damage.
        if (fallDistance <= 3.0) return;

        class_3218 world = (class_3218) player.method_37908();
        class_2338 pos = player.method_24515();

        world.method_8396(null, pos, class_3417.field_15152.comp_349(), player.method_5634(), 1.5F, 1.0F);

        class_5819 rand = world.method_8409();
        // Thirty particles, each offset by (random in [0,1) - 0.5) × 6, which spreads them up to 3
        // blocks from the player on x and z.
        for (int i = 0; i < 30; i++) {
            double xOffset = (rand.method_43058() - 0.5) * 6.0;
            double zOffset = (rand.method_43058() - 0.5) * 6.0;
            world.method_14199(new class_2390(class_243.method_24457(0x9B7653).method_46409(), 1.0F),
                    player.method_23317() + xOffset,
                    player.method_23318(),
                    player.method_23321() + zOffset,
                    1, 0.0, 0.1, 0.0, 0.01);
        }

        // Damage is half the fall distance, so the Geocrush call with 10.0 deals 5.0.
        float shockDamage = (float) (fallDistance * 0.5);
        // The box is the player's block grown by 3; method_8335 is passed the player, and the
        // extra check below also leaves the player out.
        class_238 area = new class_238(pos).method_1014(3.0);
        for (class_1297 entity : world.method_8335(player, area)) {
            if (entity instanceof class_1309 target && entity != player) {
                // Only class_1309 instances are damaged, and only class_3222 targets are sent the
                // message.
                target.method_5643(world.method_48963().method_48795(class_8111.field_42331), shockDamage);
                if (target instanceof class_3222 sp) {
                    sp.method_7353(class_2561.method_43470("§6⚠️ You were struck by §cTitan’s impact!"), true);
                }
            }
        }

        player.method_7353(class_2561.method_43470("§6💥 You slammed the earth with §lTitanic force!"), true);
    }


    public void activateGeocrush() {
        if (geocrushCooldownTicks > 0) {
            int secondsLeft = geocrushCooldownTicks / 20;
            player.method_7353(class_2561.method_43470("§7🕒 §cGeocrush on cooldown: " + secondsLeft + "s"), true);
            return;
        }

        // Adds 1.0 to vertical velocity and sets field_6037; the 1200-tick cooldown (60 seconds)
        // starts at once, not on landing.
        player.method_5762(0, 1.0, 0);
        player.field_6037 = true;
        geocrushActive = true;
        geocrushCooldownTicks = 20 * 60;

        player.method_7353(class_2561.method_43470("§6🪨 Geocrush activated! Leap empowered."), true);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14649,
                player.method_5634(), 1.2F, 0.8F);
    }

    public void onLanding() {
        // Only a landing after activateGeocrush slams, using a fixed 10.0 instead of the real
        // fall; clearing the flag limits it to one slam per activation.
        if (geocrushActive) {
            onFall(10.0);
            geocrushActive = false;
        }
    }

    public static void registerPlayer(class_3222 player) {
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new TitanOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static TitanOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }
}
