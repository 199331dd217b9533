/* Stand-in for Minecraft's EntityType: a factory for one kind of entity. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final EntityType<ItemEntity> ITEM = Builder.of(ItemEntity::new, MobCategory.MISC).build("item");
    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) { this.factory = factory; }

    public T create(Level level) { return factory.create(this, level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here, and build ignores its id; Minecraft's builder keeps the
         * category.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public EntityType<T> build(String id) { return new EntityType<>(factory); }
    }
}
