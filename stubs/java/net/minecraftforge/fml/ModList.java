/* Stand-in for Forge's ModList: the ids of the loaded mods. */
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }
    public void add(java.util.Collection<String> modIds) { loaded.addAll(modIds); }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
