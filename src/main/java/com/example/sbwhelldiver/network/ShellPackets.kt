/*
 * The packets that BeaconNetwork registers for features whose code is not part of this source:
 * each has no payload, and its handler only marks it handled.
 */
package com.example.sbwhelldiver.network

import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent

/**
 * Base of the payload-free packets: each subclass writes zero bytes, so on the wire a message is
 * only its channel discriminator.
 */
abstract class ShellPacket {
    /**
     * Writes nothing, matching decode, which reads nothing back; a field added to a packet needs a
     * write here and a read in decode, in the same order.
     */
    fun encode(buf: FriendlyByteBuf) = Unit

    /** The companion of a shell packet: decode creates it, handle marks it handled. */
    abstract class Codec<T : ShellPacket>(private val create: () -> T) {
        /**
         * Ignores the buffer and returns a new instance from the factory, which for each class
         * below is its own constructor reference.
         */
        fun decode(buf: FriendlyByteBuf): T = create()

        /**
         * Neither reads the message nor queues work, so receiving one changes no state on either
         * side.
         */
        fun handle(message: T, supplier: Supplier<NetworkEvent.Context>) {
            // The flag is the handler's only effect.
            supplier.get().packetHandled = true
        }
    }
}

/**
 * Unlike the classes below, this is an object with no encode or decode of its own, and its handle
 * takes only the context, no message.
 */
object OpenSampleContainerPacket {
    /**
     * Marks the message handled and does nothing else.
     */
    fun handle(supplier: Supplier<NetworkEvent.Context>) {
        supplier.get().packetHandled = true
    }
}

/**
 * Each class below pairs an empty ShellPacket with a companion Codec built from its own
 * constructor, so calls such as JumpPackThrustPacket.decode and JumpPackThrustPacket.handle
 * resolve through the companion.
 */
class JumpPackThrustPacket : ShellPacket() { companion object : Codec<JumpPackThrustPacket>(::JumpPackThrustPacket) }
/**
 * These are plain classes, not data classes, so two decoded instances are never equal, unlike the
 * data-class packets such as BeaconSlotStatePacket.
 */
class HoverPackInputPacket : ShellPacket() { companion object : Codec<HoverPackInputPacket>(::HoverPackInputPacket) }
class HoverPackStatePacket : ShellPacket() { companion object : Codec<HoverPackStatePacket>(::HoverPackStatePacket) }
class HellbombBlastPacket : ShellPacket() { companion object : Codec<HellbombBlastPacket>(::HellbombBlastPacket) }
class WarpPackBurstPacket : ShellPacket() { companion object : Codec<WarpPackBurstPacket>(::WarpPackBurstPacket) }
class TacticalTerminalResultPacket : ShellPacket() { companion object : Codec<TacticalTerminalResultPacket>(::TacticalTerminalResultPacket) }
class TacticalTerminalOpenPacket : ShellPacket() { companion object : Codec<TacticalTerminalOpenPacket>(::TacticalTerminalOpenPacket) }
class TacticalTerminalActionPacket : ShellPacket() { companion object : Codec<TacticalTerminalActionPacket>(::TacticalTerminalActionPacket) }
class EquipmentTerminalInputPacket : ShellPacket() { companion object : Codec<EquipmentTerminalInputPacket>(::EquipmentTerminalInputPacket) }
class EquipmentTerminalStatePacket : ShellPacket() { companion object : Codec<EquipmentTerminalStatePacket>(::EquipmentTerminalStatePacket) }
/**
 * Request and state names differ only by class; with no payload, both decode to the same empty
 * content.
 */
class ExplosionBlockDamageRequestPacket : ShellPacket() { companion object : Codec<ExplosionBlockDamageRequestPacket>(::ExplosionBlockDamageRequestPacket) }
class ExplosionBlockDamageStatePacket : ShellPacket() { companion object : Codec<ExplosionBlockDamageStatePacket>(::ExplosionBlockDamageStatePacket) }
class InfiniteAmmoRequestPacket : ShellPacket() { companion object : Codec<InfiniteAmmoRequestPacket>(::InfiniteAmmoRequestPacket) }
class InfiniteAmmoStatePacket : ShellPacket() { companion object : Codec<InfiniteAmmoStatePacket>(::InfiniteAmmoStatePacket) }
class DestroyerFirePacket : ShellPacket() { companion object : Codec<DestroyerFirePacket>(::DestroyerFirePacket) }
class DestroyerWarpPacket : ShellPacket() { companion object : Codec<DestroyerWarpPacket>(::DestroyerWarpPacket) }
class AutoRetractRequestPacket : ShellPacket() { companion object : Codec<AutoRetractRequestPacket>(::AutoRetractRequestPacket) }
class AutoRetractStatePacket : ShellPacket() { companion object : Codec<AutoRetractStatePacket>(::AutoRetractStatePacket) }
class DestroyerSnapshotPacket : ShellPacket() { companion object : Codec<DestroyerSnapshotPacket>(::DestroyerSnapshotPacket) }
class DestroyerMenuPacket : ShellPacket() { companion object : Codec<DestroyerMenuPacket>(::DestroyerMenuPacket) }
class CooldownSnapshotPacket : ShellPacket() { companion object : Codec<CooldownSnapshotPacket>(::CooldownSnapshotPacket) }
class DropSteerPacket : ShellPacket() { companion object : Codec<DropSteerPacket>(::DropSteerPacket) }
class DropPreparePacket : ShellPacket() { companion object : Codec<DropPreparePacket>(::DropPreparePacket) }
class DropReadyPacket : ShellPacket() { companion object : Codec<DropReadyPacket>(::DropReadyPacket) }
class DropCancelPacket : ShellPacket() { companion object : Codec<DropCancelPacket>(::DropCancelPacket) }
class MarkEnabledPacket : ShellPacket() { companion object : Codec<MarkEnabledPacket>(::MarkEnabledPacket) }
class MarkFeedbackPacket : ShellPacket() { companion object : Codec<MarkFeedbackPacket>(::MarkFeedbackPacket) }
class MarkRequestPacket : ShellPacket() { companion object : Codec<MarkRequestPacket>(::MarkRequestPacket) }
class MarkSnapshotPacket : ShellPacket() { companion object : Codec<MarkSnapshotPacket>(::MarkSnapshotPacket) }
class HmgInputPacket : ShellPacket() { companion object : Codec<HmgInputPacket>(::HmgInputPacket) }
class BeaconKeyPacket : ShellPacket() { companion object : Codec<BeaconKeyPacket>(::BeaconKeyPacket) }
class BeaconThrowPacket : ShellPacket() { companion object : Codec<BeaconThrowPacket>(::BeaconThrowPacket) }
/**
 * A new packet of this kind takes one line: an empty subclass whose companion passes its
 * constructor to Codec.
 */
class BeaconFailurePacket : ShellPacket() { companion object : Codec<BeaconFailurePacket>(::BeaconFailurePacket) }
