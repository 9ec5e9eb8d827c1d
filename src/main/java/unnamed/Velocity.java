package unnamed;

/**
 * Velocity holds three public motion components, each starting at zero.
 */
public class Velocity
{
    public double motionX = 0.0D;
    public double motionY;
    public double motionZ = 0.0D;

    public Velocity()
    {
        this.motionY = 0.0D;
    }
}
