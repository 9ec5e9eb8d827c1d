/*
 * Stores one shader uniform's value in a native buffer and uploads it to a GL program location.
 * The numeric type picks both buffer and call: 0–3 are int vectors of 1–4 components, 4–7 float
 * vectors of 1–4 components, and 8–10 matrices. Setters write fixed buffer slots, mark the uniform
 * dirty and notify the owning program. upload sends the buffer with the GlCompat call that matches
 * the type.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

public class Uniform {

    private static final Logger LOGGER = LogManager.getLogger();
    private boolean dirty;
    private final int type;
    private final String name;
    /**
     * Stays -1 until setLocation stores one resolved from the program.
     */
    private int location;
    /**
     * The constructor creates only one of the two buffers, chosen by type, with capacity count;
     * call only setters of the matching kind, since the other buffer is null.
     */
    private final FloatBuffer floatBuffer;
    private final ShaderProgram owner;
    private final int count;
    private final IntBuffer intBuffer;

    /**
     * Writes as many components as the type has: type 4 stores only x, 6 stores x, y and z, and 7
     * all four. The absolute puts leave position at 0.
     */
    public void setVec4Sized(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        if (this.type >= 4) {
            this.floatBuffer.put(0, x);
        }
        if (this.type >= 5) {
            this.floatBuffer.put(1, y);
        }
        if (this.type >= 6) {
            this.floatBuffer.put(2, z);
        }
        if (this.type >= 7) {
            this.floatBuffer.put(3, w);
        }
        this.markDirty();
    }

    public static int typeFromName(String typeName) {
        // Returns 0 or 4 for the two scalar names, or 8, 9 or 10 for the matrix prefix with a
        // matching suffix; ShaderProgram adds the vector size afterwards. Any other name,
        // including the prefix with an unknown suffix, gives -1.
        int type = -1;
        if (typeName.equals(StringTable4.strings[~0x4c9a & 0xb48])) {
            type = 0;
        } else if (typeName.equals(StringTable4.strings[0x1355 & ~0x3c1e])) {
            type = 4;
        } else if (typeName.startsWith(StringTable4.strings[~0x1cbd & 0x362])) {
            if (typeName.endsWith(StringTable4.strings[0x77db & 0x347])) {
                type = 8;
            } else if (typeName.endsWith(StringTable4.strings[~0x64b9 & 0x754])) {
                type = 9;
            } else if (typeName.endsWith(StringTable4.strings[~0x2cba & 0x7c7])) {
                type = 10;
            }
        }
        return type;
    }

    public void setVec3(float x, float y, float z) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.floatBuffer.put(2, z);
        this.markDirty();
    }

    public void setMatrix(Matrix4f matrix) {
        this.setMatrix4(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
    }

    private void markDirty() {
        this.dirty = true;
        // The owner may be null, in which case only the flag is set.
        if (this.owner != null) {
            this.owner.onChanged();
        }
    }

    private void uploadMatrix() {
        switch(this.type) {
            case 8:
                GlCompat.setUniformMatrix2(this.location, true, this.floatBuffer);
                break;
            case 9:
                GlCompat.setUniformMatrix3(this.location, true, this.floatBuffer);
                break;
            case 10:
                GlCompat.setUniformMatrix4(this.location, true, this.floatBuffer);
        }
    }

    public void setFloat(float value) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, value);
        this.markDirty();
    }

    public String getName() {
        return this.name;
    }

    public void setMatrix4(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
        // m00 to m03 fill slots 0–3, m10 to m13 slots 4–7, and so on, so the buffer needs capacity
        // 16.
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, m00);
        this.floatBuffer.put(1, m01);
        this.floatBuffer.put(2, m02);
        this.floatBuffer.put(3, m03);
        this.floatBuffer.put(4, m10);
        this.floatBuffer.put(5, m11);
        this.floatBuffer.put(6, m12);
        this.floatBuffer.put(7, m13);
        this.floatBuffer.put(8, m20);
        this.floatBuffer.put(9, m21);
        this.floatBuffer.put(10, m22);
        this.floatBuffer.put(11, m23);
        this.floatBuffer.put(12, m30);
        this.floatBuffer.put(13, m31);
        this.floatBuffer.put(14, m32);
        this.floatBuffer.put(15, m33);
        this.markDirty();
    }

    private void uploadFloats() {
        switch(this.type) {
            case 4:
                GlCompat.setUniform1fv(this.location, this.floatBuffer);
                break;
            case 5:
                GlCompat.setUniform2fv(this.location, this.floatBuffer);
                break;
            case 6:
                GlCompat.setUniform3fv(this.location, this.floatBuffer);
                break;
            case 7:
                GlCompat.setUniform4fv(this.location, this.floatBuffer);
                break;
            default:
                LOGGER.warn(StringTable4.strings[0x7b4a & 0x74b] + this.count + StringTable4.strings[0x436c & ~0x58b3]);
        }
    }

    public void upload() {
        // Clears dirty before sending. Types fall into three bands, so a type of -1 reaches
        // uploadInts and only logs a warning.
        this.dirty = false;
        if (this.type <= 3) {
            this.uploadInts();
        } else if (this.type <= 7) {
            this.uploadFloats();
        } else if (this.type <= 10) {
            this.uploadMatrix();
        } else {
            LOGGER.warn(StringTable4.strings[~0x74a7 & 0x336a] + this.type + StringTable4.strings[~0x7434 & 0x1349]);
        }
    }

    private void uploadInts() {
        switch(this.type) {
            case 0:
                GlCompat.setUniform1iv(this.location, this.intBuffer);
                break;
            case 1:
                GlCompat.setUniform2iv(this.location, this.intBuffer);
                break;
            case 2:
                GlCompat.setUniform3iv(this.location, this.intBuffer);
                break;
            case 3:
                GlCompat.setUniform4iv(this.location, this.intBuffer);
                break;
            default:
                LOGGER.warn(StringTable4.strings[0x434a & 0x7ca] + this.count + StringTable4.strings[0x536b & 0x274b]);
        }
    }

    public void setVec2(float x, float y) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.markDirty();
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setFloats(float[] values) {
        // An array shorter than count only logs a warning and leaves the buffer unchanged.
        // Otherwise values are copied from slot 0 and the buffer is rewound so the upload starts
        // at the first value.
        if (values.length < this.count) {
            LOGGER.warn(StringTable4.strings[~0x7c99 & 0x17c6] + this.count + StringPool.strings[~0x1609 & 0x5f7] + values.length + StringTable4.strings[0xbc7 & 0x377]);
        } else {
            this.floatBuffer.position(0);
            this.floatBuffer.put(values);
            this.floatBuffer.position(0);
            this.markDirty();
        }
    }

    public void setInts(int x, int y, int z, int w) {
        this.intBuffer.position(0);
        // Works like setVec4Sized for ints: type 0 stores x only, 3 stores all four, and a
        // negative type stores nothing.
        if (this.type >= 0) {
            this.intBuffer.put(0, x);
        }
        if (this.type >= 1) {
            this.intBuffer.put(1, y);
        }
        if (this.type >= 2) {
            this.intBuffer.put(2, z);
        }
        if (this.type >= 3) {
            this.intBuffer.put(3, w);
        }
        this.markDirty();
    }

    public Uniform(String name, int type, int count, ShaderProgram owner) {
        this.name = name;
        this.count = count;
        this.type = type;
        this.owner = owner;
        if (type <= 3) {
            this.intBuffer = BufferUtils.createIntBuffer(count);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(count);
        }
        this.location = -1;
        // Each new uniform notifies its owner at once, which happens while ShaderProgram is still
        // parsing.
        this.markDirty();
    }

    public void setVec4(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(x);
        this.floatBuffer.put(y);
        this.floatBuffer.put(z);
        this.floatBuffer.put(w);
        // Unlike the other setters, this one uses relative puts, so flip leaves position 0 and
        // limit 4 and exactly four floats are visible to the upload.
        this.floatBuffer.flip();
        this.markDirty();
    }
}
