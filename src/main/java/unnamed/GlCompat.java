/*
 * Routes OpenGL calls for shaders, uniforms, vertex buffers, framebuffers, multitexturing and
 * separate blending either to core GL entry points or to the ARB/EXT extension versions, whichever
 * the current context offers. detectCapabilities probes the context once and fills the static
 * flags that every wrapper branches on. It also stores the enum values callers should pass
 * (texture units, framebuffer targets and attachments, shader types, status names) and builds a
 * readable capability report plus a CPU description. Because the wrappers read only that shared
 * static state, detectCapabilities must run with a current context before them; until then every
 * flag is false, shader and buffer wrappers take the core path, and framebuffer wrappers do
 * nothing or return -1.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFragmentShader;
import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

import oshi.SystemInfo;
import oshi.hardware.Processor;

/**
 * Every member is static, so the detected state is shared by all callers in the process.
 */
public class GlCompat
{
    /**
     * True when core 1.4 or the EXT separate-blend extension exists; when false, blendFuncSeparate
     * falls back to plain glBlendFunc.
     */
    private static boolean hasBlendFuncSeparate;
    /**
     * True only when the ARB multitexture extension exists and core 1.3 does not; selects the ARB
     * calls in setActiveTexture, setClientActiveTexture and setMultiTexCoord2f.
     */
    private static boolean hasMultitexture;
    public static int compileStatusEnum;
    public static int combineRgbEnum;
    private static boolean useArbVbo;
    public static int texture0Unit;
    public static int colorAttachment0;
    /**
     * Capability report. detectCapabilities appends one fragment per probe to this starting text,
     * so a second call extends the existing report instead of rebuilding it.
     */
    private static String capabilitiesInfo = StringTableQ.strings[0x4055 & 0x24b7];
    public static boolean useWideLines;
    public static int incompleteDrawBufferEnum;
    public static int combineFuncEnum;
    public static int source1RgbEnum;
    public static int framebufferTarget;
    /**
     * Together with lastTexCoordS, holds the last coordinates given to setMultiTexCoord2f for
     * texture1Unit; calls for other units leave both unchanged.
     */
    public static float lastTexCoordT = 0.0F;
    public static int envModeEnum;
    public static int envCombineEnum;
    public static int combineModeEnum;
    public static int incompleteAttachmentEnum;
    public static int source2RgbEnum;
    /**
     * Chosen only when shaders are supported without OpenGL 2.1; every shader and uniform wrapper
     * branches on it to pick ARB or GL20 calls.
     */
    private static boolean useArbShaders;
    public static int vertexShaderType;
    /**
     * Set when the lowercased GL vendor string contains a table entry; it drives the wide-line
     * flag or the render-distance cap.
     */
    public static boolean driverNeedsWorkaround;
    /**
     * True only when the EXT blend extension exists and core 1.4 is absent, so the core call is
     * preferred whenever both exist.
     */
    public static boolean useExtBlendFuncSeparate;
    public static int envSourceEnum;
    public static int staticDrawUsage;
    /**
     * True with OpenGL 2.1, or with all three ARB shader extensions together.
     */
    private static boolean shaderSupported;
    public static int framebufferCompleteEnum;
    public static int missingAttachmentEnum;
    public static int envOperandEnum;
    public static float lastTexCoordS = 0.0F;
    public static int texture1Unit;
    /**
     * Requires framebuffer support as well as shader support, so it implies separate blending is
     * available too.
     */
    public static boolean shaderProgramsSupported;
    public static int combineAlphaFuncEnum;
    public static int envOperandAlphaEnum;
    public static int envScaleEnum;
    /**
     * Selects the framebuffer entry points: 0 means core GL30, 1 means ARB, 2 means EXT. It is
     * only consulted when framebufferSupported is true, and detectCapabilities assigns it in that
     * priority order.
     */
    private static int framebufferBackend;
    public static int depthAttachment;
    public static int texture2Unit;
    public static int fragmentShaderType;
    public static int envScaleAlphaEnum;
    public static int arrayBufferTarget;
    public static int envSrcAlphaEnum;
    public static int incompleteReadBufferEnum;
    /**
     * True with core 1.5 or the ARB buffer extension; useArbVbo decides which of the two the
     * wrappers call.
     */
    public static boolean vboSupported;
    public static int renderbufferTarget;
    public static int linkStatusEnum;
    public static int envInterpolateEnum;
    public static int envAlphaEnum;
    /**
     * ARB combine extension present without core 1.3; it only decides which text is appended to
     * the report.
     */
    private static boolean textureEnvCombineSupported;
    public static int dot3Enum;
    public static int dot3RgbEnum;
    public static int source0RgbEnum;
    /**
     * Stays null until detectCapabilities formats it without error; getCpuName supplies a fallback
     * in that case.
     */
    private static String cpuName;
    /**
     * Needs separate blending plus one of core 3.0, ARB or EXT framebuffer objects; gates every
     * framebuffer wrapper.
     */
    public static boolean framebufferSupported;
    public static boolean openGl21Supported;

