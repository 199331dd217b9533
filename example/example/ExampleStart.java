/*
 * The example start: does the host's part in the stand-in host. It loads the sbw stand-in and the
 * mod, logs a player in on the server with a client joined, gives them a C4 backpack, lets them
 * use it and throw a charge as the client would, ticks the server and prints what it saw.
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
        Minecraft.getInstance().join(player);
        ItemStack pack = new ItemStack(ModItems.INSTANCE.getC4_BACKPACK().get());
        player.setItemSlot(EquipmentSlot.CHEST, pack);

        BeaconNetwork.INSTANCE.getCHANNEL().sendToServer(new BackpackInteractPacket());
        tick(server, 8);
        System.out.println("Held after drawing: " + player.getInventory().getSelected().getItem().getClass().getSimpleName());
        BeaconNetwork.INSTANCE.getCHANNEL().sendToServer(new C4ActionPacket(false, 8, 10, 10));
        tick(server, 30);
        System.out.println("Charges in the level: " + server.overworld().getAllEntities().stream()
                .filter(entity -> entity.getType() == com.example.sbwhelldiver.init.ModEntities.INSTANCE.getC4_CHARGE().get()).count());
        System.out.println("Charges left in the pack: " + com.example.sbwhelldiver.item.C4Backpack.Companion.charges(pack));
        System.out.println("Packets the player received: " + player.received);
        System.out.println("Sounds played: " + server.overworld().playedSounds);
    }

    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
