package com.example.sbwhelldiver.client

import com.example.sbwhelldiver.item.BallisticShield
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.player.LocalPlayer
import org.joml.Quaternionf

/** While aiming over the shield, tilts the arms with the view pitch for the frame, in an entry that end closes. */
object DirectionalShieldArmBlend {
    private var blended: PoseStack? = null

    @JvmStatic
    fun begin(player: LocalPlayer, partialTick: Float, poseStack: PoseStack) {
        if (!BallisticShield.canAim(player)) return
        poseStack.m_85836_()
        poseStack.mulPose(Quaternionf().rotationX(Math.toRadians(player.xRot * 0.1).toFloat()))
        blended = poseStack
    }

    @JvmStatic
    fun end() {
        blended?.m_85849_()
        blended = null
    }
}
