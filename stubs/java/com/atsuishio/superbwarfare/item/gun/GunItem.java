/* Stand-in for the sbw gun mod's GunItem: a gun with a magazine size and its ammo consumer. */
package com.atsuishio.superbwarfare.item.gun;

import com.atsuishio.superbwarfare.data.gun.AmmoConsumer;
import net.minecraft.world.item.Item;

public class GunItem extends Item {
    public final int magazine;
    public final AmmoConsumer consumer;

    public GunItem(Properties properties, int magazine, AmmoConsumer consumer) {
        super(properties.stacksTo(1));
        this.magazine = magazine;
        this.consumer = consumer;
    }
}
