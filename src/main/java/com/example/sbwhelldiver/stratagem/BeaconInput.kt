package com.example.sbwhelldiver.stratagem

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack

/** Per-player beacon input state, built on the server from the player's hands each tick and dropped at logout. */
object BeaconInput {
    internal class Hands(val main: ItemStack, val off: ItemStack)
    private val observed = ConcurrentHashMap<UUID, Hands>()

    fun observeHands(player: ServerPlayer) {
        observed[player.uuid] = Hands(player.mainHandItem, player.offhandItem)
    }

    fun logout(uuid: UUID) {
        observed.remove(uuid)
    }

    internal fun hands(uuid: UUID): Hands? = observed[uuid]
}
