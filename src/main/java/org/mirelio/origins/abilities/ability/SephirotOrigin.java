package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SephirotOrigin {

    /**
     * One handler per player UUID; repeat registrations keep the existing one.
     */
    private static final Map<UUID, SephirotOrigin> activePlayers = new HashMap<>();

    private final class_3222 player;

    private SephirotOrigin(class_3222 player) {
        this.player = player;
    }

    // Player registry
    public static void registerPlayer(class_3222 player) {
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new SephirotOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static SephirotOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }

    // Called every tick for active Sephirot players
    public void onTick() {
        // Both helpers apply 20-tick effects every tick, so the effects lapse within a second once
        // their condition stops holding; regeneration alone lasts 50 ticks and is given only when
        // absent, so it lapses within 2.5 seconds.
        applyRatzon();
        applyAin();
    }

    // === Ratzon: effects while in sunlight ===
    private void applyRatzon() {
        if (isInSunlight(player)) {
            // The two trailing flags mark the effect ambient and hide its particles. Level-0
            // regeneration heals when its duration is a multiple of 50; renewed every tick it would
            // never get there, so it is given for 50 ticks only when absent.
            if (!player.method_6059(class_1294.field_5924)) {
                player.method_6092(new class_1293(class_1294.field_5924, 50, 0, true, false));
            }
            player.method_6092(new class_1293(class_1294.field_5922, 20, 1, true, false));
        }
    }

    public boolean isInSunlight(class_1657 player) {
        // The sky check uses the block above the player's block position, not the player's own
        // block.
        class_2338 posAboveHead = player.method_24515().method_10084();

        // Check for open sky
        boolean canSeeSky = player.method_37908().method_8311(posAboveHead);

        // Check if it's daytime (Minecraft day = 0-12000 ticks, 24000 total per day)
        long timeOfDay = player.method_37908().method_8532() % 24000;
        // Time is reduced into one day first: 30000 becomes 6000, which is daytime.
        boolean isDaytime = timeOfDay >= 0 && timeOfDay < 12000;

        return canSeeSky && isDaytime;
    }

    // === Ain: effect when bare-handed or holding a wooden tool ===
    private void applyAin() {
        class_1799 mainHand = player.method_6047();
        boolean isBareHand = mainHand.method_7960();
        // An empty stack is handled by isBareHand; its item is not in the wooden list.
        boolean isWoodenWeapon = isWoodenWeapon(mainHand.method_7909());

        if (isBareHand || isWoodenWeapon) {
            player.method_6092(new class_1293(class_1294.field_5910, 20, 1, true, false));
        }
    }

    /**
     * Compares item identity against exactly these five items.
     */
    private boolean isWoodenWeapon(class_1792 item) {
        return item == class_1802.field_8091
                || item == class_1802.field_8406
                || item == class_1802.field_8167
                || item == class_1802.field_8876
                || item == class_1802.field_8647;
    }

    // Ain modifier strength boost
    private static final class_1322 AIN_MODIFIER = new class_1322(
            class_2960.method_60655("origins", "ain_strength_boost"),
            3.0,
            class_1322.class_1323.field_6328
    );
    // === Keter Ability: Pillar of Mercy ===
    public void activatePillarOfMercy(class_2338 targetPos) {
        // Requires a food level of at least 6; the check runs before the target check, so low
        // hunger is reported even with no target.
        if (player.method_7344().method_7586() < 6) {
            player.method_7353(class_2561.method_43470("§cNot enough Hunger to perform Pillar of Mercy."), true);
            return;
        }

        if (targetPos == null) {
            player.method_7353(class_2561.method_43470("§cNo valid target block found."), true);
            return;
        }

        class_1937 world = player.method_37908();
        class_2680 targetState = world.method_8320(targetPos);
        class_2248 targetBlock = targetState.method_26204();

        if (targetBlock == class_2246.field_10566 || targetBlock == class_2246.field_10219) {
            // Places into the position above the target without checking what is already there.
            world.method_8501(targetPos.method_10084(), class_2246.field_10394.method_9564());

            player.method_7344().method_7583(6.0f);
            spawnParticles(targetPos.method_10084());
            playSound(targetPos.method_10084());
            player.method_7353(class_2561.method_43470("§aA tree has been summoned!"), true);
        } else if (targetBlock == class_2246.field_10362) {
            world.method_8501(targetPos.method_10084(), class_2246.field_10293.method_9564());

            player.method_7344().method_7583(6.0f);
            spawnParticles(targetPos.method_10084());
            playSound(targetPos.method_10084());
            player.method_7353(class_2561.method_43470("§aA crop has been grown!"), true);
        } else {
            player.method_7353(class_2561.method_43470("§cCannot grow anything at the targeted location."), true);
        }
    }

    /**
     * The 0.5 offsets centre the particles on the block; 1.0 lifts them one block above the given
     * position.
     */
    private void spawnParticles(class_2338 pos) {
        ((class_3218) player.method_37908()).method_14199(
                class_2398.field_11211,
                pos.method_10263() + 0.5,
                pos.method_10264() + 1.0,
                pos.method_10260() + 0.5,
                10,  // count
                0.5, 0.5, 0.5,  // offsets
                0.0  // speed
        );
    }

    private void playSound(class_2338 pos) {
        player.method_37908().method_8396(null, pos, class_3417.field_33433, class_3419.field_15248, 1.0f, 1.0f);
    }


}
