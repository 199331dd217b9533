/*
 * Plays the C4 remote's named cues at a position for nearby players, looking each sound up by name
 * in ModSounds.
 */
package com.example.sbwhelldiver.entity

import com.example.sbwhelldiver.init.ModSounds
import net.minecraft.sounds.SoundSource
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/** The C4 remote's sound cues, each played from its ModSounds event. */
object C4Audio {
    /**
     * Each sound string must be a key of ModSounds.EVENTS, or getValue throws when the cue plays.
     */
    enum class Cue(val sound: String) {
        DRAW("c4_draw"), STOW("c4_stow"), RELOAD("c4_reload"), TRIGGER("c4_trigger"), THROW("c4_throw")
    }

    fun play(level: Level, position: Vec3, cue: Cue) = level.playSound(
        null, position.x, position.y, position.z, ModSounds.EVENTS.getValue(cue.sound).get(), SoundSource.PLAYERS, 1f, 1f,
    )
}
