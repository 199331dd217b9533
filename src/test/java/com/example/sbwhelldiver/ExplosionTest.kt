/*
 * Checks how the mod changes the gun mod's CustomExplosion rules for its own entities. The charge
 * and the hellbomb get terrain power even with the gun mod's block breaking off, and the mod's own
 * setting decides their block interaction. C4 hits send the attacker no damage indicator.
 */
package com.example.sbwhelldiver

import com.atsuishio.superbwarfare.config.server.ExplosionConfig
import com.atsuishio.superbwarfare.event.LivingEventHandler
import com.atsuishio.superbwarfare.tools.CustomExplosion
import com.example.sbwhelldiver.config.HelldiversConfig
import com.example.sbwhelldiver.init.ModEntities
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Explosion
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExplosionTest {
    private val server = Host.server()
    private val level = server.overworld()
    private val charge = ModEntities.C4_CHARGE.get().create(level)
    /**
     * Always asks for block destruction and sets no damage, so the values checked depend on the
     * source entity and the configs.
     */
    private fun blast(source: net.minecraft.world.entity.Entity) = CustomExplosion.Builder(source).destroyBlock(true).explode()

    @Test
    fun stratagemExplosionsFollowTheirOwnRules() {
        ExplosionConfig.EXPLOSION_DESTROY.set(false)
        // Both config values are static, so finally restores them for later tests.
        try {
            assertEquals(320f, blast(charge).terrainPower)
            // With the gun mod's setting off, an item entity gets 0, while the hellbomb gets 1600,
            // five times the charge's 320.
            assertEquals(1600f, blast(ModEntities.HELLBOMB.get().create(level)).terrainPower)
            assertEquals(0f, blast(EntityType.ITEM.create(level)).terrainPower)
            HelldiversConfig.stratagemExplosionBlockDamage.set(false)
            // Turning off the mod's setting keeps blocks for the charge only; the item entity's
            // blast still destroys.
            assertEquals(Explosion.BlockInteraction.KEEP, blast(charge).blockInteraction)
            assertEquals(Explosion.BlockInteraction.DESTROY, blast(EntityType.ITEM.create(level)).blockInteraction)
        } finally {
            ExplosionConfig.EXPLOSION_DESTROY.set(true)
            HelldiversConfig.stratagemExplosionBlockDamage.set(true)
        }
        assertEquals(Explosion.BlockInteraction.DESTROY, blast(charge).blockInteraction)
    }

    @Test
    fun c4DamageShowsNoIndicator() {
        val attacker = Host.player(server)
        val target = Host.player(server)
        target.hurt(DamageSource(charge, attacker), 5f)
        assertEquals(0, attacker.received.count { it is LivingEventHandler.DamageIndicator })
        target.hurt(DamageSource(attacker, attacker), 5f)
        // received accumulates, so a count of 1 here shows that the charge hit added none.
        assertEquals(1, attacker.received.count { it is LivingEventHandler.DamageIndicator })
    }
}
