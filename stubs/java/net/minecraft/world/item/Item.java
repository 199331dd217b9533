/* Stand-in for Minecraft's Item, with Forge's initializeClient. */
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }

    public int getMaxStackSize() { return maxStackSize; }
    /** Adds the item's hover text. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }

    /**
     * Holds only the stack size; Minecraft's Properties also carry durability, rarity and more.
     */
    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
    }
}
