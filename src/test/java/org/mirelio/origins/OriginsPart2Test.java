package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

/** Jobs 16 to 21: MoggleMog, Odin, Phoenix, Bahamut, Hydaelyn and Zodiark at work. */
class OriginsPart2Test extends GameTest {
    private static long debuffs(class_1309 target) {
        return target.method_6088().keySet().stream().filter(List.of(class_1294.field_5920, class_1294.field_5909,
                class_1294.field_5903, class_1294.field_5916, class_1294.field_5899, class_1294.field_5919)::contains).count();
    }

    @Test
    void moggleMog() {
        play("join Mia", "join Kai", "join Lou", "/origin set Mia MoggleMog", "tick");
        assertEquals(24.0f, player("Mia").method_6063(), "two others within 32");
        play("set Lou pos 50 64 0", "tick");
        assertEquals(22.0f, player("Mia").method_6063());
        assertFalse(player("Mia").method_6059(class_1294.field_5910));
        play("/origin set Kai MoggleMog", "tick");
        assertTrue(player("Mia").method_6059(class_1294.field_5910), "another MoggleMog is near");

        String pom = play("use Mia sneak", "use Mia sneak", "tick");
        assertTrue(pom.contains("[Mia] (action bar) ✨ Pom Holy activated! Effects doubled and range increased!"));
        assertTrue(pom.contains("[Mia] (action bar) 🕒 Pom Holy is already active!"));
        assertTrue(player("Mia").isGlowing());
        assertEquals(28.0f, player("Mia").method_6063(), "Lou counts within 64, and the bonus is doubled");
        assertEquals(1, player("Mia").method_6088().get(class_1294.field_5910).method_5578());
        assertFalse(play("tick 1198").contains("worn off"));
        assertTrue(play("tick").contains("[Mia] (action bar) ✨ Pom Holy effect has worn off."));
        assertFalse(player("Mia").isGlowing());

        play("tick", "set Kai health 5", "set Lou health 5");
        String mercy = play("hurt Mia generic 40");
        assertTrue(mercy.contains("[Mia] (action bar) ✨ The Good King's mercy spares you! You are restored."));
        assertTrue(mercy.contains("[Kai] (action bar) 💖 You have been healed by the Good King's mercy!"));
        assertEquals(22.0f, player("Mia").method_6032());
        assertEquals(22.0f, player("Kai").method_6032(), "healed up to his own max");
        assertEquals(5.0f, player("Lou").method_6032(), "out of range");
        assertTrue(play("hurt Mia generic 40").contains("Mia died"), "once a day");
    }

    @Test
    void odin() {
        play("join Odo", "/origin set Odo Odin");
        String horse = spawn("horse");
        assertTrue(play("ride Odo " + horse, "tick").contains("[Odo] (action bar) ⚔️ Sleipnir ability activated!"));
        assertTrue(player("Odo").method_6059(class_1294.field_5924));
        play("ride Odo", "tick");
        assertFalse(player("Odo").method_6059(class_1294.field_5924));
        play("set Odo food 5", "tick");
        assertEquals(20, player("Odo").method_7344().method_7586());

        String first = spawn("zombie"), second = spawn("zombie");
        play("set Odo health 10", "set " + first + " health 1");
        assertTrue(play("attack Odo " + first).contains("[Odo] (action bar) ❤️ +2 health!"));
        assertEquals(12.0f, player("Odo").method_6032());
        assertTrue(play("use Odo sneak").contains("Zantetsuken activated! Your next attack deals +50 damage."));
        String strike = play("attack Odo " + second);
        assertTrue(strike.contains(second + " took 50.0 damage (player_attack from Odo)"), strike);
        assertTrue(strike.contains("[Odo] (action bar) 💥 Zantetsuken strike!"));
        assertTrue(play("use Odo sneak").contains("[Odo] (action bar) 🕒 Zantetsuken is on cooldown: 300s"));

        for (int kill = 1; kill <= 10; kill++) {
            String mob = spawn("zombie");
            assertEquals(kill == 10, play("set " + mob + " health 1", "attack Odo " + mob).contains("Zantetsuken ability recharged!"));
        }
        assertTrue(play("use Odo sneak").contains("Zantetsuken activated!"));

        String eat = play("give Odo bread 1 main", "useitem Odo");
        assertTrue(eat.contains("[Odo] (action bar) You cannot eat food due to the Einherjar debuff!"));
        assertEquals(1, player("Odo").method_6047().getCount());
    }

