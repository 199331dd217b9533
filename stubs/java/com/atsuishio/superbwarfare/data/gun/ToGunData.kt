/* Stand-in for the sbw gun mod's toGunData: the GunData of a gun stack, or null. */
package com.atsuishio.superbwarfare.data.gun

import com.atsuishio.superbwarfare.item.gun.GunItem
import net.minecraft.world.item.ItemStack

fun ItemStack.toGunData(): GunData? = if (item is GunItem) GunData.from(this) else null
