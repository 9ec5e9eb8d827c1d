/*
 * Derives the six view-volume planes from the OpenGL projection and modelview matrices currently
 * in effect, for Frustum2's box test. init reads both matrices into direct buffers, copies them
 * into the inherited float arrays, multiplies them into the clip matrix and then takes each plane
 * as the clip matrix's fourth row plus or minus one of its first three rows. The planes are
 * normalised so that a plane's dot product with a point is a true distance. One shared instance is
 * reused, and each getInstance call recomputes it from whatever GL state is current at that
 * moment.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

import java.nio.FloatBuffer;

public class ClippingFrustum extends Frustum2
{
    /**
     * Single shared frustum. Because of this, each getInstance call overwrites the planes seen by
     * everyone already holding it.
     */
    private static final ClippingFrustum INSTANCE = new ClippingFrustum();

    /**
     * Direct buffers sized for one 4x4 matrix, as the GL matrix query requires.
     */
    private final FloatBuffer projectionBuffer = GlUtil.createFloatBuffer(16);
    private final FloatBuffer modelviewBuffer;
    private final FloatBuffer scratchBuffer;

    public void init()
    {
        // Buffers are reused across calls, so position and limit are reset before each read.
        this.projectionBuffer.clear();
        this.modelviewBuffer.clear();
        this.scratchBuffer.clear();
        GlStateCache.getFloatValue(GL11.GL_PROJECTION_MATRIX, this.projectionBuffer);
        GlStateCache.getFloatValue(GL11.GL_MODELVIEW_MATRIX, this.modelviewBuffer);
        float[] projectionData = this.projectionMatrix;
        float[] modelviewData = this.modelviewMatrix;
        // Flip makes the floats just written readable, and the limit of 16 bounds the copy to
        // exactly one matrix.
        projectionBuffer.flip().limit(16);
        this.projectionBuffer.get(projectionData);
        this.modelviewBuffer.flip().limit(16);
        this.modelviewBuffer.get(modelviewData);
        // Entry 4*i+j is the dot product of modelview's i-th group of four with projection's j-th
        // stride-four column. With OpenGL's column-major layout, this makes the clip matrix
        // projection times modelview.
        this.clipMatrix[0] = modelviewData[0] * projectionData[0] + modelviewData[1] * projectionData[4] + modelviewData[2] * projectionData[8] + modelviewData[3] * projectionData[12];
        this.clipMatrix[1] = modelviewData[0] * projectionData[1] + modelviewData[1] * projectionData[5] + modelviewData[2] * projectionData[9] + modelviewData[3] * projectionData[13];
        this.clipMatrix[2] = modelviewData[0] * projectionData[2] + modelviewData[1] * projectionData[6] + modelviewData[2] * projectionData[10] + modelviewData[3] * projectionData[14];
        this.clipMatrix[3] = modelviewData[0] * projectionData[3] + modelviewData[1] * projectionData[7] + modelviewData[2] * projectionData[11] + modelviewData[3] * projectionData[15];
        this.clipMatrix[4] = modelviewData[4] * projectionData[0] + modelviewData[5] * projectionData[4] + modelviewData[6] * projectionData[8] + modelviewData[7] * projectionData[12];
        this.clipMatrix[5] = modelviewData[4] * projectionData[1] + modelviewData[5] * projectionData[5] + modelviewData[6] * projectionData[9] + modelviewData[7] * projectionData[13];
        this.clipMatrix[6] = modelviewData[4] * projectionData[2] + modelviewData[5] * projectionData[6] + modelviewData[6] * projectionData[10] + modelviewData[7] * projectionData[14];
        this.clipMatrix[7] = modelviewData[4] * projectionData[3] + modelviewData[5] * projectionData[7] + modelviewData[6] * projectionData[11] + modelviewData[7] * projectionData[15];
        this.clipMatrix[8] = modelviewData[8] * projectionData[0] + modelviewData[9] * projectionData[4] + modelviewData[10] * projectionData[8] + modelviewData[11] * projectionData[12];
        this.clipMatrix[9] = modelviewData[8] * projectionData[1] + modelviewData[9] * projectionData[5] + modelviewData[10] * projectionData[9] + modelviewData[11] * projectionData[13];
        this.clipMatrix[10] = modelviewData[8] * projectionData[2] + modelviewData[9] * projectionData[6] + modelviewData[10] * projectionData[10] + modelviewData[11] * projectionData[14];
        this.clipMatrix[11] = modelviewData[8] * projectionData[3] + modelviewData[9] * projectionData[7] + modelviewData[10] * projectionData[11] + modelviewData[11] * projectionData[15];
        this.clipMatrix[12] = modelviewData[12] * projectionData[0] + modelviewData[13] * projectionData[4] + modelviewData[14] * projectionData[8] + modelviewData[15] * projectionData[12];
        this.clipMatrix[13] = modelviewData[12] * projectionData[1] + modelviewData[13] * projectionData[5] + modelviewData[14] * projectionData[9] + modelviewData[15] * projectionData[13];
        this.clipMatrix[14] = modelviewData[12] * projectionData[2] + modelviewData[13] * projectionData[6] + modelviewData[14] * projectionData[10] + modelviewData[15] * projectionData[14];
        this.clipMatrix[15] = modelviewData[12] * projectionData[3] + modelviewData[13] * projectionData[7] + modelviewData[14] * projectionData[11] + modelviewData[15] * projectionData[15];
        // In column-major storage, indices 3,7,11,15 form the w row and 0,4,8,12 the x row. So
        // plane 0 is w minus x, the side where x_clip stays at or below w_clip, and plane 1 is w
        // plus x, the opposite x bound.
        float[] frustumPlane = this.frustumPlanes[0];
        frustumPlane[0] = this.clipMatrix[3] - this.clipMatrix[0];
        frustumPlane[1] = this.clipMatrix[7] - this.clipMatrix[4];
        frustumPlane[2] = this.clipMatrix[11] - this.clipMatrix[8];
        frustumPlane[3] = this.clipMatrix[15] - this.clipMatrix[12];
        this.normalizePlane(frustumPlane);
        frustumPlane = this.frustumPlanes[1];
        frustumPlane[0] = this.clipMatrix[3] + this.clipMatrix[0];
        frustumPlane[1] = this.clipMatrix[7] + this.clipMatrix[4];
        frustumPlane[2] = this.clipMatrix[11] + this.clipMatrix[8];
        frustumPlane[3] = this.clipMatrix[15] + this.clipMatrix[12];
        this.normalizePlane(frustumPlane);
        // Planes 2 and 3 bound y the same way, using row 1 at indices 1,5,9,13.
        frustumPlane = this.frustumPlanes[2];
        frustumPlane[0] = this.clipMatrix[3] + this.clipMatrix[1];
        frustumPlane[1] = this.clipMatrix[7] + this.clipMatrix[5];
        frustumPlane[2] = this.clipMatrix[11] + this.clipMatrix[9];
        frustumPlane[3] = this.clipMatrix[15] + this.clipMatrix[13];
        this.normalizePlane(frustumPlane);
        frustumPlane = this.frustumPlanes[3];
        frustumPlane[0] = this.clipMatrix[3] - this.clipMatrix[1];
        frustumPlane[1] = this.clipMatrix[7] - this.clipMatrix[5];
        frustumPlane[2] = this.clipMatrix[11] - this.clipMatrix[9];
        frustumPlane[3] = this.clipMatrix[15] - this.clipMatrix[13];
        this.normalizePlane(frustumPlane);
        // Planes 4 and 5 bound z, the depth axis, using row 2 at indices 2,6,10,14.
        frustumPlane = this.frustumPlanes[4];
        frustumPlane[0] = this.clipMatrix[3] - this.clipMatrix[2];
        frustumPlane[1] = this.clipMatrix[7] - this.clipMatrix[6];
        frustumPlane[2] = this.clipMatrix[11] - this.clipMatrix[10];
        frustumPlane[3] = this.clipMatrix[15] - this.clipMatrix[14];
        this.normalizePlane(frustumPlane);
        frustumPlane = this.frustumPlanes[5];
        frustumPlane[0] = this.clipMatrix[3] + this.clipMatrix[2];
        frustumPlane[1] = this.clipMatrix[7] + this.clipMatrix[6];
        frustumPlane[2] = this.clipMatrix[11] + this.clipMatrix[10];
        frustumPlane[3] = this.clipMatrix[15] + this.clipMatrix[14];
        normalizePlane(frustumPlane);
    }

    /**
     * Divides all four terms by the length of the normal (a,b,c). For example, (0,3,4,10) has
     * length 5 and becomes (0,0.6,0.8,2), so planeDistance then returns distances in world units.
     */
    private void normalizePlane(float[] plane)
    {
        float length = MathHelper.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
        plane[0] /= length;
        plane[1] /= length;
        plane[2] /= length;
        plane[3] /= length;
    }

    public ClippingFrustum()
    {
        this.modelviewBuffer = GlUtil.createFloatBuffer(16);
        this.scratchBuffer = GlUtil.createFloatBuffer(16);
    }

    /**
     * Recomputes the planes before returning, so the result reflects the GL matrices current at
     * this call.
     */
    public static Frustum2 getInstance()
    {
        INSTANCE.init();
        return INSTANCE;
    }
}
