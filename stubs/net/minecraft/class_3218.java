// Stand-in for Minecraft's ServerWorld (not the game): the server's one world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public class_2338 spawnPos() {
        return new class_2338(0, GROUND + 1, 0);
    }

    /** spawnParticles */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        log("particles " + particle.name() + " x" + count);
        // Gives back the count asked for; the game returns how many players received the
        // particles.
        return count;
    }

    /** getPlayers */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }
}
