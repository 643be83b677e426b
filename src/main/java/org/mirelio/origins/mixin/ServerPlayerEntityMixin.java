/*
 * Intercepts the server player's onStatusEffectApplied at its start and decides what happens to
 * each incoming effect. It checks the player's method_5667 value against three active-player maps
 * in a fixed order: Zodiark, then Sophia, then Hydaelyn. Only the first matching map's branch
 * runs. Players found in none of the maps get normal handling.
 */
package org.mirelio.origins.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2783;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.SophiaOrigin;
import org.mirelio.origins.abilities.ability.ZodiarkOrigin;
import org.mirelio.origins.abilities.handlers.HydaelynEventHandler;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {
    /**
     * This constructor only satisfies the compiler's need for a superclass constructor call; it
     * passes values read from a class_3222 up to class_1657.
     */
    public ServerPlayerEntityMixin(class_3222 serverPlayerEntity) {
        super(serverPlayerEntity.method_37908(), serverPlayerEntity.method_24515(), serverPlayerEntity.method_36454(), serverPlayerEntity.method_7334());
    }

    @Inject(method = "onStatusEffectApplied", at = @At("HEAD"), cancellable = true)
    protected void onStatusEffectAppliedInject(class_1293 effect, @Nullable class_1297 source, CallbackInfo ci) {
        // The Zodiark branch calls method_6016 with the effect's method_5579 value and then
        // cancels, so the original handler body never runs for this effect.
        if (ZodiarkOrigin.activePlayers.containsKey(this.method_5667())) {
            this.method_6016(effect.method_5579());
            ci.cancel();
        } else if (SophiaOrigin.activePlayers.containsKey(this.method_5667())) {
            ci.cancel();
        } else if (HydaelynEventHandler.activePlayers.containsKey(this.method_5667())) {
            // Untempered: every applied effect lasts half as long
            int newDuration = effect.method_5584() / 2;
            // Every other constructor argument is copied from the original, so the copy differs
            // only in duration.
            class_1293 newEffect = new class_1293(effect.method_5579(), newDuration, effect.method_5578(), effect.method_5591(), effect.method_5581(), effect.method_5592());

            // The cast goes through Object because the compiler sees this class as a class_1657
            // subclass, while at runtime it is the class_3222 target.
            class_3222 player = (class_3222) (Object) this;

            player.method_6016(effect.method_5579());
            // The shortened copy is applied here directly instead of through the normal path.
            player.field_13987.method_14364(new class_2783(this.method_5628(), newEffect, true)); // tell the client about the shortened effect
            newEffect.method_5579().comp_349().method_5555(this.method_6127(), newEffect.method_5578());
            method_52197(newEffect);

            // Without this cancel, the original handler would go on to process the full-length
            // effect as well.
            ci.cancel();
        }
    }
}
