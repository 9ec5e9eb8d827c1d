/*
 * AiPanic variant that, after each inherited update, pushes its speed into the PanickyAnimal's
 * navigator and move helper through setSpeed.
 */
package unnamed;

class RandomStrollGoal extends AiPanic {
    private final PanickyAnimal owner;

    public RandomStrollGoal(final PanickyAnimal creature, final double movementSpeed) {
        super(creature, movementSpeed);
        this.owner = creature;
    }

    @Override
    public void updateTask() {
        super.updateTask();
        this.owner.setSpeed(this.speed);
    }
}
