// Stand-in for Minecraft's Explosion (not the game): where an explosion happened and who caused
// it; it breaks no blocks and hurts no one here.
package net.minecraft;

public record class_1927(class_1297 entity, double x, double y, double z, float power) {
}
