// Stand-in for Minecraft's SoundEvent (not the game): a sound's id; nothing is played.
package net.minecraft;

public record class_3414(class_2960 id) {
    static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    @Override
    public String toString() {
        return id.method_12832();
    }
}
