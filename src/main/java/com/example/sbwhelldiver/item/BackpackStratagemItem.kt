package com.example.sbwhelldiver.item

import net.minecraft.world.item.Item

/** The base of the stratagem backpacks, worn in the chest slot. */
open class BackpackStratagemItem(properties: Item.Properties) : Item(properties)
