/*
 * Restocks a player who collects a resupply case. An equipped supply, guard dog or C4 backpack is
 * first topped up by its own routine, and then each gun in the inventory sets an ammo target of
 * six magazines. Pooled player ammo is stored up to its type's limit, and the excess is handed
 * over as items. Item-based ammo is always given as items. Guns from the tacz mod are handled
 * separately, and only when that mod is loaded.
 */
package com.example.sbwhelldiver.survival

import com.atsuishio.superbwarfare.data.gun.Ammo
import com.atsuishio.superbwarfare.data.gun.AmmoConsumer
import com.atsuishio.superbwarfare.data.gun.GunProp
import com.atsuishio.superbwarfare.data.gun.toGunData
import com.example.sbwhelldiver.compat.TaczResupply
import com.example.sbwhelldiver.init.ModSounds
import com.example.sbwhelldiver.item.C4Backpack
import com.example.sbwhelldiver.item.C4Loadout
import com.example.sbwhelldiver.item.GuardDogBackpack
import com.example.sbwhelldiver.item.StratagemBackpacks
import com.example.sbwhelldiver.item.SupplyBackpack
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundSource
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.fml.ModList
import kotlin.math.max
import kotlin.math.min

object ResupplyAmmo {
    const val MAGAZINES_PER_GUN = 6

    fun playPickupSound(level: Level, x: Double, y: Double, z: Double) {
        if (!level.isClientSide) level.playSound(null, x, y, z, ModSounds.EVENTS.getValue("sfx_supply_pickup").get(), SoundSource.PLAYERS, 1f, 1f)
    }

    fun collectCase(player: ServerPlayer) {
        // Backpacks of other types are ignored, and the ammo refill runs whether or not a backpack
        // is equipped.
        StratagemBackpacks.equipped(player)?.let { backpack ->
            when (backpack.item) {
                is SupplyBackpack -> SupplyBackpack.restock(backpack)
                is GuardDogBackpack -> GuardDogBackpack.refill(backpack)
                is C4Backpack -> C4Loadout.restock(player, backpack)
            }
        }
        refill(player)
    }

    /** 按背包中每把枪的弹匣容量补充弹药，无法存入的部分以物品形式给予。 */
    fun refill(player: ServerPlayer) {
        val stacks = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        val playerAmmo = linkedMapOf<Ammo, Int>()
        val itemAmmo = ArrayList<Pair<ItemStack, Int>>()
        stacks.forEach { stack ->
            val gun = stack.toGunData() ?: return@forEach
            // The consumer is initialized before its type and load amount are read.
            val consumer = gun.selectedAmmoConsumer().also { if (!it.initialized()) it.init() }
            val magazine = gun.get(GunProp.MAGAZINE).toInt().coerceAtLeast(0)
            // This is the ceiling of the magazine size times 6, divided by the load amount, which
            // is floored at 1. It uses Long arithmetic to avoid overflow. For example, a magazine
            // of 5 with a load amount of 4 gives (30+3)/4 = 8.
            val amount = ((magazine.toLong() * MAGAZINES_PER_GUN + consumer.loadAmount.coerceAtLeast(1) - 1) / consumer.loadAmount.coerceAtLeast(1)).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            when (consumer.type) {
                // When several guns share one ammo type, the largest target is kept rather than
                // the sum.
                AmmoConsumer.AmmoConsumeType.PLAYER_AMMO -> consumer.playerAmmoType?.let { playerAmmo[it] = max(playerAmmo[it] ?: 0, amount) }
                // Ammo items are matched by item and tags, and each is kept as a count-1 template
                // with the largest target.
                AmmoConsumer.AmmoConsumeType.ITEM -> consumer.stack().takeIf { !it.isEmpty }?.let { ammo -> itemAmmo.indexOfFirst { ItemStack.isSameItemSameTags(it.first, ammo) }.let { if (it < 0) itemAmmo += ammo.copyWithCount(1) to amount else itemAmmo[it] = itemAmmo[it].first to max(itemAmmo[it].second, amount) } }
                else -> Unit
            }
        }
        playerAmmo.forEach { (ammo, amount) ->
            val before = ammo.get(player)
            val stored = min(amount, (ammo.limit - before).coerceAtLeast(0))
            if (stored > 0) ammo.add(player, stored)
            // Counts what was actually added, so any shortfall, plus the part above the limit, is
            // given as items.
            val restored = (ammo.get(player) - before).coerceIn(0, stored)
            give(player, ammo.itemStack, amount - restored)
        }
        itemAmmo.forEach { (ammo, amount) -> give(player, ammo, amount) }
        if (ModList.get().isLoaded("tacz")) TaczResupply.refill(player, stacks)
        player.inventory.setChanged()
        player.containerMenu.broadcastChanges()
    }

    fun give(player: ServerPlayer, template: ItemStack, amount: Int) {
        if (template.isEmpty) return
        var left = amount
        while (left > 0) {
            // Each chunk is capped at the template's max stack size, with a minimum of 1, so every
            // pass of the loop reduces the amount left.
            val stack = template.copyWithCount(min(left, template.maxStackSize.coerceAtLeast(1)))
            left -= stack.count
            player.inventory.add(stack)
            // Inventory.add shrinks the stack by whatever fit, and any remainder is dropped at the
            // player.
            if (!stack.isEmpty) player.drop(stack, false)
        }
    }
}
