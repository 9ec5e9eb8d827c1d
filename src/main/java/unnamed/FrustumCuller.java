/*
 * Adapts a Frustum2 to the Culler interface by shifting each world-space box by a stored position
 * before running the plane test. Until setPosition is called the offset is zero, so boxes are
 * tested in raw world coordinates.
 */
package unnamed;

public class FrustumCuller implements Culler
{
    private final Frustum2 frustum;
    private double offsetX;
    private double offsetY;
    private double offsetZ;

    public FrustumCuller()
    {
        // Uses the shared ClippingFrustum, whose planes come from the GL matrices current at this
        // moment; any later getInstance call anywhere refreshes them.
        this(ClippingFrustum.getInstance());
    }

    public FrustumCuller(Frustum2 frustumIn)
    {
        this.frustum = frustumIn;
    }

    @Override
    public boolean isBoxVisible(AxisAlignedBB boundingBox)
    {
        return this.isBoxVisibleOffset(boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
    }

    @Override
    public void setPosition(double x, double y, double z)
    {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    /**
     * Subtracts the stored position from both corners. For example, a box from x 100 to 116 with
     * an offset of 96 is tested as x 4 to 20.
     */
    public boolean isBoxVisibleOffset(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        return this.frustum.isBoxInFrustum(minX - this.offsetX, minY - this.offsetY, minZ - this.offsetZ, maxX - this.offsetX, maxY - this.offsetY, maxZ - this.offsetZ);
    }
}
