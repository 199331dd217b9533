/* Stand-in for Minecraft's DamageSource: the direct and the causing entity. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity direct, causing;

    public DamageSource(Entity direct, Entity causing) { this.direct = direct; this.causing = causing; }

    /** The entity that dealt the damage directly. */
    public Entity m_7640_() { return direct; }
    public Entity getEntity() { return causing; }
}
