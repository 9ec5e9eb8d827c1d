/*
 * One-shot jump flag: requestJump sets it, and applyJump passes it to the entity and clears it, so
 * a jump has to be requested again each time.
 */
package unnamed;

public class JumpHelper {
    private final LivingEntity entity;
    protected boolean jumping;

    public JumpHelper(LivingEntity entity) {
        this.entity = entity;
    }

    public void applyJump() {
        entity.setJumping(jumping);
        jumping = false;
    }

    public void jump() {
        this.requestJump();
    }

    public void requestJump() {
        jumping = true;
    }
}
