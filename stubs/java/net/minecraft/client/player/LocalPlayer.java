/* Stand-in for Minecraft's LocalPlayer: the client's own player, connected to its server player. */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    /** The server side of this player's connection. */
    public final ServerPlayer connection;

    public LocalPlayer(ClientLevel level, ServerPlayer connection) { super(level); this.connection = connection; }
}
