package unnamed;

/**
 * Movement mood of a PanickyAnimal: the speed factor a mood starts, the jump motion, the
 * animation length in ticks and the cooldown before the next mood may start.
 */
public enum Mood {
    NONE(0.0D, 0.0F, 0, 0),
    HOP(0.8D, 0.4F, 10, 10),
    STEP(0.6D, 0.3F, 8, 5),
    SPRINT(1.2D, 0.5F, 10, 5),
    ATTACK(2.0D, 0.6F, 12, 10);

    private final double speed;
    private final float jumpMotion;
    private final int duration;
    private final int breedCooldown;

    Mood(double speed, float jumpMotion, int duration, int breedCooldown) {
        this.speed = speed;
        this.jumpMotion = jumpMotion;
        this.duration = duration;
        this.breedCooldown = breedCooldown;
    }

    public double getSpeed() {
        return this.speed;
    }

    public float getJumpMotion() {
        return this.jumpMotion;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getBreedCooldown() {
        return this.breedCooldown;
    }
}
