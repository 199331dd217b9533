/* Stand-in for the sbw gun mod's server explosion config: whether its explosions break blocks. */
package com.atsuishio.superbwarfare.config.server;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ExplosionConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue EXPLOSION_DESTROY =
            BUILDER.comment("Whether explosions break blocks").define("explosion_destroy", true);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
