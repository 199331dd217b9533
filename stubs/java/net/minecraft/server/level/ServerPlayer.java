/* Stand-in for Minecraft's ServerPlayer: a player on a server, keeping the packets sent to it. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** Every message the server sent this player's connection, in order. */
    public final List<Object> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level) { super(level); this.server = server; }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
