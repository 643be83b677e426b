// Stand-in for Minecraft's ItemEntity (not the game): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super("item", world);
        this.stack = stack;
        method_23327(x, y, z);
    }

    public class_1799 getStack() {
        return stack;
    }

    @Override
    public String describe() {
        return super.describe() + " (" + stack + ")";
    }
}
