// Stand-in for Minecraft's EntityAttributeModifier (not the game): a value added to an attribute.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1323 operation) {
    /** EntityAttributeModifier.Operation */
    public enum class_1323 {
        /** ADD_VALUE */
        field_6328
    }
}
