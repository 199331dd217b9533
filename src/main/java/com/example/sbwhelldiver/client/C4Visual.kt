package com.example.sbwhelldiver.client

import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.item.C4Loadout
import com.example.sbwhelldiver.item.StratagemBackpacks
import com.example.sbwhelldiver.network.C4RackStatePacket
import com.example.sbwhelldiver.network.C4StatePacket
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.ItemDisplayContext
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/** The client side of the C4 remote: applies the server's state packets and draws the first-person view. */
object C4Visual {
    fun receive(state: C4StatePacket) {
        Minecraft.getInstance().player?.let { C4Loadout.updateClient(it, state) }
    }

    fun receiveRackState(state: C4RackStatePacket) {
        val player = Minecraft.getInstance().level?.getEntity(state.playerId) as? Player ?: return
        C4Loadout.updateRackCount(player, state.count)
    }

    /**
     * While the local player has a C4 selection, draws the remote in the right hand, the chambered
     * charge (if any) in the left, and the worn pack's rack with its charge count, and says true.
     */
    @JvmStatic
    fun drawHands(player: LocalPlayer, partialTick: Float, poseStack: PoseStack, buffer: MultiBufferSource.BufferSource, packedLight: Int): Boolean {
        val remote = C4Loadout.selected(player) ?: return false
        fun draw(stack: ItemStack, context: ItemDisplayContext, x: Double, y: Double, z: Double) {
            poseStack.m_85836_()
            poseStack.translate(x, y, z)
            Minecraft.getInstance().itemRenderer.renderStatic(stack, context, packedLight, OverlayTexture.NO_OVERLAY,
                poseStack, buffer, player.level(), player.id)
            poseStack.m_85849_()
        }
        draw(remote, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0.56, -0.52, -0.72)
        if (C4Loadout.clientChamber(player) == 1) {
            draw(ItemStack(ModItems.C4_CHARGE.get()), ItemDisplayContext.FIRST_PERSON_LEFT_HAND, -0.56, -0.52, -0.72)
        }
        StratagemBackpacks.equipped(player)?.let { pack ->
            val rack = C4Loadout.rackCount(player, pack)
            if (rack > 0) draw(ItemStack(ModItems.C4_CHARGE.get(), rack), ItemDisplayContext.FIRST_PERSON_LEFT_HAND, -0.7, -0.9, -0.4)
        }
        return true
    }
}
