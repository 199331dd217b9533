/*
 * Stand-in for Minecraft's Level: keeps its game time, its entities by id and the sounds played
 * in it, and fires Forge's join and leave events. It has no blocks.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level {
    public final boolean isClientSide;
    protected long gameTime;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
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

    /** With no blocks, every ray reaches its end. */
    public HitResult clip(ClipContext context) { return new HitResult(HitResult.Type.MISS, context.to); }
}
