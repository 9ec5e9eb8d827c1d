package unnamed;

/**
 * An entity that can be launched along a direction, as dispensers do.
 */
public interface IProjectile {
    /**
     * Sets the motion along (x, y, z) at the given speed, spread by up to inaccuracy.
     */
    void shoot(double x, double y, double z, float velocity, float inaccuracy);
}
