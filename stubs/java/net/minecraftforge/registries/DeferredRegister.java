/* Stand-in for Forge's DeferredRegister: entries are created and registered on the mod bus's RegisterEvent. */
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
    private record Entry<T>(String name, RegistryObject<T> object, Supplier<? extends T> factory) { }
    private final Registry<T> registry;
    private final String modId;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String modId) { this.registry = registry; this.modId = modId; }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    /**
     * Forge throws on a duplicate name or after RegisterEvent; this stub queues both.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> object = new RegistryObject<>(modId + ":" + name);
        entries.add(new Entry<>(name, object, factory));
        return object;
    }

    public void register(IEventBus modBus) {
        // Forge acts only on this registry's event.
        modBus.addListener((RegisterEvent event) -> entries.forEach(this::create));
    }

    private <I extends T> void create(Entry<I> entry) {
        I value = entry.factory().get();
        registry.register(new ResourceLocation(modId, entry.name()), value);
        entry.object().value = value;
    }
}
