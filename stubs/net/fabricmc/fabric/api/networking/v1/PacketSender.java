// Stand-in for Fabric API (not the real library): what a join listener is handed to send packets
// with; the mod sends none through it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
