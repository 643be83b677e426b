// Stand-in for Minecraft's Text (not the game): plain text, formatting codes kept as typed.
package net.minecraft;

public interface class_2561 extends class_5348 {
    /** of */
    static class_2561 method_30163(String text) {
        return new class_5250(text);
    }

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }
}
