package unnamed;

/**
 * What a player may do: set by GameMode.setAbilities and sent to the client in the abilities
 * packets. Walk speed feeds the player's movement speed, fly speed the creative flight.
 */
public class PlayerAbilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean allowFlying;
    public boolean isCreativeMode;
    public boolean allowEdit = true;
    private final float flySpeed = 0.05F;
    private final float walkSpeed = 0.1F;

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }
}
