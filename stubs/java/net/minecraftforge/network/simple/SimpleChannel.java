/*
 * Stand-in for Forge's SimpleChannel: messages travel as discriminator and payload bytes. Sent to
 * a player, they are logged in its received list and handled if the stand-in client is that
 * player; sendToServer sends as the client's player. Wrong-direction messages are dropped.
 */
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) { }
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.containsKey(id)) throw new IllegalStateException(name + " already has a message with id " + id);
        Codec<M> codec = new Codec<>(id, encoder, decoder, handler, direction);
        byType.put(type, codec);
        byId.put(id, codec);
    }

    /**
     * Unlike Forge, where the receiver handles a packet later on its network thread, the handler
     * here runs before send returns.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            Object received = deliver(message, NetworkDirection.PLAY_TO_CLIENT, null,
                    Minecraft.getInstance().player != null && Minecraft.getInstance().player.connection == player);
            if (received != null) player.received.add(received);
        }
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.getInstance().player.connection, true);
    }

    @SuppressWarnings("unchecked")
    private <M> M deliver(M message, NetworkDirection direction, ServerPlayer sender, boolean handle) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        // Bytes are encoded and at once decoded in this JVM; Forge sends them over the player's
        // connection.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.id());
        codec.encoder().accept(message, buf);
        Codec<M> read = (Codec<M>) byId.get((int) buf.readUnsignedByte());
        if (read.direction().isPresent() && read.direction().get() != direction) return null;
        M decoded = read.decoder().apply(buf);
        if (handle) {
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            read.handler().accept(decoded, () -> context);
        }
        return decoded;
    }
}
