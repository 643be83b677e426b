// Stand-in for Minecraft's DamageTypes (not the game): the keys of the damage types.
package net.minecraft;

/**
 * Declares only some of the game's damage type keys, and types them with Object where the game's
 * keys use DamageType.
 */
public final class class_8111 {
    /** PLAYER_ATTACK */
    public static final class_5321<Object> field_42320 = of("player_attack");
    /** MOB_PROJECTILE */
    public static final class_5321<Object> field_42323 = of("mob_projectile");
    /** EXPLOSION */
    public static final class_5321<Object> field_42331 = of("explosion");
    /** DROWN */
    public static final class_5321<Object> field_42342 = of("drown");
    public static final class_5321<Object> LAVA = of("lava");
    public static final class_5321<Object> ON_FIRE = of("on_fire");
    public static final class_5321<Object> IN_FIRE = of("in_fire");
    public static final class_5321<Object> CAMPFIRE = of("campfire");
    public static final class_5321<Object> LIGHTNING_BOLT = of("lightning_bolt");
    public static final class_5321<Object> MAGIC = of("magic");
    public static final class_5321<Object> GENERIC = of("generic");
    public static final class_5321<Object> DRY_OUT = of("dry_out");
    public static final class_5321<Object> FREEZE = of("freeze");
    public static final class_5321<Object> FALL = of("fall");
    public static final class_5321<Object> MOB_ATTACK = of("mob_attack");
    public static final class_5321<Object> ARROW = of("arrow");
    public static final class_5321<Object> THROWN = of("thrown");

    private static class_5321<Object> of(String name) {
        return new class_5321<>(class_2960.method_60655("minecraft", "damage_type"), class_2960.method_60655("minecraft", name));
    }
}
