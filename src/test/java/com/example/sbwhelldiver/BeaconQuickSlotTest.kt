/*
 * Drives the beacon quick slot through packets on a hosted server: a selected beacon becomes the
 * held item, removing or writing the main hand goes to the beacon's slot, using the C4 backpack
 * ends with a cleared-selection state, and logout drops the tracked hands.
 */
package com.example.sbwhelldiver

import com.example.sbwhelldiver.Host.last
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.network.BackpackInteractPacket
import com.example.sbwhelldiver.network.BeaconQuickSlotPacket
import com.example.sbwhelldiver.network.BeaconSlotStatePacket
import com.example.sbwhelldiver.stratagem.BeaconInput
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BeaconQuickSlotTest {
    @Test
    fun beaconStandsInForTheHeldItem() {
        val server = Host.server()
        val player = Host.player(server, ItemStack(ModItems.C4_BACKPACK.get()), client = true)
        val held = ItemStack(Item(Item.Properties()))
        val beacon = ItemStack(ModItems.STRATAGEM_BEACON.get())
        player.inventory.setItem(0, held)
        player.inventory.setItem(20, beacon)
        Host.send(BeaconQuickSlotPacket(20))
        // Hotbar slot 0 is selected, so the mirrored state is (0, 20).
        assertEquals(BeaconSlotStatePacket(0, 20), player.last<BeaconSlotStatePacket>())
        assertSame(beacon, player.inventory.getSelected())
        assertSame(beacon, player.inventory.removeFromSelected(true))
        // Removing the beacon cleared the selection, so slot 0's own item shows again.
        assertSame(held, player.inventory.getSelected())

        // The removal emptied slot 20, so the beacon goes back before it is selected again.
        player.inventory.setItem(20, beacon)
        Host.send(BeaconQuickSlotPacket(20))
        val written = ItemStack(Item(Item.Properties()))
        player.setItemSlot(EquipmentSlot.MAINHAND, written)
        // The main-hand write lands in the beacon's slot 20 and leaves hotbar slot 0 untouched.
        assertSame(held, player.inventory.getItem(0))
        assertSame(written, player.inventory.getItem(20))

        player.inventory.setItem(21, beacon)
        Host.send(BeaconQuickSlotPacket(21))
        Host.send(BackpackInteractPacket())
        assertEquals(BeaconSlotStatePacket(-1, -1), player.last<BeaconSlotStatePacket>())

        // One tick lets the server record the player's hands in BeaconInput before logout removes
        // them.
        Host.tick(server, 1)
        assertNotNull(BeaconInput.hands(player.uuid))
        server.logout(player)
        assertNull(BeaconInput.hands(player.uuid))
    }
}
