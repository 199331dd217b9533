/*
 * Stand-in for Minecraft's Level: keeps its game time, its entities by id, a set of solid blocks
 * and the sounds played in it, and fires Forge's join and leave events.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level {
    public final boolean isClientSide;
    protected long gameTime;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public long getGameTime() { return gameTime; }
    public Entity getEntity(int id) { return entities.get(id); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    /** Adds the entity unless a join listener cancels it. */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId()) != null) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** Walks the ray in small steps and stops at the first solid block. */
    public HitResult clip(ClipContext context) {
        Vec3 ray = context.to.subtract(context.from);
        int steps = Math.max(1, (int) Math.ceil(ray.length() / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = context.from.add(ray.scale((double) i / steps));
            if (solidBlocks.contains(BlockPos.containing(point.x, point.y, point.z))) return new HitResult(HitResult.Type.BLOCK, point);
        }
        return new HitResult(HitResult.Type.MISS, context.to);
    }
}
