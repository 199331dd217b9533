/* Stand-in for Forge's PacketDistributor: who a server-sent packet goes to. */
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /** Every other player in the entity's level; the stand-in's players all see each other. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity ->
            ((ServerLevel) entity.level()).players().stream().filter(player -> player != entity).toList());

    public record PacketTarget(List<ServerPlayer> players) { }
    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(targets.apply(target.get())); }
}
