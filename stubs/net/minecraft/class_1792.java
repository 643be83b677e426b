// Stand-in for Minecraft's Item (not the game): an item kind with its default components.
package net.minecraft;

public class class_1792 {
    private final String id;
    private final class_9323 components;
    private final int maxDamage;

    public class_1792(String id, class_9323 components, int maxDamage) {
        this.id = id;
        this.components = components;
        this.maxDamage = maxDamage;
    }

    public String id() {
        return id;
    }

    public int maxDamage() {
        return maxDamage;
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** getTranslationKey */
    public String method_7876() {
        return "item.minecraft." + id;
    }

    /** getComponents */
    public class_9323 method_57347() {
        return components;
    }

    @Override
    public String toString() {
        return id;
    }
}
