/*
 * Checks in one test that starting the game through GameTest leaves the mod fully registered. It
 * covers the origin list and its order, the spell effect under its identifier, both networking
 * payloads passing through their registries, the /origin command answering, and the injected
 * method on the server player class.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.mirelio.origins.networking.packet.c2s.OriginConfirmC2SPayload;
import org.mirelio.origins.networking.packet.s2c.ChooseOriginS2CPayload;
import org.mirelio.origins.origin.Origin;
import org.mirelio.origins.origin.OriginRegistry;

class LoadingTest extends GameTest {
    @Test
    void theLoaderRegistersEverythingTheModOffers() {
        // The joined string fixes both the count, seventeen, and the order in which
        // OriginRegistry.ORIGINS lists the origins.
        assertEquals("Ifrit Titan Garuda Leviathan Ramuh Shiva MoggleMog Odin Phoenix Bahamut Hydaelyn Zodiark Ravana Bismarck Sephirot Sophia Zurvan",
                String.join(" ", OriginRegistry.ORIGINS.stream().map(Origin::getName).toList()));
        assertSame(Origins.SPELL, class_7923.field_41174.get(class_2960.method_60655("origins", "spell_effect")));
        // The check relies on two payloads built from the same string comparing equal, so a
        // payload that comes back from transfer must equal the one passed in.
        assertEquals(new ChooseOriginS2CPayload("x"), PayloadTypeRegistry.playS2C().transfer(new ChooseOriginS2CPayload("x")));
        assertEquals(new OriginConfirmC2SPayload("Odin"), PayloadTypeRegistry.playC2S().transfer(new OriginConfirmC2SPayload("Odin")));
        // An unknown player name makes the command itself report "No player was found", which can
        // only happen if /origin is registered.
        assertTrue(play("/origin set Nobody Ifrit").contains("No player was found"));
        assertTrue(Arrays.stream(class_3222.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onStatusEffectAppliedInject")),
                "the mixin is applied to the server player");
    }
}
