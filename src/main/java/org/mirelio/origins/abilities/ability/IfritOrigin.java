/*
 * Runs a per-player fire kit driven by tick counters. onTick applies the constant conditions and
 * advances a placed nail. On a server world the nail redraws a 6.0-radius particle ring at ticks
 * 100, 200 and 300, and it detonates at tick 400. activateNail places the nail at the player's
 * block position and starts a 1200-tick cooldown, which onTick counts down and onDamageTaken
 * clears. Instances live in a static map keyed by UUID, which registerPlayer, get and
 * unregisterPlayer manage; unregistering during a live nail restores the attribute that the nail
 * raises.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1680;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

public class IfritOrigin {

    /**
     * Holds one instance per UUID and is shared by every caller of the static methods; entries
     * leave only through unregisterPlayer.
     */
    private static final Map<UUID, IfritOrigin> activePlayers = new HashMap<>();

    private final class_3222 player;
    private boolean nailActive = false;
    private int nailTicks = 0;
    /**
     * Only activateNail sets this, and only activateNail makes nailActive true or the cooldown
     * positive, so it is non-null whenever either of those holds.
     */
    private class_2338 nailPos;
    /**
     * Set to 1200 at activation and lowered by one each onTick, so 800 ticks remain when the nail
     * detonates at 400.
     */
    private int nailCooldownTicks = 0;

    public IfritOrigin(class_3222 player) {
        this.player = player;
    }

    public void onTick() {
        if (player.method_5809()) {
            player.method_20803(0);
        }

        class_1937 world = player.method_37908();
        // The rain branch needs both rain in the world and a position test at the player's block.
        // The damage and message repeat every tick the condition holds, so 1.0 per tick adds up to
        // 20.0 over 20 ticks.
        if (player.method_5799() || (world.method_8419() && world.method_8311(player.method_24515()))) {
            player.method_5643(world.method_48963().method_48795(class_8111.field_42342), 1.0F);
            player.method_7353(class_2561.method_43470("§3💧 The water burns your fiery essence!"), true);
        }

        // Counts down even while the nail is active, so the cooldown runs in parallel with the
        // 400-tick life of the nail.
        if (nailCooldownTicks > 0) nailCooldownTicks--;

        if (nailActive) {
            nailTicks++;

            // 36 equals 6.0 squared, the radius of the particle ring drawn below.
            if (player.method_24515().method_19770(nailPos.method_46558()) <= 36) {
                if (player.method_6032() < player.method_6063()) {
                    // Adds 0.05 per tick, 1.0 over 20 ticks, and only while the value is below
                    // method_6063.
                    player.method_6025(0.05f);
                }
                // This is written every tick while near the nail and set back to 4.0 only at
                // detonation or unregistration. Walking away from the nail does not restore it.
                Objects.requireNonNull(player.method_5996(class_5134.field_23723)).method_6192(8.0);
            }

            // Pulses on exactly three ticks; nailPos is already non-null here because nailActive
            // implies it was set.
            if ((nailTicks == 100 || nailTicks == 200 || nailTicks == 300)
                    && player.method_37908() instanceof class_3218 serverWorld
                    && nailPos != null) {

                double radius = 6.0;
                int points = 60;

                // 60 points spaced 2π/60 apart put one particle every 6 degrees around the centre
                // of the nail block, one block above it.
                for (int i = 0; i < points; i++) {
                    double angle = 2 * Math.PI * i / points;
                    double dx = radius * Math.cos(angle);
                    double dz = radius * Math.sin(angle);

                    serverWorld.method_14199(class_2398.field_11240,
                            nailPos.method_10263() + 0.5 + dx,
                            nailPos.method_10264() + 1,
                            nailPos.method_10260() + 0.5 + dz,
                            1, 0, 0, 0, 0);
                }
            }

            // The attribute is reset before explodeNail runs. Clearing nailActive stops the ring
            // and the healing, while nailCooldownTicks keeps counting down.
            if (nailTicks >= 400) {
                Objects.requireNonNull(player.method_5996(class_5134.field_23723)).method_6192(4.0);
                explodeNail();
                nailActive = false;
                nailTicks = 0;
            }
        }
    }

    private void explodeNail() {
        class_1937 world = player.method_37908();
        // The explosion is centred on the nail block with strength 3.0f and false for its boolean
        // flag, and a separate 8.0 hit follows it.
        world.method_8537(null,
                nailPos.method_10263() + 0.5,
                nailPos.method_10264() + 0.5,
                nailPos.method_10260() + 0.5,
                3.0f,
                false,
                class_1937.class_7867.field_40888);

        // The box is the nail block grown by 3 on every side, a 7-block cube. The filter leaves
        // out the owner, so only other entities take the extra 8.0.
        world.method_8390(class_1309.class,
                        new class_238(nailPos).method_1014(3), e -> e != player)
                .forEach(entity -> entity.method_5643(world.method_48963().method_48807(null), 8.0f));

        // Only the sound is limited to the server-side world type; the message below is sent
        // either way.
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_8396(null, nailPos, class_3417.field_14970,
                    class_3419.field_15248, 1.5f, 0.8f);
        }

        player.method_7353(class_2561.method_43470("§c💥 Infernal Nail has §4§lDETONATED§c!"), true);
    }

    public void onAttack(class_1297 target) {
        // The bonus applies only when the method_6047 stack is empty; otherwise the attack gets
        // nothing extra.
        if (player.method_6047().method_7960()) {
            target.method_20803(5);
            // This 2.0 hit uses its own damage source and comes on top of the normal attack.
            target.method_5643(player.method_37908().method_48963().method_48795(class_8111.field_42320), 2.0f);
            player.method_5783(class_3417.field_14842, 1.0f, 1.2f);
        }
    }

    public void activateNail() {
        // Refuses while the cooldown runs or a nail is live. If onDamageTaken has cleared the
        // cooldown during a live nail, this branch reports 0s left.
        if (nailCooldownTicks > 0 || nailActive) {
            // Integer seconds round down, so 1199 ticks shows 59s.
            int secondsLeft = nailCooldownTicks /20;
            player.method_7353(class_2561.method_43470("§e⏳ Infernal Nail is recharging... §c" + secondsLeft + "s left"), true);
            class_3218 serverWorld = (class_3218) player.method_37908();
            // nailPos is set here, because this branch can only be reached after an earlier
            // activation.
            serverWorld.method_8396(null, nailPos, class_3417.field_14785, class_3419.field_15248, 1f, 1f);
            return;
        }

        nailPos = player.method_24515();
        nailActive = true;
        // Restarting at zero makes the ring pulses and the 400-tick detonation count from this
        // moment.
        nailTicks = 0;
        nailCooldownTicks = 60 * 20;

        class_1937 world = player.method_37908();
        // An opening burst of 30 particles and a ring of 60 at radius 6.0 mark the healing area;
        // this ring uses field_11239, while the later pulses use field_11240.
        if (world instanceof class_3218 serverWorld) {
            // --- إعداد الجسيمات في الموضع المطلوب ---
            serverWorld.method_14199(class_2398.field_11240,
                    nailPos.method_10263() + 0.5,
                    nailPos.method_10264() + 1,
                    nailPos.method_10260() + 0.5,
                    30,        // عدد الجسيمات
                    0.3, 0.5, 0.3, // أبعاد الانتشار
                    0.01       // سرعة الانتشار
            );

            serverWorld.method_8396(null, nailPos, class_3417.field_14785, class_3419.field_15248, 1.0f, 1.0f);

            double radius = 6.0; // يمكنك تعديل الرقم للكبير أو الصغير
            int points = 60; // عدد النقاط لكي تكتمل الدائرة

            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * i / points;
                double dx = radius * Math.cos(angle);
                double dz = radius * Math.sin(angle);

                serverWorld.method_14199(class_2398.field_11239,
                        nailPos.method_10263() + 0.5 + dx,
                        nailPos.method_10264() + 1,
                        nailPos.method_10260() + 0.5 + dz,
                        1, // عدد الجسيمات في كل نقطة
                        0, 0, 0, 0); // بدون سرعة لكي تبدو ثابتة
            }
        }


        player.method_7353(class_2561.method_43470("§c🔩 You have driven the §4§lInfernal Nail§c into the ground!"), true);
        player.method_5783(class_3417.field_14588, 1.0f, 1.3f);
    }

    public void onDamageTaken() {
        // Does nothing and sends no message when the cooldown is already zero. Otherwise any
        // damage clears it, though a live nail still blocks activateNail.
        if (nailCooldownTicks == 0) return;
        nailCooldownTicks = 0;

        player.method_7353(class_2561.method_43470("§a♻️ Your pain fuels the flames — §eInfernal Nail is ready again!"), true);
        player.method_5783(class_3417.field_15102, 1.0f, 1.2f);
    }

    public void onHitByProjectile(class_1297 projectile) {
        // Only class_1680 projectiles cost 2.0; every other projectile type is ignored.
        if (projectile instanceof class_1680) {
            player.method_5643(player.method_37908().method_48963().method_48795(class_8111.field_42323), 2.0f);
            player.method_7353(class_2561.method_43470("§b❄️ Snowball struck! §7Your fire wavers..."), true);
            player.method_5783(class_3417.field_15081, 0.8f, 1.5f);
        }
    }

    public static void registerPlayer(class_3222 player) {
        // A repeat registration keeps the existing instance along with its nail state.
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new IfritOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        // Removing the entry returns the instance, so its nail flag can still be read; an unknown
        // UUID yields null and nothing else happens.
        IfritOrigin origin = activePlayers.remove(player.method_5667());
        // A nail still alive may have set attack speed to 8.0, which only detonation sets back.
        if (origin != null && origin.nailActive) {
            Objects.requireNonNull(player.method_5996(class_5134.field_23723)).method_6192(4.0);
        }
    }

    public static IfritOrigin get(class_3222 player) {
        // Returns null for any UUID that is not registered.
        return activePlayers.get(player.method_5667());
    }
}
