/* Stand-in for Forge's LivingSwapItemsEvent: a living entity swaps its hand items. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingSwapItemsEvent extends LivingEvent {
    public LivingSwapItemsEvent(LivingEntity entity) { super(entity); }
}
