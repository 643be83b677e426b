// Stand-in for Minecraft's StatusEffects (not the game): the game's effects the mod uses,
// registered under their ids; regeneration alone heals.
package net.minecraft;

public final class class_1294 {
    public static final class_6880.class_6883<class_1291> field_5898 = register("absorption", class_4081.field_18271);
    /**
     * Poison, wither, hunger and saturation register as plain effects that never act here, unlike
     * the game, where poison and wither hurt over time, hunger adds exhaustion and saturation
     * restores food.
     */
    public static final class_6880.class_6883<class_1291> field_5899 = register("poison", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5900 = register("dolphins_grace", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5901 = register("mining_fatigue", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5903 = register("hunger", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5904 = register("speed", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5907 = register("resistance", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5909 = register("slowness", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5910 = register("strength", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5916 = register("nausea", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5917 = register("haste", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5918 = register("fire_resistance", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5919 = register("blindness", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5920 = register("wither", class_4081.HARMFUL);
    public static final class_6880.class_6883<class_1291> field_5922 = register("saturation", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5923 = register("water_breathing", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0) {
        // As the game's regeneration: one health each time the duration is a multiple of 50 >> level.
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval == 0 || duration % interval == 0;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0F);
            return true;
        }
    });
    public static final class_6880.class_6883<class_1291> field_5925 = register("night_vision", class_4081.field_18271);
    public static final class_6880.class_6883<class_1291> field_5927 = register("conduit_power", class_4081.field_18271);

    private static class_6880.class_6883<class_1291> register(String id, class_4081 category) {
        // Every effect gets colour 0 here, unlike the game, where each effect has its own colour.
        return register(id, new class_1291(category, 0));
    }

    private static class_6880.class_6883<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", id), effect);
    }
}
