/* Stand-in for Minecraft's ItemStack: an item, a count and an optional CompoundTag. */
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /**
     * An empty stack gives null here, where Minecraft gives air.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public Item m_41720_() { return getItem(); }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getMaxStackSize() { return item == null ? 64 : item.getMaxStackSize(); }
    /** The tag, or null. */
    public CompoundTag m_41783_() { return tag; }
    /** The tag, created when missing. */
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }
    public ItemStack copy() { return isEmpty() ? f_41583_ : copyWithCount(count); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag);
    }
}
