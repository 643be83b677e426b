// Stand-in for Minecraft's BlockTags (not the game).
package net.minecraft;

import java.util.Set;

public final class class_3481 {
    /** FIRE */
    public static final class_6862<class_2248> field_21952 = new class_6862<>(class_2960.method_60655("minecraft", "fire"),
            Set.of(class_2246.FIRE, class_2246.SOUL_FIRE));
}
