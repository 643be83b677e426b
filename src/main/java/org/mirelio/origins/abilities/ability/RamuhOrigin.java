/*
 * Keeps one handler per player UUID in a shared static map and runs a lightning-themed origin
 * through it. Registration builds the handler and grants a passive effect. tick runs the cooldown
 * countdown and the water penalty, and two event methods handle the active bolt and lightning
 * strikes. Callers register a player before fetching and ticking its handler, and unregister to
 * drop it; get returns null for an unknown UUID. The bolt's 600-tick cooldown is set in
 * activateJudgementBolt and only drained by tick, so a handler that is never ticked stays on
 * cooldown.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;

import org.mirelio.origins.Origins;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class RamuhOrigin {
    /**
     * Keyed by player UUID, so there is at most one handler per player; an entry stays until
     * unregisterPlayer removes it.
     */
    public static final Map<UUID, RamuhOrigin> activePlayers = new HashMap<>();


    private final class_3222 player;

    /**
     * Ticks left before Judgement Bolt can fire again; 0 means ready, and a successful cast sets
     * it to 600.
     */
    private int cooldownTicks = 0;

    /**
     * Counts consecutive ticks for which the water check held on the server; any tick that fails
     * the check resets it, so the penalty needs 100 unbroken ticks.
     */
    private int waterDamageTick = 0;

    public RamuhOrigin(class_3222 player) {
        this.player = player;

        //Passive AOA ability
        class_1293 ramuhSpell = new class_1293(Origins.SPELL, Integer.MAX_VALUE, 0, false, true, true);
        // An Integer.MAX_VALUE duration keeps the effect for all practical play time; it is
        // applied once per handler, because registerPlayer never rebuilds an existing one.
        player.method_6092(ramuhSpell);

    }


    public static void registerPlayer(class_3222 player) {
        // Existing entries are left alone, so registering again keeps the current cooldown and
        // water counter and does not re-apply the passive effect.
        if (!activePlayers.containsKey(player.method_5667())) {
            activePlayers.put(player.method_5667(), new RamuhOrigin(player));
        }
    }

    public static boolean playerHasRamuhOrigin(class_3222 player) {
        // Answers from the origins manager, separately from whether a handler is in activePlayers.
        return OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Ramuh"));
    }

    public static void unregisterPlayer(class_3222 target) {
        activePlayers.remove(target.method_5667());
    }

    public static RamuhOrigin get(class_3222 serverPlayer) {

        return activePlayers.get(serverPlayer.method_5667());
    }



    public void tick() {
        class_1937 world = player.method_37908();
        // Cooldown tick down
        if (cooldownTicks > 0) {
            cooldownTicks--;
        }

        // Water vulnerability and shock effect
        if (player.method_5637() && !world.field_9236) {
            waterDamageTick++;
            // Fires on every 100th consecutive tick: counts 100, 200 and 300 trigger, 150 does
            // not; each trigger draws a fresh coin flip.
            if (waterDamageTick % 100 == 0) {
                Random random = new Random();

                // 50/50 chance on which effect to apply
                if (random.nextBoolean()) {
                    // Water shocks you directly
                    player.method_5643(world.method_48963().method_48831(), 2.0f); // 1 heart
                    world.method_8396(null, player.method_24515(), class_3417.field_19344, class_3419.field_15248, 1.0f, 0.8f);
                    player.method_7353(class_2561.method_43470("§3☔ Water shocks your body!"), true);
                } else {
                    // Electricity zaps nearby enemies
                    List<class_1657> nearbyEnemies = world.method_8390(
                            class_1657.class,
                            new class_238(player.method_24515()).method_1014(3.0),
                            e -> !e.method_5667().equals(player.method_5667())
                    );
                    // Every other player in the box around the caster's block, grown 3 blocks on
                    // each side, is hit, not only hostile ones; the caster is excluded by UUID.
                    for (class_1657 target : nearbyEnemies) {
                        target.method_5643(world.method_48963().method_48831(), 2.0f); // 1 heart
                        world.method_8396(null, target.method_24515(), class_3417.field_14865, class_3419.field_15248, 0.7f, 1.2f);
                    }
                    player.method_7353(class_2561.method_43470("§3⚡ Electricity zaps nearby enemies!"), true);
                }
                ((class_3218) player.method_37908()).method_14199(
                        class_2398.field_29644,
                        player.method_23317(),
                        player.method_23318() + 1,
                        player.method_23321(),
                        20,  // amount
                        0.3, 0.5, 0.3, 0.02
                );
            }
        } else {
            // Reached when the player leaves water and also on the client side, so the count
            // restarts from zero there.
            waterDamageTick = 0;
        }

    }

    // Active ability: Judgement Bolt
    public void activateJudgementBolt() {
        if (cooldownTicks > 0) {
            // Integer division rounds down: 599 ticks shows 29s, and the last 19 ticks show 0s.
            player.method_7353(class_2561.method_43470("§c❗ Judgement Bolt is on cooldown! §e" + (cooldownTicks / 20) + "s left."), true);
            return;
        }

        // Server-side check
            class_1937 world = player.method_37908();
            class_2338 pos = player.method_24515();

            // After the cooldown check, everything, including starting the cooldown, happens only
            // on the server side; otherwise the method returns with no effect or message.
            if (!world.field_9236) {
                // Emit a game event at the player's position
                world.method_33596(null, class_5712.field_28152, pos);
                // Explosion centred on the player
                world.method_8537(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3.0f, false, class_1937.class_7867.field_40890);

                // Level 2 status effect for 30 seconds
                player.method_6092(new class_1293(class_1294.field_5917, 600, 1));

                // Activation message (client)
                player.method_7353(class_2561.method_43470("§b⚡ Judgement Bolt activated! Power surges through you!"), true);
                world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15248, 2.0f, 1.0f);
                world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15248, 1.0f, 1.6f);
                ((class_3218) player.method_37908()).method_14199(
                        class_2398.field_29644,
                        player.method_23317(),
                        player.method_23318() + 1,
                        player.method_23321(),
                        20,  // amount
                        0.3, 0.5, 0.3, 0.02
                );

                // Start cooldown (30 seconds)
                cooldownTicks = 600;
            }
        }


    // When struck by lightning (natural or by ability)
    public void onStruckByLightning() {
        // Heal passively
        player.method_6025(10.0f); // 5 hearts per strike
        // No cooldown applies; each call heals 10 health and repeats the sound and particles.
        player.method_7353(class_2561.method_43470("§a⚡ The lightning empowers you!"), true);

        // Play a sound effect
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14956, class_3419.field_15248, 1.0f, 1.2f);

        // Spawn particles around the player
        ((class_3218) player.method_37908()).method_14199(
                class_2398.field_17909,
                player.method_23317(),
                player.method_23318() + 1,
                player.method_23321(),
                20,  // amount
                0.3, 0.5, 0.3, 0.02
        );
    }
}
