/*
 * Declares the mod's deferred item register and its seven items: the C4 remote, the in-hand
 * charge, three stratagem backpacks, the ballistic shield and the stratagem beacon.
 */
package com.example.sbwhelldiver.init

import com.example.sbwhelldiver.SbwHelldiver
import com.example.sbwhelldiver.item.C4Backpack
import com.example.sbwhelldiver.item.C4Remote
import com.example.sbwhelldiver.item.GuardDogBackpack
import com.example.sbwhelldiver.item.SupplyBackpack
import net.minecraft.world.item.Item
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

object ModItems {
    val ITEMS: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, SbwHelldiver.MOD_ID)

    /**
     * C4Remote is an sbw gun item whose chamber and reserve C4Loadout fills.
     */
    val C4_REMOTE = ITEMS.register("c4_remote") { C4Remote(Item.Properties()) }
    /** The charge as drawn in hand. */
    val C4_CHARGE = ITEMS.register("c4_charge") { Item(Item.Properties()) }
    /**
     * The backpacks stack to one, so each worn pack keeps its own tag state, such as C4Backpack's
     * charge count.
     */
    val C4_BACKPACK = ITEMS.register("c4_backpack") { C4Backpack(Item.Properties().stacksTo(1)) }
    val SUPPLY_BACKPACK = ITEMS.register("supply_backpack") { SupplyBackpack(Item.Properties().stacksTo(1)) }
    val GUARD_DOG_BACKPACK = ITEMS.register("guard_dog_backpack") { GuardDogBackpack(Item.Properties().stacksTo(1)) }
    /**
     * The shield and beacon are plain items, compared by identity in BallisticShield and
     * BeaconQuickSlot.
     */
    val BALLISTIC_SHIELD = ITEMS.register("ballistic_shield") { Item(Item.Properties().stacksTo(1)) }
    val STRATAGEM_BEACON = ITEMS.register("stratagem_beacon") { Item(Item.Properties().stacksTo(1)) }
}
