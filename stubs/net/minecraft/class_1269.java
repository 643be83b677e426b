// Stand-in for Minecraft's ActionResult (not the game).
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    /** PASS */
    field_5811,
    FAIL
}
