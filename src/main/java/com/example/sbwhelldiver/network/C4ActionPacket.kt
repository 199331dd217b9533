/*
 * Carries a C4 request from a client to the server and runs it there through C4Loadout.action for
 * the sending player. encode and decode must mirror each other: one boolean comes first, and three
 * tick bytes follow only when the request is not a detonation. handle defers the work to the main
 * thread and marks the packet handled at once.
 */
package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.item.C4Loadout
import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent

/**
 * Client→server: a C4 action request for the sending player, handed to [C4Loadout].
 *
 * - [detonate] — `true`: blow the charge; no tick timings are sent.
 * - [detonate] — `false`: the throw, recover and reload timings (in ticks) travel along, each
 *   defaulting to, and on arrival held no shorter than, its [C4Loadout.Action].
 */
data class C4ActionPacket(
    val detonate: Boolean,
    val throwTicks: Int = C4Loadout.Action.THROW.ticks,
    val recoverTicks: Int = C4Loadout.Action.RECOVER.ticks,
    val reloadTicks: Int = C4Loadout.Action.RELOAD.ticks,
) {
    fun encode(buf: FriendlyByteBuf) {
        buf.writeBoolean(detonate)
        if (!detonate) {
            // writeByte keeps only the low eight bits, and decode reads them back unsigned, so
            // each timing travels as 0 to 255.
            buf.writeByte(throwTicks)
            buf.writeByte(recoverTicks)
            buf.writeByte(reloadTicks)
        }
    }

    companion object {
        fun decode(buf: FriendlyByteBuf): C4ActionPacket =
            if (buf.readBoolean()) {
                C4ActionPacket(detonate = true)
            } else {
                // Each timing is raised to its Action default if it is lower. A received 0
                // therefore arrives as THROW.ticks, so a client can lengthen an action but cannot
                // shorten it.
                C4ActionPacket(
                    detonate = false,
                    throwTicks = buf.readUnsignedByte().toInt().coerceAtLeast(C4Loadout.Action.THROW.ticks),
                    recoverTicks = buf.readUnsignedByte().toInt().coerceAtLeast(C4Loadout.Action.RECOVER.ticks),
                    reloadTicks = buf.readUnsignedByte().toInt().coerceAtLeast(C4Loadout.Action.RELOAD.ticks),
                )
            }

        fun handle(message: C4ActionPacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            context.enqueueWork {
                // When sender is null, the request is dropped.
                context.sender?.let { C4Loadout.action(it, message) }
            }
            context.packetHandled = true
        }
    }
}
