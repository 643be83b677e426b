// Stand-in for Minecraft's EntityAttributeInstance (not the game): a base value and modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    /** getBaseValue */
    public double method_6201() {
        return baseValue;
    }

    /** setBaseValue */
    public void method_6192(double value) {
        baseValue = value;
    }

    /** getValue: the base plus every added value */
    public double method_6194() {
        // Unlike the game, the sum is never clamped to the attribute's allowed range.
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) value += modifier.value();
        return value;
    }

    /** getModifier */
    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    /** removeModifier */
    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    /** removeModifier */
    public void method_6202(class_1322 modifier) {
        modifiers.remove(modifier.id());
    }

    /** addPersistentModifier */
    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }
}
