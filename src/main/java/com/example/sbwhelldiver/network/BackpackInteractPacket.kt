/*
 * Carries a payload-free client request to use the worn backpack; the server handler picks the
 * action by the pack's item type.
 */
package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.item.C4Backpack
import com.example.sbwhelldiver.item.C4Loadout
import com.example.sbwhelldiver.item.StratagemBackpacks
import com.example.sbwhelldiver.item.SupplyBackpack
import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent

/** Client→server: the sender uses the backpack they wear (a C4 pack toggles the remote, a supply pack spends a case). */
class BackpackInteractPacket {
    /**
     * Writes nothing, and decode builds a fresh instance without reading.
     */
    fun encode(buf: FriendlyByteBuf) = Unit

    companion object {
        fun decode(buf: FriendlyByteBuf) = BackpackInteractPacket()

        fun handle(message: BackpackInteractPacket, supplier: Supplier<NetworkEvent.Context>) {
            val context = supplier.get()
            // The queued work runs on the server thread, where the inventory and loadout may be
            // changed.
            context.enqueueWork {
                val player = context.sender ?: return@enqueueWork
                // Without a sender or a worn stratagem pack nothing happens; pack kinds other than
                // C4 and supply fall through the when.
                val pack = StratagemBackpacks.equipped(player) ?: return@enqueueWork
                when (pack.item) {
                    is C4Backpack -> C4Loadout.toggle(player, pack)
                    is SupplyBackpack -> SupplyBackpack.useCase(player, pack)
                }
            }
            // Marked handled at once, before the queued work runs.
            context.packetHandled = true
        }
    }
}
