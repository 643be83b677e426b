// Stand-in for Minecraft's SnowballEntity (not the game).
package net.minecraft;

public class class_1680 extends class_1297 {
    public class_1680(class_1937 world) {
        super("snowball", world);
    }
}
