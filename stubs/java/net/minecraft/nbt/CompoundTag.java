/* Stand-in for Minecraft's CompoundTag, holding int values by key. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Integer> values = new HashMap<>();

    /** Whether the key is present. */
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** The int at key, or 0. */
    public int m_128451_(String key) { return values.getOrDefault(key, 0); }
    /** Puts an int. */
    public void m_128405_(String key, int value) { values.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}
