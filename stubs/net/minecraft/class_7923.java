// Stand-in for Minecraft's Registries (not the game): the registries the mod uses, holding the
// game's own entries.
package net.minecraft;

public final class class_7923 {
    /** STATUS_EFFECT */
    public static final class_2378<class_1291> field_41174 = new class_2378<>();
    /** ARMOR_MATERIAL */
    public static final class_2378<class_1741> field_48976 = new class_2378<>();

    static {
        // the game's own effects and armour materials register themselves when their classes load
        Object effects = class_1294.field_5899;
        Object materials = class_1741.IRON;
    }
}
