/*
 * The example start, doing the host's part: loads the sbw stand-in and the mod, logs in a player
 * wearing a C4 backpack with the stand-in client joined, sends what the client would send to draw
 * the remote and throw a charge, ticks the server and prints what it saw.
 */
package example;

import com.atsuishio.superbwarfare.SuperbWarfare;
import com.example.sbwhelldiver.SbwHelldiver;
import com.example.sbwhelldiver.init.ModItems;
import com.example.sbwhelldiver.network.BackpackInteractPacket;
import com.example.sbwhelldiver.network.BeaconNetwork;
import com.example.sbwhelldiver.network.C4ActionPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.ModLoader;

public class ExampleStart {
    public static void main(String[] args) throws Exception {
        ModLoader.load(SuperbWarfare.class, SbwHelldiver.class);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        server.overworld().addNewPlayer(player);
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.INSTANCE.getC4_BACKPACK().get()));
        Minecraft.getInstance().join(player);
        BeaconNetwork.INSTANCE.getCHANNEL().sendToServer(new BackpackInteractPacket());
        for (int tick = 0; tick < 40; tick++) {
            if (tick == 8) BeaconNetwork.INSTANCE.getCHANNEL().sendToServer(new C4ActionPacket(false, 8, 10, 10));
            server.tickServer();
        }
        System.out.println("Held: " + player.getInventory().getSelected().getItem().getClass().getSimpleName());
        System.out.println("Entities in the level: " + server.overworld().getAllEntities().stream().map(e -> e.getClass().getSimpleName()).toList());
        System.out.println("Packets to the player: " + player.received);
        System.out.println("Sounds: " + server.overworld().playedSounds);
    }
}
