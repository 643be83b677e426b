// Stand-in for Minecraft's PacketCodecs (not the game).
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_9135 {
    /** STRING: the length of the UTF-8 bytes as a VarInt, then the bytes */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return new String(buf.readBytes(buf.readVarInt()), StandardCharsets.UTF_8);
        }

        @Override
        public void encode(class_9129 buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buf.writeVarInt(bytes.length);
            buf.writeBytes(bytes);
        }
    };
}
