// Stand-in for Forge's networking (not the real Forge): what a packet handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The work runs on the server thread, at the start of its next tick. */
        public void enqueueWork(Runnable work) {
            sender.m_20194_().execute(work);
        }

        /** Tells the network the packet needs no further handling; nothing else handles it here. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
