// Stand-in for Minecraft's DamageSource (not the game): a damage type, the entity that dealt the
// damage directly and the one behind it.
package net.minecraft;

public class class_1282 {
    private final class_5321<Object> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<Object> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_5321<Object> type() {
        return type;
    }

    /** getSource */
    public class_1297 method_5526() {
        return source;
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return type + (attacker != null ? " from " + attacker.describe() : "");
    }
}
