/*
 * Runs an ice-themed origin through one handler per player UUID in a public static map. tick
 * carries the passive block conversion, armor stripping and both countdowns, while
 * activateAbsoluteZero starts the active ability. The ability changes blocks around the player,
 * damages other players nearby, grants flight and starts a 60-second cooldown; tick revokes the
 * flight when its 15-second timer reaches zero. Both timers advance only through tick, so a
 * handler that is not ticked keeps its flight.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

/**
 * Handles Shiva's abilities and effects.
 **/
public class ShivaOrigin {

    public static final Map<UUID, ShivaOrigin> activePlayers = new HashMap<>();
    private final class_3222 player;

    /**
     * Ticks until Absolute Zero can be used again; activation sets it to 1200.
     */
    private int cooldownTicks = 0;

    /**
     * Ticks of granted flight remaining; reaching 0 inside tick is what takes flight away.
     */
    private int flightTicks = 0;

    /**
     * Constructor for Shiva origin handler.
     **/
    public ShivaOrigin(class_3222 player) {
        this.player = player;
    }

    /**
     * Register player as active Shiva user.
     **/
    public static void registerPlayer(class_3222 player) {
        // Always replaces any existing entry with a fresh handler, so registering again resets
        // both timers to 0.
        activePlayers.put(player.method_5667(), new ShivaOrigin(player));
    }

    /**
     * Unregister player.
     **/
    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static ShivaOrigin get(class_3222 serverPlayer) {
        return activePlayers.get(serverPlayer.method_5667());
    }

    // ===========================
    // ACTIVE ABILITY: ABSOLUTE ZERO
    // ===========================
    public void activateAbsoluteZero() {
        if (cooldownTicks > 0) {
            // Rounds down: 1199 ticks shows 59s, and under 20 ticks shows 0s.
            int secondsLeft = cooldownTicks / 20;
            player.method_7353(class_2561.method_43470("§7❄ §bAbsolute Zero §7is on cooldown! §f" + secondsLeft + "s remaining."), true);
            return;
        }

        class_3218 world = (class_3218) player.method_37908();
        class_2338 center = player.method_24515();

        // Freezing radius of 5 blocks
        int radius = 5;
        // The block pass reaches 5 blocks out horizontally but only 2 vertically around the
        // player's block.
        class_2338.method_25996(center, radius, 2, radius).forEach(pos -> {
            class_2680 state = world.method_8320(pos);
            // Each position matches at most one branch: tagged blocks are removed with a level
            // event, and the two other block types are swapped for their replacements.
            if (state.method_26164(class_3481.field_21952)) {
                world.method_8650(pos, false);
                world.method_20290(1009, pos, 0);
            } else if (state.method_27852(class_2246.field_10164)) {
                world.method_8501(pos, class_2246.field_10092.method_9564());
            } else if (state.method_27852(class_2246.field_10382)) {
                world.method_8501(pos, class_2246.field_10295.method_9564());
            }
        });

        class_238 area = new class_238(center).method_1014(radius);
        // Players are found in a box grown 5 blocks from the centre block on every axis, so
        // vertical reach here exceeds the block pass; the caster is excluded.
        world.method_8390(class_1657.class, area, e -> !e.equals(player))
                .forEach(entity -> {
                    entity.method_5643(world.method_48963().method_48836(), 4.0F);
                    entity.method_7353(class_2561.method_43470("§b❄ You feel an icy chill pierce your bones..."), true);
                });

        // Allow temporary flight
        player.method_31549().field_7478 = true;
        player.method_7355();
        // 300 ticks at 20 per second.
        flightTicks = 15 * 20; // 15 seconds flight

        // Visual and audio
        world.method_8396(null, center, class_3417.field_15081, player.method_5634(), 1.0f, 0.8f);
        world.method_14199(class_2398.field_28013, player.method_23317(), player.method_23318() + 1, player.method_23321(), 30, 1.5, 1.0, 1.5, 0.02);
        player.method_7353(class_2561.method_43470("§b❄§l Absolute Zero Activated! §fYou are the eye of the storm."), true);

        // Cooldown 60s
        cooldownTicks = 20 * 60;
    }

    // ===========================
    // TICK (Passive + Logic)
    // ===========================
    public void tick() {
        class_3218 world = (class_3218) player.method_37908();
        // Only the single block directly below the player is checked and converted each tick.
        class_2338 blockUnder = player.method_24515().method_10074();

        // --- PASSIVE: convert the block underfoot
        if (world.method_8320(blockUnder).method_27852(class_2246.field_10382)) {
            world.method_8501(blockUnder, class_2246.field_10110.method_9564());
        }

        // --- Cooldown countdown
        if (cooldownTicks > 0) cooldownTicks--;

        // --- ACTIVE EFFECT: Ice Flight timer
        if (flightTicks > 0) {
            // Particles spawn on every flight tick; the shutdown below runs once, on the tick the
            // count drops from 1 to 0.
            flightTicks--;
            world.method_14199(class_2398.field_28013, player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    2, 0.3, 0.5, 0.3, 0.01);

            // Disable flight when done
            if (flightTicks == 0) {
                player.method_31549().field_7478 = false;
                // Both ability flags are cleared before syncing, so flight is fully taken away
                // instead of only being disallowed.
                player.method_31549().field_7479 = false;
                player.method_7355();
                player.method_7353(class_2561.method_43470("§b✧ Your icy flight has ended."), true);
                world.method_8396(null, player.method_24515(), class_3417.field_14879, player.method_5634(), 0.6f, 1.4f);
            }
        }

        // --- Check for weak armor (iron/gold)
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7909() instanceof class_1738 armorItem) {

                class_6880<class_1741> material = armorItem.method_7686();

                // Only the registry path is compared, so "iron" or "gold" matches in any
                // namespace; a material with no registry id is skipped.
                class_2960 id = class_7923.field_48976.method_10221(material.comp_349());
                if (id == null) continue;
                String materialName = id.method_12832();

                if (materialName.equals("iron") || materialName.equals("gold")) {
                    player.method_7353(class_2561.method_43470("§c⚠ Your " + materialName.toUpperCase() + " armor is freezing off!"), true);
                    // The stack is taken out of the inventory and then spawned as an item entity
                    // at the player's position, so it is dropped rather than destroyed.
                    player.method_31548().method_7378(stack);
                    world.method_8649(new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(), stack));

                    world.method_8396(null, player.method_24515(), class_3417.field_24065, player.method_5634(), 0.8f, 1.0f);
                    world.method_14199(class_2398.field_11230, player.method_23317(), player.method_23318(), player.method_23321(), 10, 0.3, 0.5, 0.3, 0.1);
                }
            }
        }
    }

    /**
     * Check if a player currently has the Shiva origin.
     **/
    public static boolean playerHasShivaOrigin(class_3222 player) {
        // Answers from the origins manager, independent of whether a handler is registered.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Shiva"));
    }
}
