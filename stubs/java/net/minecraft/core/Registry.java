/* Stand-in for Minecraft's Registry: values by ResourceLocation, both ways. */
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public T register(ResourceLocation key, T value) {
        if (byKey.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
        keys.put(value, key);
        return value;
    }

    public T get(ResourceLocation key) { return byKey.get(key); }
    /** The key of a value, or null. */
    public ResourceLocation m_7981_(T value) { return keys.get(value); }
}
