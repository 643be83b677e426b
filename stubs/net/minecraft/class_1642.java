// Stand-in for Minecraft's ZombieEntity (not the game): a plain hostile mob for the console.
package net.minecraft;

public class class_1642 extends class_1309 {
    public class_1642(class_1937 world) {
        super("zombie", world);
    }
}
