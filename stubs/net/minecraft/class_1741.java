// Stand-in for Minecraft's ArmorMaterial (not the game): the game's materials, registered under
// their ids.
package net.minecraft;

/**
 * Only a name here; the game's material also holds defence values.
 */
public record class_1741(String name) {
    public static final class_6880.class_6883<class_1741> LEATHER = register("leather");
    public static final class_6880.class_6883<class_1741> IRON = register("iron");
    public static final class_6880.class_6883<class_1741> GOLD = register("gold");
    public static final class_6880.class_6883<class_1741> DIAMOND = register("diamond");
    public static final class_6880.class_6883<class_1741> NETHERITE = register("netherite");

    private static class_6880.class_6883<class_1741> register(String name) {
        return class_2378.method_47985(class_7923.field_48976, class_2960.method_60655("minecraft", name), new class_1741(name));
    }
}
