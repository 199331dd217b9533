package com.example.sbwhelldiver.client

import com.example.sbwhelldiver.init.ModItems
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.ItemDisplayContext
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.texture.OverlayTexture
import org.joml.Quaternionf

/**
 * The ballistic shield's first-person poses. beginHands opens a pose entry for the frame while
 * the shield is in the off hand, renderHands draws the shield in it, and endHands closes it.
 * weaponPose turns a gun so that it aims over the shield's top edge.
 */
object BallisticShieldVisual {
    private var frame: PoseStack? = null

    @JvmStatic
    fun beginHands(player: LocalPlayer, partialTick: Float, poseStack: PoseStack) {
        if (player.offhandItem.item !== ModItems.BALLISTIC_SHIELD.get()) return
        poseStack.m_85836_()
        frame = poseStack
    }

    @JvmStatic
    fun renderHands(player: LocalPlayer, partialTick: Float, buffer: MultiBufferSource.BufferSource, packedLight: Int): Boolean {
        val poseStack = frame ?: return false
        poseStack.translate(-0.42, -0.45, -0.6)
        Minecraft.getInstance().itemRenderer.renderStatic(player.offhandItem, ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
            packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, player.level(), player.id)
        return true
    }

    @JvmStatic
    fun endHands() {
        frame?.m_85849_()
        frame = null
    }

    @JvmStatic
    fun weaponPose(player: LocalPlayer, partialTick: Float, poseStack: PoseStack) {
        poseStack.translate(-0.08, 0.06, 0.0)
        poseStack.mulPose(Quaternionf().rotationY(Math.toRadians(4.0).toFloat()))
    }
}
