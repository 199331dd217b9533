/*
 * Changes how CustomExplosion decides on and powers terrain damage when the source is a stratagem.
 * A stratagem source is a C4ChargeEntity, a HellbombEntity, an ArmedHellbombBackpackEntity, or a
 * FastThrowableProjectile whose entity type is registered under the sbw_helldiver namespace. The
 * first redirect replaces the first BooleanValue config read in explode with the explosion's own
 * m_254884_ flag. The second replaces reads of the damage field inside the block lambdas, so that
 * a zero-damage stratagem explosion gets a fixed terrain power.
 */
package com.example.sbwhelldiver.mixin;

import com.atsuishio.superbwarfare.entity.projectile.FastThrowableProjectile;
import com.atsuishio.superbwarfare.tools.CustomExplosion;
import com.example.sbwhelldiver.entity.ArmedHellbombBackpackEntity;
import com.example.sbwhelldiver.entity.C4ChargeEntity;
import com.example.sbwhelldiver.entity.HellbombEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.ForgeConfigSpec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = CustomExplosion.class, remap = false)
public abstract class StratagemBlockDamageMixin {
    @Redirect(
            method = {"explode", "m_46061_"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraftforge/common/ForgeConfigSpec$BooleanValue;get()Ljava/lang/Object;",
                    ordinal = 0),
            remap = false)
    private Object helldivers$independentTerrainSwitch(ForgeConfigSpec.BooleanValue original) {
        CustomExplosion explosion = (CustomExplosion) (Object) this;
        Entity source = explosion.m_253049_();
        // Non-stratagem sources keep the original config value; because of ordinal = 0, only the
        // first get() call in the method is redirected.
        return isStratagem(source)
                ? explosion.m_254884_()
                : (Boolean) original.get();
    }

    private static boolean isStratagem(Entity source) {
        // && binds tighter than ||, so the namespace check applies only to FastThrowableProjectile
        // sources.
        return source instanceof C4ChargeEntity ||
                isHellbomb(source) ||
                source instanceof FastThrowableProjectile &&
                        BuiltInRegistries.f_256780_.m_7981_(source.m_6095_())
                                .m_135827_()
                                .equals("sbw_helldiver");
    }

    private static boolean isHellbomb(Entity source) {
        return source instanceof HellbombEntity ||
                source instanceof ArmedHellbombBackpackEntity;
    }

    @Redirect(
            method = {"explode$lambda$2", "explodeBlocks$lambda$2"},
            at = @At(
                    value = "FIELD",
                    target = "Lcom/atsuishio/superbwarfare/tools/CustomExplosion;damage:F"),
            remap = false)
    private static float helldivers$terrainPower(CustomExplosion explosion) {
        float entityPower = explosion.getDamage();
        Entity source = explosion.m_253049_();

        // A nonzero damage passes through even for stratagems, so the fixed values below apply
        // only when damage is exactly 0.
        if (entityPower != 0F || !isStratagem(source))
            return entityPower;

        // A zero-damage stratagem whose m_254884_ flag is false gets no terrain power.
        if (!explosion.m_254884_())
            return 0F;

        // For example, a C-4 charge with damage 0 and the flag set yields 320, and a hellbomb
        // yields 1600.
        if (source instanceof C4ChargeEntity)
            return 320F;

        // At this point isStratagem leaves only the FastThrowableProjectile case, which the cast
        // relies on.
        return isHellbomb(source)
                ? 1600F
                : ((FastThrowableProjectile) (Object) source).getExplosionDamage();
    }
}
