/* Stand-in for Minecraft's LivingEntity: health, Forge's hurt event and the hand items. */
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * Only Forge's hurt event changes or cancels the damage here; Minecraft also applies hurt
     * cooldown, armor and death.
     */
    public boolean hurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        health -= event.getAmount();
        return true;
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
}
