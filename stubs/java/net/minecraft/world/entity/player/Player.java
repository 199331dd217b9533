/*
 * Stand-in for Minecraft's Player: inventory and menus, equipment slots, spectator mode, item
 * drops, status messages and the hand swap (which posts Forge's LivingSwapItemsEvent).
 */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSwapItemsEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public boolean spectator;
    public boolean usingItem;
    public final List<Component> shownMessages = new ArrayList<>();

    /**
     * The entity type is null here, so getType gives null for every player, unlike Minecraft,
     * where players have their own player type.
     */
    protected Player(Level level) { super(null, level); }

    public Inventory getInventory() { return inventory; }
    public boolean isSpectator() { return spectator; }
    @Override public float getEyeHeight() { return 1.62f; }
    public void stopUsingItem() { usingItem = false; }
    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** Swaps the main and off hand unless a listener cancels it. */
    public void swapHands() {
        if (MinecraftForge.EVENT_BUS.post(new LivingSwapItemsEvent(this))) return;
        ItemStack offhand = getOffhandItem();
        setItemSlot(EquipmentSlot.OFFHAND, getMainHandItem());
        setItemSlot(EquipmentSlot.MAINHAND, offhand);
    }

    /**
     * The randomly flag is ignored and the item gets no motion; Minecraft uses the flag to choose
     * between a random scatter and a throw along the look.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = EntityType.ITEM.create(level());
        entity.setItem(stack.copy());
        entity.moveTo(getEyePosition());
        stack.setCount(0);
        level().addFreshEntity(entity);
        return entity;
    }
}
