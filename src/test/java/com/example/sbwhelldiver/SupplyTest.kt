/*
 * Checks the supply backpack. An interact spends one case to refill the player's guns and reports
 * the count left, and ResupplyAmmo.collectCase restocks whichever pack is worn, be it supply,
 * guard dog or C4. Counts are read from the pack, the inventory and the pooled handgun ammo.
 */
package com.example.sbwhelldiver

import com.atsuishio.superbwarfare.data.gun.Ammo
import com.atsuishio.superbwarfare.data.gun.AmmoConsumer
import com.atsuishio.superbwarfare.item.gun.GunItem
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.init.ModSounds
import com.example.sbwhelldiver.item.C4Backpack
import com.example.sbwhelldiver.item.GuardDogBackpack
import com.example.sbwhelldiver.item.SupplyBackpack
import com.example.sbwhelldiver.network.BackpackInteractPacket
import com.example.sbwhelldiver.survival.ResupplyAmmo
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SupplyTest {
    private val server = Host.server()
    private val pack = ItemStack(ModItems.SUPPLY_BACKPACK.get())
    private val player = Host.player(server, pack, client = true)
    private val shells = Item(Item.Properties())

    init {
        // A pistol on pooled ammo 20 short of its limit, and a shotgun loading 4 shells a time from a 5-round tube.
        player.inventory.add(ItemStack(GunItem(Item.Properties(), 10, AmmoConsumer(AmmoConsumer.AmmoConsumeType.PLAYER_AMMO, 1, Ammo.HANDGUN, null))))
        player.inventory.add(ItemStack(GunItem(Item.Properties(), 5, AmmoConsumer(AmmoConsumer.AmmoConsumeType.ITEM, 4, null, shells))))
        // Adding limit - 20 minus the current pool leaves the pool exactly 20 short, whatever it
        // held before.
        Ammo.HANDGUN.add(player, Ammo.HANDGUN.limit - 20 - Ammo.HANDGUN.get(player))
    }

    /**
     * Sums every inventory stack of that exact item.
     */
    private fun count(item: Item) = player.inventory.items.filter { it.item === item }.sumOf { it.count }
    private fun lastMessage() = player.shownMessages.last().string

    @Test
    fun usingACaseRefillsTheGuns() {
        val tooltip = ArrayList<Component>()
        pack.item.m_7373_(pack, null, tooltip, TooltipFlag.NORMAL)
        assertEquals("Supply cases: 4/4", tooltip.single().string)
        Host.send(BackpackInteractPacket())
        // One case tops the pool up to its limit and also adds 40 handgun ammo items and 8 shells.
        assertEquals(Ammo.HANDGUN.limit, Ammo.HANDGUN.get(player))
        assertEquals(40, count(Ammo.HANDGUN.itemStack.item))
        assertEquals(8, count(shells))
        assertEquals("Supply cases: 3/4", lastMessage())
        // Exactly one sound plays, the supply pickup.
        assertEquals(ModSounds.EVENTS.getValue("sfx_supply_pickup").get(), server.overworld().playedSounds.single())
        pack.m_41784_().m_128405_("SupplyCases", 0)
        // With no cases left, an interact reports the empty pack and hands out nothing, so the
        // shells stay at 8.
        Host.send(BackpackInteractPacket())
        assertEquals("The supply pack is empty", lastMessage())
        assertEquals(8, count(shells))
    }

    @Test
    fun collectingACaseRestocksTheWornPack() {
        pack.m_41784_().m_128405_("SupplyCases", 2)
        // Collecting with the supply pack worn adds one case, from 2 to 3, and leaves 8 shells.
        ResupplyAmmo.collectCase(player)
        assertEquals(3, SupplyBackpack.cases(pack))
        assertEquals(8, count(shells))
        val dog = ItemStack(ModItems.GUARD_DOG_BACKPACK.get()).apply { m_41784_().m_128405_("GuardDogAmmo", 7) }
        player.setItemSlot(EquipmentSlot.CHEST, dog)
        // A guard dog pack at 7 is filled to CAPACITY by one case.
        ResupplyAmmo.collectCase(player)
        assertEquals(GuardDogBackpack.CAPACITY, GuardDogBackpack.ammo(dog))
        val c4 = ItemStack(ModItems.C4_BACKPACK.get()).apply { C4Backpack.setCharges(this, 2) }
        player.setItemSlot(EquipmentSlot.CHEST, c4)
        // A C4 pack gains 4 charges from one case, from 2 to 6.
        ResupplyAmmo.collectCase(player)
        assertEquals(6, C4Backpack.charges(c4))
    }
}
