// Stand-in for Minecraft's ClientWorld (not the game): present while the client is in a world.
package net.minecraft;

public class class_638 {
}
