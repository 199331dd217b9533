/*
 * Decides how Builder-made explosions interact with blocks when their direct source is a
 * stratagem, using the same source set as StratagemBlockDamageMixin. Such explosions return
 * DESTROY only when both the builder's destroyBlock flag and the stratagemExplosionBlockDamage
 * config are true, and KEEP otherwise. Any other source falls through to the original lambda.
 */
package com.example.sbwhelldiver.mixin;

import com.atsuishio.superbwarfare.entity.projectile.FastThrowableProjectile;
import com.atsuishio.superbwarfare.tools.CustomExplosion;
import com.example.sbwhelldiver.config.HelldiversConfig;
import com.example.sbwhelldiver.entity.ArmedHellbombBackpackEntity;
import com.example.sbwhelldiver.entity.C4ChargeEntity;
import com.example.sbwhelldiver.entity.HellbombEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CustomExplosion.Builder.class, remap = false)
public abstract class StratagemExplosionBuilderMixin {

    @Shadow private Entity directSource;
    @Shadow private boolean destroyBlock;

    @Inject(
            method = "explode$lambda$0",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void helldivers$blockInteraction(
            CustomExplosion.Builder builder,
            CallbackInfoReturnable<Explosion.BlockInteraction> ci
    ) {
        // The lambda is static and receives the builder as a parameter, so casting it through
        // Object is how the shadow fields are reached.
        StratagemExplosionBuilderMixin self = (StratagemExplosionBuilderMixin) (Object) builder;
        Entity source = self.directSource;

        // This list repeats isStratagem from StratagemBlockDamageMixin, so a source added in one
        // place must also be added here to get the same treatment.
        if (
                source instanceof HellbombEntity ||
                        source instanceof ArmedHellbombBackpackEntity ||
                        source instanceof C4ChargeEntity ||
                        source instanceof FastThrowableProjectile &&
                                BuiltInRegistries.f_256780_
                                        .m_7981_(source.m_6095_())
                                        .m_135827_()
                                        .equals("sbw_helldiver")
        ) {
            // For example, destroyBlock true with the config set to false yields KEEP, and only
            // both being true yields DESTROY.
            ci.setReturnValue(
                    self.destroyBlock &&
                            HelldiversConfig.INSTANCE.getStratagemExplosionBlockDamage().get()
                            ? Explosion.BlockInteraction.DESTROY
                            : Explosion.BlockInteraction.KEEP
            );
        }
    }
}
