// Stand-in for Minecraft's RegistryByteBuf (not the game): bytes written, then read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readIndex;

    public void writeByte(int b) {
        out.write(b);
    }

    public void writeBytes(byte[] bytes) {
        out.writeBytes(bytes);
    }

    /**
     * Unlike Netty's readByte, this returns 0 to 255 rather than a signed byte, and bytes written
     * after the first read are never read.
     */
    public int readByte() {
        if (in == null) in = out.toByteArray();
        if (readIndex >= in.length) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return in[readIndex++] & 255;
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) readByte();
        return bytes;
    }

    public void writeVarInt(int value) {
        while ((value & ~127) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }
}
