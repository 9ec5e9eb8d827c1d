/*
 * Adds extra per-vertex data for 14-int (56-byte) vertices of a VertexBuilder2, which keeps one
 * instance in its debugger field. Values pushed and popped around each block form a stack, and its
 * top is written into ints 12 and 13 of vertices. In draw mode 7, each completed group of four
 * vertices gets a shared packed normal, a packed tangent with handedness and an averaged float
 * pair. configure must read the layout from the format before the offsets are used, and
 * drawVertices binds the extra attributes around glDrawArrays.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class VertexBuilder {
    /**
     * stack[0] stays 0 as the value with nothing pushed, so at most nine pushes can nest before an
     * ArrayIndexOutOfBoundsException.
     */
    final long[] stack = new long[10];
    boolean hasNormal;
    boolean hasColor;
    boolean normalsEnabled;
    int stackDepth = 0;
    int vertexStride;
    int normalOffset;
    int colorOffset;
    int uvOffset;

    /**
     * The quad step runs when a fourth vertex completes a quad. Then the top value's low and high
     * 32 bits go into ints 12 and 13 of the last vertex. With getBufferSize() at 112 (eight
     * vertices), the quad starts at 56 and the value lands at 110 and 111.
     */
    public static void writeStackValue(VertexBuilder2 d) {
        VertexBuilder debugger = d.debugger;
        if (debugger.vertexStride == 14) {
            if (d.drawMode == 7 && d.vertexCount % 4 == 0) {
                debugger.computeQuad(d, d.getBufferSize() - 4 * debugger.vertexStride);
            }
            int k = d.getBufferSize() - 14 + 12;
            long value = debugger.stack[debugger.stackDepth];
            d.intBuffer.put(k, (int) value);
            d.intBuffer.put(k + 1, (int) (value >> 32));
        }
    }

    public static void updateStackValue(VertexBuilder2 d) {
        VertexBuilder debugger = d.debugger;
        if (debugger.vertexStride == 14 && d.drawMode == 7 && d.vertexCount % 4 == 0) {
            debugger.computeQuad(d, d.getBufferSize() - 4 * debugger.vertexStride);
        }
    }

    public static void initIfFirstVertex(VertexBuilder2 d) {
        if (d.vertexCount == 0) configure(d);
    }

    /**
     * Packs metadata into bits 32-47, the low 16 bits of getBlockFlags() into bits 16-31 and the
     * low 16 bits of the remapped id into bits 0-15. Metadata 3, flags 2 and remapped 0x105 give
     * 0x300020105.
     */
    public static void pushBlockState(BlockState2 v, VertexBuilder2 d) {
        Object state;
        Block block = v.getBlock();
        int blockID;
        int metadata;
        if (v instanceof BlockState) {
            state = (BlockState) v;
            blockID = ((BlockState) state).getBlockId();
            metadata = ((BlockState) state).getIndex();
        } else {
            blockID = Block.getIdFromBlock(block);
            metadata = block.getMetaFromState(v);
        }
        int remapped = RemapTable.remap(blockID, metadata);
        int remappedBlockID = ((block.getBlockFlags() & 0xffff) << 16) + (remapped & 0xffff);
        d.debugger.push(((metadata & 0xffffL) << 32) + remappedBlockID);
    }

    public VertexBuilder() {
        stack[0] = 0;
    }

    public void push(long value) {
        stack[++stackDepth] = value;
    }

    /**
     * Byte sizes and offsets are divided by 4 to index the int and float views, and a missing
     * element gets offset 0. uvOffset is fixed at 8, the float index where computeQuad writes the
     * averaged pair.
     */
    public static void configure(VertexBuilder2 d) {
        VertexBuilder debugger = d.debugger;
        VertexFormat vertexFormat = d.getFormat();
        debugger.vertexStride = vertexFormat.getVertexSize() / 4;
        debugger.hasNormal = vertexFormat.hasUv();
        debugger.normalsEnabled = debugger.hasNormal;
        debugger.hasColor = vertexFormat.hasElementOffset(0);
        debugger.normalOffset = debugger.hasNormal ? vertexFormat.getUvOffset() / 4 : 0;
        debugger.colorOffset = debugger.hasColor ? vertexFormat.getElementOffset(0) / 4 : 0;
        debugger.uvOffset = 8;
    }

    // Computes the face normal, tangent and mid texture coordinate of the quad starting at base
    public void computeQuad(VertexBuilder2 buffer, int base) {
        // Reads the first three floats of each of four consecutive vertices as a position, plus
        // the float pair at colorOffset, then overwrites data in all four vertices. The literal
        // offsets 8, 10 and 11 assume the 14-int layout.
        FloatBuffer floatBuffer = buffer.floatBuffer;
        IntBuffer intBuffer = buffer.intBuffer;
        float u1 = floatBuffer.get(base);
        float v1 = floatBuffer.get(base + 1);
        float u1_b = floatBuffer.get(base + 2);

        float x1 = floatBuffer.get(base + colorOffset);
        float y1 = floatBuffer.get(base + colorOffset + 1);

        float u2 = floatBuffer.get(base + vertexStride);
        float v2 = floatBuffer.get(base + vertexStride + 1);
        float u2_b = floatBuffer.get(base + vertexStride + 2);

        float x2 = floatBuffer.get(base + vertexStride + colorOffset);
        float y2 = floatBuffer.get(base + vertexStride + colorOffset + 1);

        float u3 = floatBuffer.get(base + 2 * vertexStride);
        float v3 = floatBuffer.get(base + 2 * vertexStride + 1);
        float u3_b = floatBuffer.get(base + 2 * vertexStride + 2);

        float x3 = floatBuffer.get(base + 2 * vertexStride + colorOffset);
        float y3 = floatBuffer.get(base + 2 * vertexStride + colorOffset + 1);

        float u4 = floatBuffer.get(base + 3 * vertexStride);
        float v4 = floatBuffer.get(base + 3 * vertexStride + 1);
        float u4_b = floatBuffer.get(base + 3 * vertexStride + 2);

        float x4 = floatBuffer.get(base + 3 * vertexStride + colorOffset);
        float y4 = floatBuffer.get(base + 3 * vertexStride + colorOffset + 1);

        float a4 = u3 - u1;
        float b4 = v3 - v1;
        float c4 = u3_b - u1_b;
        float d4 = u4 - u2;
        float e4 = v4 - v2;
        float f4 = u4_b - u2_b;
        // The normal is the cross product of the diagonals v3 - v1 and v4 - v2. A zero length
        // keeps scale 1 instead of dividing by zero, so the vector stays zero.
        float g5 = b4 * f4 - e4 * c4;
        float h5 = c4 * d4 - f4 * a4;
        float i5 = a4 * e4 - d4 * b4;

        float len1 = g5 * g5 + h5 * h5 + i5 * i5;
        float u6 = (float) (len1 != 0.0D ? 1.0D / Math.sqrt((double) len1) : 1.0D);
        float v6 = g5 *= u6;
        float w6 = h5 *= u6;
        float x6 = i5 *= u6;

        float a1 = u2 - u1;
        float b1 = v2 - v1;
        float c1 = u2_b - u1_b;
        float d1 = x2 - x1;
        float e1 = y2 - y1;
        float g1 = u3 - u1;
        float h1 = v3 - v1;
        float i1 = u3_b - u1_b;
        float j1 = x3 - x1;
        float k1 = y3 - y1;

        // len2 is the determinant of the two pair deltas. (u7, q, m) = (k1*edge1 - e1*edge2)/len2
        // is the tangent, and (n, o, p) = (d1*edge2 - j1*edge1)/len2 is the bitangent. A zero
        // determinant keeps r at 1.
        float len2 = d1 * k1 - j1 * e1;
        float r = len2 != 0.0F ? 1.0F / len2 : 1.0F;
        float u7 = (k1 * a1 - e1 * g1) * r;
        float q = (k1 * b1 - e1 * h1) * r;
        float m = (k1 * c1 - e1 * i1) * r;
        float n = (d1 * g1 - j1 * a1) * r;
        float o = (d1 * h1 - j1 * b1) * r;
        float p = (d1 * i1 - j1 * c1) * r;

        float len3 = u7 * u7 + q * q + m * m;
        float u8 = (float) (len3 != 0.0 ? 1.0 / Math.sqrt(len3) : 1.0);
        u7 *= u8;
        float v8 = q *= u8;
        float w8 = m *= u8;
        float len4 = n * n + o * o + p * p;
        float u9 = (float) (len4 != 0.0 ? 1.0 / Math.sqrt(len4) : 1.0);
        n *= u9;
        o *= u9;
        p *= u9;

        // handedness of the tangent frame
        float s = n * (x6 * v8 - w6 * w8) + o * (v6 * w8 - x6 * u7) + p * (w6 * u7 - v6 * v8) < 0.0F ? -1.0F : 1.0F;

        // Components scaled to -127..127 take one byte each, with x in the lowest byte and the top
        // byte 0: (0, 1, 0) packs to 0x00007F00.
        int i = (((int) (g5 * 127.0F) & 0xFF)) + (((int) (h5 * 127.0F) & 0xFF) << 8) + (((int) (i5 * 127.0F) & 0xFF) << 16);
        intBuffer.put(base + normalOffset, i);
        intBuffer.put(base + vertexStride + normalOffset, i);
        intBuffer.put(base + 2 * vertexStride + normalOffset, i);
        intBuffer.put(base + 3 * vertexStride + normalOffset, i);

        // Tangent x and y share t1, and z and s share t2, each at 32767 scale. s is -1 when the
        // bitangent dotted with tangent × normal is negative, and it then packs to 0x8001.
        int t1 = ((int) (u7 * 32767.0F) & 0xFFFF) + (((int) (q * 32767.0F) & 0xFFFF) << 16);
        int t2 = ((int) (m * 32767.0F) & 0xFFFF) + (((int) (s * 32767.0F) & 0xFFFF) << 16);

        intBuffer.put(base + 10, t1);
        intBuffer.put(base + 10 + 1, t2);
        intBuffer.put(base + vertexStride + 10, t1);
        intBuffer.put(base + vertexStride + 10 + 1, t2);
        intBuffer.put(base + 2 * vertexStride + 10, t1);
        intBuffer.put(base + 2 * vertexStride + 10 + 1, t2);
        intBuffer.put(base + 3 * vertexStride + 10, t1);
        intBuffer.put(base + 3 * vertexStride + 10 + 1, t2);

        // One average is stored in all four vertices: pairs (0,0), (1,0), (1,1) and (0,1) give
        // (0.5, 0.5).
        float u = (x1 + x2 + x3 + x4) / 4.0F;
        float v = (y1 + y2 + y3 + y4) / 4.0F;

        floatBuffer.put(base + 8, u);
        floatBuffer.put(base + 8 + 1, v);
        floatBuffer.put(base + vertexStride + 8, u);
        floatBuffer.put(base + vertexStride + 8 + 1, v);
        floatBuffer.put(base + 2 * vertexStride + 8, u);
        floatBuffer.put(base + 2 * vertexStride + 8 + 1, v);
        floatBuffer.put(base + 3 * vertexStride + 8, u);
        floatBuffer.put(base + 3 * vertexStride + 8 + 1, v);
    }

    /**
     * Does nothing unless the format reports UV, the mode is 7 and the count is a multiple of 4.
     * Eight vertices of stride 14 give end 112 and quads at 0 and 56.
     */
    public static void computeQuads(VertexBuilder2 buffer) {
        if (!buffer.getFormat().hasUv() || buffer.drawMode != 7 || buffer.vertexCount % 4 != 0)
            return;
        VertexBuilder debugger = buffer.debugger;
        configure(buffer);
        int end = buffer.vertexCount * debugger.vertexStride;
        int i = 0;
        while (i < end) {
            debugger.computeQuad(buffer, i);
            i += debugger.vertexStride * 4;
        }
    }

    public static void popStack(VertexBuilder2 d) {
        d.debugger.pop();
    }

    /**
     * Zeroing before decrementing keeps stack[0] at 0 after matched pops. An extra pop leaves
     * depth at -1, and the next read of the top then throws.
     */
    public void pop() {
        stack[stackDepth] = 0;
        stackDepth--;
    }

    public static void fillStack(VertexBuilder2 d, int[] rawIntBuffer) {
        if (d.vertexCount == 0) configure(d);
        VertexBuilder debugger = d.debugger;
        if (debugger.vertexStride == 14) {
            long value = debugger.stack[debugger.stackDepth];
            // k + 1 < length keeps both writes in range: a 28-int array is written at 12-13 and
            // 26-27, and a trailing partial record is skipped.
            for (int k = 12; k + 1 < rawIntBuffer.length; k += 14) {
                rawIntBuffer[k] = (int) value;
                rawIntBuffer[k + 1] = (int) (value >> 32);
            }
        }
    }

    /**
     * A zero count makes no GL call. For 56-byte vertices, unnormalized attributes are bound at
     * byte offsets 32, 40 and 48, which hold floats 8-9 and ints 10-11 and 12-13 filled above.
     */
    public static void drawVertices(int mode, int first, int count, VertexBuilder2 d) {
        if (count == 0) return;
        VertexFormat format = d.getFormat();
        int stride = format.getVertexSize();
        if (stride == 56) {
            ByteBuffer uvBuffer = d.getByteBuffer();
            uvBuffer.position(32);
            GL20.glVertexAttribPointer(FormatText.uvAttribLocation, 2, 5126 /*GL_FLOAT*/, false, stride, uvBuffer);
            uvBuffer.position(40);
            GL20.glVertexAttribPointer(FormatText.tangentAttribLocation, 4, 5122 /*GL_SHORT*/, false, stride, uvBuffer);
            uvBuffer.position(48);
            GL20.glVertexAttribPointer(FormatText.normalAttribLocation, 3, 5122 /*GL_SHORT*/, false, stride, uvBuffer);
            // Position returns to 0 once each pointer has been taken at its offset.
            uvBuffer.position(0);
            GL20.glEnableVertexAttribArray(FormatText.uvAttribLocation);
            GL20.glEnableVertexAttribArray(FormatText.tangentAttribLocation);
            GL20.glEnableVertexAttribArray(FormatText.normalAttribLocation);
            GL11.glDrawArrays(mode, first, count);
            // Disabled afterwards so that later draws with other formats do not read these arrays.
            GL20.glDisableVertexAttribArray(FormatText.uvAttribLocation);
            GL20.glDisableVertexAttribArray(FormatText.tangentAttribLocation);
            GL20.glDisableVertexAttribArray(FormatText.normalAttribLocation);
        } else GL11.glDrawArrays(mode, first, count);
    }

    // The names the block renderers, the chunk builder and the array renderer use for the hooks
    // above.
    public static void beginBlock(BlockState2 state, VertexBuilder2 d) {
        pushBlockState(state, d);
    }

    public static void endBlock(VertexBuilder2 d) {
        popStack(d);
    }

    public static void checkBuilder(VertexBuilder2 d) {
        computeQuads(d);
    }

    public static void drawArrays(int mode, int first, int count, VertexBuilder2 d) {
        drawVertices(mode, first, count, d);
    }

    /**
     * Must run before the hooks that read d.debugger. The new stack starts at depth 0 with value
     * 0.
     */
    public static void createDebugger(VertexBuilder2 d) {
        d.debugger = new VertexBuilder();
    }

}
