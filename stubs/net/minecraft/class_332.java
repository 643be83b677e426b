// Stand-in for Minecraft's DrawContext (not the game): draws nothing, but reports each text, item,
// texture and button with its position; a texture that is not among the resources is an error.
package net.minecraft;

import java.util.function.Consumer;

public class class_332 {
    private final Consumer<String> out;

    public class_332(Consumer<String> out) {
        this.out = out;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** fillGradient */
    public void method_33284(int x1, int y1, int x2, int y2, int z, int colorStart, int colorEnd) {
    }

    /** drawTexture */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // Throws for a texture absent from the resources, where the game draws its missing-texture
        // placeholder.
        if (getClass().getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
        out.accept("texture " + texture + " at (" + x + ", " + y + ") from (" + u + ", " + v + ") size " + width + "x" + height);
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
        out.accept("item " + stack.method_7909() + " at (" + x + ", " + y + ")");
    }

    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        out.accept("tooltip \"" + plain(text.getString()) + "\" at (" + x + ", " + y + ")");
    }

    /** drawText */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        // Colour and shadow are ignored; only the text and position are reported.
        return drawText(textRenderer, text.getString(), x, y);
    }

    /** drawText */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return drawText(textRenderer, text.text(), x, y);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawText(textRenderer, text.getString(), centerX - textRenderer.getWidth(text.getString()) / 2, y);
    }

    public void drawButton(class_2561 message, int x, int y, int width, int height) {
        out.accept("button [" + plain(message.getString()) + "] at (" + x + ", " + y + ") size " + width + "x" + height);
    }

    private int drawText(class_327 textRenderer, String text, int x, int y) {
        out.accept("text \"" + plain(text) + "\" at (" + x + ", " + y + ")");
        return x + textRenderer.getWidth(text);
    }

    private static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