    /**
     * Pass vertexShaderType or fragmentShaderType, which detectCapabilities sets to match the same
     * ARB-or-core choice this call makes.
     */
    public static int createShader(int type)
    {
        return useArbShaders ? ARBShaderObjects.glCreateShaderObjectARB(type) : GL20.glCreateShader(type);
    }

    public static String getCpuName()
    {
        // Returns a fixed table entry while cpuName is null, that is, before detection or when the
        // processor query failed.
        return cpuName == null ? StringTable.strings[0x4303 & 0x1bfe] : cpuName;
    }

    /**
     * LWJGL derives the vector count from the buffer's remaining elements, e.g. 6 remaining ints
     * upload two ivec3 values starting at loc.
     */
    public static void setUniform3iv(int loc, IntBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform3ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform3(loc, buffer);
        }
    }

    public static int checkFramebufferStatus(int target)
    {
        // -1 is not a GL status value; it only signals that no framebuffer path exists. Callers
        // compare real results against framebufferCompleteEnum and the incomplete enums stored by
        // detectCapabilities.
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glCheckFramebufferStatus(target);

                case 1:
                    return ARBFramebufferObject.glCheckFramebufferStatus(target);

                case 2:
                    return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);

                // The default case is only reached if framebufferBackend holds a value other than
                // 0 to 2, which detectCapabilities never assigns.
                default:
                    return -1;
            }
        }
    }

    /**
     * The argument should be one of texture0Unit to texture2Unit, whose constants were chosen in
     * the same detection step that set hasMultitexture.
     */
    public static void setClientActiveTexture(int texture)
    {
        if (hasMultitexture)
        {
            ARBMultitexture.glClientActiveTextureARB(texture);
        }
        else
        {
            GL13.glClientActiveTexture(texture);
        }
    }

    public static void shaderSource(int shader, ByteBuffer source)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glShaderSourceARB(shader, source);
        }
        else
        {
            GL20.glShaderSource(shader, source);
        }
    }

    public static void linkProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glLinkProgramARB(program);
        }
        else
        {
            GL20.glLinkProgram(program);
        }
    }

    public static void deleteShader(int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glDeleteObjectARB(shader);
        }
        else
        {
            GL20.glDeleteShader(shader);
        }
    }

    public static void deleteFramebuffers(int framebuffer)
    {
        // With no framebuffer support this silently does nothing; the same holds for the other
        // void framebuffer and renderbuffer wrappers.
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glDeleteFramebuffers(framebuffer);
                    break;

                case 1:
                    ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
                    break;

                case 2:
                    EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
            }
        }
    }

    public static int genBuffers()
    {
        // Returns one new buffer name; pair it with bindBuffer using arrayBufferTarget so the same
        // ARB-or-core path is used throughout.
        return useArbVbo ? ARBVertexBufferObject.glGenBuffersARB() : GL15.glGenBuffers();
    }

    public static void bindFramebuffer(int target, int framebuffer)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glBindFramebuffer(target, framebuffer);
                    break;

                case 1:
                    ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
                    break;

                case 2:
                    EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
            }
        }
    }

    /**
     * All four conditions must hold. For example, with gamma off, no samples and framebuffers
     * supported, the result still becomes false when the vsyncEnabled setting is false.
     */
    public static boolean canUseFramebuffers()
    {
        return !GameDisplay.isGammaEnabled() && !GameDisplay.hasSamples() && framebufferSupported && Minecraft.getMinecraft().gameSettings.vsyncEnabled;
    }

    public static void setUniform2iv(int loc, IntBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform2ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform2(loc, buffer);
        }
    }

    /**
     * Uploads one float per remaining buffer element, starting at loc.
     */
    public static void setUniform1fv(int loc, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform1(loc, buffer);
        }
    }

    /**
     * The ARB path uses one info-log call for shaders and programs alike; maxLength limits how
     * many characters the driver returns.
     */
    public static String getShaderInfoLog(int obj, int maxLength)
    {
        return useArbShaders ? ARBShaderObjects.glGetInfoLogARB(obj, maxLength) : GL20.glGetShaderInfoLog(obj, maxLength);
    }

    /**
     * The buffer should hold 16 floats per matrix; transpose tells GL whether they are in
     * row-major order.
     */
    public static void setUniformMatrix4(int loc, boolean transpose, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix4ARB(loc, transpose, buffer);
        }
        else
        {
            GL20.glUniformMatrix4(loc, transpose, buffer);
        }
    }

    /**
     * The program should come from createProgram and the shader from createShader, so both handles
     * belong to the same ARB or core path.
     */
    public static void attachShader(int program, int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glAttachObjectARB(program, shader);
        }
        else
        {
            GL20.glAttachShader(program, shader);
        }
    }

    /**
     * Allocates storage for the renderbuffer currently bound with bindRenderbuffer; pass
     * renderbufferTarget so it matches the backend in use.
     */
    public static void renderbufferStorage(int target, int internalformat, int width, int height)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glRenderbufferStorage(target, internalformat, width, height);
                    break;

                case 1:
                    ARBFramebufferObject.glRenderbufferStorage(target, internalformat, width, height);
                    break;

                case 2:
                    EXTFramebufferObject.glRenderbufferStorageEXT(target, internalformat, width, height);
            }
        }
    }

    public static void compileShader(int shader)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glCompileShaderARB(shader);
        }
        else
        {
            GL20.glCompileShader(shader);
        }
    }

    public static void setUniform4fv(int loc, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform4ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform4(loc, buffer);
        }
    }

    public static void setUniform2fv(int loc, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform2ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform2(loc, buffer);
        }
    }

    /**
     * Pass framebufferTarget and colorAttachment0 or depthAttachment; these hold the enums of the
     * chosen backend, so the ids and the entry point agree.
     */
    public static void framebufferTexture2D(int target, int attachment, int textarget, int texture, int level)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glFramebufferTexture2D(target, attachment, textarget, texture, level);
                    break;

                case 1:
                    ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textarget, texture, level);
                    break;

                case 2:
                    EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textarget, texture, level);
            }
        }
    }

    public static void bindRenderbuffer(int target, int renderbuffer)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glBindRenderbuffer(target, renderbuffer);
                    break;

                case 1:
                    ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
                    break;

                case 2:
                    EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
            }
        }
    }

    public static String getCapabilitiesInfo()
    {
        return capabilitiesInfo;
    }

    /**
     * Returns the same accumulated report as getCapabilitiesInfo.
     */
    public static String getSummary()
    {
        return getCapabilitiesInfo();
    }

    public static int getAttribLocation(int program, CharSequence name)
    {
        return useArbShaders ? ARBVertexShader.glGetAttribLocationARB(program, name) : GL20.glGetAttribLocation(program, name);
    }

    public static boolean areShaderProgramsSupported()
    {
        return shaderProgramsSupported;
    }

    /**
     * On the core path this queries a shader object through glGetShaderi, so pname is something
     * like compileStatusEnum. The ARB path uses one object query for both shaders and programs.
     */
    public static int getObjectParameter(int program, int pname)
    {
        return useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetShaderi(program, pname);
    }

    public static boolean canUseVertexBufferObjects()
    {
        // A multisampled display rules out buffer objects first; after that, both vboSupported and
        // the pauseOnLostFocus setting must be true.
        if (GameDisplay.isMultiSampled())
        {
            return false;
        }
        else
        {
            return !vboSupported ? false : Minecraft.getMinecraft().gameSettings.pauseOnLostFocus;
        }
    }

    /**
     * This is the program counterpart of getShaderInfoLog; on the ARB path both reach the same
     * call.
     */
    public static String getProgramInfoLog(int program, int maxLength)
    {
        return useArbShaders ? ARBShaderObjects.glGetInfoLogARB(program, maxLength) : GL20.glGetProgramInfoLog(program, maxLength);
    }

    /**
     * Returns -1 when unsupported, just as genFramebuffer does, so callers must check before using
     * the id.
     */
    public static int genRenderbuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glGenRenderbuffers();

                case 1:
                    return ARBFramebufferObject.glGenRenderbuffers();

                case 2:
                    return EXTFramebufferObject.glGenRenderbuffersEXT();

                default:
                    return -1;
            }
        }
    }

    public static void deleteBuffers(int buffer)
    {
        if (useArbVbo)
        {
            ARBVertexBufferObject.glDeleteBuffersARB(buffer);
        }
        else
        {
            GL15.glDeleteBuffers(buffer);
        }
    }

    public static void setUniform3fv(int loc, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform3ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform3(loc, buffer);
        }
    }

    public static void framebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
                    break;

                case 1:
                    ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, renderbuffertarget, renderbuffer);
                    break;

                case 2:
                    EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbuffertarget, renderbuffer);
            }
        }
    }

    /**
     * Returns the location that the uniform setters take; it is only meaningful for a program
     * built through the same ARB-or-core path.
     */
    public static int getUniformLocation(int program, CharSequence name)
    {
        return useArbShaders ? ARBShaderObjects.glGetUniformLocationARB(program, name) : GL20.glGetUniformLocation(program, name);
    }

    /**
     * Sets a single int uniform, for example the texture unit index a sampler reads.
     */
    public static void setUniform1i(int loc, int value)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1iARB(loc, value);
        }
        else
        {
            GL20.glUniform1i(loc, value);
        }
    }

    /**
     * Pass linkStatusEnum here after linkProgram; the core path uses glGetProgrami, while ARB
     * shares getObjectParameter's query.
     */
    public static int getProgrami(int program, int pname)
    {
        return useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetProgrami(program, pname);
    }

    /**
     * There are three paths: EXT when only the extension exists, core 1.4 when available,
     * otherwise glBlendFunc. For example, without either option, the arguments (src, dst, one,
     * zero) apply src and dst to alpha as well.
     */
    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha)
    {
        if (hasBlendFuncSeparate)
        {
            if (useExtBlendFuncSeparate)
            {
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcRgb, dstRgb, srcAlpha, dstAlpha);
            }
            else
            {
                GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
            }
        }
        else
        {
            // The separate alpha factors are dropped here, so alpha blends with the color factors.
            GL11.glBlendFunc(srcRgb, dstRgb);
        }
    }

    /**
     * Selects the program for later draws; the uniform setters then write into it.
     */
    public static void useProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUseProgramObjectARB(program);
        }
        else
        {
            GL20.glUseProgram(program);
        }
    }

    public static void deleteRenderbuffers(int renderbuffer)
    {
        if (framebufferSupported)
        {
            switch (framebufferBackend)
            {
                case 0:
                    GL30.glDeleteRenderbuffers(renderbuffer);
                    break;

                case 1:
                    ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
                    break;

                case 2:
                    EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
            }
        }
    }

    /**
     * Probes the current context in sequence. Multitexture and texture-combine support come first,
     * then separate blending and framebuffer objects, then shaders, then vertex buffers, and
     * finally driver workarounds and the CPU description. Each step sets its flags and enums and
     * appends its part of the report.
     */
    public static void detectCapabilities()
    {
        // Runs before the context's capabilities are read.
        GameDisplay.initDisplay();
        ContextCapabilities cap = GLContext.getCapabilities();
        // For example, when core 1.3 is present, the result is false whatever the ARB flag says,
        // so the GL13 calls are used.
        hasMultitexture = cap.GL_ARB_multitexture && !cap.OpenGL13;
        textureEnvCombineSupported = cap.GL_ARB_texture_env_combine && !cap.OpenGL13;

        // The core GL13 unit constants are stored on this branch, and the ARB constants otherwise.
        if (hasMultitexture)
        {
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x43eb & 0x12f6];
            texture0Unit = GL13.GL_TEXTURE0;
            texture1Unit = GL13.GL_TEXTURE1;
            texture2Unit = GL13.GL_TEXTURE2;
        }
        else
        {
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0xee3 & 0x43e3];
            texture0Unit = ARBMultitexture.GL_TEXTURE0_ARB;
            texture1Unit = ARBMultitexture.GL_TEXTURE1_ARB;
            texture2Unit = ARBMultitexture.GL_TEXTURE2_ARB;
        }

        // Both branches store the same numeric constants, so only the appended report text depends
        // on the flag.
        if (textureEnvCombineSupported)
        {
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x42ed & 0x1ae4];
            combineModeEnum = 34160;
            envInterpolateEnum = 34165;
            envOperandEnum = 34167;
            envOperandAlphaEnum = 34166;
            envSrcAlphaEnum = 34168;
            combineRgbEnum = 34161;
            source0RgbEnum = 34176;
            source1RgbEnum = 34177;
            source2RgbEnum = 34178;
            dot3RgbEnum = 34192;
            dot3Enum = 34193;
            envCombineEnum = 34194;
            combineAlphaFuncEnum = 34162;
            envSourceEnum = 34184;
            envAlphaEnum = 34185;
            combineFuncEnum = 34186;
            envScaleEnum = 34200;
            envScaleAlphaEnum = 34201;
            envModeEnum = 34202;
        }
        else
        {
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x781a & 0x2ae5];
            combineModeEnum = 34160;
            envInterpolateEnum = 34165;
            envOperandEnum = 34167;
            envOperandAlphaEnum = 34166;
            envSrcAlphaEnum = 34168;
            combineRgbEnum = 34161;
            source0RgbEnum = 34176;
            source1RgbEnum = 34177;
            source2RgbEnum = 34178;
            dot3RgbEnum = 34192;
            dot3Enum = 34193;
            envCombineEnum = 34194;
            combineAlphaFuncEnum = 34162;
            envSourceEnum = 34184;
            envAlphaEnum = 34185;
            combineFuncEnum = 34186;
            envScaleEnum = 34200;
            envScaleAlphaEnum = 34201;
            envModeEnum = 34202;
        }

        // For example, with core 1.4 and the EXT flag both present, useExt is false and hasBlend
        // is true, so the GL14 call is used.
        useExtBlendFuncSeparate = cap.GL_EXT_blend_func_separate && !cap.OpenGL14;
        hasBlendFuncSeparate = cap.OpenGL14 || cap.GL_EXT_blend_func_separate;
        // Framebuffer support is gated on separate blending as well as on one of the three
        // framebuffer paths.
        framebufferSupported = hasBlendFuncSeparate && (cap.GL_ARB_framebuffer_object || cap.GL_EXT_framebuffer_object || cap.OpenGL30);

        if (framebufferSupported)
        {
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x7411 & 0x12e7];

            // Core 3.0 wins over ARB, and ARB over EXT. Since framebufferSupported implies at
            // least one of the three, one branch always sets the backend and its enums.
            if (cap.OpenGL30)
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x3f7 & ~0x1118];
                framebufferBackend = 0;
                framebufferTarget = GL30.GL_FRAMEBUFFER;
                renderbufferTarget = GL30.GL_RENDERBUFFER;
                colorAttachment0 = GL30.GL_COLOR_ATTACHMENT0;
                depthAttachment = GL30.GL_DEPTH_ATTACHMENT;
                framebufferCompleteEnum = GL30.GL_FRAMEBUFFER_COMPLETE;
                incompleteAttachmentEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                missingAttachmentEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                incompleteDrawBufferEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                incompleteReadBufferEnum = GL30.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            }
            else if (cap.GL_ARB_framebuffer_object)
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x12ec & 0x6e9];
                framebufferBackend = 1;
                framebufferTarget = ARBFramebufferObject.GL_FRAMEBUFFER;
                renderbufferTarget = ARBFramebufferObject.GL_RENDERBUFFER;
                colorAttachment0 = ARBFramebufferObject.GL_COLOR_ATTACHMENT0;
                depthAttachment = ARBFramebufferObject.GL_DEPTH_ATTACHMENT;
                framebufferCompleteEnum = ARBFramebufferObject.GL_FRAMEBUFFER_COMPLETE;
                missingAttachmentEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT;
                incompleteAttachmentEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
                incompleteDrawBufferEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER;
                incompleteReadBufferEnum = ARBFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER;
            }
            else if (cap.GL_EXT_framebuffer_object)
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x46ff & 0x33e9];
                framebufferBackend = 2;
                framebufferTarget = EXTFramebufferObject.GL_FRAMEBUFFER_EXT;
                renderbufferTarget = EXTFramebufferObject.GL_RENDERBUFFER_EXT;
                colorAttachment0 = EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT;
                depthAttachment = EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT;
                framebufferCompleteEnum = EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT;
                missingAttachmentEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT;
                incompleteAttachmentEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_EXT;
                incompleteDrawBufferEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER_EXT;
                incompleteReadBufferEnum = EXTFramebufferObject.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER_EXT;
            }
        }
        else
        {
            // The report then lists each requirement's state in turn: core 1.4, EXT blend, core
            // 3.0, ARB framebuffers and EXT framebuffers. Each uses one entry when present and
            // another when absent.
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x4afb & 0x37ee];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x16eb & ~0x3414] + (cap.OpenGL14 ? StringTableQ.strings[0x269d & 0x4155] : StringTable.strings[0x2efc & 0x2ee]) + StringTable.strings[0x42ef & 0xbed];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0xeee & ~0x4d11] + (cap.GL_EXT_blend_func_separate ? StringTableQ.strings[0x6495 & 0x1277] : StringTable.strings[0x2ec & 0x52ed]) + StringTable.strings[0x12ed & ~0x5d12];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x5d10 & 0xaff] + (cap.OpenGL30 ? StringTableQ.strings[0x58dd & 0x2017] : StringTable.strings[0x4aed & ~0x7913]) + StringTable.strings[~0x7c02 & 0x22ed];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x3d09 & 0x2f8] + (cap.GL_ARB_framebuffer_object ? StringTableQ.strings[~0x7ec8 & 0x209d] : StringTable.strings[0x6aec & 0x6fd]) + StringTable.strings[0x32f3 & 0x2f9];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x310d & 0x22f6] + (cap.GL_EXT_framebuffer_object ? StringTableQ.strings[0x2217 & ~0x2bca] : StringTable.strings[0x2ed & 0x46fc]) + StringTable.strings[0xef7 & 0x2f3];
        }

        openGl21Supported = cap.OpenGL21;
        // && binds tighter than ||. So without 2.1, the ARB vertex and fragment flags are not
        // enough; for example, with shader_objects missing, the result is false.
        shaderSupported = openGl21Supported || cap.GL_ARB_vertex_shader && cap.GL_ARB_fragment_shader && cap.GL_ARB_shader_objects;
        capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x7908 & 0x2f4] + (shaderSupported ? StringTableQ.strings[0x1d & 0x4197] : StringTable.strings[0x33ee & 0x46ec]) + StringTable.strings[0x4bf5 & 0x2f7];

        if (shaderSupported)
        {
            // Core GL20 enums and calls are chosen whenever 2.1 exists; otherwise the ARB
            // object-model enums are stored and useArbShaders switches every wrapper.
            if (cap.OpenGL21)
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x26f7 & 0x2f6];
                useArbShaders = false;
                linkStatusEnum = GL20.GL_LINK_STATUS;
                compileStatusEnum = GL20.GL_COMPILE_STATUS;
                vertexShaderType = GL20.GL_VERTEX_SHADER;
                fragmentShaderType = GL20.GL_FRAGMENT_SHADER;
            }
            else
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x2f7 & 0xef7];
                useArbShaders = true;
                linkStatusEnum = ARBShaderObjects.GL_OBJECT_LINK_STATUS_ARB;
                compileStatusEnum = ARBShaderObjects.GL_OBJECT_COMPILE_STATUS_ARB;
                vertexShaderType = ARBVertexShader.GL_VERTEX_SHADER_ARB;
                fragmentShaderType = ARBFragmentShader.GL_FRAGMENT_SHADER_ARB;
            }
        }
        else
        {
            // When shaders are unsupported, the report records 2.1 and each of the three ARB
            // extensions separately so the missing piece is visible.
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x52fe & 0x2f8] + (cap.OpenGL21 ? StringTableQ.strings[~0x63e2 & 0x2095] : StringTable.strings[0x2ec & 0x2aec]) + StringTable.strings[~0x3d00 & 0xaed];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x7d02 & 0x13fb] + (cap.GL_ARB_shader_objects ? StringTableQ.strings[0x1237 & ~0x5eaa] : StringTable.strings[~0x5c11 & 0x1eed]) + StringTable.strings[0x3ef & 0x6ed];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[~0x7504 & 0x2fa] + (cap.GL_ARB_vertex_shader ? StringTableQ.strings[0x5115 & 0x20f5] : StringTable.strings[0x12fe & 0x62ec]) + StringTable.strings[0x3f9 & 0x22f3];
            capabilitiesInfo = capabilitiesInfo + StringTable.strings[0xbff & 0x12fb] + (cap.GL_ARB_fragment_shader ? StringTableQ.strings[0x16b5 & 0x15] : StringTable.strings[0x63ec & 0x12fd]) + StringTable.strings[0x22f7 & ~0x7404];
        }

        // This is computed after both probes, since it depends on framebufferSupported and
        // shaderSupported.
        shaderProgramsSupported = framebufferSupported && shaderSupported;
        // The vendor is lowercased before the contains test further down.
        String vendor = GL11.glGetString(GL11.GL_VENDOR).toLowerCase();
        // For example, with no 1.5 and the ARB extension present, useArbVbo and vboSupported are
        // both true; with 1.5 present, useArbVbo is false and the GL15 calls are used.
        useArbVbo = !cap.OpenGL15 && cap.GL_ARB_vertex_buffer_object;
        vboSupported = cap.OpenGL15 || useArbVbo;
        capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x2fe & ~0x1502] + (vboSupported ? StringTableQ.strings[0xe55 & 0x103f] : StringTable.strings[0xaee & 0x2ec]) + StringTable.strings[0x22f5 & 0x7fd];

        if (vboSupported)
        {
            // staticDrawUsage and arrayBufferTarget are the values callers pass to bindBuffer and
            // bufferData, matched to the chosen path.
            if (useArbVbo)
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x22ff & 0x12fd];
                staticDrawUsage = ARBVertexBufferObject.GL_STATIC_DRAW_ARB;
                arrayBufferTarget = ARBVertexBufferObject.GL_ARRAY_BUFFER_ARB;
            }
            else
            {
                capabilitiesInfo = capabilitiesInfo + StringTable.strings[0x2fe & 0x26fe];
                staticDrawUsage = GL15.GL_STATIC_DRAW;
                arrayBufferTarget = GL15.GL_ARRAY_BUFFER;
            }
        }

        driverNeedsWorkaround = vendor.contains(StringTable.strings[0x2aff & 0x7ff]);

        // The effect depends on vertex buffers: with them it only enables wide lines, and without
        // them it lowers the render-distance option's maximum to 16.
        if (driverNeedsWorkaround)
        {
            if (vboSupported)
            {
                useWideLines = true;
            }
            else
            {
                ModelPart2.RENDER_DISTANCE.setValueMax(16.0F);
            }
        }

        try
        {
            // The query runs inside the try, so any failure there, including an empty processor
            // array making processors[0] throw, leaves cpuName null.
            Processor[] processors = new SystemInfo().getHardware().getProcessors();
            // The count and the first processor are formatted into a table pattern, and then a
            // regex replacement is applied to the result.
            cpuName = String.format(StringTable.strings[0x5301 & ~0x786f], Integer.valueOf(processors.length), processors[0]).replaceAll(StringTable.strings[0x2303 & ~0x6cce], StringTableQ.strings[0x756d & ~0x7f20]);
        }
        catch (Throwable ignored)
        {
            // the CPU description is optional; getCpuName falls back to a default
        }
    }

    public static void setUniform1iv(int loc, IntBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform1ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform1(loc, buffer);
        }
    }

    public static void setUniform4iv(int loc, IntBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniform4ARB(loc, buffer);
        }
        else
        {
            GL20.glUniform4(loc, buffer);
        }
    }

    /**
     * Target is a unit constant such as texture1Unit; the ARB or GL13 call follows
     * hasMultitexture.
     */
    public static void setMultiTexCoord2f(int target, float s, float t)
    {
        if (hasMultitexture)
        {
            ARBMultitexture.glMultiTexCoord2fARB(target, s, t);
        }
        else
        {
            GL13.glMultiTexCoord2f(target, s, t);
        }

        // Only coordinates for the second unit are remembered, so other units never change
        // lastTexCoordS or lastTexCoordT.
        if (target == texture1Unit)
        {
            lastTexCoordS = s;
            lastTexCoordT = t;
        }
    }

    /**
     * Returns a new framebuffer name from the selected backend, or -1 without framebuffer support;
     * bind it with bindFramebuffer using framebufferTarget.
     */
    public static int genFramebuffer()
    {
        if (!framebufferSupported)
        {
            return -1;
        }
        else
        {
            switch (framebufferBackend)
            {
                case 0:
                    return GL30.glGenFramebuffers();

                case 1:
                    return ARBFramebufferObject.glGenFramebuffers();

                case 2:
                    return EXTFramebufferObject.glGenFramebuffersEXT();

                default:
                    return -1;
            }
        }
    }

    public static void setUniformMatrix2(int loc, boolean transpose, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix2ARB(loc, transpose, buffer);
        }
        else
        {
            GL20.glUniformMatrix2(loc, transpose, buffer);
        }
    }

    /**
     * Pass arrayBufferTarget and staticDrawUsage so the enums match the entry point chosen by
     * useArbVbo; the data goes to the buffer currently bound to that target.
     */
    public static void bufferData(int target, ByteBuffer data, int usage)
    {
        if (useArbVbo)
        {
            ARBVertexBufferObject.glBufferDataARB(target, data, usage);
        }
        else
        {
            GL15.glBufferData(target, data, usage);
        }
    }

    public static void bindBuffer(int target, int buffer)
    {
        if (useArbVbo)
        {
            ARBVertexBufferObject.glBindBufferARB(target, buffer);
        }
        else
        {
            GL15.glBindBuffer(target, buffer);
        }
    }

    /**
     * On the ARB path this is the same delete call deleteShader uses, because ARB shader and
     * program handles share one object model.
     */
    public static void deleteProgram(int program)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glDeleteObjectARB(program);
        }
        else
        {
            GL20.glDeleteProgram(program);
        }
    }

    /**
     * The buffer should hold 9 floats per matrix, with transpose giving the order as in
     * setUniformMatrix4.
     */
    public static void setUniformMatrix3(int loc, boolean transpose, FloatBuffer buffer)
    {
        if (useArbShaders)
        {
            ARBShaderObjects.glUniformMatrix3ARB(loc, transpose, buffer);
        }
        else
        {
            GL20.glUniformMatrix3(loc, transpose, buffer);
        }
    }

    /**
     * Selects the unit that later texture binds affect; pass texture0Unit, texture1Unit or
     * texture2Unit.
     */
    public static void setActiveTexture(int texture)
    {
        if (hasMultitexture)
        {
            ARBMultitexture.glActiveTextureARB(texture);
        }
        else
        {
            GL13.glActiveTexture(texture);
        }
    }

    /**
     * Returns a program handle for attachShader, linkProgram and useProgram, all of which follow
     * the same useArbShaders choice.
     */
    public static int createProgram()
    {
        return useArbShaders ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
    }
}
