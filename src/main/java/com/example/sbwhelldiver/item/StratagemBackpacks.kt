package com.example.sbwhelldiver.item

import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object StratagemBackpacks {
    /** The stratagem backpack stack the player wears (the slot's own stack), or null. */
    fun equipped(player: Player): ItemStack? =
        player.getItemBySlot(EquipmentSlot.CHEST).takeIf { it.item is BackpackStratagemItem }
}
