// Stand-in for Minecraft's TextWidget (not the game): a line of text on a screen.
package net.minecraft;

public class class_7842 implements class_364, class_4068 {
    private final int x;
    private final int y;
    private final class_2561 message;
    private final class_327 textRenderer;

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        this.x = x;
        this.y = y;
        this.message = message;
        this.textRenderer = textRenderer;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!message.getString().isEmpty()) context.method_51439(textRenderer, message, x, y, 0xFFFFFF, true);
    }
}
