// Stand-in for Minecraft's Blocks (not the game): the blocks the mod names and a few the console
// places (stone, fire).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2246 {
    /**
     * Blocks live in this plain map under bare ids, in declaration order, rather than in a game
     * registry.
     */
    public static final Map<String, class_2248> BY_ID = new LinkedHashMap<>();

    public static final class_2248 AIR = register("air");
    public static final class_2248 STONE = register("stone");
    public static final class_2248 FIRE = register("fire");
    public static final class_2248 SOUL_FIRE = register("soul_fire");
    public static final class_2248 field_10092 = register("magma_block");
    public static final class_2248 field_10110 = register("frosted_ice");
    public static final class_2248 field_10164 = register("lava");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10293 = register("wheat");
    public static final class_2248 field_10295 = register("ice");
    public static final class_2248 field_10362 = register("farmland");
    public static final class_2248 field_10382 = register("water");
    public static final class_2248 field_10394 = register("oak_sapling");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_27097 = register("water_cauldron");
    public static final class_2248 field_27098 = register("lava_cauldron");
    public static final class_2248 field_27879 = register("powder_snow");

    private static class_2248 register(String id) {
        class_2248 block = new class_2248(id);
        BY_ID.put(id, block);
        return block;
    }
}
