// Stand-in for Minecraft's FireballEntity (not the game); it does not fly here.
package net.minecraft;

public class class_1674 extends class_1297 {
    public class_1674(class_1299<class_1674> type, class_1937 world) {
        super(type.name(), world);
    }
}
