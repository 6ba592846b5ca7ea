// Stand-in for Minecraft 1.20.1 (not the real game): a packet's bytes, written then read in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;

    public FriendlyByteBuf writeByte(int value) {
        out.write(value);
        return this;
    }

    public byte readByte() {
        if (in == null) in = ByteBuffer.wrap(out.toByteArray());
        return in.get();
    }

    /** writeEnum: the constant's ordinal. */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return writeByte(value.ordinal());
    }

    /** readEnum. */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[readByte()];
    }
}
