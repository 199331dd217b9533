package com.example.sbwhelldiver.item

import com.atsuishio.superbwarfare.item.gun.GunItem
import com.example.sbwhelldiver.init.ModItems
import net.minecraft.world.entity.player.Player

object BallisticShield {
    /** True while the shield is in the off hand and a gun in the main hand, aimed over the shield. */
    fun canAim(player: Player) =
        player.offhandItem.item === ModItems.BALLISTIC_SHIELD.get() && player.mainHandItem.item is GunItem
}
