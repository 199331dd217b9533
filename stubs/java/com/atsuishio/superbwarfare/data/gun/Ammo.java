/* Stand-in for the sbw gun mod's pooled player ammo: a count per player up to a limit, and its item. */
package com.atsuishio.superbwarfare.data.gun;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum Ammo {
    HANDGUN, RIFLE;

    public final int limit = 9999;
    public final ItemStack itemStack = new ItemStack(new Item(new Item.Properties()));
    private final Map<Player, Integer> counts = new WeakHashMap<>();

    public int get(Player player) { return counts.getOrDefault(player, 0); }
    public void add(Player player, int amount) { counts.put(player, get(player) + amount); }
}
