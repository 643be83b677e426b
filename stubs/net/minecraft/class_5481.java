// Stand-in for Minecraft's OrderedText (not the game): one wrapped line of text.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    String text();
}
