// Stand-in for Minecraft's LivingEntity (not the game): health that follows the max-health
// attribute, status effects, equipment, and damage and death through the loader API's events.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class class_1309 extends class_1297 {
    private final class_5131 attributes = new class_5131();
    private final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1309 lastAttacker;
    private boolean fallFlying;

    public class_1309(String kind, class_1937 world) {
        super(kind, world);
        health = method_6063();
    }

    /** getAttributes */
    public class_5131 method_6127() {
        return attributes;
    }

    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** getHealth */
    public float method_6032() {
        return health;
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    /** setHealth, kept between 0 and the max */
    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    /** heal */
    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    /** isDead */
    public boolean method_29504() {
        return health <= 0;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    /** getLastAttacker */
    public class_1309 method_49107() {
        return lastAttacker;
    }

    /** isFallFlying */
    public boolean method_6128() {
        return fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    // ---- status effects ----

    /** getActiveStatusEffects */
    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return activeEffects;
    }

    /** getStatusEffects */
    public Collection<class_1293> method_6026() {
        return activeEffects.values();
    }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return activeEffects.containsKey(effect);
    }

    /** addStatusEffect: a new effect is applied; an existing one is upgraded when the new is stronger or longer */
    public boolean method_6092(class_1293 effect) {
        class_1293 current = activeEffects.get(effect.method_5579());
        if (current == null) {
            activeEffects.put(effect.method_5579(), effect);
            method_6020(effect, null);
            return true;
        }
        if (current.upgrade(effect)) {
            method_6009(current, true, null);
            return true;
        }
        return false;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        // Only drops the map entry, and clearing all effects below does the same; the game also
        // runs the effect's removal, which takes its attribute modifiers back off, but here
        // modifiers added on apply stay.
        return activeEffects.remove(effect) != null;
    }

    /** clearStatusEffects */
    public boolean method_6012() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    /** onStatusEffectApplied */
    protected void method_6020(class_1293 effect, class_1297 source) {
        effect.method_5579().comp_349().method_5555(attributes, effect.method_5578());
    }

    /** onStatusEffectUpgraded */
    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
        if (reapplyEffect) effect.method_5579().comp_349().method_5555(attributes, effect.method_5578());
    }

    /** sendEffectToControllingPlayer: tells the client of a player riding this entity */
    public void method_52197(class_1293 effect) {
        for (class_1297 entity : world.entities()) {
            if (entity.method_5854() == this && entity instanceof class_3222 rider) {
                // Sends to every player riding this entity, whereas the game sends only to the
                // controlling passenger.
                rider.field_13987.method_14364(new class_2783(method_5628(), effect, false));
            }
        }
    }

    /** Counts every effect down by a tick, running its update effect, and removes the ones that end. */
    public void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.method_5579()) == effect && !effect.update(this)) {
                method_6016(effect.method_5579());
            }
        }
    }

    // ---- equipment ----

    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_6118(class_1304.MAINHAND);
    }

    /** getOffHandStack */
    public class_1799 method_6079() {
        return method_6118(class_1304.OFFHAND);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    // ---- damage and death ----

    /**
     * ALLOW_DAMAGE may cancel; the health drops and the attacker is remembered; AFTER_DAMAGE; at no
     * health a player's ALLOW_DEATH may keep it alive, else the entity dies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isRemoved() || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            world.log(describe() + " took no damage (" + source + ", refused)");
            return false;
        }
        // The full amount comes off the health here, with no armour, resistance or invulnerability
        // ticks as in the game.
        method_6033(health - amount);
        if (source.method_5529() instanceof class_1309 attacker) lastAttacker = attacker;
        world.log(describe() + " took " + amount + " damage (" + source + ")");
        // Passes the same amount as both the damage before and after reductions, and never reports
        // a block.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
        if (method_29504()) {
            if (this instanceof class_3222 player && !ServerPlayerEvents.ALLOW_DEATH.invoker().allowDeath(player, source, amount)) {
                return true;
            }
            world.log(describe() + " died (" + source + ")");
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            if (source.method_5529() != null) {
                ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity((class_3218) world, source.method_5529(), this);
            }
            if (!(this instanceof class_1657)) method_5650(class_5529.KILLED);
        }
        return true;
    }
}
