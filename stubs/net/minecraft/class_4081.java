// Stand-in for Minecraft's StatusEffectCategory (not the game).
package net.minecraft;

public enum class_4081 {
    /** BENEFICIAL */
    field_18271,
    HARMFUL,
    NEUTRAL
}
