/* Stand-in for the sbw gun mod's entry: registers its explosion config and its hurt-event handler. */
package com.atsuishio.superbwarfare;

import com.atsuishio.superbwarfare.config.server.ExplosionConfig;
import com.atsuishio.superbwarfare.event.LivingEventHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("superbwarfare")
public class SuperbWarfare {
    public SuperbWarfare() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ExplosionConfig.SPEC);
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> LivingEventHandler.INSTANCE.renderDamageIndicator(event));
    }
}
