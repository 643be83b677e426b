// Stand-in for Minecraft's EquipmentSlot (not the game); armour slots keep the index of the
// player's armour list (feet 0 to head 3).
package net.minecraft;

public enum class_1304 {
    MAINHAND(-1),
    OFFHAND(-1),
    FEET(0),
    LEGS(1),
    /** CHEST */
    field_6174(2),
    HEAD(3);

    private final int armorIndex;

    class_1304(int armorIndex) {
        this.armorIndex = armorIndex;
    }

    public int armorIndex() {
        return armorIndex;
    }
}
