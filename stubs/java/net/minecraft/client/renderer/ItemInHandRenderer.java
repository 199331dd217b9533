/* Stand-in for Minecraft's ItemInHandRenderer: draws the main hand, then the off hand, each in its own pose. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final Minecraft minecraft;

    public ItemInHandRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void renderHandsWithItems(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffer,
                                     LocalPlayer player, int packedLight) {
        float pitch = player.getXRot();
        // Swing and equip progress stay 0 and no view-bob rotation applies, unlike Minecraft.
        renderArmWithItem(player, partialTick, pitch, InteractionHand.MAIN_HAND, 0, player.getMainHandItem(), 0, poseStack, buffer, packedLight);
        renderArmWithItem(player, partialTick, pitch, InteractionHand.OFF_HAND, 0, player.getOffhandItem(), 0, poseStack, buffer, packedLight);
        buffer.m_109911_();
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand,
                                   float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack,
                                   MultiBufferSource buffer, int packedLight) {
        boolean right = hand == InteractionHand.MAIN_HAND;
        poseStack.m_85836_();
        poseStack.translate(right ? 0.56 : -0.56, -0.52 - equipProgress * 0.6, -0.72);
        // Empty stacks still reach renderStatic; Minecraft draws the bare arm for an empty main
        // hand.
        minecraft.getItemRenderer().renderStatic(stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, player.level(), player.getId());
        poseStack.m_85849_();
    }
}
