// Stand-in for Minecraft's GameEvent (not the game): the game events the mod emits.
package net.minecraft;

public record class_5712(String name) {
    /** LIGHTNING_STRIKE */
    public static final class_6880.class_6883<class_5712> field_28152 = of("lightning_strike");
    /** ENTITY_INTERACT */
    public static final class_6880.class_6883<class_5712> field_28725 = of("entity_interact");

    private static class_6880.class_6883<class_5712> of(String name) {
        return new class_6880.class_6883<>(class_2960.method_60655("minecraft", name), new class_5712(name));
    }
}
