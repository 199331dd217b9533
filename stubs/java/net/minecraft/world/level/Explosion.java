/* Stand-in for Minecraft's Explosion: where, how big, from what and how it treats blocks. */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY }
    protected final Level level;
    protected final Entity source;
    protected final Vec3 center;
    protected final float radius;
    private final BlockInteraction blockInteraction;

    public Explosion(Level level, Entity source, Vec3 center, float radius, BlockInteraction blockInteraction) {
        this.level = level; this.source = source; this.center = center; this.radius = radius; this.blockInteraction = blockInteraction;
    }

    /** The direct source entity. */
    public Entity m_253049_() { return source; }
    /** Whether the explosion interacts with blocks. */
    public boolean m_254884_() { return blockInteraction != BlockInteraction.KEEP; }
    public BlockInteraction getBlockInteraction() { return blockInteraction; }
}
