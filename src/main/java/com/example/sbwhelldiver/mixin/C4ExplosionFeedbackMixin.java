/*
 * Suppresses the damage indicator that LivingEventHandler renders for a hurt event when the
 * source's m_7640_ entity is a C4ChargeEntity. All other hurt events render their indicator as
 * usual.
 */
package com.example.sbwhelldiver.mixin;

import com.atsuishio.superbwarfare.event.LivingEventHandler;
import com.example.sbwhelldiver.entity.C4ChargeEntity;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap = false because the target is a mod class, so the method name is matched as written.
 */
@Mixin(value = LivingEventHandler.class, remap = false)
public abstract class C4ExplosionFeedbackMixin {

    @Inject(
            method = "renderDamageIndicator",
            at = @At("HEAD"),
            cancellable = true
    )
    private void helldivers$confirmC4DamageAfterImpact(
            LivingHurtEvent event,
            CallbackInfo callback
    ) {
        // No damage indicator for damage dealt directly by a C-4 charge.
        if (event != null &&
                event.getSource().m_7640_() instanceof C4ChargeEntity) {
            callback.cancel();
        }
    }
}
