/*
 * Subclasses class_1291 and passes class_4081.field_18271 and 0xE9B8B3 to its constructor;
 * method_5552 answers true for every duration and amplifier, and method_5572 only defers to the
 * parent.
 */
package org.mirelio.origins.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class SpellPower extends class_1291 {
    public SpellPower() {
        super(class_4081.field_18271, 0xE9B8B3);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        return super.method_5572(entity, amplifier);
    }
}
