/*
 * Checks that origins survive a server restart: console.stop writes each assignment to the JSON
 * file at FILE, console.start reads it back, and a join restores the origin without opening the
 * selection screen. The second test overwrites that file with empty text between a stop and a
 * start, then checks that the server still assigns and saves.
 */
package org.mirelio.origins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.mirelio.origins.managers.OriginsManager;

/** Origins are saved on stop, read on start and restored on join. */
class SavingTest extends GameTest {
    /**
     * A path relative to the working directory, read or written only between console.stop and
     * console.start.
     */
    private static final Path FILE = Path.of("config", "origins", "origins_data.json");

    @Test
    void aSavedOriginIsRestoredOnJoinAndAClearedOneIsNot() throws IOException {
        play("join Kai", "/origin set Kai Garuda", "join Lou", "/origin set Lou Titan", "/origin clear Lou");
        console.stop();
        String saved = Files.readString(FILE);
        // Each saved entry maps a player's offline UUID, written as a JSON string, to an origin id
        // such as origins:garuda.
        assertTrue(saved.contains("\"" + MinecraftServer.offlineUuid("Kai") + "\":\"origins:garuda\""), saved);
        assertFalse(saved.contains(MinecraftServer.offlineUuid("Lou").toString()), "a cleared origin is not saved");

        console.start();
        String kai = play("join Kai");
        assertFalse(kai.contains("screen opened"), "a restored player is not prompted");
        assertEquals("Garuda", OriginsManager.INSTANCE.getPlayerOrigin(player("Kai")).getName());
        assertTrue(player("Kai").method_31549().field_7479, "its handlers act again");
        play("leave Kai");
        // Lou had nothing saved, so this join opens the screen as it does for a first-time player.
        assertTrue(play("join Lou").contains("screen opened"));
    }

    @Test
    void anEmptyDataFileLoadsAsNoSavedOrigins() throws IOException {
        console.stop();
        Files.writeString(FILE, "");
        console.start();
        assertTrue(play("join Mo", "/origin set Mo Titan").contains("Assigned origin Titan to player Mo"));
        console.stop();
        assertTrue(Files.readString(FILE).contains(MinecraftServer.offlineUuid("Mo").toString()));
        console.start();
    }
}
