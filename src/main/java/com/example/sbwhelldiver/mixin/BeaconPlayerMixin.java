/*
 * Blocks writes to the player's main-hand equipment slot while a mod-managed item stands in for
 * the selected slot. Writes to other slots are passed through at once.
 */
package com.example.sbwhelldiver.mixin;

import com.example.sbwhelldiver.item.BeaconQuickSlot;
import com.example.sbwhelldiver.item.C4Loadout;
import com.example.sbwhelldiver.item.C4Remote;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
abstract class BeaconPlayerMixin {
    @Inject(
            method = "setItemSlot",
            at = @At("HEAD"),
            cancellable = true)
    private void sbwHelldiver$replaceSelectedBeacon(
            EquipmentSlot slot,
            ItemStack stack,
            CallbackInfo callback) {

        if (slot != EquipmentSlot.MAINHAND) return;

        Player self = (Player) (Object) this;

        // A C4Remote stack counts as the carried remote only while C4Loadout has a selection for
        // this player.
        boolean carriedRemote = stack.m_41720_() instanceof C4Remote &&
                C4Loadout.INSTANCE.selected(self) != null;

        // Leave the vanilla main-hand slot alone while a backpack remote or a
        // quick-slot beacon is the selected item.
        if (carriedRemote || BeaconQuickSlot.INSTANCE.replaceSelected(self, stack)) {
            // Because of short-circuiting, BeaconQuickSlot.replaceSelected is called only when
            // carriedRemote is false; a true result from it also cancels the vanilla write.
            callback.cancel();
        }
    }
}
