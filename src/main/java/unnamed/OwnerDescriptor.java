/*
 * Lazy crash-report detail whose call returns the toString of the entity that the stored entity is
 * riding.
 */
package unnamed;

import java.util.concurrent.Callable;

class OwnerDescriptor implements Callable {
    final Entity entity;

    @Override
    public Object call() {
        return this.describe();
    }

    OwnerDescriptor(Entity entity) {
        this.entity = entity;
    }

    public String describe() {
        return this.entity.ridingEntity.toString();
    }
}
