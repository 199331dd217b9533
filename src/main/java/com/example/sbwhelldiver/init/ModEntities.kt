/*
 * Declares the mod's deferred entity-type register and three misc-category entity types: the C4
 * charge, the hellbomb and the armed hellbomb backpack.
 */
package com.example.sbwhelldiver.init

import com.example.sbwhelldiver.SbwHelldiver
import com.example.sbwhelldiver.entity.ArmedHellbombBackpackEntity
import com.example.sbwhelldiver.entity.C4ChargeEntity
import com.example.sbwhelldiver.entity.HellbombEntity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

object ModEntities {
    /**
     * Its entries can be read only after SbwHelldiver attaches it to the mod bus.
     */
    val ENTITY_TYPES: DeferredRegister<EntityType<*>> = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SbwHelldiver.MOD_ID)

    /**
     * Each supplier runs at registration, not when the object loads; the name given to build
     * repeats the registry path.
     */
    val C4_CHARGE = ENTITY_TYPES.register("c4_charge") {
        EntityType.Builder.of(::C4ChargeEntity, MobCategory.MISC).build("c4_charge")
    }
    val HELLBOMB = ENTITY_TYPES.register("hellbomb") {
        EntityType.Builder.of(::HellbombEntity, MobCategory.MISC).build("hellbomb")
    }
    val ARMED_HELLBOMB_BACKPACK = ENTITY_TYPES.register("armed_hellbomb_backpack") {
        EntityType.Builder.of(::ArmedHellbombBackpackEntity, MobCategory.MISC).build("armed_hellbomb_backpack")
    }
}
