/*
 * Redirects the inventory's selected-item reads and removals to the C-4 loadout and the beacon
 * quick slot before the vanilla slot is consulted. C4Loadout takes priority over BeaconQuickSlot
 * in both hooks. A null from either one means it has nothing selected, so control falls through,
 * and the vanilla behaviour runs when both return null.
 */
package com.example.sbwhelldiver.mixin;

import com.example.sbwhelldiver.item.BeaconQuickSlot;
import com.example.sbwhelldiver.item.C4Loadout;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
abstract class BeaconInventoryMixin {
    /**
     * This reads the owning player from f_35978_ so that the item singletons can look up that
     * player's own state.
     */
    @Unique
    private Player sbwHelldiver$owner() {
        return ((Inventory) (Object) this).f_35978_;
    }

    @Inject(method = "getSelected", at = @At("HEAD"), cancellable = true)
    private void sbwHelldiver$selectedBeacon(CallbackInfoReturnable<ItemStack> callback) {
        ItemStack carried = C4Loadout.INSTANCE.selected(sbwHelldiver$owner());

        if (carried != null) {
            callback.setReturnValue(carried);
            return;
        }

        ItemStack beacon = BeaconQuickSlot.INSTANCE.selected(sbwHelldiver$owner());

        if (beacon != null) callback.setReturnValue(beacon);
    }

    @Inject(
            method = "removeFromSelected",
            at = @At("HEAD"),
            cancellable = true)
    private void sbwHelldiver$dropSelectedBeacon(
            boolean entireStack,
            CallbackInfoReturnable<ItemStack> callback) {

        // A selected loadout item is not removed as a stack; instead the loadout is deselected and
        // ItemStack.f_41583_ is returned.
        if (C4Loadout.INSTANCE.selected(sbwHelldiver$owner()) != null) {
            C4Loadout.INSTANCE.deselect(sbwHelldiver$owner());
            callback.setReturnValue(ItemStack.f_41583_);
            return;
        }

        // removeSelected gives null when no quick-slot beacon is selected, which leaves the
        // vanilla removal to run.
        ItemStack removed = BeaconQuickSlot.INSTANCE.removeSelected(sbwHelldiver$owner());

        if (removed != null) callback.setReturnValue(removed);
    }
}
