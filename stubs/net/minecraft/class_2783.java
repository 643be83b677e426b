// Stand-in for Minecraft's EntityStatusEffectS2CPacket (not the game): tells a client of an
// entity's effect.
package net.minecraft;

public record class_2783(int entityId, class_1293 effect, boolean keepFading) implements class_2596 {
    @Override
    public String toString() {
        return "effect " + effect + " on entity " + entityId;
    }
}
