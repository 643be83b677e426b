// Stand-in for Minecraft's ArmorItem (not the game): armour of a material.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    public class_1738(String id, class_6880<class_1741> material) {
        super(id, new class_9323(), 0);
        this.material = material;
    }

    /** getMaterial */
    public class_6880<class_1741> method_7686() {
        return material;
    }
}
