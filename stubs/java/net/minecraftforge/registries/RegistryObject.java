/* Stand-in for Forge's RegistryObject: a registered value, present once its registry is filled. */
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final String name;
    T value;

    RegistryObject(String name) { this.name = name; }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + name);
        return value;
    }
}
