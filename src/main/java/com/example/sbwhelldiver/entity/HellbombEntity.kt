package com.example.sbwhelldiver.entity

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level

/** The hellbomb, a stratagem explosion source. */
class HellbombEntity(type: EntityType<out HellbombEntity>, level: Level) : Entity(type, level)
