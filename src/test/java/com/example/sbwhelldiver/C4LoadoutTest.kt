/*
 * Drives the C4 backpack through network packets and server ticks. An interact draws the remote,
 * C4ActionPacket(false) throws and C4ActionPacket(true) detonates. Results come from the last
 * C4StatePacket the owner got, the C4RackStatePacket other players got and the charges left in the
 * overworld.
 */
package com.example.sbwhelldiver

import com.atsuishio.superbwarfare.data.gun.GunData
import com.example.sbwhelldiver.Host.last
import com.example.sbwhelldiver.entity.C4ChargeEntity
import com.example.sbwhelldiver.init.ModEntities
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.item.C4Backpack
import com.example.sbwhelldiver.item.C4Remote
import com.example.sbwhelldiver.network.BackpackInteractPacket
import com.example.sbwhelldiver.network.C4ActionPacket
import com.example.sbwhelldiver.network.C4RackStatePacket
import com.example.sbwhelldiver.network.C4StatePacket
import net.minecraft.world.item.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class C4LoadoutTest {
    private val server = Host.server()
    private val watcher = Host.player(server)
    private val pack = ItemStack(ModItems.C4_BACKPACK.get())
    private val player = Host.player(server, pack, client = true)
    private fun charges() = server.overworld().allEntities.filterIsInstance<C4ChargeEntity>()
    /**
     * Sends a throw, then runs 8 ticks before the caller checks the level.
     */
    private fun throwCharge() {
        Host.send(C4ActionPacket(false))
        Host.tick(server, 8)
    }

    @Test
    fun drawThrowReloadAndDetonate() {
        Host.send(BackpackInteractPacket())
        assertEquals(C4StatePacket(0, 1, 5, 0, 8), player.last<C4StatePacket>())
        assertEquals(C4RackStatePacket(player.id, 5), watcher.last<C4RackStatePacket>())
        assertTrue(player.inventory.getSelected().item is C4Remote)
        val gun = GunData.from(player.inventory.getSelected())
        gun.startReload()
        // A reload started through the gun mod is expected not to take hold, yet backup ammo still
        // reads the rack's 5.
        assertFalse(gun.reloading)
        assertEquals(5, gun.countBackupAmmo(player))
        Host.tick(server, 8)
        throwCharge()
        assertEquals(1, charges().size)
        // The throw used the charge already in hand, so the pack keeps 5; the later reload drops
        // the packet's third value to 4.
        assertEquals(5, C4Backpack.charges(pack))
        // THROW_HOLD 4 and RECOVER 10, then the 10-tick reload chambers at its sixth tick.
        Host.tick(server, 19)
        assertEquals(0, player.last<C4StatePacket>()!!.chamber)
        // After 19 ticks the chamber is still 0, and one more tick sets AMMO_ONLY, which pins the
        // exact tick.
        Host.tick(server, 1)
        assertEquals(C4StatePacket(0, 1, 4, C4StatePacket.AMMO_ONLY, 10), player.last<C4StatePacket>())
        Host.tick(server, 4)
        throwCharge()
        // A charge owned by the watcher must outlive the owner's detonation, while both of the
        // owner's thrown charges are gone.
        val other = ModEntities.C4_CHARGE.get().create(server.overworld()) as C4ChargeEntity
        other.ownerId = watcher.uuid
        server.overworld().addFreshEntity(other)
        Host.tick(server, 24)
        Host.send(C4ActionPacket(true))
        assertEquals(listOf(other), charges())
    }

    @Test
    fun swapTrackingStowAndSlotChange() {
        Host.send(BackpackInteractPacket())
        // Swapping hands with the remote drawn leaves the off hand empty.
        player.swapHands()
        assertTrue(player.offhandItem.isEmpty)
        // A player who logs in after the draw still gets the rack count.
        val viewer = Host.player(server)
        assertEquals(C4RackStatePacket(player.id, 5), viewer.last<C4RackStatePacket>())
        Host.tick(server, 8)
        Host.send(BackpackInteractPacket())
        Host.tick(server, 8)
        assertEquals(-1, player.last<C4StatePacket>()!!.slot)
        assertTrue(player.inventory.getSelected().isEmpty)
        Host.send(BackpackInteractPacket())
        // Moving the hotbar selection after a draw gives slot -1 within one tick, as stowing does.
        player.inventory.selected = 1
        Host.tick(server, 1)
        assertEquals(-1, player.last<C4StatePacket>()!!.slot)
    }
}
