/*
 * Tests axis-aligned boxes against planes taken from the projection and modelview matrices held in
 * FormatText. init copies both matrices, combines them into clipMatrix and extracts six
 * unit-normal planes. It then keeps the planes whose normal points along FormatText.cullDirection
 * and adds a blended plane wherever a kept plane meets one facing against it. isBoxInFrustum reads
 * only that kept list, so init (or get) must run after the matrices change and before any box
 * test.
 */
package unnamed;

public class Frustum extends Frustum2 {

    /**
     * Scratch vector for the first cross product in computeClipIntersection; its contents are
     * overwritten on every call.
     */
    private final float[] tmp = new float[4];
    /**
     * Number of leading entries in planes filled by the last init; isBoxInFrustum ignores the
     * rest.
     */
    private int count;
    /**
     * Kept and blended planes as (nx, ny, nz, w), with room for 10.
     */
    private final float[][] planes = new float[10][4];
    /**
     * One shared instance that get recomputes and hands out on every call.
     */
    private final static Frustum INSTANCE = new Frustum();

    /**
     * Builds a plane through the line where planes a and b meet, with a normal perpendicular to c.
     * (a×b)×c expands to b(a·c) - a(b·c), so out lies in the span of a and b. l1 and l2 recover
     * its coefficients by comparing the parts of out and a perpendicular to b, and the parts of
     * out and b perpendicular to a. Each call passes an a with a·c > 0 and a b with b·c < 0, so
     * both coefficients are positive. The new plane's distance is then l1 times the distance to a
     * plus l2 times the distance to b.
     */
    private void computeClipIntersection(float[] out, float[] a, float[] b, float[] c) {
        cross(tmp, a, b);
        cross(out, tmp, c);
        normalize(out);
        float d1 = (float) dot(a, b);
        float d2 = (float) dot(out, b);
        float l1 = distance(out[0], out[1], out[2], b[0] * d2, b[1] * d2, b[2] * d2)
                / distance(a[0], a[1], a[2], b[0] * d1, b[1] * d1, b[2] * d1);
        float d3 = (float) dot(out, a);
        float l2 = distance(out[0], out[1], out[2], a[0] * d3, a[1] * d3, a[2] * d3)
                / distance(b[0], b[1], b[2], a[0] * d1, a[1] * d1, a[2] * d1);
        out[3] = a[3] * l1 + b[3] * l2;
    }

    private void cross(float[] out, float[] a, float[] b) {
        out[0] = a[1] * b[2] - a[2] * b[1];
        out[1] = a[2] * b[0] - a[0] * b[2];
        out[2] = a[0] * b[1] - a[1] * b[0];
    }

    private void normalize(float[] t) {
        // A zero-length vector keeps f at 1, so the vector stays zero instead of being divided by
        // zero.
        float f = MathHelper.sqrt(t[0] * t[0] + t[1] * t[1] + t[2] * t[2]);
        if (f == 0.0F) f = 1.0F;
        t[0] /= f;
        t[1] /= f;
        t[2] /= f;
    }

    public Frustum() { }

    @Override
    public boolean isBoxInFrustum(double x1, double y1, double z1, double x2, double y2, double z2) {
        for (int i = 0; i < count; i++) {
            float[] plane = planes[i];
            if (planeDistance(plane, x1, y1, z1) <= 0
                    && planeDistance(plane, x2, y1, z1) <= 0
                    && planeDistance(plane, x1, y2, z1) <= 0
                    && planeDistance(plane, x2, y2, z1) <= 0
                    && planeDistance(plane, x1, y1, z2) <= 0
                    && planeDistance(plane, x2, y1, z2) <= 0
                    && planeDistance(plane, x1, y2, z2) <= 0
                    && planeDistance(plane, x2, y2, z2) <= 0) {
                return false;
            }
        }
        return true;
    }

    private double dot(float[] a, float[] b) {
        // Widens each component to double before multiplying, so the products are formed in double
        // precision.
        return a[0] * (double) b[0] + a[1] * (double) b[1] + a[2] * (double) b[2];
    }

    private float distance(float x1, float y1, float z1, float x2, float y2, float z2) {
        return length(x1 - x2, y1 - y2, z1 - z2);
    }

    /**
     * Dividing all four terms by the normal's length makes planeDistance return a true signed
     * distance to the plane.
     */
    private void setPlane(float[] t, float x, float y, float z, float w) {
        float l = length(x, y, z);
        t[0] = x / l;
        t[1] = y / l;
        t[2] = z / l;
        t[3] = w / l;
    }

    private void copyPlane(float[] t, float[] t2) {
        t[0] = t2[0];
        t[1] = t2[1];
        t[2] = t2[2];
        t[3] = t2[3];
    }

    private double planeDistance(float[] plane, double x, double y, double z) {
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }

