package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate whose apply delegates to canPushEntity, which accepts only entities that are
 * alive.
 */
class EntityPushPredicate implements Predicate<Entity3> {

    final LivingEntity2 entity;

    EntityPushPredicate(LivingEntity2 livingEntity) {

        this.entity = livingEntity;
    }

    @Override
    public boolean apply(Entity3 mob) {

        return this.canPushEntity(mob);
    }

    public boolean canPushEntity(Entity3 entity) {

        return entity.isAlive();
    }
}
