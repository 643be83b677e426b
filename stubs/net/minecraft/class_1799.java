// Stand-in for Minecraft's ItemStack (not the game): an item, a count, damage and components.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final class_9323 components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.components = new class_9323(item.method_57347());
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.AIR : item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == EMPTY || item == class_1802.AIR || count <= 0;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public int getCount() {
        return count;
    }

    /** decrement */
    public void method_7934(int amount) {
        if (this != EMPTY) count -= amount;
    }

    /** getMaxDamage */
    public int method_7936() {
        return item.maxDamage();
    }

    /** setDamage */
    public void method_7974(int damage) {
        // Stores the value unclamped and outside the components, unlike Minecraft, which clamps it
        // to 0 through the max damage and keeps it as a component.
        this.damage = damage;
    }

    /** set */
    public <T> T method_57379(class_9331<T> type, T value) {
        return components.set(type, value);
    }

    public class_9323 components() {
        return components;
    }

    @Override
    public String toString() {
        if (method_7960()) return "empty";
        class_2561 name = components.get(class_9334.field_49631);
        return count + " " + item + (name != null ? " \"" + name.getString().replaceAll("§.", "") + "\"" : "")
                + (damage > 0 ? " (damage " + damage + "/" + item.maxDamage() + ")" : "");
    }
}
