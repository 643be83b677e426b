// Stand-in for Minecraft's ParticleEffect (not the game): a particle's name; nothing is drawn.
package net.minecraft;

public interface class_2394 {
    String name();
}
