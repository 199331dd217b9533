/*
 * Runs the C4 remote mode. On the server it keeps one session per player, tied to a backpack stack
 * and hotbar slot, and steps it through timed actions on each player tick. It sends the owner a
 * state packet and sends watchers the rack count. On the client, a mirror selection is rebuilt
 * from those packets and supplies the remote stack and reserve count. Live charges are indexed per
 * server by owner UUID as they join and leave levels, so a detonation reaches every one of them.
 * register must run once to hook these handlers onto the Forge bus.
 */
package com.example.sbwhelldiver.item

import com.atsuishio.superbwarfare.data.gun.GunData
import com.example.sbwhelldiver.entity.C4Audio
import com.example.sbwhelldiver.entity.C4ChargeEntity
import com.example.sbwhelldiver.init.ModEntities
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.network.C4ActionPacket
import com.example.sbwhelldiver.network.C4RackStatePacket
import com.example.sbwhelldiver.network.C4StatePacket
import com.google.common.collect.MapMaker
import java.util.UUID
import java.util.WeakHashMap
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.TickEvent
import net.minecraftforge.event.entity.EntityJoinLevelEvent
import net.minecraftforge.event.entity.EntityLeaveLevelEvent
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent
import net.minecraftforge.event.entity.player.PlayerEvent

object C4Loadout {
    /**
     * Each action's ticks is its default length. THROW, RECOVER and RELOAD can be shortened per
     * session through Session.duration.
     */
    enum class Action(val ticks: Int) {
        DRAW(8), THROW(8), RELOAD(10), DETONATE(8), STOW(8), RECOVER(10), THROW_HOLD(4)
    }

    /**
     * pack and slot are captured when the mode is toggled on, and valid checks the pack by
     * identity. chamber holds 0 or 1. A null action means the session is idle. started is the game
     * time at which the current action began.
     */
    private class Session(
        val pack: ItemStack,
        val slot: Int,
        val remote: ItemStack,
        var chamber: Int,
        var action: Action?,
        var started: Long,
    ) {
        var throwTicks = Action.THROW.ticks
        var recoverTicks = Action.RECOVER.ticks
        var reloadTicks = Action.RELOAD.ticks
        /**
         * Reserve is never below 0, so the first sync after a session starts always differs from
         * -1 and broadcasts.
         */
        var syncedRackCount = -1
        fun duration(action: Action) = when (action) {
            Action.THROW -> throwTicks
            Action.RECOVER -> recoverTicks
            Action.RELOAD -> reloadTicks
            else -> action.ticks
        }
    }
    /**
     * Guava weak keys compare by identity and let entries go once the player object is collected.
     */
    private val sessions = MapMaker().weakKeys().makeMap<ServerPlayer, Session>()
    private class ClientSelection(val remote: ItemStack, var state: C4StatePacket)
    private val clientSelections = MapMaker().weakKeys().makeMap<Player, ClientSelection>()
    /**
     * Rack counts received from other players' broadcasts, used only when there is no client
     * selection.
     */
    private val trackedRacks = WeakHashMap<Player, Int>()
    /**
     * Server to owner UUID to an insertion-ordered set of that owner's charges currently in a
     * level.
     */
    private val charges = WeakHashMap<MinecraftServer, MutableMap<UUID, MutableSet<C4ChargeEntity>>>()

    fun register() {
        MinecraftForge.EVENT_BUS.addListener(::tick)
        MinecraftForge.EVENT_BUS.addListener(::join)
        MinecraftForge.EVENT_BUS.addListener(::leave)
        MinecraftForge.EVENT_BUS.addListener(::startTracking)
        // Cancels the hand swap while a C4 remote is selected.
        MinecraftForge.EVENT_BUS.addListener<LivingSwapItemsEvent> { event ->
            if ((event.entity as? Player)?.let(::selected) != null) event.isCanceled = true
        }
    }

