/*
 * Static helpers for the texture pipeline. registerInitScreen hooks a reload listener that runs
 * initialize, which resets and reloads a fixed sequence of texture subsystems, filling the shared
 * hudTexture fields from the current atlas along the way. Other helpers rescale images by width or
 * to power-of-two widths, query OpenGL for the largest texture size and the anisotropy limit,
 * resolve paths against a base, and read image dimensions through ImageIO readers.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

public class TextureUtil {
    /**
     * Set only by loadHudTextures; they stay null until it runs with a non-null atlas, and a later
     * run with no atlas leaves earlier values in place.
     */
    public static AtlasSprite hudTextureA;
    public static AtlasSprite hudTextureB;
    public static AtlasSprite hudTextureC;
    public static AtlasSprite hudTextureD;
    public static AtlasSprite hudTextureE;
    public static AtlasSprite hudTextureF;
    public static AtlasSprite hudTextureG;
    public static AtlasSprite hudTextureH;
    public static AtlasSprite hudTextureI;
    public static AtlasSprite hudTextureJ;
    public static AtlasSprite hudTextureK;
    public static AtlasSprite hudTextureL;
    public static AtlasSprite hudTextureM;
    public static AtlasSprite hudTextureN;
    public static AtlasSprite hudTextureO;
    public static AtlasSprite hudTextureP;
    public static AtlasSprite hudTextureQ;
    public static AtlasSprite hudTextureR;

    public static String getParentPath(String path) {
        // 47 is the character code of '/'; e.g. "a/b/c.png" yields "a/b", while a path with no
        // slash yields a fixed table entry.
        int slashIndex = path.lastIndexOf(47);
        return slashIndex < 0 ? StringTableQ.strings[0x1635 & ~0x5fea] : path.substring(0, slashIndex);
    }

    public static void registerInitScreen() {
        ResourcePack resourceManager = GameDisplay.getResourceManager();
        // Only a ResourcePackList2 gets the listener; with any other manager, reloads do not rerun
        // initialize through this path.
        if (resourceManager instanceof ResourcePackList2) {
            ((ResourcePackList2) resourceManager).addReloadListener(new InitListener());
        }

        PlaceholderScreen placeholder = new PlaceholderScreen();
        ResourceLocation location = new ResourceLocation(StringTableQ.strings[0xba & 0x40f7]);
        // Registered with the renderer under a table-named location, so the renderer's ticks reach
        // TextureLoader.updateIfNeeded.
        GameDisplay.getRenderer().registerTickable(location, placeholder);
    }

    public static void loadHudTextures() {
        TextureAtlas textureMap = getResourceManager();
        // With no atlas, no sprite field is touched.
        if (textureMap != null) {
            String prefix = StringTableQ.strings[0x20bd & 0x5cdd];
            hudTextureE = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x10be & 0x449e]);
            hudTextureF = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x7e20 & 0x409f]);
            hudTextureN = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x5b4b & 0x40e8]);
            hudTextureR = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x50e5 & 0xb9]);
            hudTextureD = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x755c & 0x11e6]);
            hudTextureG = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x8a7 & 0x20eb]);
            hudTextureL = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x4de4 & 0xa4]);
            hudTextureJ = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x38b5 & 0x2ed]);
            hudTextureC = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x3f51 & 0x18a6]);
            hudTextureI = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x1da7 & ~0x3f18]);
            hudTextureM = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x7a53 & 0x2ab8]);
            hudTextureH = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0xa9 & 0xaad]);
            hudTextureO = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0xea & 0x4be]);
            hudTextureK = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x54bb & ~0x5654]);
            hudTextureA = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[~0x7b52 & 0xaae]);
            hudTextureP = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x42ff & 0xad]);
            // The last two sprites are looked up under a different table prefix.
            prefix = StringTableQ.strings[0x32be & 0xef];
            hudTextureQ = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x60af & ~0x6350]);
            hudTextureB = textureMap.getRegisteredSprite(prefix + StringTableQ.strings[0x2b4 & 0x50f1]);
        }
    }

    /**
     * Returns the renderer's cached entry if there is one, or null if the resource does not exist;
     * otherwise it creates a DynamicTexture2, hands it to the renderer's loadTexture and returns
     * it.
     */
    public static CacheEntry getTexture(ResourceLocation location) {
        CacheEntry cached = GameDisplay.getRenderer().getTexture(location);
        if (cached != null) {
            return cached;
        } else if (!GameDisplay.hasResource(location)) {
            return null;
        } else {
            DynamicTexture2 texture = new DynamicTexture2(location);
            GameDisplay.getRenderer().loadTexture(location, texture);
            return texture;
        }
    }

    public static int getMaxTextureSize() {
        // Probe with proxy textures, halving the size until the driver accepts one
        for (int size = 65536; size > 0; size >>= 1) {
            // 32868 is GL_PROXY_TEXTURE_2D, so no storage is allocated; the format is RGBA with
            // unsigned bytes.
            GL11.glTexImage2D(32868, 0, 6408, size, size, 0, 6408, 5121, (ByteBuffer) null);
            // 4096 is GL_TEXTURE_WIDTH; a width of 0 means the driver rejected this size.
            int width = GL11.glGetTexLevelParameteri(32868, 0, 4096);
            if (width != 0) {
                return size;
            }
        }

        // Reached only if every size from 65536 down to 1 was rejected.
        return -1;
    }

    public static void initialize() {
        // With no atlas, the whole sequence is skipped.
        if (getResourceManager() != null) {
            GameDisplay.logInfo(StringTableQ.strings[0x8b9 & 0x10b3]);
            // Each reset or clear runs before its load, e.g. CustomSky.reset here and
            // CustomSky.reload later; the renderer is ticked last, after every subsystem has
            // reloaded.
            CustomSky.reset();
            TextureLoader.clear();
            loadHudTextures();
            CtmManager.load();
            ListSelector.init();
            VisibilityRule.init();
            TextureLoader.reload();
            CustomColors.reset();
            CustomSky.reload();
            FormatText.initialize();
            Strings2.loadAll();
            GameDisplay.loadRendererOverride();
            CubeMapBuilder.loadCubeMaps();
            GameDisplay.getRenderer().tick();
        }
    }

    public static void applyAnisotropicFiltering() {
        ContextCapabilities capabilities = GLContext.getCapabilities();
        // Does nothing without the anisotropic filtering extension.
        if (capabilities.GL_EXT_texture_filter_anisotropic) {
            // 34047 is the extension's maximum anisotropy query; the user setting is capped to it,
            // e.g. 16 requested with a limit of 8 gives 8.
            float maxAnisotropy = GL11.glGetFloat(34047);
            float anisotropy = GameDisplay.getAnisotropy();
            anisotropy = Math.min(anisotropy, maxAnisotropy);
            // Applies to whichever texture is bound to GL_TEXTURE_2D (3553), so the caller must
            // bind first.
            GL11.glTexParameterf(3553, 34046, anisotropy);
        }

    }

    public static void refresh(int textureId) {
        GlStateCache.bindTextureId(textureId);
    }

    public static BufferedImage resizeToWidth(BufferedImage image, int newWidth) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Height keeps the aspect ratio with integer division; e.g. 64x32 resized to width 100
        // gives 100*32/64 = 50.
        int newHeight = newWidth * height / width;
        // Type 2 is BufferedImage.TYPE_INT_ARGB, which keeps alpha.
        BufferedImage resized = new BufferedImage(newWidth, newHeight, 2);
        Graphics2D graphics = resized.createGraphics();
        Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        // Nearest neighbour is kept only for whole-number upscales, e.g. 16 to 32; 16 to 24 or 16
        // to 8 uses bilinear.
        if (newWidth < width || newWidth % width != 0) {
            interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
        }

        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
        graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
        return resized;
    }

    public static boolean isPowerOfTwo(int value) {
        // True exactly when roundUpToPowerOfTwo returns the value unchanged.
        return MathHelper.roundUpToPowerOfTwo(value) == value;
    }

    public static BufferedImage resizeToMinWidth(BufferedImage image, int minWidth) {
        if (image == null) {
            // A null image passes straight through.
            return image;
        } else {
            int width = image.getWidth();
            int height = image.getHeight();
            // The target is at least both the current width and minWidth, passed through
            // roundUpToPowerOfTwo; if that equals the current width, the same instance is returned
            // with no copy.
            int newWidth = MathHelper.roundUpToPowerOfTwo(Math.max(width, minWidth));
            if (newWidth == width) {
                return image;
            } else {
                int newHeight = height * newWidth / width;
                BufferedImage resized = new BufferedImage(newWidth, newHeight, 2);
                Graphics2D graphics = resized.createGraphics();
                Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
                // Whole-number width ratios keep hard pixel edges; other ratios blend.
                if (newWidth % width != 0) {
                    interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
                }

                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
                graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
                return resized;
            }
        }
    }

    public static String resolveRelativePath(String path, String basePath) {
        // Three cases: a path with this prefix has it stripped and is returned; a path with the
        // second prefix has two characters dropped and is joined onto basePath; all other paths go
        // to the final branch.
        String prefix = StringTableQ.strings[0x11f3 & 0x2bb];
        if (path.startsWith(prefix)) {
            return path.substring(prefix.length());
        } else if (path.startsWith(StringTableQ.strings[~0x7f03 & 0xb5])) {
            path = path.substring(2);
            if (!basePath.endsWith(StringTableQ.strings[0x280f & ~0x7ff9])) {
                // A separator is appended only when basePath lacks one, so the join never doubles
                // it.
                basePath = basePath + StringTableQ.strings[~0x7be9 & 0x1166];
            }

            return basePath + path;
        } else {
            if (path.startsWith(StringTableQ.strings[~0x6e4a & 0xbd])) {
                // An optional one-character prefix is removed before the last checks.
                path = path.substring(1);
            }

            String replacement = StringTableQ.strings[0x4ab6 & 0x34b6];
            if (path.startsWith(StringTableQ.strings[~0x1f48 & 0x4f7])) {
                path = path.substring(2);
                // A two-character prefix, or a one-character one below, is replaced by the fixed
                // replacement string; any other path is returned unchanged.
                return replacement + path;
            } else {
                return path.startsWith(StringTableQ.strings[0x1816 & ~0x7bf9]) ? replacement + path.substring(1) : path;
            }
        }
    }

    public static TextureAtlas getResourceManager() {
        // Despite its name, this returns the client's texture atlas, which may be null.
        return Minecraft.getMinecraft().getTextureMap();
    }

    public static Dimension readImageSize(InputStream stream, String suffix) {
        Iterator readers = ImageIO.getImageReadersBySuffix(suffix);

        // Tries each reader registered for the suffix and returns the first size one of them
        // reads; an IOException moves on to the next reader.
        while (readers.hasNext()) {
            ImageReader reader = (ImageReader) readers.next();
            ImageInputStream imageStream = null;

            try {
                imageStream = ImageIO.createImageInputStream(stream);
                reader.setInput(imageStream);
                // getMinIndex selects the first image in the stream.
                int width = reader.getWidth(reader.getMinIndex());
                int height = reader.getHeight(reader.getMinIndex());
                return new Dimension(width, height);
            } catch (IOException ignored) {
            } finally {
                // The finally block disposes of the reader and closes the image stream whether or
                // not reading succeeded.
                reader.dispose();
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException closeIgnored) {
                    }
                }
            }
        }

        // Null when no reader exists for the suffix or none succeeded.
        return null;
    }
}
