/*
 * Stand-in for Minecraft's client: joining a server player's world builds a client level with a
 * LocalPlayer mirroring that player and a RemotePlayer for each other player, under the same ids
 * and with copies of their inventories.
 */
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft getInstance() { return INSTANCE; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public LocalPlayer join(ServerPlayer serverPlayer) {
        level = new ClientLevel();
        for (ServerPlayer other : serverPlayer.serverLevel().players()) {
            if (other != serverPlayer) level.addFreshEntity(mirror(new RemotePlayer(level), other));
        }
        player = mirror(new LocalPlayer(level, serverPlayer), serverPlayer);
        level.addFreshEntity(player);
        return player;
    }

    private static <T extends net.minecraft.world.entity.player.Player> T mirror(T client, ServerPlayer server) {
        client.setId(server.getId());
        client.setUUID(server.getUUID());
        client.moveTo(server.position());
        for (int slot = 0; slot < server.getInventory().getContainerSize(); slot++) {
            client.getInventory().setItem(slot, server.getInventory().getItem(slot).copy());
        }
        return client;
    }
}
