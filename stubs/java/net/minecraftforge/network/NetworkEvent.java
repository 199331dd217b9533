/* Stand-in for Forge's NetworkEvent.Context: the sending player, main-thread work and the handled flag. */
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The player who sent the packet to the server, or null on the client. */
        public ServerPlayer getSender() { return sender; }
        /** The stand-in delivers packets on the main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }
        public boolean getPacketHandled() { return packetHandled; }
        public void setPacketHandled(boolean handled) { packetHandled = handled; }
    }
}
