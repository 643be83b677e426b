/*
 * Gives each registered player a handler, stored by UUID, that equips wings once on creation and
 * enforces two rules every tick. The constructor runs enablePermanentElytra. onTick then drops any
 * non-wing chest item and sets base attack speed from what both hands hold. Handlers come only
 * from registerPlayer, which ignores players already present, and unregisterPlayer removes them;
 * get yields null for unknown players.
 */
package org.mirelio.origins.abilities.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9334;

public class RavanaOrigin {

    private static final Map<UUID, RavanaOrigin> activePlayers = new HashMap<>();


    private final class_3222 player;

    /**
     * Private, so handlers are built only through registerPlayer, keeping one per UUID.
     */
    private RavanaOrigin(class_3222 player) {
        this.player = player;

        // Grant permanent elytra
        enablePermanentElytra();
    }

    public static void registerPlayer(class_3222 player) {
        if (activePlayers.containsKey(player.method_5667())) return;
        activePlayers.put(player.method_5667(), new RavanaOrigin(player));
    }

    public static void unregisterPlayer(class_3222 player) {
        activePlayers.remove(player.method_5667());
    }

    public static RavanaOrigin get(class_3222 player) {
        return activePlayers.get(player.method_5667());
    }

    public void onTick() {
        preventChestArmor();
        updateAttackSpeed();
    }

    private void enablePermanentElytra() {
        class_1799 elytra = new class_1799(class_1802.field_8833);
        // Damage is set to two below the maximum: the game counts an elytra at its last point as
        // broken, so this leaves a single point of durability the wings can still glide on.
        elytra.method_7974(elytra.method_7936() - 2);
        elytra.method_57379(class_9334.field_49631, class_2561.method_43470("§5Bug Wings"));

        // Wings go only into an empty chest slot; an occupied slot keeps its item.
        if (player.method_6118(class_1304.field_6174).method_7960()) {
            player.method_5673(class_1304.field_6174, elytra);
        }

        // Start gliding if airborne and not already gliding
        if (!player.method_24828() && !player.method_6128() && !player.method_5799()) {
            player.method_23669();
        }
    }

    private void updateAttackSpeed() {
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();

        boolean dualWeapons = isWeapon(main) && isWeapon(off);

        class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
        if (attackSpeedAttr == null) return;

        // Base attack speed is written directly: 6.0 with a weapon in each hand, 4.0 otherwise, so
        // any other base value is overwritten on the next tick.
        double baseValue = 4.0;

        if (dualWeapons) {
            // Comparing before writing stops the message repeating every tick; it appears only
            // when the state flips. 4.0 * 1.5 is exactly 6.0, so the equality check is stable.
            if (attackSpeedAttr.method_6201() != baseValue * 1.5) {
                attackSpeedAttr.method_6192(baseValue * 1.5);
                player.method_7353(class_2561.method_43470("§6Dual wield attack speed boosted!"), true);
            }
        } else {
            if (attackSpeedAttr.method_6201() != baseValue) {
                attackSpeedAttr.method_6192(baseValue);
                player.method_7353(class_2561.method_43470("§7Attack speed normalized."), true);
            }
        }
    }

    public void preventChestArmor() {
        // Called every tick, so a non-wing chest item is removed and dropped on the tick after it
        // is put on.
        class_1799 chestArmor = player.method_31548().method_7372(2); // 2 = Chestplate slot
        // The granted wings are allowed in the chest slot
        if (!chestArmor.method_7960() && chestArmor.method_7909() != class_1802.field_8833) {
            // Remove it from the player
            player.method_31548().method_7378(chestArmor);
            // Drop it on the ground
            player.method_7328(chestArmor, false);
            // Notify the player
            player.method_7353(class_2561.method_43470("§c[Wings] You cannot wear chest armor!"), true);
        }
    }

    private boolean isWeapon(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1792 item = stack.method_7909();

        // Match on the item's translation key
        return switch (item.method_7876()) {
            // Only these exact keys count, and both hands must match for the boost; an item with
            // any other key, such as one from another mod, is never a weapon.
            case "item.minecraft.wooden_sword",
                 "item.minecraft.stone_sword",
                 "item.minecraft.iron_sword",
                 "item.minecraft.golden_sword",
                 "item.minecraft.diamond_sword",
                 "item.minecraft.netherite_sword",

                 "item.minecraft.wooden_axe",
                 "item.minecraft.stone_axe",
                 "item.minecraft.iron_axe",
                 "item.minecraft.golden_axe",
                 "item.minecraft.diamond_axe",
                 "item.minecraft.netherite_axe",

                 "item.minecraft.trident",
                 "item.minecraft.bow",
                 "item.minecraft.crossbow" -> true;
            default -> false;
        };
    }

}
