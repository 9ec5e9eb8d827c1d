package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * Shared helpers of the display side: the GL facts read once the window exists, the game and its
 * resources, the resource packs, logging, and small parsing and array helpers.
 */
public class GameDisplay {
    private static final Logger LOGGER = LogManager.getLogger();

    public static String glVendor = null;
    public static String glRenderer = null;
    public static String glVersion = null;
    private static String[] extensions = null;
    private static Thread mainThread = null;
    private static int samples = 0;
    private static int sampleBuffers = 0;
    private static int cpuCount = 1;
    private static GameSettings settings = null;

    /** Set to ask for the settings to be applied once. */
    public static boolean debugMode = false;
    public static boolean useShaders = false;

    /** Reads the GL vendor, renderer, version and extensions; runs on the game thread once the window exists. */
    public static void initDisplay() {
        mainThread = Thread.currentThread();
        glVendor = GL11.glGetString(GL11.GL_VENDOR);
        glRenderer = GL11.glGetString(GL11.GL_RENDERER);
        glVersion = GL11.glGetString(GL11.GL_VERSION);
        String list = GL11.glGetString(GL11.GL_EXTENSIONS);
        extensions = list == null ? new String[0] : splitTokens(list, " ");
        samples = GL11.glGetInteger(GL13.GL_SAMPLES);
        sampleBuffers = GL11.glGetInteger(GL13.GL_SAMPLE_BUFFERS);
        detectCpuCount();
        logInfo("OpenGL: " + glRenderer + ", version " + glVersion + ", " + glVendor);
    }

    public static String[] getExtensions() {
        return extensions == null ? new String[0] : extensions;
    }

