/*
 * Jump helper for a PanickyAnimal that turns a pending jump into the owner's STEP mood instead of
 * running the inherited jump, and holds the flag that PanickyAnimal's stopMoving and allowMoving
 * set.
 */
package unnamed;

public class AnimalMoveHelper extends JumpHelper {
    private final PanickyAnimal owner;
    private boolean fleeingFlag;

    public AnimalMoveHelper(final PanickyAnimal animal) {
        super(animal);
        this.fleeingFlag = false;
        this.owner = animal;
    }

    public void setFleeingFlag(final boolean flag) {
        this.fleeingFlag = flag;
    }

    public boolean isFleeingFlag() {
        return this.fleeingFlag;
    }

    public boolean isJumping() {
        return this.jumping;
    }

    @Override
    public void applyJump() {
        if (this.jumping) {
            this.owner.startMood(Mood.STEP);
            this.jumping = false;
        }
    }
}
