// Stand-in for Minecraft's HorseEntity (not the game).
package net.minecraft;

public class class_1498 extends class_1309 {
    public class_1498(class_1937 world) {
        super("horse", world);
    }
}
