/*
 * Keeps static shadow copies of fixed-function OpenGL state and forwards a call to GL11 or
 * GlCompat only when the requested value differs from the cached one. Each setter compares,
 * updates the cached fields, then issues the GL call; enable and disable go through GlCapability
 * objects that do the same for on/off switches. Texture bindings are cached per unit, indexed by
 * the active unit's offset from GlCompat.texture0Unit. The cache matches GL only while state
 * changes flow through this class: changes made directly in GL, or restored by popAttrib, leave it
 * stale, and a later call with the stale value is skipped. Matrix, viewport, list and query calls
 * pass straight through uncached.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Caches OpenGL state so that calls which would not change anything are skipped.
 */
public class GlStateCache {

    private static final GlCapability lighting;
    /**
     * One switch per light, filled in the static block; enableLight and disableLight index it
     * directly, so light must be 0 to 7.
     */
    private static final GlCapability[] lights = new GlCapability[8];
    private static final ColorMaterialState colorMaterialState;
    private static final BlendState blendState;
    private static final DepthState depthState;
    private static final FogState fogState;
    private static final CullFaceState cullFaceState;
    private static final PolygonOffsetState polygonOffsetState;
    private static final AlphaTestState alphaTestState = new AlphaTestState();
    private static final LogicOpState logicOpState;
    private static final TexGenState texGenState;
    private static final ClearState clearState;
    private static final StencilState pixelState;
    private static final GlCapability normalize;
    /**
     * Zero-based active unit, i.e. the GL unit minus GlCompat.texture0Unit; picks the textureUnits
     * entry that binding calls read and write.
     */
    private static int activeTextureIndex;
    /**
     * Cached binding per unit; all 32 entries are created at class initialization, so lookups
     * never yield null, but an index outside 0 to 31 throws ArrayIndexOutOfBoundsException.
     */
    private static final TextureUnitState[] textureUnits;
    private static int shadeModel;
    private static final GlCapability rescaleNormal;
    private static final ColorMaskState colorMaskState;
    /**
     * Current colour that setColor4f compares against; resetColor sets its components to -1 to
     * force the next update.
     */
    private static final Color4f defaultColor;
    /**
     * When false, clear() sends nothing; other code can toggle it directly since it is public.
     */
    public static boolean clearEnabled;

    /**
     * Acts on the active unit only, through that unit's cached capability; select the unit with
     * setActiveTexture first.
     */
    public static void disableActiveTexture() {
        GlStateCache.textureUnits[activeTextureIndex].texture.disable();
    }

    public static void enablePolygonOffsetFill() {
        GlStateCache.polygonOffsetState.polygonOffsetFillEnabled.enable();
    }

    public static void enableLighting() {
        GlStateCache.lighting.enable();
    }

    /**
     * src and dst are compared with blendSrcAlpha and blendDstAlpha, the same fields setBlendFunc
     * uses, and src1 and dst1 with blendSrc and blendDst. So after setBlendFuncSeparate(770, 771,
     * 1, 0), setBlendFunc(770, 771) is skipped because its pair matches, while
     * setBlendFuncSeparate(770, 771, 770, 771) still reaches GL.
     */
    public static void setBlendFuncSeparate(final int src, final int dst, final int src1, final int dst1) {
        if (src != GlStateCache.blendState.blendSrcAlpha
                || dst != GlStateCache.blendState.blendDstAlpha
                || src1 != GlStateCache.blendState.blendSrc
                || dst1 != GlStateCache.blendState.blendDst) {
            GlStateCache.blendState.blendSrcAlpha = src;
            GlStateCache.blendState.blendDstAlpha = dst;
            GlStateCache.blendState.blendSrc = src1;
            GlStateCache.blendState.blendDst = dst1;
            GlCompat.blendFuncSeparate(src, dst, src1, dst1);
        }
    }

    public static void disableColorLogicOp() {
        GlStateCache.logicOpState.logicOpEnabled.disable();
    }

