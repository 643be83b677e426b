// Stand-in for Minecraft's Items (not the game): the items the mod names and those the console
// hands out (food, weapons, armour).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1802 {
    public static final Map<String, class_1792> BY_ID = new LinkedHashMap<>();

    public static final class_1792 AIR = register("air");
    public static final class_1792 field_8091 = register("wooden_sword");
    public static final class_1792 field_8135 = register("magma_cream");
    public static final class_1792 field_8137 = register("nether_star");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8167 = register("wooden_hoe");
    public static final class_1792 field_8183 = register("blaze_powder");
    public static final class_1792 field_8207 = register("heart_of_the_sea");
    public static final class_1792 field_8406 = register("wooden_axe");
    public static final class_1792 field_8494 = register("gold_block");
    public static final class_1792 field_8529 = register("book");
    public static final class_1792 field_8543 = register("snowball");
    public static final class_1792 field_8547 = register("trident");
    public static final class_1792 field_8601 = register("glowstone_dust");
    public static final class_1792 field_8613 = register("dragon_breath");
    public static final class_1792 field_8647 = register("wooden_pickaxe");
    public static final class_1792 field_8773 = register("iron_block");
    public static final class_1792 field_8833 = register(new class_1792("elytra", new class_9323(), 432));
    public static final class_1792 field_8864 = register("nautilus_shell");
    public static final class_1792 field_8876 = register("wooden_shovel");
    public static final class_1792 field_8894 = register("blaze_rod");
    public static final class_1792 field_17515 = register("wither_rose");
    public static final class_1792 field_17534 = register("cake");
    public static final class_1792 field_17535 = register("oak_sapling");
    public static final class_1792 field_22022 = register("netherite_sword");
    public static final class_1792 STONE_SWORD = register("stone_sword");
    public static final class_1792 IRON_SWORD = register("iron_sword");
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword");
    public static final class_1792 IRON_AXE = register("iron_axe");
    public static final class_1792 DIAMOND_AXE = register("diamond_axe");
    public static final class_1792 BREAD = food("bread", 5);
    public static final class_1792 APPLE = food("apple", 4);
    public static final class_1792 COOKED_BEEF = food("cooked_beef", 8);

    static {
        String[] pieces = {"boots", "leggings", "chestplate", "helmet"};
        for (int i = 0; i < 4; i++) {
            register(new class_1738("leather_" + pieces[i], class_1741.LEATHER));
            register(new class_1738("iron_" + pieces[i], class_1741.IRON));
            register(new class_1738("golden_" + pieces[i], class_1741.GOLD));
            register(new class_1738("diamond_" + pieces[i], class_1741.DIAMOND));
        }
    }

    /**
     * Gives max damage 0, so the wooden tools, the swords, the axes and the trident have no
     * durability here, unlike Minecraft, where a wooden sword has 59.
     */
    private static class_1792 register(String id) {
        return register(new class_1792(id, new class_9323(), 0));
    }

    private static class_1792 food(String id, int nutrition) {
        class_9323 components = new class_9323();
        components.set(class_9334.field_50075, nutrition);
        return register(new class_1792(id, components, 0));
    }

    private static class_1792 register(class_1792 item) {
        BY_ID.put(item.id(), item);
        return item;
    }
}
