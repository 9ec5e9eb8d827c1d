/*
 * A PositionSource2 that holds three doubles, all fixed at construction.
 */
package unnamed;

public class SimplePosition implements PositionSource2
{
    /**
     * Protected, so subclasses can read them directly.
     */
    protected final double x;
    protected final double y;
    protected final double z;
    
    @Override
    public double getX() {
        return this.x;
    }
    
    public SimplePosition(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    @Override
    public double getZ() {
        return this.z;
    }
    
    @Override
    public double getY() {
        return this.y;
    }
}
