/*
 * Makes GunData treat a C4Remote as a weapon with no generic reload and with a finite, counted
 * backup supply. Each hook checks the GunData's item field first, and for any other item the
 * original method body runs.
 */
package com.example.sbwhelldiver.mixin;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.example.sbwhelldiver.item.C4Remote;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GunData.class, remap = false)
abstract class C4GunDataMixin {
    @Inject(method = "startReload", at = @At("HEAD"), cancellable = true)
    private void helldivers$useBackpackReload(CallbackInfo callback) {
        // C-4 remotes never start the generic gun reload.
        if (((GunData) (Object) this).item instanceof C4Remote) callback.cancel();
    }

    @Inject(method = "hasInfiniteBackupAmmo", at = @At("HEAD"), cancellable = true)
    private void helldivers$finiteCharges(Entity shooter, CallbackInfoReturnable<Boolean> callback) {
        // Forced to false for C4Remote items, whatever the shooter.
        if (((GunData) (Object) this).item instanceof C4Remote) callback.setReturnValue(false);
    }

    @Inject(method = "countBackupAmmo(Lnet/minecraft/world/entity/Entity;)I", at = @At("HEAD"), cancellable = true)
    private void helldivers$countBackpackCharges(Entity shooter, CallbackInfoReturnable<Integer> callback) {
        GunData self = (GunData) (Object) this;
        // The count comes straight from backupAmmoCount.get(), and the shooter argument is ignored
        // for remotes.
        if (self.item instanceof C4Remote) callback.setReturnValue(self.backupAmmoCount.get());
    }
}
