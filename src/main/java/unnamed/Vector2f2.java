package unnamed;

/**
 * A two-component value that eases toward a target: each update closes the given fraction of the
 * remaining distance.
 */
public class Vector2f2
{
    private float smoothX;
    private float smoothY;

    public Vector2f2(float x, float y)
    {
        this.smoothX = x;
        this.smoothY = y;
    }

    /**
     * Moves a 1/divisor share of the way to the target; a divisor of 1 or less jumps there.
     */
    public void update(float targetX, float targetY, double divisor)
    {
        if (divisor <= 1.0D)
        {
            this.smoothX = targetX;
            this.smoothY = targetY;
        }
        else
        {
            this.smoothX += (float)((double)(targetX - this.smoothX) / divisor);
            this.smoothY += (float)((double)(targetY - this.smoothY) / divisor);
        }
    }

    public float getSmoothX()
    {
        return this.smoothX;
    }

    public float getSmoothY()
    {
        return this.smoothY;
    }
}
