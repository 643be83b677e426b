/*
 * Implements a dragon-themed origin for one server player: two passives, granting flight and
 * ejecting chest armor, and a breath attack gated by a cooldown and by spending one Dragon's
 * Breath. Instances hold only the player, while the cooldown map is static and keyed by UUID, so a
 * cooldown persists across instances and is tracked per player.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class BahamutAbility {
    private final class_3222 player;
    /**
     * Maps player UUID to the wall-clock millisecond time of the last successful breath; entries
     * are never removed in this class.
     */
    private static final HashMap<UUID, Long> cooldowns = new HashMap<>();
    private static final long COOLDOWN_MS = 10000; // 10 seconds

    public BahamutAbility(class_3222 player) {
        this.player = player;
    }

    // Passive: Flight
    public void enableFlight() {
        // Sets the flag and syncs abilities only when it was off, so calling this every tick sends
        // no repeat updates or messages.
        if (!player.method_31549().field_7478) {
            player.method_31549().field_7478 = true;
            player.method_7355();
            player.method_7353(class_2561.method_43470("§b[Wings] §7You feel light as air."), true);
        }
    }

    // Passive: Prevent chest armor
    public void preventChestArmor() {
        // Check if the player is wearing chest armor and remove it
        class_1799 chestArmor = player.method_31548().method_7372(2);  // Chest slot (index 2)

        if (!chestArmor.method_7960()) {
            // Take the chest armor off and drop it
            player.method_31548().method_7378(chestArmor);
            player.method_7328(chestArmor, false);
            player.method_7353(class_2561.method_43470("§c[Wings] You cannot wear chest armor!"), true);
        }
    }

    // Active: Breath Attack
    public void useBreathAttack() {
        long now = System.currentTimeMillis();
        UUID id = player.method_5667();

        // Cooldown uses System.currentTimeMillis, not game ticks. Example: a last use 3500 ms ago
        // leaves 6500 ms, which integer division shows as 6s.
        if (cooldowns.containsKey(id) && now - cooldowns.get(id) < COOLDOWN_MS) {
            long secondsLeft = (COOLDOWN_MS - (now - cooldowns.get(id))) / 1000;
            player.method_7353(class_2561.method_43470("§6[Breath] §cCooldown: §e" + secondsLeft + "s"), true);
            return;
        }

        // Check for Dragon's Breath in inventory
        boolean hasBreath = player.method_31548().method_7379(new class_1799(class_1802.field_8613));

        if (!hasBreath) {
            player.method_7353(class_2561.method_43470("§c[Breath] You need Dragon's Breath to unleash your attack!"), true);
            return;
        }

        // Consume one Dragon's Breath
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8613)) {
                stack.method_7934(1);
                break;
            }
        }

        // The cooldown starts only after an item was consumed; the failed checks above return
        // without touching it.
        cooldowns.put(id, now);

        // Effect logic
        class_1937 world = player.method_37908();
        if (world instanceof class_3218 serverWorld) {
            class_238 area = player.method_5829().method_1014(6);
            // Targets are other players inside the player's bounding box grown by 6 blocks on each
            // side; non-player mobs are not hit.
            List<class_1657> targets = world.method_8390(class_1657.class, area, e -> e != player);

            for (class_1657 target : targets) {
                // 200 ticks is 10 seconds; amplifier 1 is level II.
                target.method_6092(new class_1293(class_1294.field_5920, 200, 1));
                target.method_7353(class_2561.method_43470("§8☠ §cYou were scorched by Bahamut's breath!"), true);
            }

            // Breath particles
            class_243 pos = player.method_19538();
            for (int i = 0; i < 60; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 2.0;
                double offsetY = world.field_9229.method_43058() * 1.2;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 2.0;
                // With a count of 0 each call emits one particle and the three offsets act as its
                // velocity scaled by 1.0, so the 60 particles spray outward from one point above
                // the feet.
                serverWorld.method_14199(class_2398.field_11216, pos.method_10216(), pos.method_10214() + 1, pos.method_10215(), 0, offsetX, offsetY, offsetZ, 1.0);
            }

            world.method_43128(null, pos.method_10216(), pos.method_10214(), pos.method_10215(), class_3417.field_14671, player.method_5634(), 1f, 1f);
        }

        player.method_7353(class_2561.method_43470("§5[Breath] §dYou unleash a destructive dragon breath!"), true);
    }
}
