// Stand-in for Minecraft's Random (not the game).
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    /** nextDouble */
    public double method_43058() {
        return random.nextDouble();
    }
}
