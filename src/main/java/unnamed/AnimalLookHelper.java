/*
 * Each update, zeroes the PanickyAnimal owner's speed while it is on the ground and not fleeing,
 * then runs the inherited movement update.
 */
package unnamed;

class AnimalLookHelper extends MoveHelper {
    private final PanickyAnimal owner;

    public AnimalLookHelper(final PanickyAnimal slime) {
        super(slime);
        this.owner = slime;
    }

    @Override
    public void updateMovement() {
        if (this.owner.onGround && !this.owner.isFleeing()) {
            this.owner.setSpeed(0.0D);
        }

        super.updateMovement();
    }
}
