/*
 * 4x4 float matrix helpers on 16-element arrays that write into caller-supplied output arrays
 * instead of allocating. invert builds the inverse from cofactors and the determinant, and
 * multiply and multiplyVector form products. invertBuffered moves a matrix from one FloatBuffer to
 * another through the caller's scratch arrays.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class MatrixMath {
    /**
     * out must be a different array from mat: entries are written while mat is still being read,
     * so out[5] would read an already overwritten mat[0].
     */
    private static void invert(float[] out, final float[] mat) {
        out[0] = mat[5] * mat[10] * mat[15] - mat[5] * mat[11] * mat[14] - mat[9] * mat[6] * mat[15] + mat[9] * mat[7] * mat[14] + mat[13] * mat[6] * mat[11] - mat[13] * mat[7] * mat[10];
        out[1] = -mat[1] * mat[10] * mat[15] + mat[1] * mat[11] * mat[14] + mat[9] * mat[2] * mat[15] - mat[9] * mat[3] * mat[14] - mat[13] * mat[2] * mat[11] + mat[13] * mat[3] * mat[10];
        out[2] = mat[1] * mat[6] * mat[15] - mat[1] * mat[7] * mat[14] - mat[5] * mat[2] * mat[15] + mat[5] * mat[3] * mat[14] + mat[13] * mat[2] * mat[7] - mat[13] * mat[3] * mat[6];
        out[3] = -mat[1] * mat[6] * mat[11] + mat[1] * mat[7] * mat[10] + mat[5] * mat[2] * mat[11] - mat[5] * mat[3] * mat[10] - mat[9] * mat[2] * mat[7] + mat[9] * mat[3] * mat[6];
        out[4] = -mat[4] * mat[10] * mat[15] + mat[4] * mat[11] * mat[14] + mat[8] * mat[6] * mat[15] - mat[8] * mat[7] * mat[14] - mat[12] * mat[6] * mat[11] + mat[12] * mat[7] * mat[10];
        out[5] = mat[0] * mat[10] * mat[15] - mat[0] * mat[11] * mat[14] - mat[8] * mat[2] * mat[15] + mat[8] * mat[3] * mat[14] + mat[12] * mat[2] * mat[11] - mat[12] * mat[3] * mat[10];
        out[6] = -mat[0] * mat[6] * mat[15] + mat[0] * mat[7] * mat[14] + mat[4] * mat[2] * mat[15] - mat[4] * mat[3] * mat[14] - mat[12] * mat[2] * mat[7] + mat[12] * mat[3] * mat[6];
        out[7] = mat[0] * mat[6] * mat[11] - mat[0] * mat[7] * mat[10] - mat[4] * mat[2] * mat[11] + mat[4] * mat[3] * mat[10] + mat[8] * mat[2] * mat[7] - mat[8] * mat[3] * mat[6];
        out[8] = mat[4] * mat[9] * mat[15] - mat[4] * mat[11] * mat[13] - mat[8] * mat[5] * mat[15] + mat[8] * mat[7] * mat[13] + mat[12] * mat[5] * mat[11] - mat[12] * mat[7] * mat[9];
        out[9] = -mat[0] * mat[9] * mat[15] + mat[0] * mat[11] * mat[13] + mat[8] * mat[1] * mat[15] - mat[8] * mat[3] * mat[13] - mat[12] * mat[1] * mat[11] + mat[12] * mat[3] * mat[9];
        out[10] = mat[0] * mat[5] * mat[15] - mat[0] * mat[7] * mat[13] - mat[4] * mat[1] * mat[15] + mat[4] * mat[3] * mat[13] + mat[12] * mat[1] * mat[7] - mat[12] * mat[3] * mat[5];
        out[11] = -mat[0] * mat[5] * mat[11] + mat[0] * mat[7] * mat[9] + mat[4] * mat[1] * mat[11] - mat[4] * mat[3] * mat[9] - mat[8] * mat[1] * mat[7] + mat[8] * mat[3] * mat[5];
        out[12] = -mat[4] * mat[9] * mat[14] + mat[4] * mat[10] * mat[13] + mat[8] * mat[5] * mat[14] - mat[8] * mat[6] * mat[13] - mat[12] * mat[5] * mat[10] + mat[12] * mat[6] * mat[9];
        out[13] = mat[0] * mat[9] * mat[14] - mat[0] * mat[10] * mat[13] - mat[8] * mat[1] * mat[14] + mat[8] * mat[2] * mat[13] + mat[12] * mat[1] * mat[10] - mat[12] * mat[2] * mat[9];
        out[14] = -mat[0] * mat[5] * mat[14] + mat[0] * mat[6] * mat[13] + mat[4] * mat[1] * mat[14] - mat[4] * mat[2] * mat[13] - mat[12] * mat[1] * mat[6] + mat[12] * mat[2] * mat[5];
        out[15] = mat[0] * mat[5] * mat[10] - mat[0] * mat[6] * mat[9] - mat[4] * mat[1] * mat[10] + mat[4] * mat[2] * mat[9] + mat[8] * mat[1] * mat[6] - mat[8] * mat[2] * mat[5];
        float det;
        // Expands along mat[0..3] using the cofactors already in out[0], out[4], out[8] and
        // out[12]. For diag(2,2,2,2), out[0] = 2*2*2 = 8 and det = 2*8 = 16, so out[0] becomes
        // 8/16 = 0.5.
        det = mat[0] * out[0] + mat[1] * out[4] + mat[2] * out[8] + mat[3] * out[12];
        // Only an exact zero counts as singular; a tiny nonzero determinant still divides and can
        // give very large entries.
        if (det != 0.0) {
            for (int i = 0; i < 16; i++)
                out[i] /= det;
        } else { // must be singular
            Arrays.fill(out, 0.0f);
        }
    }

    /**
     * out[row*4+column] is lhs[4*row..4*row+3] dotted with rhs[column], rhs[4+column],
     * rhs[8+column] and rhs[12+column]. out must differ from lhs and rhs, since out[0] is
     * overwritten before later entries read lhs[0] and rhs[0].
     */
    static void multiply(float[] out, final float[] lhs, final float[] rhs) {
        for (int row = 0; row < 4; row++)
            for (int column = 0; column < 4; column++) {
                out[row * 4 + column] = lhs[4 * row] * rhs[column] +
                        lhs[4 * row + 1] * rhs[4 + column] +
                        lhs[4 * row + 2] * rhs[8 + column] +
                        lhs[4 * row + 3] * rhs[12 + column];
            }
    }

    /**
     * Component i sums mat[i], mat[4+i], mat[8+i] and mat[12+i] times the vector. With vec = (x,
     * y, z, 1), out[0] = mat[0]*x + mat[4]*y + mat[8]*z + mat[12]. out must differ from vec,
     * because vec[0] is read again after out[0] is written.
     */
    static void multiplyVector(float[] out, final float[] mat, final float[] vec) {
        out[0] = mat[0] * vec[0] + mat[4] * vec[1] + mat[8] * vec[2] + mat[12] * vec[3];
        out[1] = mat[1] * vec[0] + mat[5] * vec[1] + mat[9] * vec[2] + mat[13] * vec[3];
        out[2] = mat[2] * vec[0] + mat[6] * vec[1] + mat[10] * vec[2] + mat[14] * vec[3];
        out[3] = mat[3] * vec[0] + mat[7] * vec[1] + mat[11] * vec[2] + mat[15] * vec[3];
    }

    /**
     * Uses relative get and put: input needs local_input.length floats left and output needs room
     * for out.length, and both positions advance. Both scratch arrays need 16 entries for invert.
     */
    static void invertBuffered(FloatBuffer output, FloatBuffer input, float[] local_input, float[] out) {
        input.get(local_input);
        invert(out, local_input);
        output.put(out);
    }
}
