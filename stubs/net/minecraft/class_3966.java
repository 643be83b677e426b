// Stand-in for Minecraft's EntityHitResult (not the game): only the type of the attack callback's
// hit result, which the mod does not read; attacks pass none.
package net.minecraft;

public class class_3966 {
}
