/*
 * Drives the /origin command through console lines and checks each result twice: in the printed
 * reply, and in OriginsManager plus the per-origin registrations such as TitanOrigin.get and
 * IfritOrigin.get. A line starting with "as Name" runs as that player, so its reply is printed as
 * that player's chat, while other lines run as the server. Each test joins its own player, and
 * GameTest makes everyone leave after each test, so the names never clash.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.mirelio.origins.abilities.ability.IfritOrigin;
import org.mirelio.origins.abilities.ability.TitanOrigin;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

/** /origin set and /origin clear. */
class OriginCommandTest extends GameTest {
    @Test
    void setAssignsTheOriginInPlaceOfTheOldOne() {
        play("join Gus");
        assertTrue(play("/origin set Gus Titan").contains("[Server] Assigned origin Titan to player Gus"));
        assertNotNull(TitanOrigin.get(player("Gus")));
        // The status line only shows max health 40.0 while the Titan origin is applied, so it
        // checks that the origin took effect and not just the manager's record.
        assertTrue(play("status Gus").contains("max health 40.0"));
        // The command accepts lower-case ifrit and resolves it to the registered Ifrit origin,
        // replacing Titan.
        play("/origin set Gus ifrit");
        assertSame(OriginRegistry.get("Ifrit"), OriginsManager.INSTANCE.getPlayerOrigin(player("Gus")));
        assertNull(TitanOrigin.get(player("Gus")), "the old origin's registration is dropped");
        assertNotNull(IfritOrigin.get(player("Gus")));
    }

    @Test
    void anUnknownOriginOrAPlayerWithoutPermissionChangesNothing() {
        play("join Hana", "/origin set Hana Titan");
        assertTrue(play("/origin set Hana Nope").contains("[Server] Unknown origin: Nope"));
        // Without op, Hana gets the generic unknown-command error instead of a permission message,
        // and nothing changes.
        assertTrue(play("as Hana /origin set Hana Ifrit").contains("[Hana] (chat) Unknown or incomplete command"));
        assertTrue(play("as Hana /origin clear Hana").contains("Unknown or incomplete command"));
        assertSame(OriginRegistry.get("Titan"), OriginsManager.INSTANCE.getPlayerOrigin(player("Hana")));
        assertNotNull(TitanOrigin.get(player("Hana")));
        // After op the same line succeeds, and the confirmation goes to Hana's chat instead of the
        // server output.
        assertTrue(play("op Hana", "as Hana /origin set Hana Ifrit").contains("[Hana] (chat) Assigned origin Ifrit to player Hana"));
    }

    @Test
    void originNamesAndPlayersAreSuggested() {
        play("join Ines");
        String names = play("suggest origin set Ines T");
        // Every origin id must appear in the suggestions even though only Titan starts with T.
        for (String origin : OriginRegistry.getAllOriginIds()) assertTrue(names.contains(origin), origin);
        assertTrue(play("suggest origin set I").contains("suggestions: Ines"));
        assertTrue(play("suggest origin c").contains("suggestions: clear"));
    }

    @Test
    void clearDropsTheOriginAndItsRegistration() {
        play("join Jude", "/origin set Jude Ifrit");
        assertTrue(play("/origin clear Jude").contains("[Server] Cleared origin from player Jude"));
        assertFalse(OriginsManager.INSTANCE.hasPlayerOrigin(player("Jude")));
        assertNull(IfritOrigin.get(player("Jude")));
        // Lava damage now gets through, so fire immunity belonged to the Ifrit registration and
        // was removed with it.
        assertTrue(play("hurt Jude lava 3").contains("Jude took 3.0 damage (lava)"), "no longer fire immune");
    }
}
