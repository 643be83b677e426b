// Stand-in for Minecraft's EntityType (not the game).
package net.minecraft;

public record class_1299<T extends class_1297>(String name) {
    /** FIREBALL */
    public static final class_1299<class_1674> field_6066 = new class_1299<>("fireball");
}
