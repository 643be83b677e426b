/*
 * Runs the Garuda origin for registered players: flight granted on register and revoked on
 * unregister, a depth penalty below Y 60, and a Downburst knockback blast on a 400-tick cooldown.
 * Each instance keeps its own cooldown counter, which only falls when tick is called, so tick must
 * run every server tick for the cooldown to expire. activePlayers is a public static map keyed by
 * UUID, and registration ignores duplicates.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import net.minecraft.class_8111;

import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class GarudaOrigin {

    public static final Map<UUID, GarudaOrigin> activePlayers = new HashMap<>();
    private final class_3222 player;

    private int downburstCooldownTicks = 0;

    private GarudaOrigin(class_3222 player) {
        this.player = player;
    }

    public static void registerPlayer(class_3222 player) {
        if (activePlayers.containsKey(player.method_5667())) return;

        activePlayers.put(player.method_5667(), new GarudaOrigin(player));
        enableFlight(player, true);
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
        enableFlight(player, false);
    }

    public static GarudaOrigin get(class_3222 serverPlayer) {
        return activePlayers.get(serverPlayer.method_5667());
    }

    /**
     * Sets both the may-fly and is-flying flags, then syncs abilities, so registering also puts
     * the player into flight at once and unregistering drops them out of it.
     */
    private static void enableFlight(class_3222 player, boolean enable) {
        player.method_31549().field_7478 = enable;
        player.method_31549().field_7479 = enable;
        player.method_7355();
    }

    // ==== Depth Penalty ====
    public void tick() {

        if (downburstCooldownTicks > 0) {
            downburstCooldownTicks--;
        }

        if (isUnderground()) {
            // The effect lasts 60 ticks and is reapplied only once it has lapsed, so underground
            // it renews about every 3 seconds and the message and sound repeat at that rate.
            if (!player.method_6059(class_1294.field_5909)) {
                player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§8☠ §7You feel §cdizzy§7 and §cfaint§7 underground..."), true);
                player.method_5783(class_3417.field_21867, 0.5f, 0.6f);
            }
        } else {
            // Above Y 60 the effect is removed whenever it is present, whatever applied it.
            if (player.method_6059(class_1294.field_5909)) {
                player.method_6016(class_1294.field_5909);
                player.method_7353(class_2561.method_43470("§a☀ §bThe wind flows freely — your strength returns!"), true);
                player.method_5783(class_3417.field_14627, 1.0f, 1.3f);
            }
        }
    }

    private boolean isUnderground() {
        // Compares the feet Y with 60, so a player standing on the surface below that height also
        // counts as underground.
        return player.method_23318() < 60;
    }

    // ==== Downburst Ability ====
    public void activateDownburst() {

        if (downburstCooldownTicks > 0) {
            // Integer division truncates: 399 ticks left shows 19s.
            int secondsLeft = downburstCooldownTicks / 20;
            player.method_7353(class_2561.method_43470("§c⏳ Downburst is cooling down! §e" + secondsLeft + "s §cleft."), true);
            // Cast without a check, so this path assumes a server-side player.
            class_3218 serverWorld = (class_3218) player.method_37908();

            serverWorld.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14785,
                    class_3419.field_15248,
                    1.0f,
                    1.0f
            );
            return;
        }

        class_3218 world = (class_3218) player.method_37908();
        class_243 origin = player.method_19538();

        // Blast nearby entities
        List<class_1309> entities = world.method_8390(
                class_1309.class,
                new class_238(origin.method_1023(5, 5, 5), origin.method_1031(5, 5, 5)),
                e -> e != player
        );

        for (class_1309 entity : entities) {
            // Unit vector from the player to the target; only its horizontal parts are used, with
            // a fixed upward push of 0.5.
            class_243 direction = entity.method_19538().method_1020(origin).method_1029();
            entity.method_5762(direction.field_1352 * 1.5, 0.5, direction.field_1350 * 1.5);
            // Marks the velocity as changed so the new motion is sent to clients.
            entity.field_6037 = true;

            // Each entity in range takes 3.0 damage after being pushed.
            entity.method_5643(world.method_48963().method_48795(class_8111.field_42320), 3.0f);
        }

        // VFX
        world.method_14199(
                class_2398.field_11204,
                origin.field_1352, origin.field_1351 + 1, origin.field_1350,
                40, 1.2, 0.6, 1.2, 0.2
        );

        // SFX
        world.method_8396(null, player.method_24515(), class_3417.field_14934, player.method_5634(), 1.0f, 1.0f);

        // Set after the blast; 400 ticks at 20 per second is the 20-second cooldown.
        this.downburstCooldownTicks = 20 * 20; // = 400 ticks

        // UX feedback
        player.method_7353(class_2561.method_43470("§3🌀 You unleashed §b§lDownburst§3!"), false);
        player.method_5783(class_3417.field_14869, 1.0f, 1.2f);
    }

    public static boolean playerHasGarudaOrigin(class_3222 player) {
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Garuda"));
    }
}
