package com.example.sbwhelldiver

import com.atsuishio.superbwarfare.SuperbWarfare
import com.example.sbwhelldiver.network.BeaconNetwork
import net.minecraft.client.Minecraft
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack
import net.minecraftforge.fml.loading.ModLoader

/** The stand-in host with the mod loaded: a server, its players and the client's outgoing packets. */
object Host {
    init {
        ModLoader.load(SuperbWarfare::class.java, SbwHelldiver::class.java)
    }

    fun server() = MinecraftServer()

    /** Logs a player in; with [client] the stand-in client joins as that player. */
    fun player(server: MinecraftServer, pack: ItemStack? = null, client: Boolean = false) =
        ServerPlayer(server, server.overworld()).also { player ->
            server.overworld().addNewPlayer(player)
            pack?.let { player.setItemSlot(EquipmentSlot.CHEST, it) }
            if (client) Minecraft.getInstance().join(player)
        }

    fun send(message: Any) = BeaconNetwork.CHANNEL.sendToServer(message)

    fun tick(server: MinecraftServer, ticks: Int) = repeat(ticks) { server.tickServer() }

    inline fun <reified T> ServerPlayer.last(): T? = received.filterIsInstance<T>().lastOrNull()
}
