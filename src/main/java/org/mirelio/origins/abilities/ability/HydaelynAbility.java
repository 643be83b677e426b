/*
 * Holds one revival charge per instance and a helper that halves the timing of active effects.
 * useEcho spends the charge and applies the revival steps, effects and feedback; it succeeds once,
 * then returns false until rechargeEcho sets the charge again. No registry is kept here, so the
 * charge lives only as long as the object that holds it.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5712;
import net.minecraft.class_6880;

public class HydaelynAbility {

    private final class_3222 player;
    /**
     * Starts charged, so the first useEcho after construction succeeds.
     */
    private boolean hasEcho = true;

    public HydaelynAbility(class_3222 player) {
        this.player = player;
    }

    /**
     * Returns false with no side effects once the charge is spent, so a second call before
     * rechargeEcho does nothing.
     */
    public boolean useEcho() {
        if (hasEcho) {
            hasEcho = false;
            player.method_6033(1.0f);
            player.method_6012();
            // Each effect lasts 60 * 20 = 1200 ticks; the amplifiers are 1, 1 and 0.
            player.method_6092(new class_1293(class_1294.field_5924, 60 * 20, 1));
            player.method_6092(new class_1293(class_1294.field_5898, 60 * 20, 1));
            player.method_6092(new class_1293(class_1294.field_5910, 60 * 20, 0));
            player.method_5783(class_3417.field_14709, 1.0F, 1.0F);
            player.method_7353(class_2561.method_43470("§bThe Echo has revived you!"), true);
            player.method_32876(class_5712.field_28725);
            return true;
        }
        return false;
    }

    public void rechargeEcho() {
        // Sets the charge unconditionally and sends the message even if the charge was never
        // spent.
        hasEcho = true;
        player.method_7353(class_2561.method_43470("§aThe Echo has been recharged after your rest."), true);
    }

    public void adjustStatusEffectDurations() {
        // Iterate over a copy, since effects are removed and re-added inside the loop
        for (var entry : new HashMap<>(player.method_6088()).entrySet()) {
            class_6880<class_1291> effectEntry = entry.getKey();
            class_1293 instance = entry.getValue();

            // Integer division rounds down, so 1201 becomes 600 and a duration of 1 becomes 0.
            int newDuration = instance.method_5584() / 2;
            player.method_6016(effectEntry);
            // Rebuilds the effect with the original amplifier and the three remaining flags, so
            // only the duration changes.
            player.method_6092(new class_1293(effectEntry, newDuration, instance.method_5578(),
                    instance.method_5591(), instance.method_5581(), instance.method_5592()));
        }
    }
}
