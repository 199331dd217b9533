package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.item.BeaconQuickSlot
import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent

/** Client→server: select the beacon in inventory slot [source] for the selected hotbar slot, or clear it with -1. */
data class BeaconQuickSlotPacket(val source: Int) {
    fun encode(buf: FriendlyByteBuf) {
        buf.writeByte(source)
    }

    companion object {
        fun decode(buf: FriendlyByteBuf) = BeaconQuickSlotPacket(buf.readByte().toInt())

        fun handle(message: BeaconQuickSlotPacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            context.enqueueWork { context.sender?.let { BeaconQuickSlot.request(it, message.source) } }
            context.packetHandled = true
        }
    }
}
