// Stand-in for Minecraft's CommandRegistryAccess (not the game): the registries commands may
// read; the mod reads none.
package net.minecraft;

public class class_7157 {
}
