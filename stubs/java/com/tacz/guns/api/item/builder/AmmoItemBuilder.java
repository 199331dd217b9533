/* Stand-in for the tacz gun mod's AmmoItemBuilder: a stack of the ammo item for an ammo id. */
package com.tacz.guns.api.item.builder;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AmmoItemBuilder {
    private static final Map<ResourceLocation, Item> AMMO = new HashMap<>();
    private ResourceLocation id;
    private int count = 1;

    public static AmmoItemBuilder create() { return new AmmoItemBuilder(); }
    public AmmoItemBuilder setId(ResourceLocation id) { this.id = id; return this; }
    public AmmoItemBuilder setCount(int count) { this.count = count; return this; }
    public ItemStack build() { return new ItemStack(AMMO.computeIfAbsent(id, key -> new Item(new Item.Properties())), count); }
}
