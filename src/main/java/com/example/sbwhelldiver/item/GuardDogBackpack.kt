package com.example.sbwhelldiver.item

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/** The guard dog backpack: its drone's ammunition lives in the [AMMO] tag, and a stack without it counts as full. */
class GuardDogBackpack(properties: Item.Properties) : BackpackStratagemItem(properties) {
    companion object {
        const val CAPACITY = 100

        private const val AMMO = "GuardDogAmmo"

        fun ammo(stack: ItemStack): Int {
            val tag = stack.m_41783_() ?: return CAPACITY
            return if (tag.m_128441_(AMMO)) tag.m_128451_(AMMO) else CAPACITY
        }

        /** Tops the stored ammunition up to [CAPACITY]. */
        fun refill(stack: ItemStack) = stack.m_41784_().m_128405_(AMMO, CAPACITY)
    }
}
