// Stand-in for blaze3d (not the real renderer): only the scissor calls, kept as state; nothing is
// rendered.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static int[] scissor;

    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[] {x, y, width, height};
    }

    public static void disableScissor() {
        scissor = null;
    }
}
