/*
 * Renders one first-person frame with ItemInHandRenderer on the client player and inspects the
 * flushed draws. With C4 drawn, it expects the remote and the charges; a plain item keeps the
 * vanilla hand pose; a gun held beside a ballistic shield is posed differently.
 */
package com.example.sbwhelldiver

import com.atsuishio.superbwarfare.data.gun.AmmoConsumer
import com.atsuishio.superbwarfare.item.gun.GunItem
import com.example.sbwhelldiver.init.ModItems
import com.example.sbwhelldiver.network.BackpackInteractPacket
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.ItemInHandRenderer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HandsTest {
    private val server = Host.server()
    private val poseStack = PoseStack()
    private val buffer = MultiBufferSource.BufferSource()

    private fun frame(): List<MultiBufferSource.Draw> {
        ItemInHandRenderer(Minecraft.getInstance()).renderHandsWithItems(0f, poseStack, buffer, Minecraft.getInstance().player, 0)
        // True only when each push in the frame was popped, leaving the root pose.
        assertTrue(poseStack.clear())
        // Returns the buffer's own list, so draws pile up across frames until it is cleared.
        return buffer.flushed
    }

    @Test
    fun c4SelectionDrawsTheRemoteInsteadOfTheHands() {
        Host.player(server, ItemStack(ModItems.C4_BACKPACK.get()), client = true)
        Host.send(BackpackInteractPacket())
        val drawn = frame().map { it.stack.item to it.stack.count }
        // Three draws, the remote, one charge and a stack of 5, and no hands.
        assertEquals(listOf(ModItems.C4_REMOTE.get() to 1, ModItems.C4_CHARGE.get() to 1, ModItems.C4_CHARGE.get() to 5), drawn)
    }

    @Test
    fun shieldPosesTheGunAndPlainHandsStayVanilla() {
        // Swaps the server player for the client's LocalPlayer, whose slots are then set directly.
        val local = Host.player(server, client = true).let { Minecraft.getInstance().player }
        val plain = ItemStack(Item(Item.Properties()))
        local.setItemSlot(EquipmentSlot.MAINHAND, plain)
        // The main-hand offset with no equip progress.
        val vanilla = Matrix4f().translate(0.56f, -0.52f, -0.72f)
        assertEquals(listOf(plain to vanilla), frame().map { it.stack to it.pose })

        buffer.flushed.clear()
        val gun = ItemStack(GunItem(Item.Properties(), 1, AmmoConsumer(AmmoConsumer.AmmoConsumeType.INFINITE, 1, null, null)))
        local.setItemSlot(EquipmentSlot.MAINHAND, gun)
        local.setItemSlot(EquipmentSlot.OFFHAND, ItemStack(ModItems.BALLISTIC_SHIELD.get()))
        val drawn = frame()
        // The gun's draw is found by identity, and its pose must differ from the vanilla offset.
        assertNotEquals(vanilla, drawn.first { it.stack === gun }.pose)
        assertEquals(2, drawn.count { it.stack.item === ModItems.BALLISTIC_SHIELD.get() })
    }
}
