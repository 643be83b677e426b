// Stand-in for Minecraft's RegistryKey (not the game): the id of an entry of a registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    @Override
    public String toString() {
        return value.method_12832();
    }
}
