/* Stand-in for Forge's ForgeRegistries; entity types share Minecraft's built-in registry. */
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /**
     * This and SOUND_EVENTS are fresh; Forge wraps Minecraft's registries.
     */
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.f_256780_;
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>();
}
