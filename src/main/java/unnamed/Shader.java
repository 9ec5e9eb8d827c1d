/*
 * Loads, compiles and caches GLSL shader objects per shader type, keyed by the url they were
 * loaded from, and counts how many programs use each one. load returns the cached wrapper when
 * there is one; otherwise it reads the source through the resource pack and compiles it, caching
 * it only when compilation succeeds. attach and detach keep the count in step with program links.
 * The detach that brings the count to zero deletes the GL shader and removes it from the cache, so
 * a later load compiles it again.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

public class Shader {
    public String getName() {
        return this.name;
    }

    public static Shader load(ResourcePack resources, ShaderType type, String url) {
        try {
            Shader shader = type.getLoadedShaders().get(url);
            if (shader == null) {
                /* Load the GLSL source */
                ResourceLocation location = new ResourceLocation(ShaderStringTable.strings[0x26f & 0xaf7] + url + type.getExtension());
                /* buffer input stream */
                BufferedInputStream stream = new BufferedInputStream(resources.getResource(location).getInputStream());
                /* read complete stream */
                byte[] data = readAll(stream);
                // The bytes are copied into a buffer from BufferUtils and rewound to position 0 so
                // shaderSource reads from the start.
                ByteBuffer source = BufferUtils.createByteBuffer(data.length);
                source.put(data);
                source.position(0);
                /* handle compilation */
                int shaderId = GlCompat.createShader(type.getGlType());
                GlCompat.shaderSource(shaderId, source);
                GlCompat.compileShader(shaderId);
                // On a zero compile status the id is not cached, and the exception carries the
                // trimmed info log with the resource path as its root context.
                if (GlCompat.getObjectParameter(shaderId, GlCompat.compileStatusEnum) == 0) {
                    String info = StringUtils.trim(GlCompat.getShaderInfoLog(shaderId, 32768));
                    ShaderException ex = new ShaderException(ShaderStringTable.strings[~0x4903 & 0xb69] + type.getTypeName() + ShaderStringTable.strings[0x2e9 & ~0x6894] + info);
                    ex.setRootContext(location.getPath());
                    throw ex;
                } else {
                    /* cache the wrapper so the shader is reused when referenced again */
                    shader = new Shader(type, shaderId, url);
                    type.getLoadedShaders().put(url, shader);
                    return shader;
                }
            }
            return shader;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the complete input stream and returns the bytes. Then Closes the
     * stream.
     * 
     * @param stream - the stream that should be read
     * @return the read bytes
     */
    protected static byte[] readAll(BufferedInputStream stream) {
        try {
            try {
                // The finally closes the stream even when reading fails, and any error, including
                // IOException, leaves through sneakyThrow unchecked.
                return IOUtils.toByteArray(stream);
            } finally {
                stream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Shader(ShaderType type, int handle, String name) {
        this.type = type;
        this.handle = handle;
        this.name = name;
    }

    public void attach(ShaderProgram program) {
        // Each attach adds one reference, so a shader shared by two programs needs two detaches
        // before it is deleted.
        this.refCount++;
        GlCompat.attachShader(program.getProgramId(), this.handle);
    }

    public void detach(ShaderProgram program) {
        this.refCount--;
        // Once the count reaches zero or below, the GL shader is deleted and the cache entry
        // removed, so the next load for this url recompiles.
        if (this.refCount <= 0) {
            GlCompat.deleteShader(this.handle);
            this.type.getLoadedShaders().remove(this.name);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Attachments minus detachments. It starts at zero because load builds the wrapper before any
     * program uses it.
     */
    private int refCount = 0;
    private final int handle;
    private final ShaderType type;
    private final String name;
}
