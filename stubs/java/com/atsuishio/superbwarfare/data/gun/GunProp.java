/* Stand-in for the sbw gun mod's GunProp: a gun property read from GunData. */
package com.atsuishio.superbwarfare.data.gun;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import java.util.function.Function;

public final class GunProp<T> {
    public static final GunProp<Integer> MAGAZINE = new GunProp<>(data -> ((GunItem) data.item).magazine);
    final Function<GunData, T> reader;

    private GunProp(Function<GunData, T> reader) { this.reader = reader; }
}
