// Stand-in for Minecraft's Window (not the game): an 854 x 480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    /** getScaleFactor */
    public double method_4495() {
        return 2.0;
    }

    public int getScaledWidth() {
        return 427;
    }

    public int getScaledHeight() {
        return 240;
    }
}
