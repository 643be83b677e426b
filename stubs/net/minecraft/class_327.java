// Stand-in for Minecraft's TextRenderer (not the game): every character is 6 pixels wide
// (formatting codes none); lines break at spaces and at line breaks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public int getWidth(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    /** wrapLines */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && getWidth(line + " " + word) > width) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            String last = line.toString();
            lines.add(() -> last);
        }
        return lines;
    }
}
