package com.example.sbwhelldiver.item

import com.atsuishio.superbwarfare.data.gun.AmmoConsumer
import com.atsuishio.superbwarfare.data.gun.GunData
import com.atsuishio.superbwarfare.item.gun.GunItem
import net.minecraft.world.item.Item

/**
 * The C4 remote, an sbw gun whose one-round magazine is the chambered charge. Its reserve is the
 * worn pack's charges, which C4Loadout writes in; the C4GunDataMixin keeps sbw's own reload and
 * infinite ammo away from it.
 */
class C4Remote(properties: Item.Properties) : GunItem(properties, 1, AmmoConsumer(AmmoConsumer.AmmoConsumeType.INFINITE, 1, null, null)) {
    companion object {
        fun setAmmo(data: GunData, chamber: Int, reserve: Int) {
            data.ammo.set(chamber)
            data.backupAmmoCount.set(reserve)
        }
    }
}
