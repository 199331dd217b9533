/*
 * Sends the server's C4 state for one slot to that slot's own player: the chamber, the reserve, an
 * animation id and the animation's tick length. encode writes five single bytes in field order,
 * and decode reads them back in the same order. On the client, handle queues C4Visual.receive on
 * the main thread.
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

/**
 * Server→client: drive the first-person C4 view of the receiving player — the slot, its chamber and
 * reserve counts, and an animation to start with its duration.
 */
data class C4StatePacket(
    val slot: Int,
    /** Chamber state for [slot], as the renderer keys it. */
    val chamber: Int,
    /** Charges still on the rack. */
    val reserve: Int,
    /** Animation to start. */
    val animation: Int,
    /** Ticks for [animation]. */
    val duration: Int = 0,
) {
    fun encode(buf: FriendlyByteBuf) {
        buf.writeByte(slot)
        buf.writeByte(chamber)
        buf.writeByte(reserve)
        buf.writeByte(animation)
        // duration goes last and is the only field read back unsigned, so it spans 0 to 255 ticks.
        // The other four fields read as -128 to 127, which leaves room for negative markers such
        // as AMMO_ONLY.
        buf.writeByte(duration)
    }

    fun send(player: ServerPlayer) {
        BeaconNetwork.CHANNEL.send(PacketDistributor.PLAYER.with { player }, this)
    }

    companion object {

        /** Marker value for a count-only re-sync. */
        const val AMMO_ONLY = -2

        fun decode(buf: FriendlyByteBuf): C4StatePacket =
            C4StatePacket(buf.readByte().toInt(), buf.readByte().toInt(), buf.readByte().toInt(), buf.readByte().toInt(), buf.readUnsignedByte().toInt())

        fun handle(message: C4StatePacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            context.enqueueWork {
                // unsafeRunWhenOn runs the view update only on the client dist.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT) { Runnable { C4Visual.receive(message) } }
            }
            context.packetHandled = true
        }
    }
}
