package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

/** Jobs 22 to 26: Ravana, Bismarck, Sephirot, Sophia and Zurvan at work. */
class OriginsPart3Test extends GameTest {
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    private static double base(String name, class_6880<class_1320> attribute) {
        return player(name).method_5996(attribute).method_6201();
    }

    private static int amplifier(class_1309 entity, class_6880<class_1291> effect) {
        return entity.method_6026().stream().filter(e -> e.method_5579() == effect).mapToInt(class_1293::method_5578).findFirst().orElse(-1);
    }

    @Test
    void ravanaWearsBugWingsDualWieldsAndIgnoresBugs() {
        play("join Rav", "/origin set Rav Ravana");
        String silverfish = spawn("silverfish 1 64 0"), bee = spawn("bee 1 64 0"), zombie = spawn("zombie 1 64 0");
        assertTrue(play("status Rav").contains("chest 1 elytra \"Bug Wings\" (damage 430/432)"), "one point left before it counts as broken");

        String out = play("give Rav iron_chestplate 1 chest", "tick");
        assertTrue(out.contains("(1 iron_chestplate) at 0.50 64.00 0.50"), "dropped");
        assertTrue(out.contains("[Rav] (action bar) [Wings] You cannot wear chest armor!"));
        assertTrue(player("Rav").method_6118(class_1304.field_6174).method_7960());

        assertFalse(play("give Rav iron_sword 1 main", "tick").contains("Dual"), "one sword is not enough");
        assertTrue(play("give Rav iron_sword 1 off", "tick").contains("[Rav] (action bar) Dual wield attack speed boosted!"));
        assertEquals(6.0, base("Rav", class_5134.field_23723));
        assertTrue(play("give Rav air 1 off", "tick").contains("[Rav] (action bar) Attack speed normalized."));
        assertEquals(4.0, base("Rav", class_5134.field_23723));

        out = play("hurt Rav mob 2 " + silverfish, "hurt Rav mob 2 " + bee);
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
        assertTrue(play("attack Bis " + zombie).contains("took 1.0 damage (player_attack from Bis)"));
        play("set Bis velocity 0.25 0 0", "tick");
        assertTrue(play("attack Bis Tom").contains("Tom took 1.5 damage (player_attack from Bis)"));
        play("set Bis velocity 0 0 0", "tick");
        assertEquals(1.0, base("Bis", class_5134.field_23721));

        play("set Bis water touching", "set Bis air 100", "tick");
        assertEquals(100, player("Bis").method_5669(), "only touching water: no refill");
        play("set Bis water submerged", "tick");
        assertEquals(300, player("Bis").method_5669());
    }

    @Test
    void sephirotBasksGrowsPlantsAndCannotEat() {
        play("join Sep", "/origin set Sep Sephirot", "time 1000", "tick");
        class_1309 sep = player("Sep");
        assertEquals(0, amplifier(sep, class_1294.field_5924));
        assertEquals(1, amplifier(sep, class_1294.field_5922));
        assertEquals(1, amplifier(sep, class_1294.field_5910), "bare hands: strength II");
        play("set Sep health 10", "tick 50");
        assertEquals(11.0f, sep.method_6032(), "regeneration heals once in 50 ticks");
        play("time 13000", "give Sep wooden_sword 1 main", "tick 50");
        assertEquals(-1, amplifier(sep, class_1294.field_5924), "night");
        assertEquals(1, amplifier(sep, class_1294.field_5910), "wooden sword");
        play("time 1000", "block 0 66 0 stone", "give Sep iron_sword 1 main", "tick 21", "block 0 66 0 air");
        assertTrue(sep.method_6026().isEmpty(), "roof and iron sword");

        String out = play("use Sep sneak 20 63 0", "block 20 64 0", "block 21 63 0 farmland", "use Sep sneak 21 63 0", "block 21 64 0");
        assertTrue(out.contains("A tree has been summoned!") && out.contains("block 20 64 0: oak_sapling"), out);
        assertTrue(out.contains("A crop has been grown!") && out.contains("block 21 64 0: wheat"), out);
        assertTrue(play("use Sep sneak 22 62 0").contains("[Sep] (action bar) Cannot grow anything at the targeted location."));
        out = play("set Sep food 5", "use Sep sneak 23 63 0", "block 23 64 0");
        assertTrue(out.contains("Not enough Hunger to perform Pillar of Mercy.") && out.contains("block 23 64 0: air"), out);
        assertTrue(play("give Sep bread 1 main", "useitem Sep").contains("[Sep] (action bar) You cannot eat food!"));
        assertEquals(5, player("Sep").method_7344().method_7586());
    }

