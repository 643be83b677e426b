/*
 * Plays every origin through console lines and checks two kinds of evidence: fragments of the
 * printed output, and state read back from the players and mobs involved. The static helpers at
 * the top reduce that state to numbers the tests compare, such as an effect's amplifier, an
 * attribute value or a count of matches in the output. Players start at a common spot unless a
 * "set ... pos" line moves them, so distances decide who an ability reaches. Time moves only
 * through "tick" lines, so duration and cooldown checks sit one tick before and one tick after the
 * expected moment.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

/** Each origin at work from the console: its passives, its active ability and its debuff. */
class OriginsTest extends GameTest {
    /**
     * Checks every fragment and names the missing one along with the whole output. The message is
     * built by a supplier, so passing checks never format it.
     */
    static void assertHas(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), () -> "missing \"" + line + "\" in:\n" + out);
    }

    /**
     * Reads method_6194 of the player's field_23723 attribute instance; the Ifrit test expects 4.0
     * normally and 8.0 near the nail.
     */
    static double attackSpeed(String name) {
        return player(name).method_5996(class_5134.field_23723).method_6194();
    }

    /**
     * Filters the target's effect keys against the six listed effects, so each effect counts at
     * most once and the result lies between 0 and 6.
     */
    private static long debuffs(class_1309 target) {
        return target.method_6088().keySet().stream().filter(List.of(class_1294.field_5920, class_1294.field_5909,
                class_1294.field_5903, class_1294.field_5916, class_1294.field_5899, class_1294.field_5919)::contains).count();
    }

    /**
     * The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
     * split on "," gives three pieces, which means two matches. Pattern.quote makes characters
     * such as '(' or '.' in part match literally.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Reads method_6201 of the attribute instance, unlike method_6194 in attackSpeed; the Ravana
     * and Bismarck tests compare it with 6.0, 4.0 and 1.0.
     */
    private static double base(String name, class_6880<class_1320> attribute) {
        return player(name).method_5996(attribute).method_6201();
    }

    private static int amplifier(class_1309 entity, class_6880<class_1291> effect) {
        return entity.method_6026().stream().filter(e -> e.method_5579() == effect).mapToInt(class_1293::method_5578).findFirst().orElse(-1);
    }

    @Test
    void ifritRefusesFireIsHurtByWaterAndDrivesTheNail() {
        String z = spawn("zombie 2.5 64 0.5");
        // Ibo stands about a block from the start spot and Ica nine blocks along x, so the nail's
        // blast later reaches Ibo and the zombie but not Ica.
        String out = play("join Ifa", "join Ibo", "join Ica", "/origin set Ifa Ifrit", "set Ibo pos 1.5 64 1.5",
                "set Ica pos 9.5 64 0.5", "hurt Ifa lava 4", "hurt Ifa campfire 4", "hurt Ifa generic 1", "set Ifa fire 100", "tick");
        assertHas(out, "Ifa took no damage (lava, refused)", "Ifa took no damage (campfire, refused)", "Ifa took 1.0 damage (generic)");
        // Only the generic point gets through, because lava and campfire were refused: 20 − 1 =
        // 19.
        assertEquals(19.0f, player("Ifa").method_6032());
        assertEquals(0, player("Ifa").getFireTicks(), "the flames are put out");
        // One tick touching water costs 1.0, reported as drown. Water is reset to none in the same
        // play so later ticks do not keep burning.
        assertHas(play("set Ifa water touching", "tick", "set Ifa water none"), "Ifa took 1.0 damage (drown)", "The water burns your fiery essence!");

        // The status line shows the fire Ifa's hit left on the zombie as well as its reduced
        // health.
        assertHas(play("attack Ifa " + z, "status " + z), z + " took 2.0 damage", "fire 5", "health 17.0/20.0");
        // The second sneak-use only reports the 60s cooldown. The 399 ticks keep the nail alive,
        // so the single tick that follows, 400 ticks or twenty seconds after placing, is the one
        // that detonates it.
        out = play("use Ifa sneak", "use Ifa sneak", "tick 399");
        assertHas(out, "You have driven the Infernal Nail into the ground!", "Infernal Nail is recharging... 60s left");
        // While the nail stands, the value is 8.0, double the 4.0 it returns to after the
        // detonation.
        assertEquals(8.0, attackSpeed("Ifa"), "near the nail");
        assertHas(play("tick"), "Infernal Nail has DETONATED!", "Ibo took 8.0 damage (explosion)", z + " took 8.0 damage (explosion)");
        // The 8.0 explosion leaves Ibo at 20 − 8 = 12.
        assertEquals(12.0f, player("Ibo").method_6032());
        assertEquals(20.0f, player("Ica").method_6032(), "out of the blast");
        assertEquals(4.0, attackSpeed("Ifa"));
        // The ready message comes with the next event after the detonation, well before the 60
        // seconds reported when the nail was placed.
        assertHas(play("hurt Ifa generic 1"), "Infernal Nail is ready again!");
        // A snowball thrown for 0 by Ibo still costs Ifa 2.0, counted as a mob projectile.
        assertHas(play("hurt Ifa snowball 0 Ibo"), "Snowball struck! Your fire wavers...", "Ifa took 2.0 damage (mob_projectile)");
        // A fresh nail is placed and the origin cleared before it can detonate, which checks that
        // clearing alone removes the attack-speed bonus.
        play("use Ifa sneak", "tick", "/origin clear Ifa");
        assertEquals(4.0, attackSpeed("Ifa"), "cleared while the nail is alive");
    }

    @Test
    void titanHasFortyHealthIsSlowUnderTheSkyAndSlamsAfterGeocrush() {
        String z = spawn("zombie 1.5 64 1.5");
        // Tbo stands about two blocks from the start and Tce nine, so the slam later reaches Tbo
        // and the zombie but not Tce.
        play("join Tia", "join Tbo", "join Tce", "/origin set Tia Titan", "set Tbo pos 2.5 64 0.5", "set Tce pos 9.5 64 0.5", "tick");
        assertEquals(40.0f, player("Tia").method_6063());
        assertTrue(player("Tia").method_6059(class_1294.field_5909), "slow under open sky");
        // Stone at y 66 above a player at 64 counts as a roof, which lifts the effect on the next
        // tick.
        play("block 0 66 0 stone", "tick");
        assertFalse(player("Tia").method_6059(class_1294.field_5909), "not under a roof");
        // The roof is removed first, and leaving then joining again checks that the 40 max health
        // is put back on return.
        play("block 0 66 0 air", "leave Tia", "join Tia");
        assertEquals(40.0f, player("Tia").method_6063(), "after rejoining");

        assertHas(play("use Tia sneak", "use Tia sneak"), "Geocrush activated! Leap empowered.", "Geocrush on cooldown: 60s");
        // Geocrush sets the field_1351 component of the velocity to exactly 1.0 at activation.
        assertEquals(1.0, player("Tia").method_18798().field_1351);
        // The slam fires on landing: one tick off the ground, then one tick back on it, after
        // which the blast deals 5.0 to Tbo and the zombie.
        String out = play("set Tia onground false", "tick", "set Tia onground true", "tick");
        assertHas(out, "Tbo took 5.0 damage (explosion)", z + " took 5.0 damage", "[Tbo] (action bar) ⚠️ You were struck by Titan’s impact!",
                "[Tia] (action bar) 💥 You slammed the earth with Titanic force!");
        assertEquals(20.0f, player("Tce").method_6032(), "out of reach");
        // Tia stays at 20 of 40, so the slam does not hurt its caster.
        assertEquals(20.0f, player("Tia").method_6032());
    }

    @Test
    void garudaFliesIsFaintBelowSixtyAndCastsDownburst() {
        String z = spawn("zombie 0.5 64 4.5");
        play("join Gia", "join Gbo", "join Gce", "/origin set Gia Garuda");
        // Both capability flags are set as soon as the origin is applied, with no tick needed.
        assertTrue(player("Gia").method_31549().field_7478 && player("Gia").method_31549().field_7479);
        // At y 55 one tick brings the faint message and the effect, and at y 70 the next tick
        // removes both.
        assertHas(play("set Gia pos 0.5 55 0.5", "tick"), "You feel dizzy and faint underground...");
        assertTrue(player("Gia").method_6059(class_1294.field_5909));
        assertHas(play("set Gia pos 0.5 70 0.5", "tick"), "The wind flows freely — your strength returns!");
        assertFalse(player("Gia").method_6059(class_1294.field_5909));

        // Gbo stands 3 blocks from Gia and Gce 12, so Downburst hits Gbo but not Gce. The zombie 4
        // blocks away shows a push of 1.5 and a lift of 0.5 in its velocity.
        String out = play("set Gia pos 0.5 64 0.5", "set Gbo pos 3.5 64 0.5", "set Gce pos 12.5 64 0.5", "use Gia sneak", "status " + z);
        assertHas(out, "You unleashed Downburst!", "Gbo took 3.0 damage", "velocity 0.00 0.50 1.50");
        // The 3.0 hit leaves Gbo at 20 − 3 = 17.
        assertEquals(17.0f, player("Gbo").method_6032());
        assertEquals(1.5, player("Gbo").method_18798().field_1352, 1e-9, "pushed away");
        assertEquals(20.0f, player("Gce").method_6032(), "out of reach");
        // After 20 ticks, one second, the cooldown reads 19s, and the refused cast deals no
        // damage.
        out = play("tick 20", "use Gia sneak");
        assertHas(out, "Downburst is cooling down! 19s left.");
        assertFalse(out.contains("Gbo took"));
    }

    @Test
    void leviathanThrivesInWaterAndRainDriesOnLandAndCallsTheTide() {
        String z = spawn("zombie 1.5 64 0.5");
        play("join Lea", "join Lbo", "/origin set Lea Leviathan");
        // One tick submerged grants all three water effects listed in the status line.
        assertHas(play("set Lea water submerged", "tick", "status Lea"), "minecraft:water_breathing", "minecraft:conduit_power", "minecraft:dolphins_grace");
        // Rain without water contact gives strength and resistance at 2. Clear weather is set in
        // the same play, so the following ticks are dry.
        assertHas(play("set Lea water none", "weather rain", "tick", "status Lea", "weather clear"), "minecraft:strength 2", "minecraft:resistance 2");
        String out = play("tick 20");
        // Each of the 20 dry ticks deals 0.2, printed as one line marked x20, while the warning is
        // printed only once for the second.
        assertHas(out, "Lea took 0.2 damage (dry_out)  (x20)", "[Lea] (action bar) ⚠ You suffocate outside of water or rain!");
        assertFalse(out.contains("suffocate outside of water or rain!  (x"), "once a second");
        // Twenty ticks at 0.2 take 4.0, so 20 − 4 = 16; the tolerance absorbs float rounding.
        assertEquals(16.0f, player("Lea").method_6032(), 1e-3);

        out = play("use Lea sneak", "use Lea sneak", "status Lea");
        // The three Tidecaller effects last 200 ticks, ten seconds, and the second use only
        // reports the 60-second cooldown.
        assertHas(out, "Tidecaller activated!", "Tidecaller is on cooldown! 60s remaining.",
                "minecraft:speed 2 (200 ticks)", "minecraft:regeneration 1 (200 ticks)", "minecraft:night_vision 1 (200 ticks)");
        // Touching water keeps dry-out away while the 200 ticks run out, and it also enables Water
        // Strike for the attacks that follow.
        assertHas(play("set Lea water touching", "tick 200"), "Tidecaller has faded.");
        assertHas(play("attack Lea " + z, "attack Lea Lbo"), "Water Strike! Bonus damage dealt.", "Lbo took 2.0 damage");
        // Lbo loses the 2.0 bonus plus 1.0 from the hit itself: 20 − 3 = 17.
        assertEquals(17.0f, player("Lbo").method_6032(), "bonus 2.0 and the hit");
        assertFalse(play("set Lea water none", "attack Lea " + z).contains("Water Strike"), "only in water");
        // The zombie's 16 of 20 adds up two hits: 3.0 with the water bonus and 1.0 after leaving
        // water.
        assertHas(play("status " + z), "health 16.0/20.0");
    }

    @Test
    void ramuhHasSpellPowerFeedsOnLightningShocksWhenWetAndCastsJudgementBolt() {
        play("join Ria", "join Rbo", "join Rce", "/origin set Ria Ramuh", "set Rbo pos 2.5 64 0.5", "set Rce pos 10.5 64 0.5");
        // The mod's SPELL effect is present as soon as the origin is set.
        assertTrue(player("Ria").method_6059(Origins.SPELL));
        // Lightning heals instead of hurting: from 5, the hit of 4 ends at 11, six points up.
        assertHas(play("set Ria health 5", "hurt Ria lightning 4"), "The lightning empowers you!", "Ria health 11.0/20.0");

        // 99 ticks touching water bring no damage; the shock comes with the 100th tick.
        assertFalse(play("set Ria water touching", "tick 99").contains("took"));
        String out = play("tick", "set Ria water none");
        // Either the self-shock or the zap on others may fire, so the test accepts both messages
        // and checks the outcome by total health.
        assertTrue(out.contains("Water shocks your body!") || out.contains("Electricity zaps nearby enemies!"), out);
        // Whichever of Ria (11) or Rbo (20) took the shock, their health sums to 31 − 2 = 29.
        assertEquals(11.0f + 20.0f - 2.0f, player("Ria").method_6032() + player("Rbo").method_6032(), "one shock of 2.0");
        assertEquals(20.0f, player("Rce").method_6032(), "out of reach");

        out = play("use Ria sneak", "status Ria");
        // The bolt explodes half a block above Ria's spot and grants haste 2 for 600 ticks, thirty
        // seconds.
        assertHas(out, "explosion at 0.5 64.5 0.5", "Judgement Bolt activated!", "minecraft:haste 2 (600 ticks)");
        out = play("use Ria sneak");
        // The second use reports 30s left and makes no explosion.
        assertHas(out, "Judgement Bolt is on cooldown! 30s left.");
        assertFalse(out.contains("explosion"));
    }

    @Test
    void shivaFreezesWaterShedsWeakArmourAndCastsAbsoluteZero() {
        // Water placed just below the player's feet becomes frosted_ice after one tick.
        play("join Sia", "join Sbo", "join Sce", "/origin set Sia Shiva", "block 0 63 0 water", "tick");
        assertHas(play("block 0 63 0"), "frosted_ice");
        // The iron and gold pieces drop into the world as items, while the diamond leggings stay.
        // The newline right after them shows no other equipment is listed.
        String out = play("give Sia iron_helmet 1 head", "give Sia golden_chestplate 1 main", "give Sia diamond_leggings 1 legs", "tick", "status Sia");
        assertHas(out, "Your IRON armor is freezing off!", "Your GOLD armor is freezing off!", "(1 iron_helmet) at", "(1 golden_chestplate) at",
                "equipment: legs 1 diamond_leggings\n");

        // The blocks test Absolute Zero's reach: fire and lava near Sia, water 3 out and one level
        // down, water 1 out and three levels down, and water 6 out.
        play("block 2 64 0 fire", "block 0 63 3 lava", "block 3 62 0 water", "block 1 61 1 water", "block 6 63 0 water",
                "set Sbo pos 3.5 64 0.5", "set Sce pos 8.5 64 0.5");
        out = play("use Sia sneak", "block 2 64 0", "block 0 63 3", "block 3 62 0", "block 1 61 1", "block 6 63 0");
        // Fire goes out, lava turns to magma, and the nearer water freezes. Water three levels
        // down or six blocks out stays water, and Sbo takes 4.0 while Sce at 8 does not.
        assertHas(out, "Absolute Zero Activated!", "Sbo took 4.0 damage (freeze)", "[Sbo] (action bar) ❄ You feel an icy chill pierce your bones...",
                "block 2 64 0: air", "block 0 63 3: magma_block", "block 3 62 0: ice", "block 1 61 1: water", "block 6 63 0: water");
        assertEquals(20.0f, player("Sce").method_6032(), "out of reach");
        assertTrue(player("Sia").method_31549().field_7478, "flight allowed");
        assertHas(play("use Sia sneak"), "Absolute Zero is on cooldown! 60s remaining.");
        // Flight lasts 300 ticks, fifteen seconds: there is no end message at 299, and it arrives
        // on the 300th.
        assertFalse(play("tick 299").contains("flight has ended"));
        assertHas(play("tick"), "Your icy flight has ended.");
        assertFalse(player("Sia").method_31549().field_7478);
    }

    @Test
    void moggleMog() {
        play("join Mia", "join Kai", "join Lou", "/origin set Mia MoggleMog", "tick");
        // Two other players within 32 raise max health from 20 to 24, two per player; moving Lou
        // to 50 drops it to 22.
        assertEquals(24.0f, player("Mia").method_6063(), "two others within 32");
        play("set Lou pos 50 64 0", "tick");
        assertEquals(22.0f, player("Mia").method_6063());
        assertFalse(player("Mia").method_6059(class_1294.field_5910));
        // Making Kai a MoggleMog too gives Mia the effect.
        play("/origin set Kai MoggleMog", "tick");
        assertTrue(player("Mia").method_6059(class_1294.field_5910), "another MoggleMog is near");

        // A second use while active only reports that Pom Holy is already running.
        String pom = play("use Mia sneak", "use Mia sneak", "tick");
        assertTrue(pom.contains("[Mia] (action bar) ✨ Pom Holy activated! Effects doubled and range increased!"));
        assertTrue(pom.contains("[Mia] (action bar) 🕒 Pom Holy is already active!"));
        assertTrue(player("Mia").isGlowing());
        // Under Pom Holy the range is 64, so Lou at 50 counts again, and the per-player bonus
        // doubles: 20 + 2 × 4 = 28.
        assertEquals(28.0f, player("Mia").method_6063(), "Lou counts within 64, and the bonus is doubled");
        assertEquals(1, player("Mia").method_6088().get(class_1294.field_5910).method_5578());
        // The 1198 ticks plus the one from the previous play make 1199 without the message, so it
        // wears off on the 1200th tick, one minute.
        assertFalse(play("tick 1198").contains("worn off"));
        assertTrue(play("tick").contains("[Mia] (action bar) ✨ Pom Holy effect has worn off."));
        assertFalse(player("Mia").isGlowing());

        play("tick", "set Kai health 5", "set Lou health 5");
        // A 40 hit would kill Mia, but the mercy restores her to 22, her max once Pom Holy ends,
        // and heals Kai nearby.
        String mercy = play("hurt Mia generic 40");
        assertTrue(mercy.contains("[Mia] (action bar) ✨ The Good King's mercy spares you! You are restored."));
        assertTrue(mercy.contains("[Kai] (action bar) 💖 You have been healed by the Good King's mercy!"));
        assertEquals(22.0f, player("Mia").method_6032());
        // Kai's own max is 22 as well, with one other player, Mia, within 32.
        assertEquals(22.0f, player("Kai").method_6032(), "healed up to his own max");
        assertEquals(5.0f, player("Lou").method_6032(), "out of range");
        // No time passes between the two hits, and the second fatal hit kills her.
        assertTrue(play("hurt Mia generic 40").contains("Mia died"), "once a day");
    }

    @Test
    void odin() {
        play("join Odo", "/origin set Odo Odin");
        String horse = spawn("horse");
        // A tick while riding starts Sleipnir, and a bare "ride Odo" dismounts, which ends the
        // effect on the next tick.
        assertTrue(play("ride Odo " + horse, "tick").contains("[Odo] (action bar) ⚔️ Sleipnir ability activated!"));
        assertTrue(player("Odo").method_6059(class_1294.field_5924));
        play("set Odo health 10", "tick 50");
        // Riding regeneration adds exactly one point in 50 ticks: 10 → 11.
        assertEquals(11.0f, player("Odo").method_6032(), "regeneration heals once in 50 ticks while riding");
        play("ride Odo", "tick");
        assertFalse(player("Odo").method_6059(class_1294.field_5924));
        play("set Odo food 5", "tick");
        // Food set to 5 is back at 20 after one tick.
        assertEquals(20, player("Odo").method_7344().method_7586());

        String first = spawn("zombie"), second = spawn("zombie");
        // The zombie at 1 health dies from the attack, and the kill gives Odo 2 health: 10 → 12.
        play("set Odo health 10", "set " + first + " health 1");
        assertTrue(play("attack Odo " + first).contains("[Odo] (action bar) ❤️ +2 health!"));
        assertEquals(12.0f, player("Odo").method_6032());
        assertTrue(play("use Odo sneak").contains("Zantetsuken activated! Your next attack deals +50 damage."));
        String strike = play("attack Odo " + second);
        // With Zantetsuken ready, the damage line for the next attack reads exactly 50.0.
        assertTrue(strike.contains(second + " took 50.0 damage (player_attack from Odo)"), strike);
        assertTrue(strike.contains("[Odo] (action bar) 💥 Zantetsuken strike!"));
        assertTrue(play("use Odo sneak").contains("[Odo] (action bar) 🕒 Zantetsuken is on cooldown: 300s"));

        // Each pass kills a zombie at 1 health; only the tenth kill prints the recharge, and then
        // a use succeeds despite the 300-second cooldown.
        for (int kill = 1; kill <= 10; kill++) {
            String mob = spawn("zombie");
            assertEquals(kill == 10, play("set " + mob + " health 1", "attack Odo " + mob).contains("Zantetsuken ability recharged!"));
        }
        assertTrue(play("use Odo sneak").contains("Zantetsuken activated!"));

        String eat = play("give Odo bread 1 main", "useitem Odo");
        assertTrue(eat.contains("[Odo] (action bar) You cannot eat food due to the Einherjar debuff!"));
        // The bread stays in hand at count 1 because eating is refused.
        assertEquals(1, player("Odo").method_6047().getCount());
    }

    @Test
    void phoenix() {
        // Tom at 80 along x stays far from Pia for the death check at the end.
        play("join Pia", "join Sal", "join Tom", "set Tom pos 80 64 0", "/origin set Pia Phoenix", "tick 10");
        // From the start, ten ticks leave exhaustion at 1.0.
        assertEquals(1.0f, player("Pia").method_7344().getExhaustion(), 0.001f);
        assertTrue(play("give Pia bread 1 main", "useitem Pia").contains("Your metabolism is faster."));
        // Eating one bread adds 4.0, taking exhaustion from 1.0 to 5.0.
        assertEquals(5.0f, player("Pia").method_7344().getExhaustion(), 0.001f);

        String arrow = play("hurt Pia arrow 2 Sal");
        // The arrow from Sal is destroyed before it does damage, so health stays at 20.
        assertTrue(arrow.contains("[Pia] (action bar)  You destroyed a projectile!"), "even with no last attacker yet");
        assertEquals(20.0f, player("Pia").method_6032());
        String zombie = spawn("zombie");
        play("hurt Pia mob 1 " + zombie, "hurt Pia mob 1 " + zombie);
        // After two hits from the zombie, its status shows fire 100.
        assertTrue(play("status " + zombie).contains(", fire 100,"), "the mob that hurt her burns");

        play("give Pia blaze_rod 2");
        // A 40 hit is survived by spending a blaze rod, leaving 1 health and the three effects
        // checked below.
        assertTrue(play("hurt Pia generic 40").contains("[Pia] (action bar) You used a Blaze Rod instead of a Totem and revived."));
        assertEquals(1.0f, player("Pia").method_6032());
        // Of the two rods given, main[1] holds the one left.
        assertEquals(1, player("Pia").method_31548().main[1].getCount(), "one rod used");
        for (var effect : List.of(class_1294.field_5924, class_1294.field_5898, class_1294.field_5918)) {
            assertTrue(player("Pia").method_6059(effect), effect.toString());
        }
        play("hurt Pia generic 40");
        assertFalse(player("Pia").method_31548().method_7379(class_1802.field_8894.method_7854()));
        // The third fatal hit finds nothing to spend, so Pia dies. Her death blesses Sal at her
        // spot but not Tom at 80.
        String death = play("hurt Pia generic 40");
        assertTrue(death.contains("Pia died"), "no rod left");
        assertTrue(death.contains("[Sal] (action bar) ✨ A Revelation blesses you with vigor from the ashes!"));
        assertTrue(player("Sal").method_6059(class_1294.field_5924) && player("Sal").method_6059(class_1294.field_5904));
        assertTrue(player("Tom").method_6026().isEmpty(), "farther than 50");
    }

    @Test
    void bahamut() {
        play("join Bea", "join Cal", "join Dov");
        // The wings message and the capability flag both come with setting the origin; respawn and
        // a later rejoin are each checked to keep the flag.
        assertTrue(play("/origin set Bea Bahamut").contains("[Bea] (action bar) [Wings] You feel light as air."));
        assertTrue(player("Bea").method_31549().field_7478, "flight as soon as the origin is set");
        play("respawn Bea");
        assertTrue(player("Bea").method_31549().field_7478, "and on respawn");

        // Chest armor is refused on the next tick and dropped as an item, leaving the slot checked
        // below empty.
        String chest = play("give Bea iron_chestplate 1 chest", "tick");
        assertTrue(chest.contains("[Bea] (action bar) [Wings] You cannot wear chest armor!"));
        assertTrue(chest.contains("spawned item"));
        assertTrue(player("Bea").method_31548().method_7372(2).method_7960());

        // Dov moves 20 away, so only Cal, still at the start, is in the breath's reach.
        String breath = play("set Dov pos 20 64 0", "give Bea dragon_breath 2 main", "useitem Bea");
        assertTrue(breath.contains("[Cal] (action bar) ☠ You were scorched by Bahamut's breath!"));
        assertTrue(breath.contains("[Bea] (action bar) [Breath] You unleash a destructive dragon breath!"));
        assertTrue(player("Cal").method_6059(class_1294.field_5920));
        assertFalse(player("Dov").method_6059(class_1294.field_5920), "farther than 6");
        // One of the two items is used up by the breath.
        assertEquals(1, player("Bea").method_6047().getCount());
        // A use during cooldown only prints the cooldown, and the stack stays at 1.
        assertTrue(play("useitem Bea").contains("[Bea] (action bar) [Breath] Cooldown: "));
        assertEquals(1, player("Bea").method_6047().getCount());

        play("leave Bea", "join Bea");
        assertTrue(player("Bea").method_31549().field_7478, "and on join");
    }

    @Test
    void hydaelyn() {
        play("join Hyde", "join Ivy", "effect Hyde minecraft:poison 200", "effect Ivy minecraft:poison 200", "/origin set Hyde Hydaelyn");
        // Poison 200 reaches the client as 49 ticks: halved to 100, halved again to 50 on apply,
        // then one tick runs it to 49.
        assertTrue(play("tick").contains("[Hyde] (client told) effect minecraft:poison 1 (49 ticks)"), "halved, then halved again on apply");
        // The server's own list for Hyde is empty all the same.
        assertTrue(player("Hyde").method_6026().isEmpty(), "and dropped by the server, as the mixin does");
        // Ivy, without the origin, keeps the full poison: 200 minus one tick is 199.
        assertEquals(199, player("Ivy").method_6088().get(class_1294.field_5899).method_5584());

        // A fatal hit is survived once through the Echo, leaving health 1 and three 600-tick
        // effects.
        String echo = play("hurt Hyde generic 40", "respawn Hyde");
        assertTrue(echo.contains("[Hyde] (action bar) The Echo has revived you!"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:regeneration 2 (600 ticks)"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:absorption 2 (600 ticks)"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:strength 1 (600 ticks)"));
        assertEquals(1.0f, player("Hyde").method_6032());

        // Sleeping at time 18000 does not recharge the Echo; at time 1000 it does.
        assertFalse(play("time 18000", "sleep Hyde", "wake Hyde").contains("Echo"), "not at night");
        String day = play("time 1000", "sleep Hyde", "wake Hyde");
        assertTrue(day.contains("[Hyde] (action bar) The Echo has been recharged after your rest."));
        assertTrue(day.contains("[Hyde] (chat) You woke up and your Echo ability has been recharged!"));
    }

    @Test
    void zodiark() {
        play("join Zed", "join Uma", "join Vic", "effect Zed minecraft:speed 200", "/origin set Zed Zodiark", "tick");
        // The speed effect applied before the origin is gone after the first tick.
        assertTrue(player("Zed").method_6026().isEmpty());

        play("set Zed health 10");
        String hit = play("attack Zed Uma");
        // Uma takes 1.0 twice, from the hit and from the stolen damage, and Zed gains 0.3: 10 →
        // 10.3.
        assertEquals(2, hit.lines().filter(l -> l.startsWith("Uma took 1.0 damage")).count(), "the hit and the stolen damage");
        assertEquals(10.3f, player("Zed").method_6032(), 0.001f);
        // Exactly one of the six listed effects lands on Uma.
        assertEquals(1, debuffs(player("Uma")));

        // Vic is put 9 along +z and Uma 6 along -z, and Zed's facing puts only Vic in the cone.
        play("set Vic pos 0.5 64 9.5", "set Uma pos 0.5 64 -5.5");
        String phlegeton = play("use Zed sneak");
        assertTrue(phlegeton.contains("[Zed] (action bar) 🔥 Phlegeton unleashed!"));
        assertTrue(phlegeton.contains("Vic took 1.2 damage") && !phlegeton.contains("Uma took"), "only the cone ahead");
        assertEquals(1, debuffs(player("Vic")));
        // Phlegeton does not heal Zed, whose health stays 10.3.
        assertEquals(10.3f, player("Zed").method_6032(), 0.001f);
        assertTrue(play("use Zed sneak").contains("[Zed] (action bar) ⏳ Phlegeton is recharging... 5s left"));
        // Vic lost 1.2 only once, 20 − 1.2 = 18.8, so the refused use did nothing.
        assertEquals(18.8f, player("Vic").method_6032(), 0.001f, "refused: no second hit");
    }

    @Test
    void ravanaWearsBugWingsDualWieldsAndIgnoresBugs() {
        play("join Rav", "/origin set Rav Ravana");
        String silverfish = spawn("silverfish 1 64 0"), bee = spawn("bee 1 64 0"), zombie = spawn("zombie 1 64 0");
        // The wings start at 430 damage of 432.
        assertTrue(play("status Rav").contains("chest 1 elytra \"Bug Wings\" (damage 430/432)"), "one point left before it counts as broken");

        String out = play("give Rav iron_chestplate 1 chest", "tick");
        // The chestplate drops at Rav's spot, 0.50 64.00 0.50, and the slot read below is left
        // empty.
        assertTrue(out.contains("(1 iron_chestplate) at 0.50 64.00 0.50"), "dropped");
        assertTrue(out.contains("[Rav] (action bar) [Wings] You cannot wear chest armor!"));
        assertTrue(player("Rav").method_6118(class_1304.field_6174).method_7960());

        assertFalse(play("give Rav iron_sword 1 main", "tick").contains("Dual"), "one sword is not enough");
        // Swords in both hands raise the base to 6.0, and emptying the off hand returns it to 4.0.
        assertTrue(play("give Rav iron_sword 1 off", "tick").contains("[Rav] (action bar) Dual wield attack speed boosted!"));
        assertEquals(6.0, base("Rav", class_5134.field_23723));
        assertTrue(play("give Rav air 1 off", "tick").contains("[Rav] (action bar) Attack speed normalized."));
        assertEquals(4.0, base("Rav", class_5134.field_23723));

        out = play("hurt Rav mob 2 " + silverfish, "hurt Rav mob 2 " + bee);
        // The silverfish and bee attacks are refused, two "no damage" lines with health still 20,
        // while the zombie's 2.0 gets through, leaving 18.
        assertEquals(2, count(out, "Rav took no damage"), out);
        assertEquals(20.0f, player("Rav").method_6032());
        assertTrue(play("hurt Rav mob 2 " + zombie).contains("Rav took 2.0 damage (mob_attack from zombie " + zombie + ")"));
        assertEquals(18.0f, player("Rav").method_6032());
    }

    @Test
    void bismarckFliesHitsHarderAtSpeedAndBreathesOnlyUnderWater() {
        play("join Bis", "join Tom", "/origin set Bis Bismarck");
        String zombie = spawn("zombie 1 64 0");
        assertTrue(player("Bis").method_31549().field_7478, "flight allowed");
        // At rest the hit deals 1.0. After a tick at velocity 0.25 it deals 1.5, and a tick back
        // at rest returns the base to 1.0.
        assertTrue(play("attack Bis " + zombie).contains("took 1.0 damage (player_attack from Bis)"));
        play("set Bis velocity 0.25 0 0", "tick");
        assertTrue(play("attack Bis Tom").contains("Tom took 1.5 damage (player_attack from Bis)"));
        play("set Bis velocity 0 0 0", "tick");
        assertEquals(1.0, base("Bis", class_5134.field_23721));

        play("set Bis water touching", "set Bis air 100", "tick");
        // Only touching water leaves air at 100; one tick submerged refills it to 300.
        assertEquals(100, player("Bis").method_5669(), "only touching water: no refill");
        play("set Bis water submerged", "tick");
        assertEquals(300, player("Bis").method_5669());
    }

    @Test
    void sephirotBasksGrowsPlantsAndCannotEat() {
        play("join Sep", "/origin set Sep Sephirot", "time 1000", "tick");
        class_1309 sep = player("Sep");
        // In daylight with bare hands, one effect has amplifier 0 and the other two amplifier 1.
        assertEquals(0, amplifier(sep, class_1294.field_5924));
        assertEquals(1, amplifier(sep, class_1294.field_5922));
        assertEquals(1, amplifier(sep, class_1294.field_5910), "bare hands: strength II");
        play("set Sep health 10", "tick 50");
        // Regeneration adds one point in 50 ticks: 10 → 11.
        assertEquals(11.0f, sep.method_6032(), "regeneration heals once in 50 ticks");
        play("time 13000", "give Sep wooden_sword 1 main", "tick 50");
        // At time 13000 the first effect is gone, while the wooden sword still leaves the third at
        // amplifier 1.
        assertEquals(-1, amplifier(sep, class_1294.field_5924), "night");
        assertEquals(1, amplifier(sep, class_1294.field_5910), "wooden sword");
        // 21 ticks under a stone roof holding an iron sword clear every effect, and the roof is
        // removed again afterwards.
        play("time 1000", "block 0 66 0 stone", "give Sep iron_sword 1 main", "tick 21", "block 0 66 0 air");
        assertTrue(sep.method_6026().isEmpty(), "roof and iron sword");

        // Used on plain ground at 20 63 0 the ability places a sapling above it, and on farmland
        // at 21 63 0 it places wheat above it.
        String out = play("use Sep sneak 20 63 0", "block 20 64 0", "block 21 63 0 farmland", "use Sep sneak 21 63 0", "block 21 64 0");
        assertTrue(out.contains("A tree has been summoned!") && out.contains("block 20 64 0: oak_sapling"), out);
        assertTrue(out.contains("A crop has been grown!") && out.contains("block 21 64 0: wheat"), out);
        // A target at 22 62 0 only gets the refusal message.
        assertTrue(play("use Sep sneak 22 62 0").contains("[Sep] (action bar) Cannot grow anything at the targeted location."));
        // At food 5, Pillar of Mercy is refused and the block above stays air; food stays at 5
        // because eating is refused too.
        out = play("set Sep food 5", "use Sep sneak 23 63 0", "block 23 64 0");
        assertTrue(out.contains("Not enough Hunger to perform Pillar of Mercy.") && out.contains("block 23 64 0: air"), out);
        assertTrue(play("give Sep bread 1 main", "useitem Sep").contains("[Sep] (action bar) You cannot eat food!"));
        assertEquals(5, player("Sep").method_7344().method_7586());
    }

    @Test
    void sophiaMirrorsHerEffectsOnOthersAndCallsMeteors() {
        play("join Sop", "join Near", "join Far", "set Far pos 150 64 0", "/origin set Sop Sophia", "give Sop iron_sword 1 main", "tick");
        // One sword gives amplifier 0 of the first effect and none of the second. A matching sword
        // in the off hand brings amplifier 1 of the second, and Near gets the first.
        assertEquals(0, amplifier(player("Sop"), class_1294.field_5901), "one hand: mining fatigue");
        assertEquals(-1, amplifier(player("Sop"), class_1294.field_5917));
        play("give Sop iron_sword 1 off", "tick");
        assertEquals(1, amplifier(player("Sop"), class_1294.field_5917), "same item in both hands: haste II");
        assertEquals(0, amplifier(player("Near"), class_1294.field_5901), "the opposite on another player");
        // Far at 150 gets nothing.
        assertTrue(player("Far").method_6026().isEmpty(), "beyond 100");
        play("give Sop air 1 main", "give Sop air 1 off", "tick 45");
        // After 45 ticks with empty hands, Near's effect has under 60 ticks left, so it was not
        // refreshed after Sophia's ended.
        assertTrue(player("Near").method_6026().iterator().next().method_5584() < 60, "no longer refreshed once hers ended");

        String out = play("use Sop sneak");
        assertTrue(out.contains("[Sop] (action bar) ☄️ Quazar meteor is descending..."));
        // Four ticks give three meteors, each a fireball spawned at y 79 that explodes at 0.5 64.0
        // 0.5 with power 4.0.
        out = play("tick", "tick", "tick", "tick");
        assertEquals(3, count(out, "at 0.50 79.00 0.50"), out);
        assertEquals(3, count(out, "spawned fireball"));
        assertEquals(3, count(out, "explosion at 0.5 64.0 0.5, power 4.0"));
        // The cooldown then reads 9s, and a further tick spawns no fireball.
        assertTrue(play("use Sop sneak").contains("[Sop] (action bar) Quazar recharging... 9s left"));
        assertFalse(play("tick").contains("fireball"));
    }

    @Test
    void zurvanSwitchesBetweenFireAndIce() {
        play("join Zur", "join Vic", "/origin set Zur Zurvan", "set Zur pos 10.5 64 10.5", "set Vic pos 11.5 64 10.5");
        String zombie = spawn("zombie 12 64 10");
        assertTrue(play("hurt Zur lava 3").contains("Zur took no damage (lava, refused)"));
        String out = play("set Zur water touching", "tick", "set Zur water none", "weather rain", "tick", "weather clear", "tick");
        // In Fire aspect, water contact and rain each cost 1.0 with a warning; the third, dry tick
        // costs nothing.
        assertEquals(2, count(out, "Zur took 1.0 damage"), out);
        assertEquals(2, count(out, "Water burns you in Fire aspect!"), out);
        // Lava under Zur turns to magma in Fire aspect.
        assertTrue(play("block 10 63 10 lava", "tick", "block 10 63 10").contains("block 10 63 10: magma_block"));
        play("attack Zur Vic");
        assertTrue(player("Vic").getFireTicks() > 0);

        // A use without sneaking does not switch aspect.
        assertFalse(play("use Zur").contains("Aspect"), "not sneaking");
        assertTrue(play("use Zur sneak").contains("[Zur] (action bar) ⚡ Aspect switched to Ice!"));
        // In Ice aspect, powder snow puts out fire at no cost; outside it, the next fire tick
        // deals 2.0 with the scald warning.
        out = play("block 10 64 10 powder_snow", "set Zur fire 100", "tick", "block 10 64 10 air");
        assertEquals(0, player("Zur").getFireTicks(), "powder snow puts the fire out");
        assertFalse(out.contains("Zur took"), out);
        out = play("set Zur fire 100", "tick", "set Zur fire 0");
        assertTrue(out.contains("Zur took 2.0 damage") && out.contains("Fire scalds you in Ice aspect!"), out);
        // Water under Zur turns to frosted_ice in Ice aspect.
        assertTrue(play("block 10 63 10 water", "tick", "block 10 63 10").contains("block 10 63 10: frosted_ice"));
        play("attack Zur " + zombie);
        // The zombie is found among the world's entities by the #n name that ends its description.
        class_1309 hit = (class_1309) console.server().getWorld().entities().stream().filter(e -> e.describe().endsWith(" " + zombie)).findFirst().orElseThrow();
        // The Ice hit leaves amplifier 1 of both listed effects on the zombie, and lava now hurts
        // Zur for 3.0.
        assertEquals(1, amplifier(hit, class_1294.field_5909));
        assertEquals(1, amplifier(hit, class_1294.field_5901));
        assertTrue(play("hurt Zur lava 3").contains("Zur took 3.0 damage (lava)"));
        assertTrue(play("use Zur sneak").contains("Aspect switched to Fire!"));
    }
}
