package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.glu.GLU;

/**
 * The shader pipeline state: the selected shader pack, its programs, the shadow framebuffer and
 * the settings of the shader option screens. Program slots: 0 none, 1..20 the gbuffers programs
 * in ShaderStringTable order (332..351), 21..28 composite, 29 final, 30..32 the shadow programs.
 * A slot whose files are missing falls back to the slot in FALLBACK.
 */
public class FormatText {
    private static final int PROGRAM_COUNT = 33;
    private static final int[] FALLBACK = {0, 0, 1, 2, 1, 2, 2, 3, 7, 7, 7, 7, 7, 7, 2, 3, 3, 2, 2, 3, 3,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 30};
    private static final String[] programNames = new String[PROGRAM_COUNT];

    /** Name of the pack built into the jar, and of the "no pack" entry. */
    public static final String CLASSPATH_NAME = ShaderStringTable.strings[365];
    public static final String EMPTY_NAME = "OFF";
    public static final String presetDefault = EMPTY_NAME;
    public static final String presetCustom = CLASSPATH_NAME;
    public static final int DEFAULT_MODE = 0;

    /** Vertex attribute slots bound at link time; the 56-byte vertex carries them at 32, 40 and 48. */
    public static final int attribLightmapLocation = 11;
    public static final int attribMidTexLocation = 12;
    public static final int attribPositionLocation = 10;
    public static final int uvAttribLocation = attribLightmapLocation;
    public static final int tangentAttribLocation = attribMidTexLocation;
    public static final int normalAttribLocation = attribPositionLocation;

    // pack and pass state
    public static boolean enabled;
    public static boolean editorMode;
    public static boolean renderingInProgress;
    public static boolean isShadowPass;
    public static boolean isHandPass;
    public static boolean passBegun;
    public static boolean normalMapsEnabled;
    public static boolean specularMapsEnabled;
    public static boolean mipmapEnabled;
    public static float shadeDown = 0.5F;
    public static float shadeNorthSouth = 0.8F;
    public static float shadeEastWest = 0.6F;
    public static int level;
    public static int mode = DEFAULT_MODE;
    public static final int[] programHandles = new int[PROGRAM_COUNT];
    private static final IntBuffer[] programDrawBuffers = new IntBuffer[PROGRAM_COUNT];
    private static int activeProgram;
    private static int savedProgram;
    private static ResourceSource packSource;
    private static Option[] packOptions = new Option[0];
    private static Map<String, Option[]> packScreens;
    private static Properties packProperties = new Properties();

    // framebuffers and textures
    public static int fboHandle;
    public static int mainFramebuffer;
    public static int framebufferWidth;
    public static int screenHeight;
    public static int shadowResolution = 1024;
    public static int shadowTextureHeight = 1024;
    public static int shadowColorCount;
    public static int shadowTextureCount;
    public static int shadowCountdown;
    public static int shadowEnabledFlag = 1;
    public static int savedThirdPersonView;
    public static final IntBuffer depthTextures = BufferUtils.createIntBuffer(2);
    public static final IntBuffer shadowTextures = BufferUtils.createIntBuffer(2);
    public static final IntBuffer colorDrawBuffersArray = BufferUtils.createIntBuffer(1);
    public static final IntBuffer defaultDrawBuffer = BufferUtils.createIntBuffer(1);
    public static final IntBuffer drawBufferDefault = BufferUtils.createIntBuffer(1);
    public static IntBuffer savedRenderBuffer;
    public static final boolean[] colorMipmapFlags = new boolean[2];
    public static final boolean[] depthMinFilterNearest = new boolean[2];
    public static final boolean[] shadowMipmapFlags = new boolean[2];
    public static final boolean[] shadowFilterNearestFlags = new boolean[2];
    private static boolean shadowTexturesBound;
    /** The pack's noisetex, on texture unit 15, at the resolution its programs declare. */
    private static NoiseTexture noiseTexture;
    private static int noiseResolution;

    // matrices and uniform values
    public static final float[] projectionMatrix = new float[16];
    public static final float[] modelviewMatrix = new float[16];
    public static final float[] cullDirection = new float[3];
    private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer shadowProjectionBuffer = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer shadowModelViewBuffer = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(16);
    private static final float[] sunPosition = new float[3];
    private static final float[] fogColor = new float[3];
    private static final float[] skyColor = new float[3];
    private static float shadowHalfPlane = 160.0F;
    private static float sunPathRotation;
    private static int fogMode;
    private static int eyeBrightness;
    private static int frameCounter;

