package com.example.sbwhelldiver.item

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/** The C4 backpack: its charges live in the [CHARGES] tag, and a stack without it counts as full. */
class C4Backpack(properties: Item.Properties) : BackpackStratagemItem(properties) {
    companion object {
        const val CAPACITY = 6

        private const val CHARGES = "C4Charges"

        fun charges(stack: ItemStack): Int {
            val tag = stack.m_41783_() ?: return CAPACITY
            return if (tag.m_128441_(CHARGES)) tag.m_128451_(CHARGES) else CAPACITY
        }

        fun setCharges(stack: ItemStack, count: Int) = stack.m_41784_().m_128405_(CHARGES, count)
    }
}
