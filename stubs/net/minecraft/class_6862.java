// Stand-in for Minecraft's TagKey (not the game): a named set of entries.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> values) {
}
