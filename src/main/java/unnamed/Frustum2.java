/*
 * Stores a view volume as six planes of four floats (a,b,c,d), together with the matrices they
 * came from, and tests boxes against it. The base class never fills the planes itself. With all
 * planes left at zero, every corner distance is 0, so every box is reported outside.
 */
package unnamed;

public class Frustum2
{
    public float[] modelviewMatrix;
    public float[] projectionMatrix;
    public float[] clipMatrix;
    public float[][] frustumPlanes;

    public Frustum2()
    {
        frustumPlanes = new float[6][4];
        projectionMatrix = new float[16];
        modelviewMatrix = new float[16];
        clipMatrix = new float[16];
    }

    /**
     * Returns false only when one single plane has all eight box corners on or behind it. A box
     * outside the volume but straddling several planes still returns true, so the test can only
     * err toward drawing.
     */
    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        // Narrowed to float to match the plane data. FrustumCuller subtracts its stored position
        // first, so the values arriving here are small relative coordinates.
        float fMinX = (float) minX;
        float fMinY = (float) minY;
        float fMinZ = (float) minZ;
        float fMaxX = (float) maxX;
        float fMaxY = (float) maxY;
        float fMaxZ = (float) maxZ;
        
        for (int ix = 0; ix < 6; ix++)
        {
            float[] frustumPlane = frustumPlanes[ix];
            if (planeDistance(frustumPlane, fMinX, fMinY, fMinZ) <= 0.0F
                    && planeDistance(frustumPlane, fMaxX, fMinY, fMinZ) <= 0.0F
                    && planeDistance(frustumPlane, fMinX, fMaxY, fMinZ) <= 0.0F
                    && planeDistance(frustumPlane, fMaxX, fMaxY, fMinZ) <= 0.0F
                    && planeDistance(frustumPlane, fMinX, fMinY, fMaxZ) <= 0.0F
                    && planeDistance(frustumPlane, fMaxX, fMinY, fMaxZ) <= 0.0F
                    && planeDistance(frustumPlane, fMinX, fMaxY, fMaxZ) <= 0.0F
                    && planeDistance(frustumPlane, fMaxX, fMaxY, fMaxZ) <= 0.0F)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Signed distance from the plane: positive on the inner side, and equal to the true distance
     * once the plane has been normalised.
     */
    private float planeDistance(float[] planeData, float x, float y, float z)
    {
        return planeData[0] * x + planeData[1] * y + planeData[2] * z + planeData[3];
    }
}
