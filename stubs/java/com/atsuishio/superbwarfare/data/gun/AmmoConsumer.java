/* Stand-in for the sbw gun mod's AmmoConsumer: what a gun loads from, and how many rounds per load. */
package com.atsuishio.superbwarfare.data.gun;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AmmoConsumer {
    public enum AmmoConsumeType { PLAYER_AMMO, ITEM, INFINITE }
    public final AmmoConsumeType type;
    public final int loadAmount;
    public final Ammo playerAmmoType;
    private final Item ammoItem;
    private ItemStack stack;

    public AmmoConsumer(AmmoConsumeType type, int loadAmount, Ammo playerAmmoType, Item ammoItem) {
        this.type = type; this.loadAmount = loadAmount; this.playerAmmoType = playerAmmoType; this.ammoItem = ammoItem;
    }

    public boolean initialized() { return stack != null; }
    /** Builds the ammo item stack. */
    public void init() { stack = ammoItem == null ? ItemStack.f_41583_ : new ItemStack(ammoItem); }
    public ItemStack stack() { return stack; }
}