    private float length(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public void init() {
        // Local aliases of the instance arrays; the copies and the product below write into them
        // in place.
        float[] projectionMatrix = this.projectionMatrix;
        float[] modelviewMatrix = this.modelviewMatrix;
        float[] clipMatrix = this.clipMatrix;
        System.arraycopy(FormatText.projectionMatrix, 0, projectionMatrix, 0, 16);
        System.arraycopy(FormatText.modelviewMatrix, 0, modelviewMatrix, 0, 16);
        MatrixMath.multiply(clipMatrix, modelviewMatrix, projectionMatrix);
        // Each plane adds or subtracts one element group, {0,4,8,12}, {1,5,9,13} or {2,6,10,14},
        // from the group {3,7,11,15}. Planes 0/1, 2/3 and 4/5 use the same group with opposite
        // signs, so they form opposite pairs.
        setPlane(frustumPlanes[0], clipMatrix[3] - clipMatrix[0], clipMatrix[7] - clipMatrix[4], clipMatrix[11] - clipMatrix[8], clipMatrix[15] - clipMatrix[12]);
        setPlane(frustumPlanes[1], clipMatrix[3] + clipMatrix[0], clipMatrix[7] + clipMatrix[4], clipMatrix[11] + clipMatrix[8], clipMatrix[15] + clipMatrix[12]);
        setPlane(frustumPlanes[2], clipMatrix[3] + clipMatrix[1], clipMatrix[7] + clipMatrix[5], clipMatrix[11] + clipMatrix[9], clipMatrix[15] + clipMatrix[13]);
        setPlane(frustumPlanes[3], clipMatrix[3] - clipMatrix[1], clipMatrix[7] - clipMatrix[5], clipMatrix[11] - clipMatrix[9], clipMatrix[15] - clipMatrix[13]);
        setPlane(frustumPlanes[4], clipMatrix[3] - clipMatrix[2], clipMatrix[7] - clipMatrix[6], clipMatrix[11] - clipMatrix[10], clipMatrix[15] - clipMatrix[14]);
        setPlane(frustumPlanes[5], clipMatrix[3] + clipMatrix[2], clipMatrix[7] + clipMatrix[6], clipMatrix[11] + clipMatrix[10], clipMatrix[15] + clipMatrix[14]);
        // d0 to d5 record, by their sign, whether each plane's normal points along the cull
        // direction or against it.
        float[] t = FormatText.cullDirection;
        float d0 = (float) dot(frustumPlanes[0], t);
        float d1 = (float) dot(frustumPlanes[1], t);
        float d2 = (float) dot(frustumPlanes[2], t);
        float d3 = (float) dot(frustumPlanes[3], t);
        float d4 = (float) dot(frustumPlanes[4], t);
        float d5 = (float) dot(frustumPlanes[5], t);
        // Resetting count discards the previous call's planes; the blocks below append in order 0
        // to 5.
        count = 0;
        // A plane is kept when d ≥ 0, and only a strictly positive d adds blended planes with the
        // planes facing against the cull direction. A plane is never paired with its own opposite
        // partner, whose normal can be parallel. Example: d0 = 0.3, d2 = -0.1 and the other d
        // values 0 keep planes 0, 1, 3, 4 and 5, plus one blend of 0 and 2, so count ends at 6.
        if (d0 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[0]);
            if (d0 > 0.0F) {
                if (d2 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[0], frustumPlanes[2], t);
                if (d3 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[0], frustumPlanes[3], t);
                if (d4 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[0], frustumPlanes[4], t);
                if (d5 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[0], frustumPlanes[5], t);
            }
        }
        if (d1 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[1]);
            if (d1 > 0.0F) {
                if (d2 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[1], frustumPlanes[2], t);
                if (d3 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[1], frustumPlanes[3], t);
                if (d4 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[1], frustumPlanes[4], t);
                if (d5 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[1], frustumPlanes[5], t);
            }
        }
        // Planes 2 and 3 pair with 0, 1, 4 and 5; planes 4 and 5 below pair with 0 to 3.
        if (d2 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[2]);
            if (d2 > 0.0F) {
                if (d0 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[2], frustumPlanes[0], t);
                if (d1 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[2], frustumPlanes[1], t);
                if (d4 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[2], frustumPlanes[4], t);
                if (d5 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[2], frustumPlanes[5], t);
            }
        }
        if (d3 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[3]);
            if (d3 > 0.0F) {
                if (d0 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[3], frustumPlanes[0], t);
                if (d1 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[3], frustumPlanes[1], t);
                if (d4 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[3], frustumPlanes[4], t);
                if (d5 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[3], frustumPlanes[5], t);
            }
        }
        if (d4 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[4]);
            if (d4 > 0.0F) {
                if (d0 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[4], frustumPlanes[0], t);
                if (d1 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[4], frustumPlanes[1], t);
                if (d2 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[4], frustumPlanes[2], t);
                if (d3 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[4], frustumPlanes[3], t);
            }
        }
        if (d5 >= 0.0F) {
            copyPlane(planes[count++], frustumPlanes[5]);
            if (d5 > 0.0F) {
                if (d0 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[5], frustumPlanes[0], t);
                if (d1 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[5], frustumPlanes[1], t);
                if (d2 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[5], frustumPlanes[2], t);
                if (d3 < 0.0F)
                    computeClipIntersection(planes[count++], frustumPlanes[5], frustumPlanes[3], t);
            }
        }
    }

    /**
     * Each call overwrites the shared instance's planes, so a Frustum2 obtained earlier now
     * reflects the current matrices.
     */
    public static Frustum2 get() {
        INSTANCE.init();
        return INSTANCE;
    }
}
