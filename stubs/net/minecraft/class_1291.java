// Stand-in for Minecraft's StatusEffect (not the game): the game's effects here carry no update
// effect but regeneration's and no attribute modifiers; an effect of the mod's may add an update effect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** canApplyUpdateEffect */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** applyUpdateEffect: false removes the effect */
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    /** onApplied: applies the effect's attribute modifiers, of which the stand-in's effects have none */
    public void method_5555(class_5131 attributes, int amplifier) {
    }
}
