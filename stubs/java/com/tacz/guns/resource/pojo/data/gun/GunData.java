/* Stand-in for the tacz gun mod's GunData: magazine size and ammo id. */
package com.tacz.guns.resource.pojo.data.gun;

import net.minecraft.resources.ResourceLocation;

public record GunData(int getAmmoAmount, ResourceLocation getAmmoId) { }
