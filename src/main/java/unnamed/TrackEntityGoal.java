/*
 * Targeting goal that passes range and both speeds straight to TargetGoal; PanickyAnimal uses it
 * on wolves with range 16 and speeds 1.33.
 */
package unnamed;

class TrackEntityGoal<T extends Entity> extends TargetGoal<T> {
    public TrackEntityGoal(final PanickyAnimal animal, final Class<T> targetClass, final float range, final double moveSpeed, final double speed) {
        super(animal, targetClass, range, moveSpeed, speed);
    }

    @Override
    public void updateTask() {
        super.updateTask();
    }
}
