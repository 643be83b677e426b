// Stand-in for Minecraft's Packet (not the game): something sent to a client.
package net.minecraft;

public interface class_2596 {
}
