// Stand-in for Minecraft's EntityAttributes (not the game): the attributes the mod reads and sets.
package net.minecraft;

public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880.class_6883<class_1320> field_23716 = of("generic.max_health", 20.0);
    /** ATTACK_DAMAGE, a player's base */
    public static final class_6880.class_6883<class_1320> field_23721 = of("generic.attack_damage", 1.0);
    /** ATTACK_SPEED */
    public static final class_6880.class_6883<class_1320> field_23723 = of("generic.attack_speed", 4.0);

    private static class_6880.class_6883<class_1320> of(String name, double defaultValue) {
        return new class_6880.class_6883<>(class_2960.method_60655("minecraft", name), new class_1320(name, defaultValue));
    }
}
