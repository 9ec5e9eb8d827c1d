package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate whose apply delegates to canPushEntity, which accepts only entities that are
 * pushable.
 */
class EntityPushPredicate implements Predicate<Entity> {

    final LivingEntity2 entity;

    EntityPushPredicate(LivingEntity2 livingEntity) {

        this.entity = livingEntity;
    }

    @Override
    public boolean apply(Entity mob) {

        return this.canPushEntity(mob);
    }

    public boolean canPushEntity(Entity entity) {

        return entity.isPushable();
    }
}
