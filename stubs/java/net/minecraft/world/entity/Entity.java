/* Stand-in for Minecraft's Entity: id, UUID, type, level, position, motion and rotation. */
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot, yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> getType() { return type; }
    public EntityType<?> m_6095_() { return type; }
    public Level level() { return level; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public Vec3 position() { return position; }
    public double m_20185_() { return position.x; }
    public double m_20186_() { return position.y; }
    public double m_20189_() { return position.z; }
    public void moveTo(Vec3 position) { this.position = position; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public float getXRot() { return xRot; }
    /**
     * Always 0 in this stub, so the eye position is the feet position; Minecraft takes it from the
     * entity's size.
     */
    public float getEyeHeight() { return 0; }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }

    /** The look direction from pitch and yaw; yaw 0 faces +z. */
    public Vec3 getViewVector(float partialTick) {
        // The partial tick is ignored; Minecraft blends in the rotation of the previous tick.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 getLookAngle() { return getViewVector(1f); }

    /** Nothing rides in the stand-in. */
    public boolean isPassenger() { return false; }
    public boolean isAlive() { return !removed; }
    public void discard() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /**
     * Every entity moves by its motion each tick here, with no collision or drag; Minecraft's base
     * entity tick does not move it.
     */
    public void tick() { position = position.add(deltaMovement); }
}
