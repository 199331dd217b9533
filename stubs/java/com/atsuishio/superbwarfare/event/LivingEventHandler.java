/* Stand-in for the sbw gun mod's hurt handler: the attacking player is sent a damage indicator. */
package com.atsuishio.superbwarfare.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEventHandler {
    public static final LivingEventHandler INSTANCE = new LivingEventHandler();

    /** What the attacker's client is told to show. */
    public record DamageIndicator(int targetId, float amount) { }

    public void renderDamageIndicator(LivingHurtEvent event) {
        if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
            attacker.received.add(new DamageIndicator(event.getEntity().getId(), event.getAmount()));
        }
    }
}
