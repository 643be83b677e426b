// Stand-in for Minecraft's ComponentType (not the game): the key of an item component.
package net.minecraft;

public record class_9331<T>(String name) {
}
