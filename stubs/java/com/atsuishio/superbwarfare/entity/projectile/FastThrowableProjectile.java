/* Stand-in for the sbw gun mod's FastThrowableProjectile: a thrown projectile with an explosion damage. */
package com.atsuishio.superbwarfare.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FastThrowableProjectile extends Entity {
    private float explosionDamage;

    public FastThrowableProjectile(EntityType<? extends FastThrowableProjectile> type, Level level) { super(type, level); }

    public float getExplosionDamage() { return explosionDamage; }
    public void setExplosionDamage(float damage) { explosionDamage = damage; }
}
