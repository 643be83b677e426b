// Stand-in for Minecraft's PlayerEntity (not the game): inventory, abilities, hunger and profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super("player", world);
        this.profile = profile;
        this.uuid = profile.getId();
        method_23327(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        setOnGround(true);
    }

    @Override
    public String describe() {
        return profile.getName();
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** getHungerManager */
    public class_1702 method_7344() {
        return hungerManager;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15248;
    }

    /** sendMessage, to chat or to the action bar */
    public abstract void method_7353(class_2561 message, boolean overlay);

    /** sendAbilitiesUpdate */
    public void method_7355() {
    }

    /** startFallFlying */
    public void method_23669() {
        setFallFlying(true);
    }

    /** dropItem: the stack falls at the player's feet as an item entity */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // Lies at the feet, unmoving; the game drops it below eye level, throws it forward and
        // returns null for an empty stack.
        class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        world.method_8649(item);
        return item;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        // The main hand is always main slot 0 here, not the selected hotbar slot as in the game.
        return switch (slot) {
            case MAINHAND -> inventory.main[0];
            case OFFHAND -> inventory.offHand[0];
            default -> inventory.armor[slot.armorIndex()];
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case MAINHAND -> inventory.main[0] = stack;
            case OFFHAND -> inventory.offHand[0] = stack;
            default -> inventory.armor[slot.armorIndex()] = stack;
        }
    }
}
