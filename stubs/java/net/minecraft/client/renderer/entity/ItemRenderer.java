/* Stand-in for Minecraft's ItemRenderer: draws a stack into the buffer at the current pose. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.ItemDisplayContext;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int seed) {
        if (!stack.isEmpty()) buffer.draw(new MultiBufferSource.Draw(stack, context, new Matrix4f(poseStack.last().pose())));
    }
}
