/*
 * Gates a looping machine sound on tick counts, so that brief changes between working and idle
 * don't toggle it.
 */
package com.example.sbwhelldiver.survival

import kotlin.math.max
import kotlin.math.min

class MachineWorkAudio {
    private var poweredTicks = 0
    private var playing = false

    /** 返回本 tick 是否应持续循环。 */
    fun tick(working: Boolean): Boolean {
        poweredTicks = if (working) min(poweredTicks + 1, START_TICKS) else if (playing) max(poweredTicks - MISSED_TICK_COST, 0) else 0
        // Playback starts only after 20 straight working ticks. Once it is playing, each idle tick
        // costs 4, so it stops after at most 5 idle ticks.
        playing = if (playing) poweredTicks > 0 else poweredTicks == START_TICKS
        return playing
    }

    private companion object {
        const val START_TICKS = 20
        const val MISSED_TICK_COST = 4
    }
}