    // settings of the option screens, kept in configDir/shaders.txt
    public static File configDir;
    public static String manualFile = "shaderpacks";
    public static String selectedPreset = EMPTY_NAME;
    public static List<String> presetCache;
    public static boolean fullscreenEnabled;
    public static boolean vsyncEnabled;
    public static float gammaValue = 1.0F;
    public static float fovValue = 1.0F;
    public static float viewDistance = 0.125F;
    public static boolean showDebug;
    public static boolean showFps;
    public static boolean showCoords;
    public static int cloudStyleIndex;
    public static int cloudStyleCurrent;
    public static int cloudStyleSaved;
    public static int fancyIndex;
    public static int shadowIndex;
    public static final String[] cloudStyleNames = {MessagePool.values[497], MessagePool.values[678], MessagePool.values[681]};
    public static final String[] onOffNames = {Strings2.getLanguageCode(), Strings2.getRegionName()};
    public static final Option selectedOption = new ListOption(ElementKind.SELECTED_OPTION.getTranslationKey(), "",
            ShaderStringTable.strings[361], Arrays.copyOfRange(ShaderStringTable.strings, 361, 364), ShaderStringTable.strings[361]);
    public static final Option fallbackOption = new ListOption(ElementKind.FALLBACK_OPTION.getTranslationKey(), "",
            ShaderStringTable.strings[361], new String[]{ShaderStringTable.strings[361], ShaderStringTable.strings[364]}, ShaderStringTable.strings[361]);
    public static boolean primaryToggle = true;
    public static boolean secondaryToggle = true;
    public static float primaryScale = 1.0F;
    public static float secondaryScale = 1.0F;
    public static float distance = 0.125F;
    public static boolean extraToggle;
    public static final Option2 primaryChoice = new Option2(ElementKind.PRIMARY_CHOICE.ordinal(), MessagePool.values[497], true);
    public static final Option2 secondaryChoice = new Option2(ElementKind.SECONDARY_CHOICE.ordinal(), MessagePool.values[497], true);
    public static boolean closingToggle;
    public static boolean lastToggle;
    public static String infoPart1 = "";
    public static String infoPart2 = "";
    public static String infoPart3 = "";
    private static boolean settingsLoaded;

    static {
        programNames[0] = "";
        for (int i = 1; i <= 20; ++i) {
            programNames[i] = ShaderStringTable.strings[331 + i];
        }
        programNames[21] = ShaderStringTable.strings[45];
        for (int i = 22; i <= 28; ++i) {
            programNames[i] = ShaderStringTable.strings[330 + i];
        }
        programNames[29] = ShaderStringTable.strings[309];
        programNames[30] = ShaderStringTable.strings[27];
        programNames[31] = ShaderStringTable.strings[359];
        programNames[32] = ShaderStringTable.strings[360];
        drawBufferDefault.put(0, GL11.GL_NONE);
    }

    // ------------------------------------------------------------------ pack loading

    /** Called on every resource reload: reads the settings once, then (re)loads the pack. */
    public static void initialize() {
        if (!settingsLoaded) {
            configDir = Minecraft.getMinecraft().gameDir;
            loadSettings();
            settingsLoaded = true;
        }
        infoPart1 = GL11.glGetString(GL11.GL_VERSION);
        infoPart2 = GL11.glGetString(GL11.GL_VENDOR);
        infoPart3 = GL11.glGetString(GL11.GL_RENDERER);
        reloadPack();
    }

    /** Unloads the current pack and loads selectedPreset again. */
    public static void reloadPack() {
        destroyBuffers();
        // From the top down, so a slot's fallback still holds its handle when the slot is compared.
        for (int i = PROGRAM_COUNT - 1; i >= 0; --i) {
            if (programHandles[i] != 0 && (i == 0 || programHandles[i] != programHandles[FALLBACK[i]])) {
                GL20.glDeleteProgram(programHandles[i]);
            }
            programHandles[i] = 0;
        }
        GL20.glUseProgram(0);
        if (packSource != null) {
            packSource.close();
        }
        packSource = openPack(selectedPreset);
        packOptions = new Option[0];
        packScreens = null;
        packProperties = new Properties();
        enabled = false;
        if (packSource != null) {
            readProperties();
            List<String> names = new ArrayList<String>(Arrays.asList(programNames).subList(1, PROGRAM_COUNT));
            packOptions = PropertyModLoader.loadMods(packSource, names.toArray(new String[0]), new ArrayList<Integer>());
            loadPackOptions();
            ConfigSection[] sections = PropertyModLoader.parseSections(packProperties, packOptions);
            packScreens = PropertyModLoader.parseModMap(packProperties, sections == null ? new ConfigSection[0] : sections, packOptions);
            noiseResolution = 256;
            for (int i = 1; i < PROGRAM_COUNT; ++i) {
                programHandles[i] = loadProgram(i);
                if (programHandles[i] == 0) {
                    programHandles[i] = programHandles[FALLBACK[i]];
                }
            }
            noiseTexture = new NoiseTexture(noiseResolution, noiseResolution);
            GlStateCache.setActiveTexture(GL13.GL_TEXTURE15);
            GlStateCache.bindTextureId(noiseTexture.getTextureId());
            GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
            GameDisplay.logInfo(ShaderStringTable.strings[192] + noiseResolution);
            enabled = true;
            GameDisplay.logInfo(ShaderStringTable.strings[14] + packSource.getName());
        } else {
            GameDisplay.logInfo(ShaderStringTable.strings[15]);
        }
        GameDisplay.useShaders = enabled;
        // The programs draw into the game's framebuffer: its colour attachment, or the window's back buffer.
        defaultDrawBuffer.put(0, GlCompat.canUseFramebuffers() ? GlCompat.colorAttachment0 : GL11.GL_BACK_LEFT);
        // Chunks are built and drawn in the vertex format that the switch selects.
        VertexFormats2.reloadFormats();
        if (Minecraft.getMinecraft().soundHandler != null) {
            Minecraft.getMinecraft().soundHandler.reloadRenderers();
        }
        editorMode = programHandles[30] != 0;
        normalMapsEnabled = enabled && primaryToggle;
        specularMapsEnabled = enabled && secondaryToggle;
        shadeDown = enabled && !lastToggle ? 1.0F : 0.5F;
        shadeNorthSouth = enabled && !lastToggle ? 1.0F : 0.8F;
        shadeEastWest = enabled && !lastToggle ? 1.0F : 0.6F;
        if (enabled) {
            createShadowBuffers();
        }
        renderingInProgress = enabled;
    }

