/* Stand-in for the tacz gun mod's IGun: an item that is a tacz gun, naming its gun id. */
package com.tacz.guns.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    ResourceLocation getGunId(ItemStack stack);

    static IGun getIGunOrNull(ItemStack stack) { return stack.getItem() instanceof IGun gun ? gun : null; }
}
