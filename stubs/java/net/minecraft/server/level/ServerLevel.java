/* Stand-in for Minecraft's ServerLevel: a level of a server whose tick advances time and ticks its players. */
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** Adds the player; it and the players already here start tracking each other. */
    public void addNewPlayer(ServerPlayer player) {
        List<ServerPlayer> others = players();
        addFreshEntity(player);
        for (ServerPlayer other : others) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
    }

    public void tick() {
        gameTime++;
        // Both tick phases of each player post here back to back, before any entity ticks; in
        // Forge they come at the start and end of that player's own tick.
        for (ServerPlayer player : players()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (Entity entity : getAllEntities()) entity.tick();
    }
}
