// Stand-in for Minecraft's EntityAttribute (not the game): an attribute and its default value.
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
