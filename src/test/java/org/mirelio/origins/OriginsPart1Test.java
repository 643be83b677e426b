package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 10 to 15: Ifrit, Titan, Garuda, Leviathan, Ramuh and Shiva at work from the console. */
class OriginsPart1Test extends GameTest {
    static void assertHas(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), () -> "missing \"" + line + "\" in:\n" + out);
    }

    static double attackSpeed(String name) {
        return player(name).method_5996(net.minecraft.class_5134.field_23723).method_6194();
    }

    @Test
    void ifritRefusesFireIsHurtByWaterAndDrivesTheNail() {
        String z = spawn("zombie 2.5 64 0.5");
        String out = play("join Ifa", "join Ibo", "join Ica", "/origin set Ifa Ifrit", "set Ibo pos 1.5 64 1.5",
                "set Ica pos 9.5 64 0.5", "hurt Ifa lava 4", "hurt Ifa campfire 4", "hurt Ifa generic 1", "set Ifa fire 100", "tick");
        assertHas(out, "Ifa took no damage (lava, refused)", "Ifa took no damage (campfire, refused)", "Ifa took 1.0 damage (generic)");
        assertEquals(19.0f, player("Ifa").method_6032());
        assertEquals(0, player("Ifa").getFireTicks(), "the flames are put out");
        assertHas(play("set Ifa water touching", "tick", "set Ifa water none"), "Ifa took 1.0 damage (drown)", "The water burns your fiery essence!");

        assertHas(play("attack Ifa " + z, "status " + z), z + " took 2.0 damage", "fire 5", "health 17.0/20.0");
        out = play("use Ifa sneak", "use Ifa sneak", "tick 399");
        assertHas(out, "You have driven the Infernal Nail into the ground!", "Infernal Nail is recharging... 60s left");
        assertEquals(8.0, attackSpeed("Ifa"), "near the nail");
        assertHas(play("tick"), "Infernal Nail has DETONATED!", "Ibo took 8.0 damage (explosion)", z + " took 8.0 damage (explosion)");
        assertEquals(12.0f, player("Ibo").method_6032());
        assertEquals(20.0f, player("Ica").method_6032(), "out of the blast");
        assertEquals(4.0, attackSpeed("Ifa"));
        assertHas(play("hurt Ifa generic 1"), "Infernal Nail is ready again!");
        assertHas(play("hurt Ifa snowball 0 Ibo"), "Snowball struck! Your fire wavers...", "Ifa took 2.0 damage (mob_projectile)");
        play("use Ifa sneak", "tick", "/origin clear Ifa");
        assertEquals(4.0, attackSpeed("Ifa"), "cleared while the nail is alive");
    }

    @Test
    void titanHasFortyHealthIsSlowUnderTheSkyAndSlamsAfterGeocrush() {
        String z = spawn("zombie 1.5 64 1.5");
        play("join Tia", "join Tbo", "join Tce", "/origin set Tia Titan", "set Tbo pos 2.5 64 0.5", "set Tce pos 9.5 64 0.5", "tick");
        assertEquals(40.0f, player("Tia").method_6063());
        assertTrue(player("Tia").method_6059(net.minecraft.class_1294.field_5909), "slow under open sky");
        play("block 0 66 0 stone", "tick");
        assertFalse(player("Tia").method_6059(net.minecraft.class_1294.field_5909), "not under a roof");
        play("block 0 66 0 air", "leave Tia", "join Tia");
        assertEquals(40.0f, player("Tia").method_6063(), "after rejoining");

        assertHas(play("use Tia sneak", "use Tia sneak"), "Geocrush activated! Leap empowered.", "Geocrush on cooldown: 60s");
        assertEquals(1.0, player("Tia").method_18798().field_1351);
        String out = play("set Tia onground false", "tick", "set Tia onground true", "tick");
        assertHas(out, "Tbo took 5.0 damage (explosion)", z + " took 5.0 damage", "[Tbo] (action bar) ⚠️ You were struck by Titan’s impact!",
                "[Tia] (action bar) 💥 You slammed the earth with Titanic force!");
        assertEquals(20.0f, player("Tce").method_6032(), "out of reach");
        assertEquals(20.0f, player("Tia").method_6032());
    }

    @Test
    void garudaFliesIsFaintBelowSixtyAndCastsDownburst() {
        String z = spawn("zombie 0.5 64 4.5");
        play("join Gia", "join Gbo", "join Gce", "/origin set Gia Garuda");
        assertTrue(player("Gia").method_31549().field_7478 && player("Gia").method_31549().field_7479);
        assertHas(play("set Gia pos 0.5 55 0.5", "tick"), "You feel dizzy and faint underground...");
        assertTrue(player("Gia").method_6059(net.minecraft.class_1294.field_5909));
        assertHas(play("set Gia pos 0.5 70 0.5", "tick"), "The wind flows freely — your strength returns!");
        assertFalse(player("Gia").method_6059(net.minecraft.class_1294.field_5909));

        String out = play("set Gia pos 0.5 64 0.5", "set Gbo pos 3.5 64 0.5", "set Gce pos 12.5 64 0.5", "use Gia sneak", "status " + z);
        assertHas(out, "You unleashed Downburst!", "Gbo took 3.0 damage", "velocity 0.00 0.50 1.50");
        assertEquals(17.0f, player("Gbo").method_6032());
        assertEquals(1.5, player("Gbo").method_18798().field_1352, 1e-9, "pushed away");
        assertEquals(20.0f, player("Gce").method_6032(), "out of reach");
        out = play("tick 20", "use Gia sneak");
        assertHas(out, "Downburst is cooling down! 19s left.");
        assertFalse(out.contains("Gbo took"));
    }

    @Test
    void leviathanThrivesInWaterAndRainDriesOnLandAndCallsTheTide() {
        String z = spawn("zombie 1.5 64 0.5");
        play("join Lea", "join Lbo", "/origin set Lea Leviathan");
        assertHas(play("set Lea water submerged", "tick", "status Lea"), "minecraft:water_breathing", "minecraft:conduit_power", "minecraft:dolphins_grace");
        assertHas(play("set Lea water none", "weather rain", "tick", "status Lea", "weather clear"), "minecraft:strength 2", "minecraft:resistance 2");
        String out = play("tick 20");
        assertHas(out, "Lea took 0.2 damage (dry_out)  (x20)", "[Lea] (action bar) ⚠ You suffocate outside of water or rain!");
        assertFalse(out.contains("suffocate outside of water or rain!  (x"), "once a second");
        assertEquals(16.0f, player("Lea").method_6032(), 1e-3);

        out = play("use Lea sneak", "use Lea sneak", "status Lea");
        assertHas(out, "Tidecaller activated!", "Tidecaller is on cooldown! 60s remaining.",
                "minecraft:speed 2 (200 ticks)", "minecraft:regeneration 1 (200 ticks)", "minecraft:night_vision 1 (200 ticks)");
        assertHas(play("set Lea water touching", "tick 200"), "Tidecaller has faded.");
        assertHas(play("attack Lea " + z, "attack Lea Lbo"), "Water Strike! Bonus damage dealt.", "Lbo took 2.0 damage");
        assertEquals(17.0f, player("Lbo").method_6032(), "bonus 2.0 and the hit");
        assertFalse(play("set Lea water none", "attack Lea " + z).contains("Water Strike"), "only in water");
        assertHas(play("status " + z), "health 16.0/20.0");
    }

    @Test
    void ramuhHasSpellPowerFeedsOnLightningShocksWhenWetAndCastsJudgementBolt() {
        play("join Ria", "join Rbo", "join Rce", "/origin set Ria Ramuh", "set Rbo pos 2.5 64 0.5", "set Rce pos 10.5 64 0.5");
        assertTrue(player("Ria").method_6059(Origins.SPELL));
        assertHas(play("set Ria health 5", "hurt Ria lightning 4"), "The lightning empowers you!", "Ria health 11.0/20.0");

        assertFalse(play("set Ria water touching", "tick 99").contains("took"));
        String out = play("tick", "set Ria water none");
        assertTrue(out.contains("Water shocks your body!") || out.contains("Electricity zaps nearby enemies!"), out);
        assertEquals(11.0f + 20.0f - 2.0f, player("Ria").method_6032() + player("Rbo").method_6032(), "one shock of 2.0");
        assertEquals(20.0f, player("Rce").method_6032(), "out of reach");

        out = play("use Ria sneak", "status Ria");
        assertHas(out, "explosion at 0.5 64.5 0.5", "Judgement Bolt activated!", "minecraft:haste 2 (600 ticks)");
        out = play("use Ria sneak");
        assertHas(out, "Judgement Bolt is on cooldown! 30s left.");
        assertFalse(out.contains("explosion"));
    }

    @Test
    void shivaFreezesWaterShedsWeakArmourAndCastsAbsoluteZero() {
        play("join Sia", "join Sbo", "join Sce", "/origin set Sia Shiva", "block 0 63 0 water", "tick");
        assertHas(play("block 0 63 0"), "frosted_ice");
        String out = play("give Sia iron_helmet 1 head", "give Sia golden_chestplate 1 main", "give Sia diamond_leggings 1 legs", "tick", "status Sia");
        assertHas(out, "Your IRON armor is freezing off!", "Your GOLD armor is freezing off!", "(1 iron_helmet) at", "(1 golden_chestplate) at",
                "equipment: legs 1 diamond_leggings\n");

        play("block 2 64 0 fire", "block 0 63 3 lava", "block 3 62 0 water", "block 1 61 1 water", "block 6 63 0 water",
                "set Sbo pos 3.5 64 0.5", "set Sce pos 8.5 64 0.5");
        out = play("use Sia sneak", "block 2 64 0", "block 0 63 3", "block 3 62 0", "block 1 61 1", "block 6 63 0");
        assertHas(out, "Absolute Zero Activated!", "Sbo took 4.0 damage (freeze)", "[Sbo] (action bar) ❄ You feel an icy chill pierce your bones...",
                "block 2 64 0: air", "block 0 63 3: magma_block", "block 3 62 0: ice", "block 1 61 1: water", "block 6 63 0: water");
        assertEquals(20.0f, player("Sce").method_6032(), "out of reach");
        assertTrue(player("Sia").method_31549().field_7478, "flight allowed");
        assertHas(play("use Sia sneak"), "Absolute Zero is on cooldown! 60s remaining.");
        assertFalse(play("tick 299").contains("flight has ended"));
        assertHas(play("tick"), "Your icy flight has ended.");
        assertFalse(player("Sia").method_31549().field_7478);
    }
}
