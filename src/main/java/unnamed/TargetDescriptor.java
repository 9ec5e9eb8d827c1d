/*
 * Lazy crash-report detail whose call returns the toString of the entity riding the stored entity.
 */
package unnamed;

import java.util.concurrent.Callable;

class TargetDescriptor implements Callable {
    final Entity entity;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.entity.riddenByEntity.toString();
    }

    TargetDescriptor(Entity entity) {
        this.entity = entity;
    }
}
