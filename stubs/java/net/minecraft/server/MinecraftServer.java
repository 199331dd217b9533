/* Stand-in for Minecraft's server: one overworld, ticking and player logout. */
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() { return overworld; }

    /**
     * Ticks only the overworld and posts no server tick events, unlike Forge's server.
     */
    public void tickServer() { overworld.tick(); }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.discard();
    }
}
