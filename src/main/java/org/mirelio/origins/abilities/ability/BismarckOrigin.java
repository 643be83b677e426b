/*
 * Tracks players with the Bismarck origin in a static UUID map and applies its passives: flight,
 * air refilled while submerged, and attack damage scaled by horizontal speed. Registering builds
 * the instance, whose constructor turns on flight and sets the attack damage base to 1.0. onTick
 * must then be called every tick to keep these effects up, and the map entry is dropped on
 * unregister.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

public class BismarckOrigin {

    private static final Map<UUID, BismarckOrigin> activePlayers = new HashMap<>();

    private final class_3222 player;

    private BismarckOrigin(class_3222 player) {
        this.player = player;
        enableFlight();
        applyBaseDamageReduction();
    }

    public static void registerPlayer(class_3222 player) {
        // Duplicate registrations are ignored, so the constructor's side effects run once per
        // player until they are unregistered.
        if (!activePlayers.containsKey(player.method_5667())) {
            activePlayers.put(player.method_5667(), new BismarckOrigin(player));
        }
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static BismarckOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }

    /**
     * Flight is re-enabled each tick, so if the flag is turned off elsewhere it comes back on the
     * next call.
     */
    public void onTick() {
        enableFlight();
        enableWaterBreathing();
        updateAttackDamage();
    }

    private void enableFlight() {
        if (!player.method_31549().field_7478) {
            player.method_31549().field_7478 = true;
            player.method_7355();
        }
    }

    private void enableWaterBreathing() {
        if (player.method_5869()) {
            class_1937 world = player.method_37908();

            // Water breathing logic
            if (world instanceof class_3218) {
                // Air is topped up to the maximum on the server world, so a submerged player does
                // not run out of air.
                if (player.method_5669() < player.method_5748()) {
                    player.method_5855(player.method_5748());
                }
            }
        }
    }




    private void updateAttackDamage() {
        var attackAttr = player.method_5996(class_5134.field_23721);
        double base = 1.0;
        // Example: a speed of 0.3 gives boost 1.0 × (1 + 0.6) = 1.6; standing still gives 1.0, the
        // same as the constructor's base.
        double speed = player.method_18798().method_37267(); // horizontal speed in blocks/tick
        double boost = base * (1.0 + speed * 2.0);    // 1 + 2·speed multiplier

        if (attackAttr != null) {
            // The exact double comparison means the base is rewritten on almost every tick while
            // moving, and the particle burst below can only fire on a tick where the value
            // changed.
            if (attackAttr.method_6201() != boost) {
                attackAttr.method_6192(boost);

                // Brief particle burst when speeding/levitating
                if (speed > 0.15) {
                    class_1937 world = player.method_37908();
                    class_243 pos = player.method_19538();
                    if (world instanceof class_3218) {
                        ((class_3218) world).method_14199(
                                class_2398.field_11205,
                                pos.field_1352, pos.field_1351 + 1.2, pos.field_1350,
                                5, 0.3, 0.2, 0.3, 0.1
                        );
                    }
                }
            }
        }
    }

    private void showPassiveParticles() {
        if (player.method_31549().field_7479) {
            class_243 pos = player.method_19538();

            class_1937 world = player.method_37908();

            if (world instanceof class_3218) {
                ((class_3218) world).method_14199(
                        class_2398.field_11204,
                        pos.field_1352, pos.field_1351 + 1.2, pos.field_1350,
                        1, 0.1, 0.1, 0.1, 0.005
                );
            }


        }
    }

    private void applyBaseDamageReduction() {
        // Overwritten on the next onTick by updateAttackDamage, which recomputes the base from
        // speed.
        class_1324 attr = player.method_5996(class_5134.field_23721);
        if (attr != null) {
            attr.method_6192(1.0); // 1.0 damage = half a heart
        }
    }
}
