// Stand-in for Forge's networking (not the real Forge): a channel whose messages go from this client to its server.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Map<Integer, Class<?>> indices = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (indices.putIfAbsent(index, type) != null) throw new IllegalArgumentException(name + ": index " + index + " taken");
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** Encodes the message, and the server decodes it and hands it to the handler; nothing without a connection. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection == null) return;
        Message<M> codec = (Message<M>) messages.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException(name + ": unregistered message " + message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        codec.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connection.getServerPlayer());
        // Decodes and runs the handler at once, on the calling thread, where Forge sends a packet
        // that the server decodes and handles on receipt.
        codec.handler().accept(codec.decoder().apply(buffer), () -> context);
    }
}