    /**
     * A session stays usable only while the player is alive, not spectating or riding, still on
     * the same slot, with no other menu open and wearing the very same backpack stack.
     */
    private fun valid(player: ServerPlayer, session: Session) = player.isAlive && !player.isSpectator &&
        !player.isPassenger && player.inventory.selected == session.slot &&
        player.containerMenu === player.inventoryMenu && StratagemBackpacks.equipped(player) === session.pack
    fun selected(player: Player): ItemStack? {
        if (player is ServerPlayer) return sessions[player]?.takeIf { valid(player, it) }?.remote
        return selectedClient(player)?.remote
    }
    private fun selectedClient(player: Player) = clientSelections[player]
        ?.takeIf { player.inventory.selected == it.state.slot && player.isAlive && !player.isPassenger }
    internal fun clientChamber(player: Player) = selectedClient(player)?.state?.chamber

    internal fun updateClient(player: Player, state: C4StatePacket) {
        // A slot outside 0..8, such as the -1 sent by deselect, drops the client mirror.
        if (state.slot !in 0..8) return clientSelections.remove(player).let { }
        // A slot change builds a fresh remote stack instead of reusing the old one.
        val existing = clientSelections[player]?.takeIf { it.state.slot == state.slot }
        val selection = existing ?: ClientSelection(ItemStack(ModItems.C4_REMOTE.get()), state).also {
            clientSelections[player] = it
        }
        selection.state = state
        // Writes chamber and reserve into the remote's gun data so the client shows the server's
        // counts.
        C4Remote.setAmmo(GunData.from(selection.remote), state.chamber, state.reserve)
    }
    internal fun updateRackCount(player: Player, count: Int) {
        // Counts outside 0..6, such as -1 from deselect, stop tracking that player.
        if (count in 0..6) trackedRacks[player] = count else trackedRacks.remove(player)
    }
    /**
     * An active mirror's reserve wins. A stale mirror, for example one for slot 3 while the player
     * is on slot 4, skips the tracked count and falls back to the pack's charges. The tracked
     * count is used only when no mirror exists.
     */
    internal fun rackCount(player: Player, pack: ItemStack): Int {
        val selection = clientSelections[player]
        if (selection != null && selectedClient(player) === selection) return selection.state.reserve
        return (if (selection == null) trackedRacks[player] else null) ?: C4Backpack.charges(pack)
    }
    private fun startTracking(event: PlayerEvent.StartTracking) {
        val viewer = event.entity as? ServerPlayer ?: return
        val target = event.target as? ServerPlayer ?: return
        val session = sessions[target] ?: return
        // A new viewer receives the last broadcast count, so a session already running before
        // tracking began still shows correctly.
        if (valid(target, session)) C4RackStatePacket(target.id, session.syncedRackCount).sendTo(viewer)
    }
    /**
     * On the server, the owner and watchers are told only if a session existed. Slot -1 and count
     * -1 clear their mirrors through updateClient and updateRackCount.
     */
    fun deselect(player: Player) {
        if (player !is ServerPlayer) return clientSelections.remove(player).let { }
        sessions.remove(player) ?: return
        C4StatePacket(-1, 0, 0, -1).send(player)
        C4RackStatePacket(player.id, C4RackStatePacket.FROM_STACK).broadcast(player)
    }

    /**
     * If a valid session exists, this starts STOW unless already stowing. Otherwise it replaces
     * any stale session with a new one and starts DRAW.
     */
    internal fun toggle(player: ServerPlayer, pack: ItemStack) {
        if (player.isPassenger || player.containerMenu !== player.inventoryMenu) return
        sessions[player]?.let { session ->
            if (valid(player, session)) {
                if (session.action != Action.STOW) begin(player, session, Action.STOW)
                return
            }
        }
        BeaconQuickSlot.deselect(player)
        player.stopUsingItem()
        // The new session starts with a charge chambered only when the pack holds at least one.
        val session = Session(pack, player.inventory.selected, ItemStack(ModItems.C4_REMOTE.get()),
            if (C4Backpack.charges(pack) > 0) 1 else 0, null, player.level().gameTime).apply { sessions[player] = this }
        begin(player, session, Action.DRAW)
    }

