/*
 * Stand-in for the sbw gun mod's GunData: the loaded ammo, the backup count and the reload state
 * of one gun stack (one GunData per stack).
 */
package com.atsuishio.superbwarfare.data.gun;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunData {
    private static final Map<ItemStack, GunData> BY_STACK = new WeakHashMap<>();
    public final Item item;
    public final AtomicInteger ammo = new AtomicInteger();
    public final AtomicInteger backupAmmoCount = new AtomicInteger();
    public boolean reloading;

    private GunData(ItemStack stack) { item = stack.getItem(); }

    public static GunData from(ItemStack stack) { return BY_STACK.computeIfAbsent(stack, GunData::new); }

    public <T> T get(GunProp<T> prop) { return prop.reader.apply(this); }
    public AmmoConsumer selectedAmmoConsumer() { return ((GunItem) item).consumer; }

    public void startReload() { reloading = true; }

    public boolean hasInfiniteBackupAmmo(Entity shooter) {
        return selectedAmmoConsumer().type == AmmoConsumer.AmmoConsumeType.INFINITE;
    }

    /** The ammo the shooter can reload from: the pooled count for player ammo, else none. */
    public int countBackupAmmo(Entity shooter) {
        if (hasInfiniteBackupAmmo(shooter)) return Integer.MAX_VALUE;
        AmmoConsumer consumer = selectedAmmoConsumer();
        return consumer.type == AmmoConsumer.AmmoConsumeType.PLAYER_AMMO && shooter instanceof Player player
                ? consumer.playerAmmoType.get(player) : 0;
    }
}
