// Stand-in for Minecraft's ServerPlayerEntity (not the game): a player on the server, with what a
// player does in the game: using a block or an item, attacking, sleeping.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;
    private boolean disconnected;
    private class_2338 sleepingPos;

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, world.spawnPos(), 0.0F, profile);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }

    /** isDisconnected */
    public boolean method_14239() {
        return disconnected;
    }

    public void setDisconnected() {
        disconnected = true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        world.log("[" + describe() + "] " + (overlay ? "(action bar) " : "(chat) ") + message.getString().replaceAll("§.", ""));
    }

    /** sendMessage, to chat */
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public void method_7355() {
        world.log("[" + describe() + "] (client told) abilities: allow flying " + method_31549().field_7478 + ", flying " + method_31549().field_7479);
    }

    @Override
    protected void method_6020(class_1293 effect, class_1297 source) {
        super.method_6020(effect, source);
        field_13987.method_14364(new class_2783(method_5628(), effect, true));
    }

    @Override
    protected void method_6009(class_1293 effect, boolean reapplyEffect, class_1297 source) {
        super.method_6009(effect, reapplyEffect, source);
        field_13987.method_14364(new class_2783(method_5628(), effect, false));
    }

    /** Right-clicks a block: the main hand first, then the off hand when the main hand's use passes. */
    public void useBlock(class_2338 pos) {
        for (class_1268 hand : class_1268.values()) {
            if (UseBlockCallback.EVENT.invoker().interact(this, world, hand, new class_3965(pos)) != class_1269.field_5811) return;
        }
    }

    /** Right-clicks with the held items: a use that is not refused eats food; else the next hand is tried. */
    public void useItem() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, world, hand);
            if (result.getResult() != class_1269.field_5811) {
                world.log(describe() + " could not use " + stack);
                return;
            }
            Integer nutrition = stack.components().get(class_9334.field_50075);
            if (!stack.method_7960() && nutrition != null) {
                method_7344().eat(nutrition);
                world.log(describe() + " ate " + stack.method_7909() + ", food " + method_7344().method_7586());
                stack.method_7934(1);
                return;
            }
        }
    }

    /** Attacks an entity: the attack event, then a hit with the attack-damage attribute. */
    public void attack(class_1297 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null) != class_1269.field_5811) {
            return;
        }
        target.method_5643(method_48923().method_48802(this), (float) method_5996(class_5134.field_23721).method_6194());
    }

    public void sleep() {
        sleepingPos = method_24515();
        world.log(describe() + " is sleeping");
    }

    public void wake() {
        if (sleepingPos == null) return;
        class_2338 pos = sleepingPos;
        sleepingPos = null;
        world.log(describe() + " woke up");
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, pos);
    }
}
