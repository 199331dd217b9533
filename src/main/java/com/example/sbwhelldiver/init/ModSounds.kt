/*
 * Registers six sound events in the mod's namespace and keeps them by name, so C4Audio can find a
 * cue by its string.
 */
package com.example.sbwhelldiver.init

import com.example.sbwhelldiver.SbwHelldiver
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModSounds {
    /**
     * Must be attached to the mod bus before any EVENTS value is read with get().
     */
    val SOUNDS: DeferredRegister<SoundEvent> = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SbwHelldiver.MOD_ID)

    /** The mod's sound events by name. */
    val EVENTS: Map<String, RegistryObject<SoundEvent>> =
        listOf("sfx_supply_pickup", "c4_draw", "c4_stow", "c4_reload", "c4_trigger", "c4_throw").associateWith { name ->
            SOUNDS.register(name) { SoundEvent.createVariableRangeEvent(ResourceLocation(SbwHelldiver.MOD_ID, name)) }
        }
}