    /**
     * Requests are ignored unless the session is valid and idle.
     */
    internal fun action(player: ServerPlayer, request: C4ActionPacket) {
        val session = sessions[player] ?: return
        if (!valid(player, session) || session.action != null) return
        if (request.detonate) {
            begin(player, session, Action.DETONATE)
            // The set is copied first, so the loop is not disturbed if a detonation removes
            // charges from it.
            val rack = charges[player.server]?.get(player.uuid)?.toList() ?: return
            rack.forEach { it.detonate(player) }
        } else if (session.chamber == 1 && C4Backpack.charges(session.pack) > 0) {
            // Client-sent lengths can only shorten an action. For example, 20 becomes 8 and 0
            // becomes 1.
            session.throwTicks = request.throwTicks.coerceIn(1, Action.THROW.ticks)
            session.recoverTicks = request.recoverTicks.coerceIn(1, Action.RECOVER.ticks)
            session.reloadTicks = request.reloadTicks.coerceIn(1, Action.RELOAD.ticks)
            begin(player, session, Action.THROW)
        }
    }

    /**
     * Sets the action and start time before syncing, so the packet carries the new action's code
     * and duration.
     */
    private fun begin(player: ServerPlayer, session: Session, next: Action) {
        session.action = next
        session.started = player.level().gameTime
        sync(player, session, next)
        val cue = when (next) {
            Action.DRAW -> C4Audio.Cue.DRAW
            Action.STOW -> C4Audio.Cue.STOW
            Action.RELOAD -> C4Audio.Cue.RELOAD
            Action.DETONATE -> C4Audio.Cue.TRIGGER
            Action.THROW, Action.THROW_HOLD, Action.RECOVER -> null
        }
        cue?.let { C4Audio.play(player.serverLevel(), player.position(), it) }
    }

    /**
     * Fills the pack to 6. An idle, valid session with an empty chamber starts reloading.
     * Otherwise it resends ammo without restarting the current animation.
     */
    internal fun restock(player: ServerPlayer, pack: ItemStack) {
        if (C4Backpack.charges(pack) == 6) return
        C4Backpack.setCharges(pack, 6)
        val session = sessions[player] ?: return
        if (session.pack !== pack || !valid(player, session)) return
        if (session.chamber == 0 && session.action == null) begin(player, session, Action.RELOAD)
        else sync(player, session, session.action, ammoOnly = true)
    }

    private fun sync(player: ServerPlayer, session: Session, action: Action?, ammoOnly: Boolean = false) {
        // The chambered charge still counts in the pack, so 6 charges with 1 chambered gives a
        // reserve of 5.
        val reserve = (C4Backpack.charges(session.pack) - session.chamber).coerceAtLeast(0)
        C4Remote.setAmmo(GunData.from(session.remote), session.chamber, reserve)
        val duration = action?.let(session::duration) ?: 0
        // -2 marks an ammo-only update, -1 no animation
        val code = if (ammoOnly) C4StatePacket.AMMO_ONLY else action?.ordinal ?: -1
        C4StatePacket(session.slot, session.chamber, reserve, code, duration).send(player)
        // Watchers are only sent a count that changed.
        if (reserve != session.syncedRackCount) {
            session.syncedRackCount = reserve
            C4RackStatePacket(player.id, reserve).broadcast(player)
        }
    }

