/*
 * Stand-in for the sbw gun mod's CustomExplosion. explode reads sbw's terrain setting first; when
 * set, the terrain power comes from the damage field (in a lambda method, as the Kotlin original
 * compiles it); the stand-in level has no blocks to break. The Builder picks the block interaction
 * from destroyBlock through its own lambda method.
 */
package com.atsuishio.superbwarfare.tools;

import com.atsuishio.superbwarfare.config.server.ExplosionConfig;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CustomExplosion extends Explosion {
    private final Entity attacker;
    private final float damage;
    private float terrainPower;

    private CustomExplosion(Level level, Entity source, Entity attacker, Vec3 center, float radius, float damage, BlockInteraction interaction) {
        super(level, source, center, radius, interaction);
        this.attacker = attacker;
        this.damage = damage;
    }

    public float getDamage() { return damage; }
    public float getTerrainPower() { return terrainPower; }
    public Entity getAttacker() { return attacker; }

    public void explode() {
        if (!ExplosionConfig.EXPLOSION_DESTROY.get()) return;
        terrainPower = explode$lambda$2(this);
    }

    private static float explode$lambda$2(CustomExplosion explosion) { return explosion.damage; }

    public static class Builder {
        private final Entity directSource;
        private Entity attacker;
        private float damage, radius = 1;
        private boolean destroyBlock;
        private Vec3 position;

        public Builder(Entity directSource) { this.directSource = directSource; position = directSource.position(); }

        public Builder attacker(Entity attacker) { this.attacker = attacker; return this; }
        public Builder damage(float damage) { this.damage = damage; return this; }
        public Builder radius(float radius) { this.radius = radius; return this; }
        public Builder position(Vec3 position) { this.position = position; return this; }
        public Builder destroyBlock(boolean destroyBlock) { this.destroyBlock = destroyBlock; return this; }

        public CustomExplosion explode() {
            CustomExplosion explosion = new CustomExplosion(directSource.level(), directSource, attacker, position, radius, damage, explode$lambda$0(this));
            explosion.explode();
            return explosion;
        }

        private static BlockInteraction explode$lambda$0(Builder builder) {
            return builder.destroyBlock ? BlockInteraction.DESTROY : BlockInteraction.KEEP;
        }
    }
}
