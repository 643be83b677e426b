// Stand-in for Minecraft's DamageSources (not the game): one shared source per kind without an
// attacker, as the game keeps them, and new sources for attacks.
package net.minecraft;

public class class_8109 {
    private final class_1282 lava = new class_1282(class_8111.LAVA, null, null);
    private final class_1282 onFire = new class_1282(class_8111.ON_FIRE, null, null);
    private final class_1282 inFire = new class_1282(class_8111.IN_FIRE, null, null);
    private final class_1282 campfire = new class_1282(class_8111.CAMPFIRE, null, null);
    private final class_1282 lightning = new class_1282(class_8111.LIGHTNING_BOLT, null, null);
    private final class_1282 magic = new class_1282(class_8111.MAGIC, null, null);
    private final class_1282 generic = new class_1282(class_8111.GENERIC, null, null);
    private final class_1282 dryOut = new class_1282(class_8111.DRY_OUT, null, null);
    private final class_1282 freeze = new class_1282(class_8111.FREEZE, null, null);
    private final class_1282 fall = new class_1282(class_8111.FALL, null, null);

    /** create */
    public class_1282 method_48795(class_5321<Object> type) {
        return new class_1282(type, null, null);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 player) {
        return new class_1282(class_8111.field_42320, player, player);
    }

    public class_1282 mobAttack(class_1309 attacker) {
        return new class_1282(class_8111.MOB_ATTACK, attacker, attacker);
    }

    public class_1282 arrow(class_1665 arrow, class_1297 owner) {
        return new class_1282(class_8111.ARROW, arrow, owner);
    }

    public class_1282 thrown(class_1297 projectile, class_1297 owner) {
        return new class_1282(class_8111.THROWN, projectile, owner);
    }

    /** explosion */
    public class_1282 method_48807(class_1927 explosion) {
        class_1297 entity = explosion != null ? explosion.entity() : null;
        // Uses the explosion's entity as both source and attacker; the game takes the attacker
        // from the explosion's causing entity.
        return new class_1282(class_8111.field_42331, entity, entity);
    }

    /** inFire */
    public class_1282 method_48794() {
        return inFire;
    }

    /** lightningBolt */
    public class_1282 method_48809() {
        return lightning;
    }

    /** onFire */
    public class_1282 method_48813() {
        return onFire;
    }

    /** lava */
    public class_1282 method_48817() {
        return lava;
    }

    /** generic */
    public class_1282 method_48830() {
        return generic;
    }

    /** magic */
    public class_1282 method_48831() {
        return magic;
    }

    /** dryOut */
    public class_1282 method_48834() {
        return dryOut;
    }

    /** freeze */
    public class_1282 method_48836() {
        return freeze;
    }

    /** campfire */
    public class_1282 method_59917() {
        return campfire;
    }

    public class_1282 fall() {
        return fall;
    }
}
