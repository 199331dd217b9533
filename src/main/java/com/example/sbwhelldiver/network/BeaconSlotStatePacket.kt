/*
 * Mirrors a player's beacon quick-slot selection from server to client: BeaconQuickSlot sends it,
 * and the client handler writes it into the local player's selection.
 */
package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.item.BeaconQuickSlot
import java.util.function.Supplier
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.DistExecutor
import net.minecraftforge.network.NetworkEvent

/** Server→client: the quick-slot selection (hotbar slot and beacon slot), or -1 for none. */
data class BeaconSlotStatePacket(val hotbar: Int, val source: Int) {
    fun encode(buf: FriendlyByteBuf) {
        // Each field is one byte, read back signed, so -1 survives as the none marker and values
        // outside -128 to 127 wrap.
        buf.writeByte(hotbar)
        buf.writeByte(source)
    }

    companion object {
        fun decode(buf: FriendlyByteBuf) = BeaconSlotStatePacket(buf.readByte().toInt(), buf.readByte().toInt())

        fun handle(message: BeaconSlotStatePacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            context.enqueueWork {
                // DistExecutor keeps the client-only Minecraft reference from running on a
                // dedicated server.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT) {
                    Runnable { Minecraft.getInstance().player?.let { BeaconQuickSlot.updateClient(it, message) } }
                }
            }
            context.packetHandled = true
        }
    }
}
