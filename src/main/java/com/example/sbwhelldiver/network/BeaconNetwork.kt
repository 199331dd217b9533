/*
 * Builds one Forge network channel and wires up every packet the mod sends between client and
 * server, plus two player event listeners that feed BeaconInput. The channel is created when the
 * object is first touched, and register() then binds each message class to a fixed numeric
 * discriminator, its encoder, decoder, handler and allowed direction. Server-bound packets carry
 * client input such as keys, throws, steering and terminal actions, while client-bound packets
 * push state, snapshots and effects back. register() should run once during mod setup, before any
 * packet is sent, because the two event listeners are added again on each call.
 */
package com.example.sbwhelldiver.network

import com.example.sbwhelldiver.stratagem.BeaconInput
import java.util.Optional
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.TickEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.network.NetworkDirection
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.simple.SimpleChannel

object BeaconNetwork {
    /**
     * Used as both the advertised channel version and the only accepted one. Both acceptance
     * checks below use exact string equality, so a peer reporting any other version string, or
     * lacking this channel, fails the handshake. Change this whenever a packet's wire format or a
     * discriminator changes.
     */
    private const val PROTOCOL = "19"

    /**
     * The channel id is sbw_helldiver:beacon. The supplier reports PROTOCOL to the remote side,
     * and the two equality predicates vet the version the client and the server receive.
     */
    val CHANNEL: SimpleChannel = NetworkRegistry.newSimpleChannel(
        ResourceLocation("sbw_helldiver", "beacon"),
        { PROTOCOL },
        PROTOCOL::equals,
        PROTOCOL::equals
    )

