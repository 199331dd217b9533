/*
 * Sends one player's remaining charge count from the server to clients. sendTo sends it to that
 * player alone, and broadcast sends it to everyone tracking the player. On arrival, handle queues
 * C4Visual.receiveRackState on the main thread and runs it only on the client dist.
 */
package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.client.C4Visual
import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.DistExecutor
import net.minecraftforge.network.NetworkEvent
import net.minecraftforge.network.PacketDistributor

/** Server→client: mirror a player's remaining charge-rack reserve to the client view. */
data class C4RackStatePacket(
    val playerId: Int,
    /** Charges still in the reserve. */
    val count: Int,
) {
    fun encode(buf: FriendlyByteBuf) {
        // playerId and count are written in the order decode reads them. count goes as a single
        // byte and comes back signed, so it holds -128 to 127.
        buf.m_130130_(playerId)
        buf.writeByte(count)
    }

    fun sendTo(player: ServerPlayer) {
        BeaconNetwork.CHANNEL.send(PacketDistributor.PLAYER.with { player }, this)
    }

    /** Fan out to everyone tracking [player]. */
    fun broadcast(player: ServerPlayer) {
        BeaconNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with { player }, this)
    }

    companion object {

        const val FROM_STACK = -1

        fun decode(buf: FriendlyByteBuf): C4RackStatePacket =
            C4RackStatePacket(buf.m_130242_(), buf.readByte().toInt())

        fun handle(message: C4RackStatePacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            context.enqueueWork {
                // On a dedicated server this does nothing, so client-only code is never loaded
                // there.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT) { Runnable { C4Visual.receiveRackState(message) } }
            }
            context.packetHandled = true
        }
    }
}
