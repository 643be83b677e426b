// Stand-in for Minecraft's SilverfishEntity (not the game).
package net.minecraft;

public class class_1614 extends class_1309 {
    public class_1614(class_1937 world) {
        super("silverfish", world);
    }
}
