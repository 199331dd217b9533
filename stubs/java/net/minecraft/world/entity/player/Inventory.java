/* Stand-in for Minecraft's player Inventory: 36 item slots, 4 armor slots, the off hand and the selected hotbar index. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public final Player f_35978_;
    public int selected;

    public Inventory(Player owner) { f_35978_ = owner; }

    public ItemStack getSelected() { return items.get(selected); }

    public ItemStack removeFromSelected(boolean entireStack) {
        ItemStack stack = getSelected();
        return stack.isEmpty() ? ItemStack.f_41583_ : removeItem(selected, entireStack ? stack.getCount() : 1);
    }

    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    private List<ItemStack> list(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public ItemStack getItem(int slot) { return list(slot).get(index(slot)); }
    public void setItem(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }

    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        ItemStack taken = stack.copyWithCount(Math.min(count, stack.getCount()));
        stack.shrink(taken.getCount());
        if (stack.isEmpty()) setItem(slot, ItemStack.f_41583_);
        return taken;
    }

    /** Merges the stack into matching stacks, then empty slots; shrinks it by what fit. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        // Merges from slot 0 upward, while Minecraft tries the selected slot and the off hand
        // first.
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            ItemStack held = items.get(slot);
            if (!held.isEmpty() && ItemStack.isSameItemSameTags(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            if (items.get(slot).isEmpty()) {
                // Copies the whole remainder into one empty slot even past the max stack size,
                // whereas Minecraft caps each slot.
                items.set(slot, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.getCount() < before;
    }

    /** Nothing saves the stand-in inventory, so there is nothing to mark. */
    public void setChanged() { }
}