    /**
     * Each discriminator is the byte written ahead of a message to pick its codec, so ids must be
     * unique on this channel and identical on both sides. They need not be contiguous or in order,
     * which is why the list below is grouped by feature rather than by number. The Optional
     * direction makes Forge refuse a message that arrives from the wrong side, so a PLAY_TO_CLIENT
     * packet sent by a client is not handled on the server.
     */
    fun register() {
        // Ids 40 to 42 pair one client action packet with two state packets sent back, following
        // the request-then-state pattern used by several groups below.
        CHANNEL.registerMessage(40, C4ActionPacket::class.java, C4ActionPacket::encode, C4ActionPacket::decode, C4ActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(41, C4StatePacket::class.java, C4StatePacket::encode, C4StatePacket::decode, C4StatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(42, C4RackStatePacket::class.java, C4RackStatePacket::encode, C4RackStatePacket::decode, C4RackStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(34, JumpPackThrustPacket::class.java, JumpPackThrustPacket::encode, JumpPackThrustPacket::decode, JumpPackThrustPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(35, HoverPackInputPacket::class.java, HoverPackInputPacket::encode, HoverPackInputPacket::decode, HoverPackInputPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(36, HoverPackStatePacket::class.java, HoverPackStatePacket::encode, HoverPackStatePacket::decode, HoverPackStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(39, HellbombBlastPacket::class.java, HellbombBlastPacket::encode, HellbombBlastPacket::decode, HellbombBlastPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(38, WarpPackBurstPacket::class.java, WarpPackBurstPacket::encode, WarpPackBurstPacket::decode, WarpPackBurstPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        // Payload-free packet: nothing is written and the singleton is returned on decode
        CHANNEL.registerMessage(30, OpenSampleContainerPacket::class.java, { _, _ -> }, { OpenSampleContainerPacket }, { _, ctx -> OpenSampleContainerPacket.handle(ctx) }, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        // Quick-slot requests go up on 31 and slot state comes down on 32, so a change to one
        // side's payload usually needs the matching change on the other.
        CHANNEL.registerMessage(31, BeaconQuickSlotPacket::class.java, BeaconQuickSlotPacket::encode, BeaconQuickSlotPacket::decode, BeaconQuickSlotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(32, BeaconSlotStatePacket::class.java, BeaconSlotStatePacket::encode, BeaconSlotStatePacket::decode, BeaconSlotStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(29, BackpackInteractPacket::class.java, BackpackInteractPacket::encode, BackpackInteractPacket::decode, BackpackInteractPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(28, TacticalTerminalResultPacket::class.java, TacticalTerminalResultPacket::encode, TacticalTerminalResultPacket::decode, TacticalTerminalResultPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(26, TacticalTerminalOpenPacket::class.java, TacticalTerminalOpenPacket::encode, TacticalTerminalOpenPacket::decode, TacticalTerminalOpenPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(27, TacticalTerminalActionPacket::class.java, TacticalTerminalActionPacket::encode, TacticalTerminalActionPacket::decode, TacticalTerminalActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(24, EquipmentTerminalInputPacket::class.java, EquipmentTerminalInputPacket::encode, EquipmentTerminalInputPacket::decode, EquipmentTerminalInputPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(25, EquipmentTerminalStatePacket::class.java, EquipmentTerminalStatePacket::encode, EquipmentTerminalStatePacket::decode, EquipmentTerminalStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(21, ExplosionBlockDamageRequestPacket::class.java, ExplosionBlockDamageRequestPacket::encode, ExplosionBlockDamageRequestPacket::decode, ExplosionBlockDamageRequestPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(22, ExplosionBlockDamageStatePacket::class.java, ExplosionBlockDamageStatePacket::encode, ExplosionBlockDamageStatePacket::decode, ExplosionBlockDamageStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(19, InfiniteAmmoRequestPacket::class.java, InfiniteAmmoRequestPacket::encode, InfiniteAmmoRequestPacket::decode, InfiniteAmmoRequestPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(20, InfiniteAmmoStatePacket::class.java, InfiniteAmmoStatePacket::encode, InfiniteAmmoStatePacket::decode, InfiniteAmmoStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(18, DestroyerFirePacket::class.java, DestroyerFirePacket::encode, DestroyerFirePacket::decode, DestroyerFirePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(17, DestroyerWarpPacket::class.java, DestroyerWarpPacket::encode, DestroyerWarpPacket::decode, DestroyerWarpPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(15, AutoRetractRequestPacket::class.java, AutoRetractRequestPacket::encode, AutoRetractRequestPacket::decode, AutoRetractRequestPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(16, AutoRetractStatePacket::class.java, AutoRetractStatePacket::encode, AutoRetractStatePacket::decode, AutoRetractStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(13, DestroyerSnapshotPacket::class.java, DestroyerSnapshotPacket::encode, DestroyerSnapshotPacket::decode, DestroyerSnapshotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(14, DestroyerMenuPacket::class.java, DestroyerMenuPacket::encode, DestroyerMenuPacket::decode, DestroyerMenuPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(12, CooldownSnapshotPacket::class.java, CooldownSnapshotPacket::encode, CooldownSnapshotPacket::decode, CooldownSnapshotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(11, DropSteerPacket::class.java, DropSteerPacket::encode, DropSteerPacket::decode, DropSteerPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        // Ids 8 to 10 alternate direction: 8 (prepare) and 10 (cancel) reach the client, while 9
        // (ready) reaches the server.
        CHANNEL.registerMessage(8, DropPreparePacket::class.java, DropPreparePacket::encode, DropPreparePacket::decode, DropPreparePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(9, DropReadyPacket::class.java, DropReadyPacket::encode, DropReadyPacket::decode, DropReadyPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(10, DropCancelPacket::class.java, DropCancelPacket::encode, DropCancelPacket::decode, DropCancelPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(7, MarkEnabledPacket::class.java, MarkEnabledPacket::encode, MarkEnabledPacket::decode, MarkEnabledPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(6, MarkFeedbackPacket::class.java, MarkFeedbackPacket::encode, MarkFeedbackPacket::decode, MarkFeedbackPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        CHANNEL.registerMessage(4, MarkRequestPacket::class.java, MarkRequestPacket::encode, MarkRequestPacket::decode, MarkRequestPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(5, MarkSnapshotPacket::class.java, MarkSnapshotPacket::encode, MarkSnapshotPacket::decode, MarkSnapshotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        // Unlike most entries above, encoding here calls an instance method on the packet and
        // handling goes through HmgInputPacket.handle, so lambdas adapt them to the encoder and
        // handler signatures registerMessage expects.
        CHANNEL.registerMessage(3, HmgInputPacket::class.java, { packet, buf -> packet.encode(buf) }, HmgInputPacket::decode, { packet, ctx -> HmgInputPacket.handle(packet, ctx) }, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        // Ids 0 to 2 use the same lambda form. The two beacon inputs go to the server, and the
        // failure notice returns to the client.
        CHANNEL.registerMessage(0, BeaconKeyPacket::class.java, { packet, buf -> packet.encode(buf) }, BeaconKeyPacket::decode, { packet, ctx -> BeaconKeyPacket.handle(packet, ctx) }, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(1, BeaconThrowPacket::class.java, { packet, buf -> packet.encode(buf) }, BeaconThrowPacket::decode, { packet, ctx -> BeaconThrowPacket.handle(packet, ctx) }, Optional.of(NetworkDirection.PLAY_TO_SERVER))
        CHANNEL.registerMessage(2, BeaconFailurePacket::class.java, { packet, buf -> packet.encode(buf) }, BeaconFailurePacket::decode, { packet, ctx -> BeaconFailurePacket.handle(packet, ctx) }, Optional.of(NetworkDirection.PLAY_TO_CLIENT))
        // PlayerTickEvent fires at both START and END of every tick, and also for client-side
        // players. Checking both the phase and the ServerPlayer type makes observeHands run
        // exactly once per tick and only on the server. For example, in single player the client's
        // own player tick is skipped, and only the server copy is observed.
        MinecraftForge.EVENT_BUS.addListener { event: TickEvent.PlayerTickEvent ->
            if (event.phase == TickEvent.Phase.START && event.player is ServerPlayer) {
                // An explicit cast is required because Kotlin cannot smart-cast event.player, a
                // property of a Java type, even after the is check.
                BeaconInput.observeHands(event.player as ServerPlayer)
            }
        }
        // Fires on the server when a player disconnects. The value from event.entity.m_20148_() is
        // passed to BeaconInput.logout so that input state built up by observeHands does not stay
        // behind for that player.
        MinecraftForge.EVENT_BUS.addListener { event: PlayerEvent.PlayerLoggedOutEvent ->
            BeaconInput.logout(event.entity.m_20148_())
        }
    }

}
