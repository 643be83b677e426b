// Stand-in for Minecraft's StringVisitable (not the game): something that reads as a string.
package net.minecraft;

public interface class_5348 {
    String getString();
}
