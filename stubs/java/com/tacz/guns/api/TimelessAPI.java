/* Stand-in for the tacz gun mod's TimelessAPI: the loaded gun indexes by gun id. */
package com.tacz.guns.api;

import com.tacz.guns.resource.index.CommonGunIndex;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public final class TimelessAPI {
    /** Filled as gun packs load. */
    public static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) { return Optional.ofNullable(GUNS.get(gunId)); }
}
