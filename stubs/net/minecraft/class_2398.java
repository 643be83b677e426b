// Stand-in for Minecraft's ParticleTypes (not the game): the particles the mod spawns.
package net.minecraft;

/**
 * Particles here are bare named records, never registered, unlike Minecraft's, which live in the
 * particle type registry.
 */
public final class class_2398 {
    private record Simple(String name) implements class_2394 {
    }

    public static final class_2394 field_11204 = new Simple("cloud");
    public static final class_2394 field_11205 = new Simple("crit");
    public static final class_2394 field_11207 = new Simple("end_rod");
    public static final class_2394 field_11211 = new Simple("happy_villager");
    public static final class_2394 field_11216 = new Simple("dragon_breath");
    public static final class_2394 field_11221 = new Simple("explosion_emitter");
    public static final class_2394 field_11230 = new Simple("item_snowball");
    public static final class_2394 field_11239 = new Simple("lava");
    public static final class_2394 field_11240 = new Simple("flame");
    public static final class_2394 field_11251 = new Simple("smoke");
    public static final class_2394 field_17909 = new Simple("flash");
    public static final class_2394 field_28013 = new Simple("snowflake");
    public static final class_2394 field_29644 = new Simple("electric_spark");
}
