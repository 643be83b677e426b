// Stand-in for Minecraft's BlockState (not the game).
package net.minecraft;

/**
 * Holds a block but no properties, unlike Minecraft's.
 */
public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** isIn */
    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.values().contains(block);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
