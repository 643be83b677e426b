/*
 * Keeps one ZurvanOrigin per player, keyed by method_5667, holding a FIRE/ICE aspect that
 * switchAspect toggles. On a class_3218 world, each tick call damages the player when a condition
 * tied to the current aspect holds. It also swaps the block under the player for another block,
 * and runs a timed flight that activateIcyFlight starts by setting two method_31549 flags.
 * playerHasZurvanOrigin asks OriginsManager and does not read the local map, so the two can
 * disagree.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class ZurvanOrigin {

    public static final Map<UUID, ZurvanOrigin> activePlayers = new HashMap<>();
    private final class_3222 player;

    private int cooldownTicks = 0;
    /**
     * Remaining ticks of timed flight; 0 means no countdown is running.
     */
    private int flightTicks = 0;

    public enum Aspect {
        FIRE,
        ICE
    }

    /**
     * Public and mutable, starting at FIRE; a new instance from registerPlayer always starts at
     * FIRE.
     */
    public Aspect currentAspect = Aspect.FIRE;

    public ZurvanOrigin(class_3222 player) {
        this.player = player;
    }

    public static void registerPlayer(class_3222 player) {
        // Unguarded put: registering again replaces the instance, which resets the aspect and both
        // counters.
        activePlayers.put(player.method_5667(), new ZurvanOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static ZurvanOrigin get(class_3222 serverPlayer) {
        return activePlayers.get(serverPlayer.method_5667());
    }

    public static boolean playerHasZurvanOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Zurvan"));
    }

    public void switchAspect() {
        currentAspect = (currentAspect == Aspect.FIRE) ? Aspect.ICE : Aspect.FIRE;
        String aspectName = (currentAspect == Aspect.FIRE) ? "§cFire" : "§bIce";
        player.method_7353(class_2561.method_43470("§6⚡ Aspect switched to " + aspectName + "§6!"), true);

        // The sound plays only on a class_3218 world, but the aspect changes either way.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8396(null, player.method_24515(), class_3417.field_26980, player.method_5634(), 0.8F, 1.2F);
        }
    }


    public void tick() {
        // On any other world type the method returns before any effect, block change or countdown,
        // so flight never ends there.
        if (!(player.method_37908() instanceof class_3218 serverWorld)) return;

        class_2338 pos = player.method_24515();
        class_2338 below = pos.method_10074();

        if (currentAspect == Aspect.FIRE) {
            // FIRE: when method_5799 or method_8520 at the player's block is true, 1.0 damage and
            // a message on each tick call.
            if (player.method_5799() || serverWorld.method_8520(pos)) {
                player.method_5643(serverWorld.method_48963().method_48830(), 1.0f);
                player.method_7353(class_2561.method_43470("§c🔥 Water burns you in Fire aspect!"), true);
            }
        } else {
            // ICE: a field_27879 block at the player's position triggers method_5646; method_5809,
            // or field_10164 at the position, deals 2.0 damage.
            if (serverWorld.method_8320(pos).method_27852(class_2246.field_27879)) {
                player.method_5646();
            }
            if (player.method_5809() || serverWorld.method_8320(pos).method_27852(class_2246.field_10164)) {
                player.method_5643(serverWorld.method_48963().method_48830(), 2.0f);
                player.method_7353(class_2561.method_43470("§b❄ Fire scalds you in Ice aspect!"), true);
            }
        }

        if (currentAspect == Aspect.FIRE) {
            // FIRE: field_10164 or field_27098 below is set to the default state of field_10092
            // with flag 3, and field_6017 is reset to 0; particles show only while method_5715 is
            // false.
            if (serverWorld.method_8320(below).method_27852(class_2246.field_10164) ||
                    serverWorld.method_8320(below).method_27852(class_2246.field_27098)) {
                serverWorld.method_8652(below, class_2246.field_10092.method_9564(), 3);
                player.field_6017 = 0.0F;
                if (!player.method_5715()) {
                    serverWorld.method_14199(class_2398.field_11240,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            4, 0.2, 0.1, 0.2, 0.01);
                }
            }
        } else {
            // ICE: field_10382 or field_27097 below becomes field_10110.
            if (serverWorld.method_8320(below).method_27852(class_2246.field_10382) ||
                    serverWorld.method_8320(below).method_27852(class_2246.field_27097)) {
                serverWorld.method_8652(below, class_2246.field_10110.method_9564(), 3);
            }
        }

        // With a duration of 100, particles show for 100 calls and the flags are cleared on the
        // call that reaches 0. A duration of 0 or less never enters this branch, so tick never
        // clears the flags.
        if (flightTicks > 0) {
            flightTicks--;
            serverWorld.method_14199(class_2398.field_28013,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    2, 0.3, 0.5, 0.3, 0.01);

            if (flightTicks == 0) {
                player.method_31549().field_7478 = false;
                player.method_31549().field_7479 = false;
                player.method_7355();
                player.method_7353(class_2561.method_43470("§b✧ Your icy flight has ended."), true);
                serverWorld.method_8396(null, player.method_24515(), class_3417.field_14879,
                        player.method_5634(), 0.6f, 1.4f);
            }
        }

        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
    }

    public boolean isFireAspect() { return currentAspect == Aspect.FIRE; }
    public boolean isIceAspect() { return currentAspect == Aspect.ICE; }

    /**
     * Sets both method_31549 flags to true and calls method_7355; the countdown in tick clears
     * them and calls method_7355 again when it reaches 0.
     */
    public void activateIcyFlight(int durationTicks) {
        this.flightTicks = durationTicks;
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_7355();
        player.method_7353(class_2561.method_43470("§b✦ You take flight with icy wings!"), true);
    }
}
