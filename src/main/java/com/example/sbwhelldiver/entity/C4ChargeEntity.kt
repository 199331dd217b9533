package com.example.sbwhelldiver.entity

import com.atsuishio.superbwarfare.tools.CustomExplosion
import java.util.UUID
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

/**
 * A thrown C4 charge, owned by the player who threw it. Detonating it hurts the living entities
 * in its radius directly, then sets off a zero-damage sbw explosion for the terrain (which the
 * stratagem mixins power), and removes the charge.
 */
class C4ChargeEntity(type: EntityType<out C4ChargeEntity>, level: Level) : Entity(type, level) {
    var ownerId: UUID? = null

    fun detonate(player: ServerPlayer) {
        level().allEntities.filterIsInstance<LivingEntity>()
            .filter { it.position().distanceTo(position()) <= RADIUS }
            .forEach { it.hurt(DamageSource(this, player), DAMAGE) }
        CustomExplosion.Builder(this).attacker(player).radius(RADIUS.toFloat()).destroyBlock(true).explode()
        discard()
    }

    private companion object {
        const val RADIUS = 4.0
        const val DAMAGE = 40f
    }
}
