// Stand-in for Minecraft's BeeEntity (not the game).
package net.minecraft;

public class class_4466 extends class_1309 {
    public class_4466(class_1937 world) {
        super("bee", world);
    }
}
