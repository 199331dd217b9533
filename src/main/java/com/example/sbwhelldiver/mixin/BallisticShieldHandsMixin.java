/*
 * Hooks first-person hand rendering to add the C-4 and ballistic shield visuals. At the head of
 * renderHandsWithItems, C4Visual.drawHands gets the first chance to draw; if it reports true, the
 * buffer is flushed and the vanilla hands are skipped. Otherwise the shield and arm-blend begin
 * calls run, vanilla draws the hands, and the RETURN hook renders the shield and then ends both
 * states. For each arm, a main-hand GunItem held while BallisticShield.canAim is true gets an
 * extra pose entry at HEAD, which the RETURN hook closes. Both arm hooks must test the same
 * condition.
 */
package com.example.sbwhelldiver.mixin;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.example.sbwhelldiver.client.BallisticShieldVisual;
import com.example.sbwhelldiver.client.C4Visual;
import com.example.sbwhelldiver.client.DirectionalShieldArmBlend;
import com.example.sbwhelldiver.item.BallisticShield;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemInHandRenderer.class, priority = 1100)
public abstract class BallisticShieldHandsMixin {
    /**
     * Lets the C-4 visual draw the hands on its own; otherwise prepares the
     * shield and arm poses before the vanilla hands are rendered.
     */
    @Inject(
            method = "renderHandsWithItems",
            at = @At("HEAD"),
            cancellable = true)
    @SuppressWarnings("deprecation")
    private void helldivers$beginShieldArm(
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffer,
            LocalPlayer player,
            int packedLight,
            CallbackInfo ci) {

        if (C4Visual.drawHands(
                player,
                partialTick,
                poseStack,
                buffer,
                packedLight)) {
            // Flush what the C-4 visual drew, then skip the vanilla hands.
            buffer.m_109911_();
            // Cancelling at HEAD also stops the RETURN hook from running for this call, so the
            // begin calls below must stay after this branch to keep each begin matched with its
            // end.
            ci.cancel();
            return;
        }

        // The begin calls run before vanilla draws the hands so that their pose changes apply to
        // them; each one is paired with an end call in helldivers$renderShield.
        BallisticShieldVisual.beginHands(
                player,
                partialTick,
                poseStack);
        DirectionalShieldArmBlend.begin(player, partialTick, poseStack);
    }

    @Inject(
            method = "renderHandsWithItems",
            at = @At("RETURN"))
    @SuppressWarnings("deprecation")
    private void helldivers$renderShield(
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffer,
            LocalPlayer player,
            int packedLight,
            CallbackInfo ci) {

        try {
            // The buffer is flushed again only when renderHands returns true.
            if (BallisticShieldVisual.renderHands(
                    player,
                    partialTick,
                    buffer,
                    packedLight)) {
                buffer.m_109911_();
            }
        } finally {
            // Always reset the per-frame arm and shield state.
            DirectionalShieldArmBlend.end();
            // The end calls run in the reverse order of the begin calls, and the finally block
            // runs them even if renderHands throws.
            BallisticShieldVisual.endHands();
        }
    }

    @Inject(
            method = "renderArmWithItem",
            at = @At("HEAD"))
    @SuppressWarnings("deprecation")
    private void helldivers$lowerGun(
            AbstractClientPlayer player,
            float partialTick,
            float pitch,
            InteractionHand hand,
            float swingProgress,
            ItemStack stack,
            float equipProgress,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            CallbackInfo ci) {

        // Only the local player's main hand is lowered, and only when it holds a GunItem while the
        // shield allows aiming; off-hand items and other players are drawn unchanged.
        if (player instanceof LocalPlayer localPlayer &&
                hand == InteractionHand.MAIN_HAND &&
                stack.m_41720_() instanceof GunItem &&
                BallisticShield.INSTANCE.canAim(player)) {
            // Popped again at the matching RETURN point.
            poseStack.m_85836_();
            BallisticShieldVisual.weaponPose(
                    localPlayer,
                    partialTick,
                    poseStack);
        }
    }

    @Inject(
            method = "renderArmWithItem",
            at = @At("RETURN"))
    @SuppressWarnings("deprecation")
    private void helldivers$restoreGunPose(
            AbstractClientPlayer player,
            float partialTick,
            float pitch,
            InteractionHand hand,
            float swingProgress,
            ItemStack stack,
            float equipProgress,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            CallbackInfo ci) {

        if (
                player instanceof LocalPlayer &&
                        hand == InteractionHand.MAIN_HAND &&
                        stack.m_41720_() instanceof GunItem &&
                        BallisticShield.INSTANCE.canAim(player)) {
            // This closes the entry opened by m_85836_ in helldivers$lowerGun, so this condition
            // must match that one exactly or the pose stack is left unbalanced.
            poseStack.m_85849_();
        }
    }
}
