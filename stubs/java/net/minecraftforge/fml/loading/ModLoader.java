/*
 * Stand-in for Forge's mod loading: constructs each @Mod class with its own mod event bus, loads
 * its lang file, then fills the registries and fires common setup. Mods already loaded are skipped.
 */
package net.minecraftforge.fml.loading;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.locale.Language;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static synchronized void load(Class<?>... modClasses) throws ReflectiveOperationException {
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            if (ModList.get().isLoaded(modId)) continue;
            IEventBus bus = IEventBus.create();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            modClass.getConstructor().newInstance();
            FMLJavaModLoadingContext.set(null);
            buses.put(modId, bus);
            Language.getInstance().load(modId);
        }
        ModList.get().add(buses.keySet());
        buses.values().forEach(bus -> bus.post(new RegisterEvent()));
        buses.values().forEach(bus -> bus.post(new FMLCommonSetupEvent()));
    }
}
