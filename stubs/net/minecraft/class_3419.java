// Stand-in for Minecraft's SoundCategory (not the game).
package net.minecraft;

public enum class_3419 {
    /** PLAYERS */
    field_15248,
    NEUTRAL
}