    public static void detectCpuCount() {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

    public static int getCpuCountValue() {
        return Math.max(1, cpuCount);
    }

    public static boolean isMultiCore() {
        return getCpuCountValue() > 1;
    }

    /** True when the window has multisample buffers. */
    public static boolean hasSamples() {
        return samples > 0;
    }

    public static boolean hasSampleBuffers() {
        return sampleBuffers > 0;
    }

    /** True while a shader pack draws the world; set by the shader side. */
    public static boolean isInLauncher() {
        return useShaders;
    }

    public static boolean useShaders() {
        return useShaders;
    }

    /**
     * Whether the view entity lights the world around itself: only while no shader pack draws,
     * since a pack gives the hand light of its own.
     */
    public static boolean isOverrideEnabled() {
        return !useShaders;
    }

    /** On a resource reload: the custom item rules of the old packs are dropped. */
    public static void loadRendererOverride() {
        CustomItems.update();
    }

    /** True when the display waits for the vertical sync. */
    public static boolean isVsyncActive() {
        return settings != null && settings.vsyncOption;
    }

    /** The tail of the entity debug line: the GL renderer in use. */
    public static String buildDebugString() {
        return String.valueOf(glRenderer);
    }

    /** The vertical sync setting under the chunk renderer's name. */
    public static boolean isSyncEnabled() {
        return isVsyncActive();
    }

    /** Antialiasing samples the window got; the option text compares the chosen level with it. */
    public static int getMaxGuiBlur() {
        return samples;
    }

    /** Anisotropic filtering level; the settings keep it in mipmapLevel (more than 1 is refused with shaders). */
    public static float getAnisotropy() {
        return settings == null ? 1.0F : (float) settings.mipmapLevel;
    }

    /** Connected textures: the option whose switch reloads CtmManager. */
    public static boolean isDebugEnabled() {
        return settings != null && settings.showFps;
    }

    /** Custom sky: the option whose switch reloads CustomSky. */
    public static boolean isSmoothShadows() {
        return settings != null && settings.showDebugInfo;
    }

    /** Custom colours: the option whose switch resets the colour maps. */
    public static boolean isCustomColors() {
        return settings != null && settings.showHandSwing;
    }

    /** Custom colours replace default colours (text codes, collars); same option as isCustomColors. */
    public static boolean isAmbientOcclusion() {
        return isCustomColors();
    }

    /** Dynamic lights: on unless the mode whose switch refreshes TrackerManager is 3 (its default, off). */
    public static boolean isNotMinimal() {
        return settings != null && settings.shadowMode != 3;
    }

    /** The name the properties loader uses for the dynamic lights switch (isNotMinimal). */
    public static boolean isRealisticLighting() {
        return isNotMinimal();
    }

    /** Dynamic lights in their first step after off (shadowMode 1 in the cycle 3, 1, 2): trackers update at most every 500 ms. */
    public static boolean isTranslucentMode() {
        return settings != null && settings.shadowMode == 1;
    }

    /** Custom items: the option saved under the custom items key (showTooltipsFlag). */
    public static boolean isCustomItems() {
        return settings != null && settings.showTooltipsFlag;
    }

    /** Anisotropic filtering above level 1 (mipmapLevel); shaders refuse it. */
    public static boolean isMultiSampled() {
        return getAnisotropy() > 1.0F;
    }

    /** Fast render (narratorEnabled); shaders refuse it and it keeps the framebuffer off. */
    public static boolean isGammaEnabled() {
        return settings != null && settings.narratorEnabled;
    }

    /** Fancy fog (qualityMode 2) needs the driver's distance fog; without it the cycle skips to off. */
    public static boolean isFancyAvailable() {
        return org.lwjgl.opengl.GLContext.getCapabilities().GL_NV_fog_distance;
    }

    /** Smooth world (showHudDebug): mobs far from the only player take the cheap idle tick. */
    public static boolean isGlFastPath() {
        return settings != null && settings.showHudDebug;
    }

    /** Clouds off: cloudRenderMode 0 (updateGuiMode sets it from the clouds option guiMode 3). */
    public static boolean isUseMinimal() {
        return settings != null && settings.cloudRenderMode == 0;
    }

    /** Fancy (3D) clouds: cloudRenderMode 2. */
    public static boolean isRendererReady() {
        return settings != null && settings.cloudRenderMode == 2;
    }

    /** Fog off: qualityMode 3, the step after fast (1) and fancy (2) fog. */
    public static boolean isBestGraphics() {
        return settings != null && settings.qualityMode == 3;
    }

    /** Smooth biome colours: the option saved under the smooth-biomes key (showTrail). */
    public static boolean isSmoothBiomes() {
        return settings != null && settings.showTrail;
    }

    /** Swamp (special biome) colours: the option saved under the swamp-colours key (showCoords). */
    public static boolean isSpecialBiomeColors() {
        return settings != null && settings.showCoords;
    }

    /** Explosion particles: the animated explosion option (showFood). */
    public static boolean isExplosionAnimated() {
        return settings != null && settings.showFood;
    }

    /** Water particles (the suspended particle): showBlockOutline. */
    public static boolean isSuspendedAnimated() {
        return settings != null && settings.showBlockOutline;
    }

    /** Void particles (the suspended depth particle): showHeldItem. */
    public static boolean isSuspendedDepthAnimated() {
        return settings != null && settings.showHeldItem;
    }

    /** Smoke particles: the animated smoke option (showFog). */
    public static boolean isSmokeAnimated() {
        return settings != null && settings.showFog;
    }

    /** Potion (spell) particles: showClouds. */
    public static boolean isSpellAnimated() {
        return settings != null && settings.showClouds;
    }

    /** Portal particles: showSkyBox. */
    public static boolean isPortalAnimated() {
        return settings != null && settings.showSkyBox;
    }

    /** Flame particles: the animated flame option (showBubbles). */
    public static boolean isFlameAnimated() {
        return settings != null && settings.showBubbles;
    }

    /** Redstone particles: the animated redstone option (showSmoothShadows). */
    public static boolean isRedstoneAnimated() {
        return settings != null && settings.showSmoothShadows;
    }

    /** Dripping water and lava particles: showVignette. */
    public static boolean isDripAnimated() {
        return settings != null && settings.showVignette;
    }

    /** Firework particles: showSwing. */
    public static boolean isFireworksAnimated() {
        return settings != null && settings.showSwing;
    }

    /** Firework sparks are added only with the firework particles option; same as isFireworksAnimated. */
    public static boolean isFrameRecording() {
        return isFireworksAnimated();
    }

    /** Sky: the sky box, the void plane and the end sky are drawn while the sky option is on (showArmor). */
    public static boolean isWeatherEnabled() {
        return settings != null && settings.showArmor;
    }

    /** The sunrise and sunset colours belong to the sky; same option as isWeatherEnabled. */
    public static boolean isSunriseEnabled() {
        return isWeatherEnabled();
    }

    /** Stars: useVsyncFlag. */
    public static boolean isStarsEnabled() {
        return settings != null && settings.useVsyncFlag;
    }

    /** Sun and moon (showFps2); the sky draws the sun under it. */
    public static boolean isShadowsEnabled() {
        return settings != null && settings.showFps2;
    }

    /** Sun and moon (showFps2); the sky draws the moon under it. */
    public static boolean isLayeredGl() {
        return isShadowsEnabled();
    }

    /** Animated water: leftHandMode 0 (on) or 1 (dynamic), not 2 (off). */
    public static boolean isModernGl() {
        return settings != null && settings.leftHandMode != 2;
    }

    /** Animated lava: hudScale 0 (on) or 1 (dynamic), not 2 (off). */
    public static boolean isTextureSmoothing() {
        return settings != null && settings.hudScale != 2;
    }

    /** Animated fire: showWaterFog. */
    public static boolean isSoundEnabled() {
        return settings != null && settings.showWaterFog;
    }

    /** Animated terrain, the other animated atlas sprites: showSneak. */
    public static boolean isTilesEnabled() {
        return settings != null && settings.showSneak;
    }

    /** Animated textures, the pack animations TextureLoader uploads: showParticles. */
    public static boolean isAsyncLoading() {
        return settings != null && settings.showParticles;
    }

    /** Multitexture sprites (the stitch log prints isMultiSampled under that name). */
    public static boolean isMultiTexture() {
        return isMultiSampled();
    }

    /** A sprite gets its companion sprite in multitexture mode; same as isMultiTexture. */
    public static boolean isMipmapSpriteEnabled() {
        return isMultiSampled();
    }

    /** Custom items: the armor texture and glint go through the custom item handler; same as isCustomItems. */
    public static boolean isBorderless() {
        return isCustomItems();
    }

    /** Trees (clampMode): fancy (2) and smart (4) leaves are fancy, fast (1) not; default (0) follows the graphics option. */
    public static boolean isLeavesFancy() {
        return settings != null && (settings.clampMode == 0 ? settings.cloudsEnabled : settings.clampMode != 1);
    }

    /** Trees (clampMode): fast (1) and smart (4) leaves hide faces towards the same leaves; default (0) when the graphics are fast. */
    public static boolean isHardwareMipmap() {
        return settings != null && (settings.clampMode == 0 ? !settings.cloudsEnabled : settings.clampMode != 2);
    }

    /** Smart trees (clampMode 4): leaves use the models CubeMapBuilder builds. */
    public static boolean isBlockingMode() {
        return settings != null && settings.clampMode == 4;
    }

    /** Dropped items (chatVisibility): fancy (2) or fast (1); default (0) follows the graphics option (cloudsEnabled). */
    public static boolean isUseVbos() {
        return settings != null && (settings.chatVisibility == 0 ? settings.cloudsEnabled : settings.chatVisibility == 2);
    }

    /** Capes: showBlockBreak. */
    public static boolean isFrameLimited() {
        return settings != null && settings.showBlockBreak;
    }

    /** Better grass fancy (entityShadows 2; 1 is fast, 3 off). */
    public static boolean isAnisotropic() {
        return settings != null && settings.entityShadows == 2;
    }

    /** Connected textures on (entityDistance 1 fast or 2 fancy, 3 off): TileRules loads its rules. */
    public static boolean isNotFastGraphics() {
        return settings != null && settings.entityDistance != 3;
    }

    /** Connected textures fancy (entityDistance 2): the diagonal neighbours are checked too. */
    public static boolean isSeparateGl() {
        return settings != null && settings.entityDistance == 2;
    }

    /** Clear water: showTextShadow. */
    public static boolean isAlphaBlending() {
        return settings != null && settings.showTextShadow;
    }

    /** Time: particleCount 0 is the default day cycle. */
    public static boolean isWindowedMode() {
        return settings == null || settings.particleCount == 0;
    }

    /** Time: particleCount 1 is day only. */
    public static boolean isWideMode() {
        return settings != null && settings.particleCount == 1;
    }

    /** Time: particleCount 2 is night only. */
    public static boolean isBorderlessFullscreen() {
        return settings != null && settings.particleCount == 2;
    }

    /** Weather: viewBobbing; without it the integrated server clears the weather. */
    public static boolean isDebugOpenGl() {
        return settings == null || settings.viewBobbing;
    }

    /** The GL version of the window, read from glVersion. */
    public static GlVersion getGlVersion() {
        return parseGlVersion(glVersion);
    }

    /** The shading language version the driver reports, e.g. 4.60 (minor 60). */
    public static GlVersion getShaderVersion() {
        return parseGlVersion(GL11.glGetString(org.lwjgl.opengl.GL20.GL_SHADING_LANGUAGE_VERSION));
    }

    /** The major.minor[.release] numbers at the start of a GL version text, the rest as suffix; 0.0 when there is none. */
    private static GlVersion parseGlVersion(String text) {
        if (text == null) {
            return new GlVersion(0, 0);
        }
        String trimmed = text.trim();
        int space = trimmed.indexOf(' ');
        String numbers = space < 0 ? trimmed : trimmed.substring(0, space);
        String suffix = space < 0 ? null : trimmed.substring(space);
        String[] parts = splitTokens(numbers, ".");
        int major = parts.length > 0 ? parseIntOr(parts[0], 0) : 0;
        int minor = parts.length > 1 ? parseIntOr(parts[1], 0) : 0;
        int release = parts.length > 2 ? parseIntOr(parts[2], 0) : 0;
        return new GlVersion(major, minor, release, suffix);
    }

    /** Mipmap minification filter from the four-step option that refreshes resources (fullscreenMode 0..3), nearest to trilinear. */
    public static int getMinFilter() {
        switch (settings == null ? 0 : settings.fullscreenMode) {
            case 1:
                return GL11.GL_LINEAR_MIPMAP_NEAREST;
            case 2:
                return GL11.GL_NEAREST_MIPMAP_LINEAR;
            case 3:
                return GL11.GL_LINEAR_MIPMAP_LINEAR;
            default:
                return GL11.GL_NEAREST_MIPMAP_NEAREST;
        }
    }

    /** Smooth world (showHudDebug): the integrated server's thread runs at the lowest priority, else at the normal one. */
    public static void applyHudDebug() {
        final GameServer server = getGame().getServerLoader();
        if (server != null && settings != null) {
            final int priority = settings.showHudDebug ? Thread.MIN_PRIORITY : Thread.NORM_PRIORITY;
            server.submit(() -> Thread.currentThread().setPriority(priority));
        }
    }

    /**
     * Fast render (narratorEnabled) changes how a frame reaches the window; the main and post-processing buffers are
     * sized again. Clears run again: the profiler stops them at each frame's root section only while fast render is on.
     */
    public static void resizeViews() {
        final Minecraft game = getGame();
        GlStateCache.clearEnabled = true;
        if (game.soundHandler != null) {
            game.soundHandler.resizePostProcessing(game.displayWidth, game.displayHeight);
        }
        if (game.getFramebuffer() != null) {
            game.getFramebuffer().resize(game.displayWidth, game.displayHeight);
        }
    }

    /** The monitor's fullscreen modes as "width x height", smallest first, each size once. */
    public static String[] getModeStrings() {
        final List<String> names = new ArrayList<>();
        try {
            final org.lwjgl.opengl.DisplayMode[] modes = org.lwjgl.opengl.Display.getAvailableDisplayModes();
            java.util.Arrays.sort(modes, new DisplayModeComparator());
            for (org.lwjgl.opengl.DisplayMode mode : modes) {
                final String name = mode.getWidth() + " x " + mode.getHeight();
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            logWarning("Display modes not available: " + e);
        }
        return names.toArray(new String[0]);
    }

    /** Shows a message of two lines over the current screen. */
    public static void postMessage(String title, String text) {
        Minecraft game = getGame();
        game.displayGuiScreen(new TextListScreen(game.currentScreen, new String[] {title, text}));
    }

    public static boolean isOnMainThread() {
        return Thread.currentThread() == mainThread;
    }

    public static String getVersion() {
        return getGame().version;
    }

    public static Minecraft getGame() {
        return Minecraft.getMinecraft();
    }

    /** Called by the settings when they are created. */
    public static void setSettings(GameSettings gameSettings) {
        settings = gameSettings;
    }

    public static GameSettings getGameSettings() {
        return settings;
    }

    public static GameSettings getSettings() {
        return settings;
    }

    public static int getRenderDistance() {
        return settings.renderDistance;
    }

    public static TextureManager getRenderer() {
        return getGame().getTextureManager();
    }

    public static TextureAtlas getFontRenderer() {
        return getGame().getTextureMap();
    }

    public static VariantRegistry getWorldRenderer() {
        return getGame().getModelManager();
    }

    public static ResourcePack getResourceManager() {
        return getGame().getReloadableManager();
    }

    public static ModelSource getDefaultPack() {
        return getGame().getResourcePackRepository().defaultPack;
    }

    /** The default pack first, then the chosen packs in the order they are applied. */
    public static ModelSource[] getAllPacks() {
        List<ModelSource> packs = new ArrayList<>();
        packs.add(getDefaultPack());
        for (ResourcePackEntry entry : getGame().getResourcePackRepository().getEnabledPacks()) {
            packs.add(entry.getPack());
        }
        return packs.toArray(new ModelSource[0]);
    }

    public static String getPackNames() {
        ModelSource[] packs = getAllPacks();
        String[] names = new String[packs.length];
        for (int i = 0; i < packs.length; ++i) {
            names[i] = packs[i].getSourceName();
        }
        return joinObjects(names);
    }

    /** The last applied pack that holds the resource, or null. */
    public static ModelSource findResourceSource(ResourceLocation location) {
        ModelSource[] packs = getAllPacks();
        for (int i = packs.length - 1; i >= 0; --i) {
            if (packs[i].hasResource(location)) {
                return packs[i];
            }
        }
        return null;
    }

    /** True when the resource comes from the default pack, not from a chosen pack. */
    public static boolean isDefaultPackResource(ResourceLocation location) {
        return findResourceSource(location) == getDefaultPack();
    }

    public static boolean hasResource(ResourceLocation location) {
        return resourceExists(getResourceManager(), location);
    }

    public static boolean resourceExists(ResourcePack resourceManager, ResourceLocation location) {
        try {
            return resourceManager.getResource(location) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static ResourceHandle getResourceEntry(ResourceLocation location) throws IOException {
        return getResourceManager().getResource(location);
    }

    public static InputStream openResourceStream(ResourceLocation location) throws IOException {
        return getResourceStream(getResourceManager(), location);
    }

    public static InputStream getResourceStream(ResourcePack resourceManager, ResourceLocation location) throws IOException {
        ResourceHandle resource = resourceManager.getResource(location);
        return resource == null ? null : resource.getInputStream();
    }

    public static void logWarning(String message) {
        LOGGER.warn(message);
    }

    public static void logInfo(String message) {
        LOGGER.info(message);
    }

    public static void logDebug(String message) {
        LOGGER.debug(message);
    }

    /** The number in the text, or the fallback when it is null or no number. */
    public static int parseIntOr(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static float parseFloatOr(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parts of the text between any of the delimiter characters, empty parts left out. */
    public static String[] splitTokens(String text, String delimiters) {
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        List<String> tokens = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens.toArray(new String[0]);
    }

    public static String joinObjects(Object[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    public static String joinInts(int[] values) {
        return joinObjects(values);
    }

    public static String intArrayToString(int[] values) {
        return joinObjects(values);
    }

    public static String joinObjects(int[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; ++i) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    public static boolean equalsSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static float clamp01(float value) {
        return clampFloat(value, 0.0F, 1.0F);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clampDouble(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** A copy of the array, of the same element type, with the element added at the end. */
    public static Object[] appendElement(Object[] array, Object element) {
        return insertElement(array, element, array.length);
    }

    /** A copy of the array, of the same element type, with the element put at the index. */
    public static Object[] insertElement(Object[] array, Object element, int index) {
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = element;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static String readTextAscii(InputStream in) throws IOException {
        return new String(readAllBytes(in), StandardCharsets.US_ASCII);
    }

    public static String[] readLines(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII));
        List<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        return lines.toArray(new String[0]);
    }

    /** Spreads the bits of the value, so near values give far apart results. */
    public static int hashMix(int value) {
        value ^= value >>> 16;
        value *= 0x7feb352d;
        value ^= value >>> 15;
        value *= 0x846ca68b;
        value ^= value >>> 16;
        return value;
    }

    /** A hash of a block position and a face, the same for the same pair. */
    public static int hashEntry(BlockPos pos, int face) {
        int hash = hashMix(face + 37);
        hash = hashMix(hash + pos.getX());
        hash = hashMix(hash + pos.getZ());
        return hashMix(hash + pos.getY());
    }
}
