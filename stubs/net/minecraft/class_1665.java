// Stand-in for Minecraft's PersistentProjectileEntity (not the game): an arrow and who shot it.
package net.minecraft;

public class class_1665 extends class_1297 {
    private final class_1297 owner;

    public class_1665(class_1937 world, class_1297 owner) {
        super("arrow", world);
        this.owner = owner;
    }

    /** getOwner */
    public class_1297 method_24921() {
        return owner;
    }
}
