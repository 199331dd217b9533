/*
 * The mod's entry: creates the registries, registers the config and wires the network and the C4
 * loadout once at common setup.
 */
package com.example.sbwhelldiver

import com.example.sbwhelldiver.config.HelldiversConfig
import com.example.sbwhelldiver.init.ModEntities
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.init.ModSounds
import com.example.sbwhelldiver.item.C4Loadout
import com.example.sbwhelldiver.network.BeaconNetwork
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext

/**
 * Forge constructs this class once when it loads the mod whose id is MOD_ID, and all registration
 * below happens in that constructor.
 */
@Mod(SbwHelldiver.MOD_ID)
class SbwHelldiver {
    init {
        val bus = FMLJavaModLoadingContext.get().modEventBus
        // The three deferred registers are attached to the mod bus here, during construction, so
        // their entries exist before any ModItems, ModEntities or ModSounds value is read with
        // get().
        ModItems.ITEMS.register(bus)
        ModEntities.ENTITY_TYPES.register(bus)
        ModSounds.SOUNDS.register(bus)
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HelldiversConfig.SPEC)
        bus.addListener { event: FMLCommonSetupEvent ->
            event.enqueueWork {
                BeaconNetwork.register()
                C4Loadout.register()
            }
        }
    }

    companion object {
        const val MOD_ID = "sbw_helldiver"
    }
}
