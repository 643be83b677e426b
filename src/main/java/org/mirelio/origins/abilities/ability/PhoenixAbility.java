/*
 * Handles a revive, a death-time aura and hunger hooks for one player, keeping no state beyond the
 * player. onUseTotem takes one matching item from the main hand, the offhand or the first
 * inventory slot that holds one, then applies the revival. onDeath buffs every other class_3222 in
 * a box reaching 50 blocks out. The food hooks add to a hunger value, and attack reacts against
 * the entity passed in.
 */
package org.mirelio.origins.abilities.ability;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

public class PhoenixAbility {

    private final class_3222 player;

    public PhoenixAbility(class_3222 player) {
        this.player = player;
    }

    public void onUseTotem() {
        // The message goes out before any item is searched for.
        player.method_7353(class_2561.method_43470("You used a Blaze Rod instead of a Totem and revived."), true);

        // The search goes main hand, then offhand, then slots by index, and only one item is
        // taken.
        if (player.method_6047().method_31574(class_1802.field_8894)) {
            player.method_6047().method_7934(1);
        } else if (player.method_6079().method_31574(class_1802.field_8894)) {
            player.method_6079().method_7934(1);
        } else {
            // If no slot matches, nothing is consumed and the revival below still runs.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (player.method_31548().method_5438(i).method_31574(class_1802.field_8894)) {
                    player.method_31548().method_5438(i).method_7934(1);
                    break;
                }
            }
        }

        player.method_31548().method_7381();
        player.method_6033(1.0F);
        player.method_6012();
        // The durations are 45 * 20 = 900, 5 * 20 = 100 and 40 * 20 = 800 ticks.
        player.method_6092(new class_1293(class_1294.field_5924, 45 * 20, 1));
        player.method_6092(new class_1293(class_1294.field_5898, 5 * 20, 1));
        player.method_6092(new class_1293(class_1294.field_5918, 40 * 20, 0));

        player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_3417.field_14931,
                player.method_5634(),
                1.5F,
                1.0F
        );

        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11240,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    50, 0.5, 1.0, 0.5, 0.05);
        }
    }

    public void onDeath() {
        class_1937 world = player.method_37908();

        // Grows the box by 50 on every side, a cube 100 wide around the player rather than a
        // sphere.
        class_238 aoe = player.method_5829().method_1014(50.0);
        // The filter leaves out the dying player; every other match receives two 300-tick effects
        // at amplifier 1.
        List<class_3222> nearby = player.method_51469()
                .method_8390(class_3222.class, aoe, p -> p != player);

        for (class_3222 nearbyPlayer : nearby) {
            nearbyPlayer.method_6092(new class_1293(
                    class_1294.field_5924, 15 * 20, 1));
            nearbyPlayer.method_6092(new class_1293(
                    class_1294.field_5904, 15 * 20, 1));
            nearbyPlayer.method_7353(class_2561.method_43470("§e✨ A Revelation blesses you with vigor from the ashes!"), true);
        }

        class_243 pos = player.method_19538();
        if (player.method_37908() instanceof class_3218) {
            ((class_3218) player.method_37908()).method_14199(class_2398.field_11211,
                    pos.field_1352, pos.field_1351 + 1, pos.field_1350,
                    40, 2.5, 1.5, 2.5, 0.1);
        }

        world.method_8396(null, player.method_24515(), class_3417.field_14580,
                player.method_5634(), 1.5F, 1.0F);

        // Unlike the other messages in this class, this one passes false as its second argument.
        player.method_7353(class_2561.method_43470("Your Revelation ability activated on death."), false);
    }

    public void onFoodConsumption() {
        // Adds 4.0 on each call.
        player.method_7344().method_7583(4.0f);
        player.method_7353(class_2561.method_43470("Your metabolism is faster. Food gives less saturation."), true);
    }

    public void onHungerTick() {
        // Adds 0.1 per call, so 40 calls add the same 4.0 as one food event.
        player.method_7344().method_7583(0.1f);
    }

    public void attack(class_1309 attacker) {
        // Acts on the entity passed in, not on the player.
        attacker.method_5639(5.0f);
        class_3218 world = (class_3218) player.method_37908();

        world.method_8396(null, attacker.method_24515(),
                class_3417.field_15145, player.method_5634(),
                0.8F, 1.2F);
    }
}
