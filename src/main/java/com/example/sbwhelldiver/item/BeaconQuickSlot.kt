/*
 * Lets a stratagem beacon from the inventory stand in for the held item of one hotbar slot. The
 * server keeps one selection per player, made by a BeaconQuickSlotPacket and mirrored to that
 * player's client by BeaconSlotStatePacket; the Inventory and Player mixins read it.
 */
package com.example.sbwhelldiver.item

import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.network.BeaconNetwork
import com.example.sbwhelldiver.network.BeaconSlotStatePacket
import com.google.common.collect.MapMaker
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.network.PacketDistributor

object BeaconQuickSlot {
    /** hotbar is the selected slot the beacon stands in for; source is the inventory slot holding it. */
    private class Selection(val hotbar: Int, val source: Int)
    private val selections = MapMaker().weakKeys().makeMap<Player, Selection>()

    /** The beacon, while the player is still on the selection's slot and the source still holds one. */
    private fun beacon(player: Player, selection: Selection): ItemStack? = player.inventory.getItem(selection.source)
        .takeIf { player.inventory.selected == selection.hotbar && it.item === ModItems.STRATAGEM_BEACON.get() }

    fun selected(player: Player): ItemStack? = selections[player]?.let { beacon(player, it) }

    /** Takes the selected beacon out of its slot and clears the selection, or gives null. */
    fun removeSelected(player: Player): ItemStack? {
        val selection = selections[player] ?: return null
        val stack = beacon(player, selection) ?: return null
        deselect(player)
        player.inventory.setItem(selection.source, ItemStack.f_41583_)
        return stack
    }

    /** A main-hand write while a beacon is selected goes into the beacon's slot. */
    fun replaceSelected(player: Player, stack: ItemStack): Boolean {
        val selection = selections[player]?.takeIf { beacon(player, it) != null } ?: return false
        player.inventory.setItem(selection.source, stack)
        return true
    }

    fun deselect(player: Player) {
        if (selections.remove(player) != null && player is ServerPlayer) send(player, -1, -1)
    }

    /** A source slot that holds no beacon, such as -1, clears the selection. */
    internal fun request(player: ServerPlayer, source: Int) {
        if (source !in player.inventory.items.indices ||
            player.inventory.getItem(source).item !== ModItems.STRATAGEM_BEACON.get()) return deselect(player)
        selections[player] = Selection(player.inventory.selected, source)
        send(player, player.inventory.selected, source)
    }

    internal fun updateClient(player: Player, state: BeaconSlotStatePacket) {
        if (state.source < 0) selections.remove(player) else selections[player] = Selection(state.hotbar, state.source)
    }

    private fun send(player: ServerPlayer, hotbar: Int, source: Int) =
        BeaconNetwork.CHANNEL.send(PacketDistributor.PLAYER.with { player }, BeaconSlotStatePacket(hotbar, source))
}