    private fun tick(event: TickEvent.PlayerTickEvent) {
        if (event.phase != TickEvent.Phase.START) return
        val player = event.player as? ServerPlayer ?: return
        val session = sessions[player] ?: return
        if (!valid(player, session)) return deselect(player)
        val action = session.action ?: return
        val elapsed = player.level().gameTime - session.started
        val duration = session.duration(action)
        // The charge is chambered once the reload is 60% through
        if (action == Action.RELOAD && session.chamber == 0 && elapsed * 5 >= duration * 3 && C4Backpack.charges(session.pack) > 0) {
            session.chamber = 1
            // No mid-action update is needed on the final tick, since the completion sync below
            // follows.
            if (elapsed < duration) sync(player, session, action, ammoOnly = true)
        }
        if (elapsed < duration) return
        // Cleared before the follow-up begin, so an action with no successor leaves the session
        // idle.
        session.action = null
        when (action) {
            // After a draw or a detonation, the session reloads automatically if the chamber is
            // empty and charges remain.
            Action.DRAW, Action.DETONATE ->
                if (session.chamber == 0 && C4Backpack.charges(session.pack) > 0)
                    begin(player, session, Action.RELOAD)
            Action.STOW -> deselect(player)
            Action.RELOAD -> sync(player, session, null)
            // A successful throw chains THROW_HOLD, then RECOVER, then RELOAD while charges
            // remain. A failed launch keeps the charge chambered.
            Action.THROW -> {
                if (launch(player, session.pack)) {
                    session.chamber = 0
                    begin(player, session, Action.THROW_HOLD)
                } else sync(player, session, null)
            }
            Action.THROW_HOLD -> begin(player, session, Action.RECOVER)
            Action.RECOVER ->
                if (C4Backpack.charges(session.pack) > 0) begin(player, session, Action.RELOAD)
                else sync(player, session, null)
        }
    }

    /**
     * The charge spawns 0.27 to the left, 0.21 down and 0.28 forward of the eye. If a block
     * collider lies between the eye and that point, it spawns at the eye instead. It moves at 1.18
     * times the look direction plus 0.19 upward. The pack loses a charge only after the entity is
     * actually added.
     */
    private fun launch(player: ServerPlayer, pack: ItemStack): Boolean {
        val amount = C4Backpack.charges(pack)
        if (amount <= 0) return false
        val level = player.serverLevel()
        val charge = (ModEntities.C4_CHARGE.get().create(level) as? C4ChargeEntity) ?: return false
        val forward = player.lookAngle
        // Crossing the view vector with up gives the player's right. For a player facing +z, this
        // is -x.
        val right = player.getViewVector(1f).cross(Vec3(0.0, 1.0, 0.0)).normalize()
        val eye = player.getEyePosition()
        val hand = eye.add(right.scale(-0.27)).add(0.0, -0.21, 0.0).add(forward.scale(0.28))
        val origin = if (level.clip(ClipContext(eye, hand, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player)).type == HitResult.Type.MISS) hand else eye
        charge.moveTo(origin)
        charge.ownerId = player.uuid
        charge.deltaMovement = forward.scale(1.18).add(0.0, 0.19, 0.0)
        if (!level.addFreshEntity(charge)) return false
        C4Backpack.setCharges(pack, amount - 1)
        C4Audio.play(level, charge.position(), C4Audio.Cue.THROW)
        return true
    }

    /**
     * Indexes every owned charge on the server side when it enters a level.
     */
    private fun join(event: EntityJoinLevelEvent) {
        val charge = event.entity as? C4ChargeEntity ?: return
        val level = event.level as? ServerLevel ?: return
        val owner = charge.ownerId ?: return
        charges.getOrPut(level.server) { linkedMapOf() }
            .getOrPut(owner) { linkedSetOf() }.add(charge)
    }
    /**
     * Removes the charge and prunes owner and server entries that become empty.
     */
    private fun leave(event: EntityLeaveLevelEvent) {
        val charge = event.entity as? C4ChargeEntity ?: return
        val level = event.level as? ServerLevel ?: return
        val owner = charge.ownerId ?: return
        val byOwner = charges[level.server] ?: return
        val all = byOwner[owner] ?: return
        all.remove(charge)
        if (all.isEmpty()) byOwner.remove(owner)
        if (byOwner.isEmpty()) charges.remove(level.server)
    }
}
