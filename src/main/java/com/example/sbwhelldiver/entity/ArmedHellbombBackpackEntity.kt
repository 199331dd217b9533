package com.example.sbwhelldiver.entity

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level

/** An armed hellbomb backpack, a stratagem explosion source. */
class ArmedHellbombBackpackEntity(type: EntityType<out ArmedHellbombBackpackEntity>, level: Level) : Entity(type, level)
