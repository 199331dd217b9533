/*
 * Defines the mod's common config spec: one boolean, default true, deciding whether stratagem
 * explosions break blocks.
 */
package com.example.sbwhelldiver.config

import net.minecraftforge.common.ForgeConfigSpec

object HelldiversConfig {
    private val BUILDER = ForgeConfigSpec.Builder()

    val stratagemExplosionBlockDamage: ForgeConfigSpec.BooleanValue = BUILDER
        .comment("Whether stratagem explosions (C4, hellbombs and the mod's projectiles) break blocks")
        .define("stratagemExplosionBlockDamage", true)

    /**
     * Built after every define; SbwHelldiver registers it.
     */
    val SPEC: ForgeConfigSpec = BUILDER.build()
}
