/* Stand-in for Minecraft's MultiBufferSource: collects what is drawn, and BufferSource flushes it. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    record Draw(ItemStack stack, ItemDisplayContext context, Matrix4f pose) { }

    void draw(Draw draw);

    class BufferSource implements MultiBufferSource {
        private final List<Draw> pending = new ArrayList<>();
        public final List<Draw> flushed = new ArrayList<>();

        @Override public void draw(Draw draw) { pending.add(draw); }
        /** Ends the batch: everything pending is flushed. */
        public void m_109911_() { flushed.addAll(pending); pending.clear(); }
    }
}
