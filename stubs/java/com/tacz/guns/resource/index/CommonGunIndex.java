/* Stand-in for the tacz gun mod's CommonGunIndex. */
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.GunData;

public record CommonGunIndex(GunData getGunData) { }
