package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate that accepts an entity exactly when its canBeCollidedWith returns true; apply
 * simply forwards to matches.
 */
class ItemStackFilter implements Predicate<Entity>
{
    final SceneRenderer2 owner;

    ItemStackFilter(SceneRenderer2 owner)
    {
        this.owner = owner;
    }

    public boolean matches(Entity entity)
    {
        return entity.canBeCollidedWith();
    }

    @Override
    public boolean apply(Entity entity)
    {
        return this.matches(entity);
    }
}