    @Test
    void sophiaMirrorsHerEffectsOnOthersAndCallsMeteors() {
        play("join Sop", "join Near", "join Far", "set Far pos 150 64 0", "/origin set Sop Sophia", "give Sop iron_sword 1 main", "tick");
        assertEquals(0, amplifier(player("Sop"), class_1294.field_5901), "one hand: mining fatigue");
        assertEquals(-1, amplifier(player("Sop"), class_1294.field_5917));
        play("give Sop iron_sword 1 off", "tick");
        assertEquals(1, amplifier(player("Sop"), class_1294.field_5917), "same item in both hands: haste II");
        assertEquals(0, amplifier(player("Near"), class_1294.field_5901), "the opposite on another player");
        assertTrue(player("Far").method_6026().isEmpty(), "beyond 100");
        play("give Sop air 1 main", "give Sop air 1 off", "tick 45");
        assertTrue(player("Near").method_6026().iterator().next().method_5584() < 60, "no longer refreshed once hers ended");

        String out = play("use Sop sneak");
        assertTrue(out.contains("[Sop] (action bar) ☄️ Quazar meteor is descending..."));
        out = play("tick", "tick", "tick", "tick");
        assertEquals(3, count(out, "at 0.50 79.00 0.50"), out);
        assertEquals(3, count(out, "spawned fireball"));
        assertEquals(3, count(out, "explosion at 0.5 64.0 0.5, power 4.0"));
        assertTrue(play("use Sop sneak").contains("[Sop] (action bar) Quazar recharging... 9s left"));
        assertFalse(play("tick").contains("fireball"));
    }

    @Test
    void zurvanSwitchesBetweenFireAndIce() {
        play("join Zur", "join Vic", "/origin set Zur Zurvan", "set Zur pos 10.5 64 10.5", "set Vic pos 11.5 64 10.5");
        String zombie = spawn("zombie 12 64 10");
        assertTrue(play("hurt Zur lava 3").contains("Zur took no damage (lava, refused)"));
        String out = play("set Zur water touching", "tick", "set Zur water none", "weather rain", "tick", "weather clear", "tick");
        assertEquals(2, count(out, "Zur took 1.0 damage"), out);
        assertEquals(2, count(out, "Water burns you in Fire aspect!"), out);
        assertTrue(play("block 10 63 10 lava", "tick", "block 10 63 10").contains("block 10 63 10: magma_block"));
        play("attack Zur Vic");
        assertTrue(player("Vic").getFireTicks() > 0);

        assertFalse(play("use Zur").contains("Aspect"), "not sneaking");
        assertTrue(play("use Zur sneak").contains("[Zur] (action bar) ⚡ Aspect switched to Ice!"));
        out = play("block 10 64 10 powder_snow", "set Zur fire 100", "tick", "block 10 64 10 air");
        assertEquals(0, player("Zur").getFireTicks(), "powder snow puts the fire out");
        assertFalse(out.contains("Zur took"), out);
        out = play("set Zur fire 100", "tick", "set Zur fire 0");
        assertTrue(out.contains("Zur took 2.0 damage") && out.contains("Fire scalds you in Ice aspect!"), out);
        assertTrue(play("block 10 63 10 water", "tick", "block 10 63 10").contains("block 10 63 10: frosted_ice"));
        play("attack Zur " + zombie);
        class_1309 hit = (class_1309) console.server().getWorld().entities().stream().filter(e -> e.describe().endsWith(" " + zombie)).findFirst().orElseThrow();
        assertEquals(1, amplifier(hit, class_1294.field_5909));
        assertEquals(1, amplifier(hit, class_1294.field_5901));
        assertTrue(play("hurt Zur lava 3").contains("Zur took 3.0 damage (lava)"));
        assertTrue(play("use Zur sneak").contains("Aspect switched to Fire!"));
    }
}
