// Stand-in for Minecraft's ServerPlayNetworkHandler (not the game): a player's connection; the
// packets sent through it are kept and reported.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_3244 implements PacketSender {
    private class_3222 player;
    private final boolean local;
    public final List<class_2596> sentPackets = new ArrayList<>();

    public class_3244(class_3222 player, boolean local) {
        this.player = player;
        this.local = local;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return player;
    }

    public void setPlayer(class_3222 player) {
        this.player = player;
    }

    /** Whether the player's client runs in this process. */
    public boolean isLocal() {
        return local;
    }

    /** sendPacket */
    public void method_14364(class_2596 packet) {
        sentPackets.add(packet);
        player.method_37908().log("[" + player.describe() + "] (client told) " + packet);
    }
}
