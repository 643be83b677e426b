// Stand-in for Minecraft's PlayerInventory (not the game): 36 main slots (slot 0 is the held
// one), 4 armour slots (feet to head) and the off hand.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public final class_1799[] armor = new class_1799[4];
    public final class_1799[] offHand = new class_1799[1];
    private final List<class_1799[]> combined = List.of(main, armor, offHand);

    public class_1661() {
        for (class_1799[] list : combined) Arrays.fill(list, class_1799.EMPTY);
    }

    /** size */
    public int method_5439() {
        return main.length + armor.length + offHand.length;
    }

    /** getStack, over main, armour and off hand in that order */
    public class_1799 method_5438(int slot) {
        for (class_1799[] list : combined) {
            if (slot < list.length) return list[slot];
            slot -= list.length;
        }
        return class_1799.EMPTY;
    }

    /** getArmorStack */
    public class_1799 method_7372(int slot) {
        return armor[slot];
    }

    /** removeOne: empties the slot that holds this very stack */
    public void method_7378(class_1799 stack) {
        for (class_1799[] list : combined) {
            for (int i = 0; i < list.length; i++) {
                if (list[i] == stack) {
                    list[i] = class_1799.EMPTY;
                    return;
                }
            }
        }
    }

    /** contains: a stack of the same item with the same components */
    public boolean method_7379(class_1799 stack) {
        for (class_1799[] list : combined) {
            for (class_1799 s : list) {
                if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.components().equals(stack.components())) return true;
            }
        }
        return false;
    }

    /** updateItems: ticks the items, none of which does anything here */
    public void method_7381() {
    }

    /** Puts the stack in the first empty main slot after the held one. */
    public void insert(class_1799 stack) {
        for (int i = 1; i < main.length; i++) {
            if (main[i].method_7960()) {
                main[i] = stack;
                return;
            }
        }
    }
}
