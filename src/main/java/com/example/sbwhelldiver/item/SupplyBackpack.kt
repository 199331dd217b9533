/*
 * Tracks how many resupply cases a backpack stack holds and spends them. cases() reads the count
 * from the stack's tag, useCase() takes one case and refills the player's ammunition through
 * ResupplyAmmo, and restock() puts one back. Each call reads the count fresh from the stack, so
 * the tag is the only state.
 */
package com.example.sbwhelldiver.item

import com.example.sbwhelldiver.survival.ResupplyAmmo
import java.util.function.Consumer
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraftforge.client.extensions.common.IClientItemExtensions

/**
 * The Supply Pack (supply backpack, [BackpackStratagemItem]). Carries up to [CAPACITY] resupply
 * cases; using one refills the bearer's ammunition ([ResupplyAmmo]) and takes a case away.
 *
 * The remaining cases live in the [CASES] NBT tag; a stack without it counts as full.
 */
class SupplyBackpack(properties: Item.Properties) : BackpackStratagemItem(properties) {

    /**
     * Passes an extension object that overrides nothing, so every IClientItemExtensions default
     * applies.
     */
    override fun initializeClient(consumer: Consumer<IClientItemExtensions>) {
        consumer.accept(object : IClientItemExtensions {})
    }

    override fun m_7373_(
        stack: ItemStack,
        level: Level?,
        tooltip: MutableList<Component>,
        flag: TooltipFlag,
    ) {
        // Shows the remaining and full counts. A pack that has spent one case reads 3 of 4, and a
        // stack with no tag reads 4 of 4.
        tooltip.add(Component.m_237110_("tooltip.sbw_helldiver.supply_backpack_cases", cases(stack), CAPACITY))
    }

    companion object {
        /** How many cases the pack carries at full. */
        const val CAPACITY = 4

        private const val CASES = "SupplyCases"

        fun cases(stack: ItemStack): Int {
            // A missing tag and a missing key both read as full, so a fresh stack starts at
            // CAPACITY. A stored value outside 0..CAPACITY is clamped, so 7 reads as 4 and -2
            // reads as 0.
            val tag = stack.m_41783_() ?: return CAPACITY
            return if (tag.m_128441_(CASES)) tag.m_128451_(CASES).coerceIn(0, CAPACITY) else CAPACITY
        }

        /**
         * Writes the count with no clamping, so callers must keep it within 0..CAPACITY.
         */
        private fun setCases(stack: ItemStack, count: Int) = stack.m_41784_().m_128405_(CASES, count)

        /** Restock every weapon reserve from one case, if the pack has any left. */
        internal fun useCase(player: ServerPlayer, stack: ItemStack) {
            val left = cases(stack)
            // An empty pack only shows a status message. No case is spent and the ammunition is
            // left alone.
            if (left == 0) {
                player.m_5661_(Component.m_237115_("message.sbw_helldiver.supply_backpack_empty"), true)
                return
            }
            // The count drops before the refill, for example from 4 to 3, and the message below
            // shows the new value.
            setCases(stack, left - 1)
            ResupplyAmmo.refill(player)
            ResupplyAmmo.playPickupSound(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_())
            player.m_5661_(
                Component.m_237110_("tooltip.sbw_helldiver.supply_backpack_cases", left - 1, CAPACITY),
                true,
            )
        }

        /** Put one case back into the pack, up to [CAPACITY]. */
        internal fun restock(stack: ItemStack) {
            val left = cases(stack)
            // At CAPACITY nothing is written, so a full pack stays at 4 and a stack without the
            // tag gains nothing.
            if (left < CAPACITY) setCases(stack, left + 1)
        }
    }
}
