/*
 * Checks two player-lifecycle rules through the GameTest helpers: play drives joins, respawns,
 * leaves, commands and effects, and player gives the current object for a name. The first test
 * walks every entry of REGISTRATIONS in insertion order and reuses the one player Max, so each
 * origin is set on a fresh join after the previous origin's leave. The second test sets three
 * origins on three players and clears their recorded packets. It then applies the same poison to
 * each and compares what the server object keeps with what its connection was sent.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2783;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.mirelio.origins.abilities.ability.BismarckOrigin;
import org.mirelio.origins.abilities.ability.GarudaOrigin;
import org.mirelio.origins.abilities.ability.GoodKingMoggleMog;
import org.mirelio.origins.abilities.ability.IfritOrigin;
import org.mirelio.origins.abilities.ability.LeviathanOrigin;
import org.mirelio.origins.abilities.ability.OdinAbility;
import org.mirelio.origins.abilities.ability.RamuhOrigin;
import org.mirelio.origins.abilities.ability.RavanaOrigin;
import org.mirelio.origins.abilities.ability.SephirotOrigin;
import org.mirelio.origins.abilities.ability.ShivaOrigin;
import org.mirelio.origins.abilities.ability.SophiaOrigin;
import org.mirelio.origins.abilities.ability.TitanOrigin;
import org.mirelio.origins.abilities.ability.ZodiarkOrigin;
import org.mirelio.origins.abilities.ability.ZurvanOrigin;
import org.mirelio.origins.abilities.handlers.BahamutEventHandler;
import org.mirelio.origins.abilities.handlers.HydaelynEventHandler;
import org.mirelio.origins.abilities.handlers.PhoenixEventHandler;

/** Registrations follow respawns and leave with the player; the status-effect rule. */
class PlayerLifecycleTest extends GameTest {
    /**
     * Maps an origin name, as the origin command takes it, to a lookup of that origin's per-player
     * registration; LinkedHashMap keeps the order of the puts below, so origins are tested and
     * fail in that order, and a null lookup counts as no registration.
     */
    private static final Map<String, Function<class_3222, Object>> REGISTRATIONS = new LinkedHashMap<>();

    static {
        REGISTRATIONS.put("Ifrit", IfritOrigin::get);
        REGISTRATIONS.put("Titan", TitanOrigin::get);
        REGISTRATIONS.put("Garuda", GarudaOrigin::get);
        REGISTRATIONS.put("Leviathan", LeviathanOrigin::get);
        REGISTRATIONS.put("Ramuh", RamuhOrigin::get);
        REGISTRATIONS.put("Shiva", ShivaOrigin::get);
        REGISTRATIONS.put("MoggleMog", GoodKingMoggleMog::get);
        REGISTRATIONS.put("Odin", OdinAbility::get);
        // These three origins keep their registrations in their event handlers' maps, keyed by
        // what method_5667 returns, so the lookup reads the map with that key instead of calling a
        // get method.
        REGISTRATIONS.put("Phoenix", p -> PhoenixEventHandler.abilities.get(p.method_5667()));
        REGISTRATIONS.put("Bahamut", p -> BahamutEventHandler.abilities.get(p.method_5667()));
        REGISTRATIONS.put("Hydaelyn", p -> HydaelynEventHandler.activePlayers.get(p.method_5667()));
        REGISTRATIONS.put("Zodiark", ZodiarkOrigin::get);
        REGISTRATIONS.put("Ravana", RavanaOrigin::get);
        REGISTRATIONS.put("Bismarck", BismarckOrigin::get);
        REGISTRATIONS.put("Sephirot", SephirotOrigin::get);
        REGISTRATIONS.put("Sophia", SophiaOrigin::get);
        REGISTRATIONS.put("Zurvan", ZurvanOrigin::get);
    }

    @Test
    void eachOriginsRegistrationMovesOnRespawnAndIsDroppedOnLeave() {
        REGISTRATIONS.forEach((origin, get) -> {
            play("join Max", "/origin set Max " + origin);
            Object before = get.apply(player("Max"));
            assertNotNull(before, origin);
            play("respawn Max");
            // Compares by identity. For the map-keyed origins the same key is looked up before and
            // after the respawn, so the stored value itself must have been replaced.
            assertNotSame(before, get.apply(player("Max")), origin + " moves to the new player object");
            assertNotNull(get.apply(player("Max")), origin);
            // Holds the object Max has before leaving, so that the check after the leave looks the
            // registration up with that object.
            class_3222 left = player("Max");
            play("leave Max");
            assertNull(get.apply(left), origin + " is dropped on leave");
        });
    }

    @Test
    void appliedEffectsFollowTheOriginsRule() {
        play("join Ned", "join Ola", "join Pam", "/origin set Ned Zodiark", "/origin set Ola Sophia", "/origin set Pam Hydaelyn");
        // Drops the packets already sent on join and origin set, so the packet checks below see
        // only what the poison caused.
        for (String name : new String[] {"Ned", "Ola", "Pam"}) player(name).field_13987.sentPackets.clear();
        play("effect Ned minecraft:poison 200", "effect Ola minecraft:poison 200", "effect Pam minecraft:poison 200");

        assertTrue(player("Ned").method_6026().isEmpty(), "Zodiark loses it at once");
        assertTrue(player("Ned").field_13987.sentPackets.isEmpty());
        assertEquals(200, player("Ola").method_6026().iterator().next().method_5584(), "Sophia keeps it");
        assertTrue(player("Ola").field_13987.sentPackets.isEmpty(), "but her client is not told");
        // The cast fails the test if the first packet sent to Pam is not a class_2783.
        class_2783 told = (class_2783) player("Pam").field_13987.sentPackets.getFirst();
        // The effect line asked for 200, and 200 / 2 = 100 is what the packet's effect must carry.
        assertEquals(100, told.effect().method_5584(), "Hydaelyn's client is told of half the duration");
        assertTrue(player("Pam").method_6026().isEmpty(), "and the server drops it, as the mixin's code does");

        // Once Ned's origin is cleared, the same 200 poison reaches his client in full, so the
        // removal and halving above belong to the origins.
        play("/origin clear Ned", "effect Ned minecraft:poison 200");
        assertEquals(200, ((class_2783) player("Ned").field_13987.sentPackets.getFirst()).effect().method_5584(), "others keep the game's rule");
    }
}
