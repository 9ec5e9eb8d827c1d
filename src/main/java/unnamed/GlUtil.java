/*
 * Static helpers for OpenGL display lists and direct NIO buffers in native byte order, the form
 * LWJGL calls take. The synchronized methods share the class lock, so list creation, list deletion
 * and buffer allocation from different threads do not interleave.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class GlUtil
{
    public static synchronized void deleteDisplayLists(int list, int range)
    {
        GL11.glDeleteLists(list, range);
    }

    public static FloatBuffer createFloatBuffer(int someInt)
    {
        // Four bytes per float, so 16 floats take 64 bytes; the same shift sizes int buffers.
        return createByteBuffer(someInt << 2).asFloatBuffer();
    }

    public static synchronized ByteBuffer createByteBuffer(int capacity)
    {
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static synchronized void deleteDisplayList(int list)
    {
        GL11.glDeleteLists(list, 1);
    }

    public static IntBuffer createIntBuffer(int someInt)
    {
        return createByteBuffer(someInt << 2).asIntBuffer();
    }

    public static synchronized int genDisplayLists(int range)
    {
        int firstList = GL11.glGenLists(range);

        // glGenLists returns 0 when it cannot allocate; any pending GL error is turned into
        // readable text by GLU for the exception message, which also carries the requested range
        // and the error code.
        if (firstList == 0)
        {
            int errorCode = GL11.glGetError();
            String errorText = StringTable.strings[0x4f2e & ~0x7cc0];

            if (errorCode != 0)
            {
                errorText = GLU.gluErrorString(errorCode);
            }

            throw new IllegalStateException(StringTable.strings[~0x7c40 & 0x36f] + range + StringTable.strings[0x1370 & 0x4fbc] + errorCode + StringTable.strings[~0x184e & 0xb71] + errorText);
        }
        else
        {
            return firstList;
        }
    }
}
