// Stand-in for Minecraft's DataComponentTypes (not the game): the item components the mod reads or
// sets. Food is kept as its nutrition alone.
package net.minecraft;

public final class class_9334 {
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    /** FOOD */
    public static final class_9331<Integer> field_50075 = new class_9331<>("food");
}