    @Test
    void phoenix() {
        play("join Pia", "join Sal", "join Tom", "set Tom pos 80 64 0", "/origin set Pia Phoenix", "tick 10");
        assertEquals(1.0f, player("Pia").method_7344().getExhaustion(), 0.001f);
        assertTrue(play("give Pia bread 1 main", "useitem Pia").contains("Your metabolism is faster."));
        assertEquals(5.0f, player("Pia").method_7344().getExhaustion(), 0.001f);

        String arrow = play("hurt Pia arrow 2 Sal");
        assertTrue(arrow.contains("[Pia] (action bar)  You destroyed a projectile!"), "even with no last attacker yet");
        assertEquals(20.0f, player("Pia").method_6032());
        String zombie = spawn("zombie");
        play("hurt Pia mob 1 " + zombie, "hurt Pia mob 1 " + zombie);
        assertTrue(play("status " + zombie).contains(", fire 100,"), "the mob that hurt her burns");

        play("give Pia blaze_rod 2");
        assertTrue(play("hurt Pia generic 40").contains("[Pia] (action bar) You used a Blaze Rod instead of a Totem and revived."));
        assertEquals(1.0f, player("Pia").method_6032());
        assertEquals(1, player("Pia").method_31548().main[1].getCount(), "one rod used");
        for (var effect : List.of(class_1294.field_5924, class_1294.field_5898, class_1294.field_5918)) {
            assertTrue(player("Pia").method_6059(effect), effect.toString());
        }
        play("hurt Pia generic 40");
        assertFalse(player("Pia").method_31548().method_7379(class_1802.field_8894.method_7854()));
        String death = play("hurt Pia generic 40");
        assertTrue(death.contains("Pia died"), "no rod left");
        assertTrue(death.contains("[Sal] (action bar) ✨ A Revelation blesses you with vigor from the ashes!"));
        assertTrue(player("Sal").method_6059(class_1294.field_5924) && player("Sal").method_6059(class_1294.field_5904));
        assertTrue(player("Tom").method_6026().isEmpty(), "farther than 50");
    }

    @Test
    void bahamut() {
        play("join Bea", "join Cal", "join Dov");
        assertTrue(play("/origin set Bea Bahamut").contains("[Bea] (action bar) [Wings] You feel light as air."));
        assertTrue(player("Bea").method_31549().field_7478, "flight as soon as the origin is set");
        play("respawn Bea");
        assertTrue(player("Bea").method_31549().field_7478, "and on respawn");

        String chest = play("give Bea iron_chestplate 1 chest", "tick");
        assertTrue(chest.contains("[Bea] (action bar) [Wings] You cannot wear chest armor!"));
        assertTrue(chest.contains("spawned item"));
        assertTrue(player("Bea").method_31548().method_7372(2).method_7960());

        String breath = play("set Dov pos 20 64 0", "give Bea dragon_breath 2 main", "useitem Bea");
        assertTrue(breath.contains("[Cal] (action bar) ☠ You were scorched by Bahamut's breath!"));
        assertTrue(breath.contains("[Bea] (action bar) [Breath] You unleash a destructive dragon breath!"));
        assertTrue(player("Cal").method_6059(class_1294.field_5920));
        assertFalse(player("Dov").method_6059(class_1294.field_5920), "farther than 6");
        assertEquals(1, player("Bea").method_6047().getCount());
        assertTrue(play("useitem Bea").contains("[Bea] (action bar) [Breath] Cooldown: "));
        assertEquals(1, player("Bea").method_6047().getCount());

        play("leave Bea", "join Bea");
        assertTrue(player("Bea").method_31549().field_7478, "and on join");
    }

    @Test
    void hydaelyn() {
        play("join Hyde", "join Ivy", "effect Hyde minecraft:poison 200", "effect Ivy minecraft:poison 200", "/origin set Hyde Hydaelyn");
        assertTrue(play("tick").contains("[Hyde] (client told) effect minecraft:poison 1 (49 ticks)"), "halved, then halved again on apply");
        assertTrue(player("Hyde").method_6026().isEmpty(), "and dropped by the server, as the mixin does");
        assertEquals(199, player("Ivy").method_6088().get(class_1294.field_5899).method_5584());

        String echo = play("hurt Hyde generic 40", "respawn Hyde");
        assertTrue(echo.contains("[Hyde] (action bar) The Echo has revived you!"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:regeneration 2 (600 ticks)"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:absorption 2 (600 ticks)"));
        assertTrue(echo.contains("[Hyde] (client told) effect minecraft:strength 1 (600 ticks)"));
        assertEquals(1.0f, player("Hyde").method_6032());

        assertFalse(play("time 18000", "sleep Hyde", "wake Hyde").contains("Echo"), "not at night");
        String day = play("time 1000", "sleep Hyde", "wake Hyde");
        assertTrue(day.contains("[Hyde] (action bar) The Echo has been recharged after your rest."));
        assertTrue(day.contains("[Hyde] (chat) You woke up and your Echo ability has been recharged!"));
    }

    @Test
    void zodiark() {
        play("join Zed", "join Uma", "join Vic", "effect Zed minecraft:speed 200", "/origin set Zed Zodiark", "tick");
        assertTrue(player("Zed").method_6026().isEmpty());

        play("set Zed health 10");
        String hit = play("attack Zed Uma");
        assertEquals(2, hit.lines().filter(l -> l.startsWith("Uma took 1.0 damage")).count(), "the hit and the stolen damage");
        assertEquals(10.3f, player("Zed").method_6032(), 0.001f);
        assertEquals(1, debuffs(player("Uma")));

        play("set Vic pos 0.5 64 9.5", "set Uma pos 0.5 64 -5.5");
        String phlegeton = play("use Zed sneak");
        assertTrue(phlegeton.contains("[Zed] (action bar) 🔥 Phlegeton unleashed!"));
        assertTrue(phlegeton.contains("Vic took 1.2 damage") && !phlegeton.contains("Uma took"), "only the cone ahead");
        assertEquals(1, debuffs(player("Vic")));
        assertEquals(10.3f, player("Zed").method_6032(), 0.001f);
        assertTrue(play("use Zed sneak").contains("[Zed] (action bar) ⏳ Phlegeton is recharging... 5s left"));
        assertEquals(18.8f, player("Vic").method_6032(), 0.001f, "refused: no second hit");
    }
}