    /**
     * Not cached: every call reaches glTexGen for the coordinate that getTexGenState selects.
     */
    public static void setTexGenBuffer(final TexGenCoord coord, final int pname, final FloatBuffer params) {
        final TexGenEntry texgenstate = getTexGenState(coord);
        GL11.glTexGen(texgenstate.capacity, pname, params);
    }

    /**
     * Skipped only when all four components equal the cached clear colour; any single difference
     * resends all four.
     */
    public static void setClearColor(final float red, final float green, final float blue, final float alpha) {
        if (red != GlStateCache.clearState.clearColor.red
                || green != GlStateCache.clearState.clearColor.green
                || blue != GlStateCache.clearState.clearColor.blue
                || alpha != GlStateCache.clearState.clearColor.alpha) {
            GlStateCache.clearState.clearColor.red = red;
            GlStateCache.clearState.clearColor.green = green;
            GlStateCache.clearState.clearColor.blue = blue;
            GlStateCache.clearState.clearColor.alpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }
    }

    /**
     * Restores GL from the attribute stack but leaves every cached field as it was, so afterwards
     * the cache can disagree with GL.
     */
    public static void popAttrib() {
        GL11.glPopAttrib();
    }

    /**
     * The cached reference starts at -1, so a first call with any other value reaches GL; a NaN
     * ref never equals the cache and is resent on every call.
     */
    public static void setAlphaFunc(final int func, final float ref) {
        if (func != GlStateCache.alphaTestState.alphaFunc || ref != GlStateCache.alphaTestState.alphaRef) {
            GlStateCache.alphaTestState.alphaFunc = func;
            GlStateCache.alphaTestState.alphaRef = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }

    /**
     * Walks the buffer from position 0 to its limit, deleting each id through deleteTexture so
     * cached bindings are cleared too, then rewinds again so the caller's buffer is back at
     * position 0; ids of 0 are skipped.
     */
    public static void deleteTextures(final IntBuffer buf) {
        buf.rewind();
        while (buf.position() < buf.limit()) {
            deleteTexture(buf.get());
        }
        buf.rewind();
    }

    public static void enableNormalize() {
        GlStateCache.normalize.enable();
    }

    public static void enableDepthTest() {
        GlStateCache.depthState.depthTestEnabled.enable();
    }

    /**
     * Floats are compared exactly, as in setFogEnd and setFogDensity, so only a changed value
     * reaches glFogf.
     */
    public static void setFogStart(final float fogStart) {
        if (fogStart != GlStateCache.fogState.fogStart) {
            GlStateCache.fogState.fogStart = fogStart;
            GL11.glFogf(2915, fogStart);
        }
    }

    public static void setDepthMask(final boolean mask) {
        if (mask != GlStateCache.depthState.depthMask) {
            GlStateCache.depthState.depthMask = mask;
            GL11.glDepthMask(mask);
        }
    }

    public static void enableColorLogicOp() {
        GlStateCache.logicOpState.logicOpEnabled.enable();
    }

    public static void enableAlphaTest() {
        GlStateCache.alphaTestState.alphaTest.enable();
    }

    /**
     * The cache starts at opaque white, so a first call of (1, 1, 1, 1) is skipped; resetColor
     * makes the next call go through.
     */
    public static void setColor4f(final float red, final float green, final float blue, final float alpha) {
        if (red != GlStateCache.defaultColor.red || green != GlStateCache.defaultColor.green
                || blue != GlStateCache.defaultColor.blue || alpha != GlStateCache.defaultColor.alpha) {
            GlStateCache.defaultColor.red = red;
            GlStateCache.defaultColor.green = green;
            GlStateCache.defaultColor.blue = blue;
            GlStateCache.defaultColor.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }
    }

    public static void disableLighting() {
        GlStateCache.lighting.disable();
    }

    public static void disableAlphaTest() {
        GlStateCache.alphaTestState.alphaTest.disable();
    }

    /**
     * The new id is not recorded; the cache only learns of it once bindTextureId binds it.
     */
    public static int genTextures() {
        return GL11.glGenTextures();
    }

    /**
     * Logs a message when the cached active texture unit or bound texture differs from the real GL state.
     */
    public static void checkBoundTexture() {
        // Returns without querying GL when not on the main thread.
        if (GameDisplay.isOnMainThread()) {
            // i and j are the GL-side unit and binding, checked against the cached k and l below.
            final int i = GL11.glGetInteger(34016);
            final int j = GL11.glGetInteger(32873);
            final int k = getActiveTextureUnit();
            final int l = getBoundTexture();
            // A cached binding of 0 suppresses the log even when values differ, e.g. cached unit 2
            // with binding 0 logs nothing.
            if (l > 0 && (i != k || j != l)) {
                GameDisplay.logInfo(StringTableI.strings[~0x7fcf & 0x31b8] + k + StringTableI.strings[0x271 & ~0x63c8] + i + StringTableI.strings[0x132 & 0x40f7] + l + StringTableI.strings[0x5a33 & 0x437] + j);
            }
        }
    }

    public static void enableRescaleNormal() {
        GlStateCache.rescaleNormal.enable();
    }

    public static void disableNormalize() {
        GlStateCache.normalize.disable();
    }

    /**
     * Id 0 is ignored. After deleting, every unit whose cached binding was this id is reset to 0,
     * so binding the same id again, or an id GL hands out again later, is not skipped as already
     * bound.
     */
    public static void deleteTexture(final int pId) {
        if (pId != 0) {
            GL11.glDeleteTextures(pId);
            for (final TextureUnitState textureUnit : GlStateCache.textureUnits) {
                if (textureUnit.boundUnit == pId) {
                    textureUnit.boundUnit = 0;
                }
            }
        }
    }

    /**
     * Updates only the pair shared with setBlendFuncSeparate's first two arguments; blendSrc and
     * blendDst keep their old values.
     */
    public static void setBlendFunc(final int src, final int dst) {
        if (src != GlStateCache.blendState.blendSrcAlpha || dst != GlStateCache.blendState.blendDstAlpha) {
            GlStateCache.blendState.blendSrcAlpha = src;
            GlStateCache.blendState.blendDstAlpha = dst;
            GL11.glBlendFunc(src, dst);
        }
    }

    public static void translate3d(final double x, final double y, final double z) {
        GL11.glTranslated(x, y, z);
    }

    public static void scale3d(final double x, final double y, final double z) {
        GL11.glScaled(x, y, z);
    }

    public static void enableColorMaterial() {
        GlStateCache.colorMaterialState.colorMaterialEnabled.enable();
    }

    public static void rotate(final float angle, final float x, final float y, final float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }

    /**
     * The double is compared exactly; only a changed depth calls glClearDepth.
     */
    public static void setClearDepth(final double depth) {
        if (depth != GlStateCache.clearState.clearDepth) {
            GlStateCache.clearState.clearDepth = depth;
            GL11.glClearDepth(depth);
        }
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void disableDepthTest() {
        GlStateCache.depthState.depthTestEnabled.disable();
    }

    public static void enableActiveTexture() {
        GlStateCache.textureUnits[activeTextureIndex].texture.enable();
    }

    public static void enableCullFace() {
        GlStateCache.cullFaceState.cullFaceEnabled.enable();
    }

    public static void disableFog() {
        GlStateCache.fogState.fogEnabled.disable();
    }

    public static void enableFog() {
        GlStateCache.fogState.fogEnabled.enable();
    }

    public static void setFogMode(final int param) {
        if (param != GlStateCache.fogState.fogMode) {
            GlStateCache.fogState.fogMode = param;
            GL11.glFogi(2917, param);
        }
    }

    public static void disableTexGen(final TexGenCoord coord) {
        final TexGenEntry texgenstate = getTexGenState(coord);
        texgenstate.buffer.disable();
    }

    public static void setShadeModel(final int mode) {
        if (mode != GlStateCache.shadeModel) {
            GlStateCache.shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }

    /**
     * light is a 0-based index into lights; values outside 0 to 7 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void enableLight(final int light) {
        GlStateCache.lights[light].enable();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    /**
     * Returns the cached binding of the active unit without querying GL; 0 means nothing has been
     * recorded.
     */
    public static int getBoundTexture() {
        return GlStateCache.textureUnits[GlStateCache.activeTextureIndex].boundUnit;
    }

    public static void setFogEnd(final float fogEnd) {
        if (fogEnd != GlStateCache.fogState.fogEnd) {
            GlStateCache.fogState.fogEnd = fogEnd;
            GL11.glFogf(2916, fogEnd);
        }
    }

    public static void setCullFace(final int mode) {
        if (mode != GlStateCache.cullFaceState.cullFaceMode) {
            GlStateCache.cullFaceState.cullFaceMode = mode;
            GL11.glCullFace(mode);
        }
    }

    /**
     * Inverse of setActiveTexture: index 2 gives texture0Unit + 2.
     */
    public static int getActiveTextureUnit() {
        return GlCompat.texture0Unit + activeTextureIndex;
    }

    public static void disableLight(final int light) {
        GlStateCache.lights[light].disable();
    }

    /**
     * Resent when either the factor or the units value changes; both start at 0.
     */
    public static void setPolygonOffset(final float factor, final float units) {
        if (factor != GlStateCache.polygonOffsetState.polygonOffsetFactor || units != GlStateCache.polygonOffsetState.polygonOffsetUnits) {
            GlStateCache.polygonOffsetState.polygonOffsetFactor = factor;
            GlStateCache.polygonOffsetState.polygonOffsetUnits = units;
            GL11.glPolygonOffset(factor, units);
        }
    }

    /**
     * Resends the active unit's cached binding without comparing, which puts GL back on the cached
     * texture even if it was rebound elsewhere.
     */
    public static void bindCurrentTexture() {
        GL11.glBindTexture(3553, textureUnits[activeTextureIndex].boundUnit);
    }

    public static void setLogicOp(final int op) {
        if (op != GlStateCache.logicOpState.logicOpMode) {
            GlStateCache.logicOpState.logicOpMode = op;
            GL11.glLogicOp(op);
        }
    }

    /**
     * Compares and records against the active unit only, so binding for another unit needs
     * setActiveTexture first.
     */
    public static void bindTextureId(final int textureId) {
        if (textureId != textureUnits[activeTextureIndex].boundUnit) {
            GlStateCache.textureUnits[activeTextureIndex].boundUnit = textureId;
            GL11.glBindTexture(3553, textureId);
        }
    }

    /**
     * handle caches the mode for this coordinate and capacity holds the coordinate passed to
     * glTexGeni; only a changed mode is sent.
     */
    public static void setTexGenMode(final TexGenCoord coord, final int param) {
        final TexGenEntry texgenstate = getTexGenState(coord);
        if (param != texgenstate.handle) {
            texgenstate.handle = param;
            GL11.glTexGeni(texgenstate.capacity, 9472, param);
        }
    }

    public static void translate3f(final float x, final float y, final float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static void disableRescaleNormal() {
        GlStateCache.rescaleNormal.disable();
    }

    public static void multMatrix(final FloatBuffer mat) {
        GL11.glMultMatrix(mat);
    }

    public static void setMatrixMode(final int mode) {
        GL11.glMatrixMode(mode);
    }

    public static void setColor3f(final float red, final float green, final float blue) {
        setColor4f(red, green, blue, 1.0f);
    }

    /**
     * Plain GL query with no caching; CameraHelper uses it to read the current matrices.
     */
    public static void getFloatValue(final int pname, final FloatBuffer param) {
        GL11.glGetFloat(pname, param);
    }

    /**
     * Pushes a fixed attribute mask; popAttrib pops it without updating the cache.
     */
    public static void pushAttrib() {
        GL11.glPushAttrib(8256);
    }

    public static void callList(final int list) {
        GL11.glCallList(list);
    }

    public static void enableTexGen(final TexGenCoord coord) {
        final TexGenEntry texgenstate = getTexGenState(coord);
        texgenstate.buffer.enable();
    }

    /**
     * Maps a coordinate to its cached entry; any unlisted value falls back to S, and a null coord
     * throws NullPointerException from the switch.
     */
    private static TexGenEntry getTexGenState(final TexGenCoord coord) {
        switch (coord) {
            case S:
                return GlStateCache.texGenState.texGenS;
            case T:
                return GlStateCache.texGenState.texGenT;
            case R:
                return GlStateCache.texGenState.texGenR;
            case Q:
                return GlStateCache.texGenState.texGenQ;
            default:
                return GlStateCache.texGenState.texGenS;
        }
    }

    public static void setFogDensity(final float fogDensity) {
        if (fogDensity != GlStateCache.fogState.fogDensity) {
            GlStateCache.fogState.fogDensity = fogDensity;
            GL11.glFogf(2914, fogDensity);
        }
    }

    public static void setOrtho(final double left, final double right, final double bottom, final double top, final double zNear, final double zFar) {
        GL11.glOrtho(left, right, bottom, top, zNear, zFar);
    }

    /**
     * Any changed channel resends all four flags.
     */
    public static void setColorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        if (red != GlStateCache.colorMaskState.maskRed || green != GlStateCache.colorMaskState.maskGreen
                || blue != GlStateCache.colorMaskState.maskBlue || alpha != GlStateCache.colorMaskState.maskAlpha) {
            colorMaskState.maskRed = red;
            colorMaskState.maskGreen = green;
            colorMaskState.maskBlue = blue;
            colorMaskState.maskAlpha = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }
    }

    /**
     * Stores texture minus GlCompat.texture0Unit, e.g. texture0Unit + 3 gives index 3, and calls
     * GL only when the index changes. The index is not range-checked here; later textureUnits
     * lookups need it within 0 to 31.
     */
    public static void setActiveTexture(final int texture) {
        if (activeTextureIndex != texture - GlCompat.texture0Unit) {
            activeTextureIndex = texture - GlCompat.texture0Unit;
            GlCompat.setActiveTexture(texture);
        }
    }

    public static void disablePolygonOffsetFill() {
        GlStateCache.polygonOffsetState.polygonOffsetFillEnabled.disable();
    }

    public static void disableCullFace() {
        GlStateCache.cullFaceState.cullFaceEnabled.disable();
    }

    /**
     * Invalidates the cached color so that the next color call always reaches GL.
     */
    public static void resetColor() {
        // All four locals alias the same defaultColor object, so every component becomes -1;
        // setColor4f then differs on its next call unless it is passed -1 for all four.
        final Color4f color4f = GlStateCache.defaultColor;
        final Color4f color4f2 = GlStateCache.defaultColor;
        final Color4f color4f3 = GlStateCache.defaultColor;
        final Color4f color4f4 = GlStateCache.defaultColor;
        final float n = -1.0f;
        color4f4.red = n;
        color4f3.green = n;
        color4f2.blue = n;
        color4f.alpha = n;
    }

    public static void setDepthFunc(final int func) {
        if (func != GlStateCache.depthState.depthFunc) {
            GlStateCache.depthState.depthFunc = func;
            GL11.glDepthFunc(func);
        }
    }

    public static void setViewport(final int x, final int y, final int width, final int height) {
        GL11.glViewport(x, y, width, height);
    }

    public static void scale3f(final float x, final float y, final float z) {
        GL11.glScalef(x, y, z);
    }

    public static void disableBlend() {
        GlStateCache.blendState.blendEnabled.disable();
    }

    public static void disableColorMaterial() {
        GlStateCache.colorMaterialState.colorMaterialEnabled.disable();
    }

    public static void enableBlend() {
        GlStateCache.blendState.blendEnabled.enable();
    }

    /**
     * Guarded by clearEnabled; when that is false the mask is dropped and nothing is cleared.
     */
    public static void clear(final int mask) {
        if (GlStateCache.clearEnabled) {
            GL11.glClear(mask);
        }
    }

    /**
     * Face and mode are resent together when either differs from the cache.
     */
    public static void setColorMaterial(final int face, final int mode) {
        if (face != GlStateCache.colorMaterialState.colorMaterialFace
                || mode != GlStateCache.colorMaterialState.colorMaterialMode) {
            GlStateCache.colorMaterialState.colorMaterialFace = face;
            GlStateCache.colorMaterialState.colorMaterialMode = mode;
            GL11.glColorMaterial(face, mode);
        }
    }

    // Shorter names the callers use for the calls above.
    public static void alphaFunc(final int func, final float ref) {
        setAlphaFunc(func, ref);
    }

    public static void blendFunc(final int src, final int dst) {
        setBlendFunc(src, dst);
    }

    public static void blendFuncSeparate(final int src, final int dst, final int src1, final int dst1) {
        setBlendFuncSeparate(src, dst, src1, dst1);
    }

    /**
     * Behaves exactly like blendFuncSeparate; no capability check or alternative path happens
     * here.
     */
    public static void tryBlendFuncSeparate(final int src, final int dst, final int src1, final int dst1) {
        setBlendFuncSeparate(src, dst, src1, dst1);
    }

    public static void color(final float red, final float green, final float blue, final float alpha) {
        setColor4f(red, green, blue, alpha);
    }

    /**
     * Alpha is fixed at 1, as in setColor3f.
     */
    public static void color(final float red, final float green, final float blue) {
        setColor4f(red, green, blue, 1.0f);
    }

    public static void colorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        setColorMask(red, green, blue, alpha);
    }

    public static void depthFunc(final int func) {
        setDepthFunc(func);
    }

    public static void depthMask(final boolean mask) {
        setDepthMask(mask);
    }

    public static void shadeModel(final int mode) {
        setShadeModel(mode);
    }

    public static void cullFace(final int mode) {
        setCullFace(mode);
    }

    public static void matrixMode(final int mode) {
        setMatrixMode(mode);
    }

    public static void doPolygonOffset(final float factor, final float units) {
        setPolygonOffset(factor, units);
    }

    public static void bindTexture(final int textureId) {
        bindTextureId(textureId);
    }

    public static void translate(final float x, final float y, final float z) {
        translate3f(x, y, z);
    }

    public static void scale(final float x, final float y, final float z) {
        scale3f(x, y, z);
    }

    public static void enableAlpha() {
        enableAlphaTest();
    }

    public static void disableAlpha() {
        disableAlphaTest();
    }

    public static void enableDepth() {
        enableDepthTest();
    }

    public static void disableDepth() {
        disableDepthTest();
    }

    public static void enableCull() {
        enableCullFace();
    }

    public static void disableCull() {
        disableCullFace();
    }

    public static void enablePolygonOffset() {
        enablePolygonOffsetFill();
    }

    public static void disablePolygonOffset() {
        disablePolygonOffsetFill();
    }

    public static void enableTexture2D() {
        enableActiveTexture();
    }

    public static void disableTexture2D() {
        disableActiveTexture();
    }

    public static void glEnableRescaleNormal() {
        enableRescaleNormal();
    }

    public static void glDisableRescaleNormal() {
        disableRescaleNormal();
    }

    static {
        lighting = new GlCapability(2896);
        colorMaterialState = new ColorMaterialState();
        blendState = new BlendState();
        depthState = new DepthState();
        fogState = new FogState();
        cullFaceState = new CullFaceState();
        polygonOffsetState = new PolygonOffsetState();
        logicOpState = new LogicOpState();
        texGenState = new TexGenState();
        clearState = new ClearState();
        pixelState = new StencilState();
        normalize = new GlCapability(2977);
        // These starting values are what the first setter calls are compared with; a first call
        // that equals one is skipped without touching GL.
        GlStateCache.activeTextureIndex = 0;
        textureUnits = new TextureUnitState[32];
        GlStateCache.shadeModel = 7425;
        rescaleNormal = new GlCapability(32826);
        colorMaskState = new ColorMaskState();
        defaultColor = new Color4f();
        GlStateCache.clearEnabled = true;
        // Fills both arrays so every light and texture unit has a cached entry before any call
        // uses it.
        for (int i = 0; i < 8; ++i) {
            GlStateCache.lights[i] = new GlCapability(16384 + i);
        }
        for (int j = 0; j < GlStateCache.textureUnits.length; ++j) {
            GlStateCache.textureUnits[j] = new TextureUnitState();
        }
    }
}
