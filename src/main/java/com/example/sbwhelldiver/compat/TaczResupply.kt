package com.example.sbwhelldiver.compat

import com.example.sbwhelldiver.survival.ResupplyAmmo
import com.tacz.guns.api.TimelessAPI
import com.tacz.guns.api.item.IGun
import com.tacz.guns.api.item.builder.AmmoItemBuilder
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import kotlin.math.max

/** Gives tacz guns the same six-magazine ammunition target, as tacz ammo items. Call only when tacz is loaded. */
object TaczResupply {
    fun refill(player: ServerPlayer, stacks: List<ItemStack>) {
        // Guns sharing an ammo id keep the largest target rather than the sum.
        val targets = linkedMapOf<ResourceLocation, Int>()
        stacks.forEach { stack ->
            val gun = IGun.getIGunOrNull(stack) ?: return@forEach
            val data = TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).orElse(null)?.gunData ?: return@forEach
            targets.merge(data.ammoId, data.ammoAmount * ResupplyAmmo.MAGAZINES_PER_GUN, ::max)
        }
        targets.forEach { (ammoId, amount) ->
            ResupplyAmmo.give(player, AmmoItemBuilder.create().setId(ammoId).setCount(1).build(), amount)
        }
    }
}
