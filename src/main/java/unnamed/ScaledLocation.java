/*
 * World border for the nether dimension that reports its centre at one eighth of the base border's
 * x and z. For example, a base centre of 800 becomes 100.
 */
package unnamed;

class ScaledLocation extends MovementVisitor
{
    /**
     * Stored here but not read in the shown methods.
     */
    private final NetherDimension dimension;

    ScaledLocation(NetherDimension dimension)
    {
        this.dimension = dimension;
    }

    @Override
    public double getCenterX()
    {
        return super.getCenterX() / 8.0D;
    }

    @Override
    public double getCenterZ()
    {
        return super.getCenterZ() / 8.0D;
    }
}
