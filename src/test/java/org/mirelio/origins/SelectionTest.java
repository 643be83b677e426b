/*
 * Drives the origin selection screen with text lines: join, click at screen coordinates, scroll,
 * press a named button, esc, and screen, whose output lists the drawn frame as lines the tests
 * search. Expected positions are the layout's fixed pixel coordinates, so moving the grid or panel
 * means changing these numbers. Only the local client's player gets the screen. A choice confirmed
 * there reaches the server, which records the origin and applies its handlers.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.mirelio.origins.abilities.ability.GarudaOrigin;
import org.mirelio.origins.client.CustomOriginSelectScreen;
import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

/** The first join, the selection screen and the choice the server receives. */
class SelectionTest extends GameTest {
    @Test
    void aPlayerWithoutAnOriginIsShownTheScreenOnlyOnTheLocalClient() {
        assertTrue(play("join Alex").contains("[client] screen opened: Select Your Origin"));
        assertTrue(class_310.method_1551().currentScreen instanceof CustomOriginSelectScreen);
        assertFalse(play("join Bob").contains("screen opened"), "Bob's client is not in this process");
    }

    @Test
    void theScreenShowsTheGridThePanelAndATooltip() {
        play("join Cleo");
        String frame = play("click 51 39", "screen");
        // Counts the lines that contain "from (22, 22)", one per drawn slot: 17 origins and the
        // random slot give 18.
        assertEquals(18, frame.lines().filter(l -> l.contains("from (22, 22)")).count(), "17 origins and the random slot");
        assertTrue(frame.contains("item iron_block at (55, 43)"));
        assertTrue(frame.contains("text \"Name: Titan\" at (250, 40)"));
        assertTrue(frame.contains("text \"Golem’s Heart: +20 HP\""));
        assertTrue(frame.contains("tooltip \"Titan\" at (51, 39)"));
        // Only one button line may appear; with 18 slots the page buttons that would come at 36
        // are absent.
        assertEquals(1, frame.lines().filter(l -> l.startsWith("button")).count(), "no page buttons below 36 slots");
    }

    @Test
    void theWheelScrollsALongPanelOnlyOverThePanel() {
        play("join Dana", "click 191 39", "screen");
        // The point (300, 100) lies over the panel, which starts at x 250. One notch of -1 moves
        // the name line up 10 pixels, from its unscrolled 40 (as in the Titan frame) to 30.
        assertTrue(play("scroll 300 100 -1", "screen").contains("text \"Name: MoggleMog\" at (250, 30)"));
        // The point (100, 100) lies over the grid, left of the panel, so the wheel there moves
        // nothing.
        assertTrue(play("scroll 100 100 -1").contains("nothing scrolls there"));
        assertTrue(play("scroll 300 100 -100", "screen").contains("text \"Name: MoggleMog\" at (250, 8)"), "clamped to the panel's length");
        assertTrue(play("scroll 300 100 -1", "screen").contains("text \"Name: MoggleMog\" at (250, 8)"), "stays at the end");
    }

    @Test
    void theRandomSlotCyclesThenSettlesOnAnOrigin() throws InterruptedException {
        play("join Eve", "click 107 99");
        // Waits 2100 ms for the random slot to stop cycling; the second frame taken after the wait
        // is the one read as settled.
        Thread.sleep(2100);
        play("screen");
        String settled = play("screen");
        assertTrue(settled.contains("text \"Name: "));
        String confirmed = play("press Confirm");
        // Takes the text between "Name: " (6 characters) and the next quote, so a line with "Name:
        // Titan" gives Titan.
        String name = settled.substring(settled.indexOf("Name: ") + 6, settled.indexOf('"', settled.indexOf("Name: ")));
        assertTrue(confirmed.contains("Selected origin: " + name), confirmed);
        assertEquals(name, OriginsManager.INSTANCE.getPlayerOrigin(player("Eve")).getName());
    }

    @Test
    void escapeWarnsAndReopensUntilConfirmAppliesTheChoice() {
        play("join Finn");
        String escaped = play("esc");
        assertTrue(escaped.contains("[Finn] (chat) You must select an origin to continue!"));
        // Compares the first close with the last open, so the test passes only if the screen
        // opened again after it closed, whatever the join opened before.
        assertTrue(escaped.indexOf("screen closed") < escaped.lastIndexOf("screen opened"), "reopened after closing");
        String confirmed = play("click 79 39", "press Confirm");
        assertTrue(confirmed.contains("[Finn] (chat) Selected origin: Garuda"));
        assertTrue(confirmed.contains("screen closed"));
        assertNull(class_310.method_1551().currentScreen);
        assertTrue(OriginsManager.INSTANCE.hasPlayerOrigin(player("Finn"), OriginRegistry.get("Garuda")));
        assertNotNull(GarudaOrigin.get(player("Finn")), "the server applied it");
        assertTrue(player("Finn").method_31549().field_7479);
    }
}