    private static ResourceSource openPack(String name) {
        if (name == null || name.equals(EMPTY_NAME)) {
            return null;
        }
        if (name.equals(CLASSPATH_NAME)) {
            return new ClasspathSource();
        }
        File file = new File(new File(configDir, manualFile), name);
        if (file.isDirectory()) {
            return new DirectorySource(file);
        }
        return file.isFile() ? new ZipResourceSource(file) : null;
    }

    private static void readProperties() {
        InputStream in = packSource.openStream(ShaderStringTable.strings[18]);
        if (in == null) {
            sunPathRotation = 0.0F;
            shadowHalfPlane = 160.0F;
            return;
        }
        try (InputStream stream = in) {
            packProperties.load(stream);
        } catch (Exception e) {
            GameDisplay.logWarning(ShaderStringTable.strings[9] + e.getMessage());
        }
        sunPathRotation = GameDisplay.parseFloatOr(packProperties.getProperty("sunPathRotation"), 0.0F);
        shadowHalfPlane = GameDisplay.parseFloatOr(packProperties.getProperty("shadowDistance"), 160.0F);
    }

    private static int loadProgram(int index) {
        String base = StringTableQ.strings[0x6] + ShaderStringTable.strings[20] + programNames[index];
        String vertex = readSource(base + ShaderStringTable.strings[84]);
        String fragment = readSource(base + ShaderStringTable.strings[85]);
        if (vertex == null || fragment == null) {
            return 0;
        }
        int program = GL20.glCreateProgram();
        int vsh = compileShader(GL20.GL_VERTEX_SHADER, vertex, ShaderStringTable.strings[111]);
        int fsh = compileShader(GL20.GL_FRAGMENT_SHADER, fragment, ShaderStringTable.strings[208]);
        if (vsh == 0 || fsh == 0) {
            GL20.glDeleteShader(vsh);
            GL20.glDeleteShader(fsh);
            GL20.glDeleteProgram(program);
            return 0;
        }
        GL20.glAttachShader(program, vsh);
        GL20.glAttachShader(program, fsh);
        GL20.glBindAttribLocation(program, attribPositionLocation, ShaderStringTable.strings[101]);
        GL20.glBindAttribLocation(program, attribLightmapLocation, ShaderStringTable.strings[102]);
        GL20.glBindAttribLocation(program, attribMidTexLocation, ShaderStringTable.strings[103]);
        GL20.glLinkProgram(program);
        GL20.glDeleteShader(vsh);
        GL20.glDeleteShader(fsh);
        if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            GameDisplay.logWarning(ShaderStringTable.strings[104] + GL20.glGetProgramInfoLog(program, 4096));
            GL20.glDeleteProgram(program);
            return 0;
        }
        programDrawBuffers[index] = index >= 30 ? colorDrawBuffersArray : defaultDrawBuffer;
        if (index >= 30) {
            shadowColorCount = Math.max(shadowColorCount, fragment.contains(ShaderStringTable.strings[28]) ? 2 : 1);
            if (fragment.contains(ShaderStringTable.strings[35]) || fragment.contains(ShaderStringTable.strings[37])
                    || vertex.contains(ShaderStringTable.strings[35])) {
                shadowTextureCount = fragment.contains(ShaderStringTable.strings[37]) ? 2 : 1;
            }
        }
        GameDisplay.logInfo(ShaderStringTable.strings[86] + programNames[index]);
        return program;
    }

    /** Reads one shader file, expands its includes and writes the pack's option values into it. */
    private static String readSource(String path) {
        InputStream in = packSource.openStream(path);
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            BufferedReader reader = PropertyModLoader.preprocess(new BufferedReader(new InputStreamReader(stream, "UTF-8")),
                    path, packSource, 0, new ArrayList<String>(), 0);
            StringBuilder sb = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.matches(ShaderStringTable.strings[190])) {
                    noiseResolution = GameDisplay.parseIntOr(line.substring(line.indexOf('=') + 1, line.indexOf(';')).trim(), noiseResolution);
                }
                for (Option option : packOptions) {
                    if (option.matchesPattern(line) && option.toArgument() != null) {
                        line = option.toArgument();
                        break;
                    }
                }
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (Exception e) {
            GameDisplay.logWarning(ShaderStringTable.strings[110] + path);
            return null;
        }
    }

    private static int compileShader(int type, String source, String errorPrefix) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            GameDisplay.logWarning(errorPrefix + GL20.glGetShaderInfoLog(shader, 4096));
            GL20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static void createShadowBuffers() {
        if (shadowColorCount == 0) {
            return;
        }
        int size = Math.max(16, Math.round(1024 * fovValue));
        shadowResolution = size;
        shadowTextureHeight = size;
        shadowCountdown = 0;
        fboHandle = EXTFramebufferObject.glGenFramebuffersEXT();
        depthTextures.clear();
        shadowTextures.clear();
        for (int i = 0; i < 2; ++i) {
            depthTextures.put(i, i < shadowColorCount ? createTexture(GL14.GL_DEPTH_COMPONENT24, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT) : 0);
            shadowTextures.put(i, i < shadowTextureCount ? createTexture(GL11.GL_RGBA8, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE) : 0);
        }
        colorDrawBuffersArray.put(0, shadowTextureCount > 0 ? EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT : GL11.GL_NONE);
        mipmapEnabled = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[159]))
                || Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[163]));
        colorMipmapFlags[0] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[159]));
        colorMipmapFlags[1] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[161]));
        shadowMipmapFlags[0] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[163]));
        shadowMipmapFlags[1] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[165]));
        depthMinFilterNearest[0] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[167]));
        depthMinFilterNearest[1] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[169]));
        shadowFilterNearestFlags[0] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[171]));
        shadowFilterNearestFlags[1] = Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[173]));
        mipmapEnabled = mipmapEnabled || colorMipmapFlags[1] || shadowMipmapFlags[1];
        checkGlErrorStage(ShaderStringTable.strings[288]);
    }

    private static int createTexture(int internalFormat, int format, int type) {
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, shadowResolution, shadowTextureHeight, 0, format, type,
                (java.nio.ByteBuffer) null);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        GlStateCache.bindTextureId(0);
        return id;
    }

    /** Deletes the shadow framebuffer and its textures. */
    public static void destroyBuffers() {
        if (fboHandle != 0) {
            EXTFramebufferObject.glDeleteFramebuffersEXT(fboHandle);
            fboHandle = 0;
        }
        for (int i = 0; i < 2; ++i) {
            if (depthTextures.get(i) != 0) {
                GL11.glDeleteTextures(depthTextures.get(i));
                depthTextures.put(i, 0);
            }
            if (shadowTextures.get(i) != 0) {
                GL11.glDeleteTextures(shadowTextures.get(i));
                shadowTextures.put(i, 0);
            }
        }
        if (noiseTexture != null) {
            noiseTexture.destroy();
            noiseTexture = null;
        }
        shadowColorCount = 0;
        shadowTextureCount = 0;
        shadowTexturesBound = false;
        savedRenderBuffer = null;
    }

    // ------------------------------------------------------------------ programs and uniforms

    /** Makes the program of the given slot current and feeds it the frame's uniforms. */
    public static void setRenderPass(int program) {
        activeProgram = program;
        int handle = programHandles[program];
        GL20.glUseProgram(handle);
        if (handle == 0) {
            return;
        }
        checkGlError(programDrawBuffers[program]);
        if (!isShadowPass && shadowColorCount > 0 && !shadowTexturesBound) {
            bindShadowTextures();
        }
        uniform1i(ShaderStringTable.strings[218], 0);
        uniform1i(ShaderStringTable.strings[23], 1);
        uniform1i(ShaderStringTable.strings[24], 3);
        uniform1i(ShaderStringTable.strings[25], 4);
        uniform1i(ShaderStringTable.strings[28], 5);
        uniform1i(ShaderStringTable.strings[35], 13);
        uniform1i(ShaderStringTable.strings[37], 14);
        uniform1i(ShaderStringTable.strings[38], 15);
        uniform1i(ShaderStringTable.strings[227], frameCounter);
        uniform1i(ShaderStringTable.strings[221], fogMode);
        uniform1i(ShaderStringTable.strings[260], isUnderwater() ? 1 : 0);
        uniform1f(ShaderStringTable.strings[234], framebufferWidth);
        uniform1f(ShaderStringTable.strings[235], screenHeight);
        int location = GL20.glGetUniformLocation(handle, ShaderStringTable.strings[256]);
        if (location >= 0) {
            GL20.glUniform2i(location, eyeBrightness & 0xFFFF, eyeBrightness >> 16);
        }
        uniform3f(ShaderStringTable.strings[238], sunPosition[0], sunPosition[1], sunPosition[2]);
        uniform3f(ShaderStringTable.strings[239], -sunPosition[0], -sunPosition[1], -sunPosition[2]);
        uniform3f(ShaderStringTable.strings[222], fogColor[0], fogColor[1], fogColor[2]);
        uniform3f(ShaderStringTable.strings[223], skyColor[0], skyColor[1], skyColor[2]);
        World2 world = Minecraft.getMinecraft().world;
        if (world != null) {
            uniform1i(ShaderStringTable.strings[224], (int) (world.getWorldTime() % 24000L));
            uniform1f(ShaderStringTable.strings[232], world.getRainStrength(1.0F));
        }
        uniformMatrix(ShaderStringTable.strings[250], shadowProjectionBuffer);
        uniformMatrix(ShaderStringTable.strings[252], shadowModelViewBuffer);
    }

    private static void bindShadowTextures() {
        int[] units = {GL13.GL_TEXTURE4, GL13.GL_TEXTURE5, GL13.GL_TEXTURE13, GL13.GL_TEXTURE14};
        int[] ids = {depthTextures.get(0), depthTextures.get(1), shadowTextures.get(0), shadowTextures.get(1)};
        for (int i = 0; i < units.length; ++i) {
            if (ids[i] != 0) {
                GlStateCache.setActiveTexture(units[i]);
                GlStateCache.bindTextureId(ids[i]);
            }
        }
        GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
        shadowTexturesBound = true;
    }

    /** The uniform's location in the current program; -1 while no program is bound, which has none. */
    private static int uniformLocation(String name) {
        return programHandles[activeProgram] == 0 ? -1 : GL20.glGetUniformLocation(programHandles[activeProgram], name);
    }

    private static void uniform1i(String name, int value) {
        int location = uniformLocation(name);
        if (location >= 0) {
            GL20.glUniform1i(location, value);
        }
    }

    private static void uniform1f(String name, float value) {
        int location = uniformLocation(name);
        if (location >= 0) {
            GL20.glUniform1f(location, value);
        }
    }

    private static void uniform3f(String name, float x, float y, float z) {
        int location = uniformLocation(name);
        if (location >= 0) {
            GL20.glUniform3f(location, x, y, z);
        }
    }

    private static void uniformMatrix(String name, FloatBuffer matrix) {
        int location = uniformLocation(name);
        if (location >= 0) {
            matrix.rewind();
            GL20.glUniformMatrix4(location, false, matrix);
        }
    }

    /** Sets the draw buffers unless they are already current; null only forgets the current set. */
    public static void checkGlError(IntBuffer buffers) {
        if (buffers != savedRenderBuffer) {
            savedRenderBuffer = buffers;
            if (buffers != null) {
                GL20.glDrawBuffers(buffers);
            }
        }
    }

    /** Logs a pending GL error with the stage it was found at, and returns the error code. */
    public static int checkGlErrorStage(String stage) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            GameDisplay.logWarning(String.format(ShaderStringTable.strings[60], error, GLU.gluErrorString(error), stage));
        } else if (level > 0) {
            GameDisplay.logDebug(stage);
        }
        return error;
    }

    public static void checkFramebufferStatus(String stage) {
        int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
        if (status != EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT) {
            GameDisplay.logWarning(String.format(ShaderStringTable.strings[58], status, stage));
        }
    }

    // ------------------------------------------------------------------ passes

    /** Builds the light's orthographic camera for the shadow pass and keeps its matrices. */
    public static void setupCameraMatrices(float partialTicks) {
        Minecraft mc = Minecraft.getMinecraft();
        framebufferWidth = mc.displayWidth;
        screenHeight = mc.displayHeight;
        mainFramebuffer = Math.max(0, mc.getFramebuffer().framebufferId);
        shadowTexturesBound = false;
        ++frameCounter;
        GL11.glViewport(0, 0, shadowResolution, shadowTextureHeight);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(-shadowHalfPlane, shadowHalfPlane, -shadowHalfPlane, shadowHalfPlane, 0.05F, 256.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -100.0F);
        GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
        float angle = mc.world.getCelestialAngle(partialTicks) * 360.0F;
        // At night the moon casts the shadows.
        if (angle > 90.0F && angle < 270.0F) {
            angle += 180.0F;
        }
        GL11.glRotatef(-angle, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(sunPathRotation, 1.0F, 0.0F, 0.0F);
        Entity camera = mc.getRenderViewEntity();
        double x = camera.prevPosX + (camera.posX - camera.prevPosX) * partialTicks;
        double y = camera.prevPosY + (camera.posY - camera.prevPosY) * partialTicks;
        double z = camera.prevPosZ + (camera.posZ - camera.prevPosZ) * partialTicks;
        // Only the camera's offset within a 2-block cell moves the map, so it does not swim.
        GL11.glTranslatef((float) (x % 2.0D), (float) (y % 2.0D), (float) (z % 2.0D));
        readMatrix(GL11.GL_PROJECTION_MATRIX, projectionMatrix, shadowProjectionBuffer);
        readMatrix(GL11.GL_MODELVIEW_MATRIX, modelviewMatrix, shadowModelViewBuffer);
        cullDirection[0] = modelviewMatrix[2];
        cullDirection[1] = modelviewMatrix[6];
        cullDirection[2] = modelviewMatrix[10];
    }

    private static void readMatrix(int which, float[] into, FloatBuffer buffer) {
        buffer.clear();
        GL11.glGetFloat(which, buffer);
        buffer.get(into, 0, 16);
        buffer.rewind();
    }

    /** After the shadow pass has collected its chunks this frame. */
    public static void endShadowFrame() {
        passBegun = false;
    }

    public static boolean isMainPackEnabled() {
        String value = packProperties.getProperty(ShaderStringTable.strings[369]);
        return value == null || Boolean.parseBoolean(value);
    }

    /** True when the pack draws back faces of the layer, so culling must be off. */
    public static boolean renderOutline(EnumBlockRenderType layer) {
        int key = layer == EnumBlockRenderType.SOLID ? 374 : layer == EnumBlockRenderType.CUTOUT ? 375
                : layer == EnumBlockRenderType.CUTOUT_MIPPED ? 376 : 377;
        return enabled && Boolean.parseBoolean(packProperties.getProperty(ShaderStringTable.strings[key]));
    }

    /** Tells the current program which block entity is drawn next. */
    public static void renderOutline(TileEntity tileEntity) {
        uniform1i(ShaderStringTable.strings[331], Block.getIdFromBlock(tileEntity.getCachedState()));
    }

    public static void beginEntityOutline(Entity entity) {
        uniform1i(ShaderStringTable.strings[330], entity.getEntityId());
    }

    public static void setColor(float red, float green, float blue, float alpha) {
        int location = uniformLocation(ShaderStringTable.strings[329]);
        if (location >= 0) {
            GL20.glUniform4f(location, red, green, blue, alpha);
        }
    }

    public static void beginEntityPass() {
        setRenderPass(isShadowPass ? 30 : 16);
    }

    public static void refreshProgram() {
        beginEntityOutline(Minecraft.getMinecraft().getRenderViewEntity());
    }

    public static void beginHandPass() {
        setRenderPass(isShadowPass ? 30 : 13);
    }

    public static void beginGlint() {
        savedProgram = activeProgram;
        setRenderPass(17);
    }

    public static void endGlint() {
        setRenderPass(savedProgram);
    }

    public static void beginGlow() {
        setRenderPass(18);
    }

    public static void useSpecialProgram() {
        savedProgram = activeProgram;
        setRenderPass(1);
    }

    public static void useCompositeProgram() {
        setRenderPass(savedProgram);
    }

    public static void disableActiveTexture() {
        setRenderPass(1);
    }

    public static void enableActiveTexture() {
        setRenderPass(3);
    }

    /** Untextured sky parts. */
    public static void disableBlend() {
        setRenderPass(4);
    }

    /** Textured sky parts. */
    public static void enableOverlayState() {
        setRenderPass(5);
    }

    /** The translucent layer, water among it, takes the water program. */
    public static void beginWater() {
        setRenderPass(12);
    }

    public static void beginTranslucentPass() {
        setRenderPass(6);
    }

    public static void finishPass() {
        setRenderPass(3);
    }

    public static void enableFog() {
        fogMode = GL11.glGetInteger(GL11.GL_FOG_MODE);
        uniform1i(ShaderStringTable.strings[221], fogMode);
    }

    public static void disableFog() {
        fogMode = 0;
        uniform1i(ShaderStringTable.strings[221], 0);
    }

    public static void updateSunColor(Vec3 color) {
        fogColor[0] = (float) color.x;
        fogColor[1] = (float) color.y;
        fogColor[2] = (float) color.z;
        uniform3f(ShaderStringTable.strings[222], fogColor[0], fogColor[1], fogColor[2]);
    }

    /** Takes the current GL colour, just set for the sky, as the sky colour. */
    public static void renderFinalScene() {
        colorBuffer.clear();
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, colorBuffer);
        skyColor[0] = colorBuffer.get(0);
        skyColor[1] = colorBuffer.get(1);
        skyColor[2] = colorBuffer.get(2);
        uniform3f(ShaderStringTable.strings[223], skyColor[0], skyColor[1], skyColor[2]);
    }

    /** Before the celestial rotation: tilts the sun path. */
    public static void applyRotation() {
        GL11.glRotatef(sunPathRotation, 0.0F, 0.0F, 1.0F);
    }

    /** After the celestial rotation: the sun sits 100 units up the rotated y axis. */
    public static void updateMatrixUniforms() {
        readMatrix(GL11.GL_MODELVIEW_MATRIX, new float[16], matrixBuffer);
        for (int i = 0; i < 3; ++i) {
            sunPosition[i] = matrixBuffer.get(4 + i) * 100.0F;
        }
        uniform3f(ShaderStringTable.strings[238], sunPosition[0], sunPosition[1], sunPosition[2]);
    }

    /** Samples the block and sky light at the camera's eyes. */
    public static void updateBrightnessSample() {
        Minecraft mc = Minecraft.getMinecraft();
        Entity camera = mc.getRenderViewEntity();
        if (mc.world != null && camera != null) {
            BlockPos pos = new BlockPos(camera.posX, camera.posY + camera.getEyeHeight(), camera.posZ);
            eyeBrightness = mc.world.getCombinedLight(pos, 0);
        }
    }

    public static boolean isUnderwater() {
        Entity camera = Minecraft.getMinecraft().getRenderViewEntity();
        return camera != null && camera.isInMaterial(Material.water);
    }

    /** True while the hand is drawn, which then takes the hand program. */
    public static boolean isNeverEnabled() {
        return isHandPass;
    }

    public static void beginTransform() {
        savedProgram = activeProgram;
        isHandPass = true;
        setRenderPass(19);
    }

    public static void endOverlay() {
        isHandPass = false;
        setRenderPass(savedProgram);
    }

    public static void beginAlternatePass() {
        savedProgram = activeProgram;
        setRenderPass(3);
        checkGlError(defaultDrawBuffer);
    }

    public static void endAlternatePass() {
        setRenderPass(savedProgram);
    }

    // ------------------------------------------------------------------ options

    /** The mode and level the video settings reset to. */
    public static void setMode(int newMode) {
        mode = newMode;
    }

    /** Puts every option of the current pack back to its default. */
    public static void reset() {
        for (Option option : packOptions) {
            option.reset();
        }
        saveOptions();
    }

    public static void reload() {
        if (settingsLoaded) {
            reloadPack();
        }
    }

    public static void resetToDefaults() {
        mode = DEFAULT_MODE;
        gammaValue = 1.0F;
        fovValue = 1.0F;
        viewDistance = 0.125F;
        fullscreenEnabled = false;
        vsyncEnabled = false;
        showDebug = false;
        showFps = false;
        showCoords = false;
        selectedOption.reset();
        fallbackOption.reset();
    }

    /** Rebuilds the pack with the values now held by the screens. */
    public static void applyOptions() {
        flushOptions();
        reloadPack();
    }

    /** Render quality changed: the viewport size follows the display scaled by it. */
    public static void applyGamma() {
        Minecraft mc = Minecraft.getMinecraft();
        framebufferWidth = Math.round(mc.displayWidth * gammaValue);
        screenHeight = Math.round(mc.displayHeight * gammaValue);
    }

    /** Shadow quality changed: the shadow maps are made again at the new size. */
    public static void applyFov() {
        if (enabled) {
            int colors = shadowColorCount;
            int textures = shadowTextureCount;
            NoiseTexture noise = noiseTexture;
            noiseTexture = null;
            destroyBuffers();
            noiseTexture = noise;
            shadowColorCount = colors;
            shadowTextureCount = textures;
            createShadowBuffers();
        }
    }

    /** The texture magnification filter changed: applies it to the block atlas. */
    public static void refreshOptions() {
        int filter = fallbackOption.getValue().equals(ShaderStringTable.strings[364]) ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        Minecraft.getMinecraft().getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
    }

    public static void initDefaults() {
        if (configDir == null) {
            configDir = Minecraft.getMinecraft().gameDir;
            loadSettings();
            settingsLoaded = true;
        }
        presetCache = getPresetNames();
    }

    /** "OFF", the built-in pack, then every folder and zip in the shader pack folder. */
    public static ArrayList getPresetNames() {
        ArrayList<String> names = new ArrayList<String>();
        names.add(presetDefault);
        names.add(presetCustom);
        File[] files = new File(configDir, manualFile).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {
                    names.add(file.getName());
                }
            }
        }
        presetCache = names;
        return names;
    }

    public static void selectPreset(String name, OptionsScreen2 owner) {
        selectedPreset = name;
        flushOptions();
    }

    /** Writes the screen settings to configDir/shaders.txt. */
    public static void flushOptions() {
        if (configDir == null) {
            return;
        }
        Properties props = new Properties();
        props.setProperty(ElementKind.SELECTED_OPTION.name(), selectedOption.getValue());
        props.setProperty(ElementKind.FALLBACK_OPTION.name(), fallbackOption.getValue());
        props.setProperty(ElementKind.RESET.name(), selectedPreset);
        props.setProperty(ElementKind.FULLSCREEN.name(), String.valueOf(fullscreenEnabled));
        props.setProperty(ElementKind.VSYNC.name(), String.valueOf(vsyncEnabled));
        props.setProperty(ElementKind.GAMMA.name(), String.valueOf(gammaValue));
        props.setProperty(ElementKind.FOV.name(), String.valueOf(fovValue));
        props.setProperty(ElementKind.VIEW_DISTANCE.name(), String.valueOf(viewDistance));
        props.setProperty(ElementKind.DEBUG.name(), String.valueOf(showDebug));
        props.setProperty(ElementKind.FPS.name(), String.valueOf(showFps));
        props.setProperty(ElementKind.COORDS.name(), String.valueOf(showCoords));
        props.setProperty(ElementKind.CLOUD_STYLE.name(), String.valueOf(cloudStyleIndex));
        props.setProperty(ElementKind.FANCY.name(), String.valueOf(fancyIndex));
        props.setProperty(ElementKind.SHADOW.name(), String.valueOf(shadowIndex));
        props.setProperty(ElementKind.MODE.name(), String.valueOf(mode));
        writeProperties(props, new File(configDir, MessagePool.values[677]), ShaderStringTable.strings[8]);
    }

    private static void loadSettings() {
        File file = new File(configDir, MessagePool.values[677]);
        Properties props = readProperties(file, file.getName());
        if (props == null) {
            return;
        }
        selectedPreset = props.getProperty(ElementKind.RESET.name(), EMPTY_NAME);
        selectedOption.setValue(props.getProperty(ElementKind.SELECTED_OPTION.name(), selectedOption.getDefaultValue()));
        fallbackOption.setValue(props.getProperty(ElementKind.FALLBACK_OPTION.name(), fallbackOption.getDefaultValue()));
        fullscreenEnabled = Boolean.parseBoolean(props.getProperty(ElementKind.FULLSCREEN.name()));
        vsyncEnabled = Boolean.parseBoolean(props.getProperty(ElementKind.VSYNC.name()));
        gammaValue = GameDisplay.parseFloatOr(props.getProperty(ElementKind.GAMMA.name()), 1.0F);
        fovValue = GameDisplay.parseFloatOr(props.getProperty(ElementKind.FOV.name()), 1.0F);
        viewDistance = GameDisplay.parseFloatOr(props.getProperty(ElementKind.VIEW_DISTANCE.name()), 0.125F);
        showDebug = Boolean.parseBoolean(props.getProperty(ElementKind.DEBUG.name()));
        showFps = Boolean.parseBoolean(props.getProperty(ElementKind.FPS.name()));
        showCoords = Boolean.parseBoolean(props.getProperty(ElementKind.COORDS.name()));
        cloudStyleIndex = GameDisplay.parseIntOr(props.getProperty(ElementKind.CLOUD_STYLE.name()), 0) % 3;
        cloudStyleCurrent = cloudStyleSaved = cloudStyleIndex;
        fancyIndex = GameDisplay.parseIntOr(props.getProperty(ElementKind.FANCY.name()), 0) % 2;
        shadowIndex = GameDisplay.parseIntOr(props.getProperty(ElementKind.SHADOW.name()), 0) % 2;
        mode = GameDisplay.parseIntOr(props.getProperty(ElementKind.MODE.name()), DEFAULT_MODE);
    }

    /** The file's properties; null when it is missing, or unreadable (logged under name). */
    private static Properties readProperties(File file, String name) {
        if (!file.isFile()) {
            return null;
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (Exception e) {
            GameDisplay.logWarning(ShaderStringTable.strings[56] + name);
            return null;
        }
        return props;
    }

    /** Stores the properties in the file; a failure is logged after the given prefix. */
    private static void writeProperties(Properties props, File file, String warning) {
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (Exception e) {
            GameDisplay.logWarning(warning + e.getMessage());
        }
    }

    private static File packOptionsFile() {
        return new File(new File(configDir, manualFile), packSource.getName() + ShaderStringTable.strings[53]);
    }

    /** Writes the changed options of the current pack to shaderpacks/NAME.txt. */
    public static void saveOptions() {
        if (packSource == null) {
            return;
        }
        Properties props = new Properties();
        for (Option option : packOptions) {
            if (option.isChanged()) {
                props.setProperty(option.getName(), option.getValue());
            }
        }
        writeProperties(props, packOptionsFile(), ShaderStringTable.strings[52] + packSource.getName() + ": ");
    }

    private static void loadPackOptions() {
        Properties props = readProperties(packOptionsFile(), packSource.getName());
        if (props == null) {
            return;
        }
        for (Option option : packOptions) {
            String value = props.getProperty(option.getName());
            if (value != null && !option.setValue(value)) {
                GameDisplay.logWarning(ShaderStringTable.strings[54] + option.getName() + ShaderStringTable.strings[55] + value);
            }
        }
    }

    public static Option[] getDefaultOptions() {
        return packOptions;
    }

    public static Option[] toOptionArray(Option[] options) {
        List<Option> list = new ArrayList<Option>();
        for (Option option : options) {
            if (option != null) {
                list.add(option);
            }
        }
        return list.toArray(new Option[0]);
    }

    /** The options of one screen of the pack; path null is the main screen, which without a layout holds them all. */
    public static Option[] loadOptions(String path) {
        if (packScreens == null) {
            return path == null ? packOptions : null;
        }
        return packScreens.get(path == null ? StringPool.strings[0x36B] : StringTableQ.strings[0x89] + path);
    }

    public static String formatTitle(String key, String path) {
        String title = Strings2.translate(key);
        return title.equals(key) ? path : title;
    }

    /** A plain name in a screen section: letters, digits and underscores only. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("\\w+");
    }

    public static String formatValue(ElementKind kind) {
        switch (kind) {
            case FULLSCREEN:
                return OptionsScreen2.chooseLabel(fullscreenEnabled);
            case VSYNC:
                return OptionsScreen2.chooseLabel(vsyncEnabled);
            case GAMMA:
                return OptionsScreen2.formatScale(gammaValue);
            case FOV:
                return OptionsScreen2.formatScale(fovValue);
            case VIEW_DISTANCE:
                return OptionsScreen2.formatDistance(viewDistance);
            case DEBUG:
                return OptionsScreen2.chooseLabel(showDebug);
            case FPS:
                return OptionsScreen2.chooseLabel(showFps);
            case COORDS:
                return OptionsScreen2.chooseLabel(showCoords);
            case SELECTED_OPTION:
                return selectedOption.getValue();
            case FALLBACK_OPTION:
                return fallbackOption.getValue();
            case CLOUD_STYLE:
                return cloudStyleNames[cloudStyleIndex];
            case FANCY:
                return onOffNames[fancyIndex];
            case SHADOW:
                return onOffNames[shadowIndex];
            default:
                return "";
        }
    }
}
