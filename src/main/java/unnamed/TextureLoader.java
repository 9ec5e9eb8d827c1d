/*
 * Finds animation property files in resource packs, turns each into an AnimatedTexture, and drives
 * them all from one static array. reload scans every pack through loadAllAnimations and
 * loadAnimations, and parseAnimation reads the source image and target texture named in each file.
 * updateAll then ticks each animation through uploadToGpu. readImageBytes supplies the frames as
 * RGBA bytes scaled to the requested width. The array is null until reload runs and again after
 * clear, and the update methods do nothing while it is null.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

public class TextureLoader
{
    /**
     * Shared by reload, clear and the update methods, and only ever replaced as a whole.
     */
    private static AnimatedTexture[] animations = null;

    /**
     * Each call is one tick for every animation, so the rate of calls sets the animation speed.
     */
    public static void updateAll()
    {
        if (animations != null)
        {
            for (int i = 0; i < animations.length; i++)
            {
                AnimatedTexture at = animations[i];
                at.uploadToGpu();
            }
        }
    }

    public static AnimatedTexture[] loadAnimations(ModelSource rp)
    {
        List list = new ArrayList();
        // Passing null as the default list means a default pack yields no names here.
        String[] names = ResourceFinder.listResources(rp, StringTable2.strings[0xb1e & 0x510e], StringTable.strings[0x277 & ~0x4526], (String[])null);

        // Returns null rather than an empty array when nothing is found; loadAllAnimations skips
        // null.
        if (names.length <= 0)
        {
            return null;
        }

        for (int i = 0; i < names.length; i++)
        {
            String name = names[i];
            GameDisplay.logInfo(StringTable2.strings[0x110f & 0xd1f] + name);

            try
            {
                ResourceLocation rl = new ResourceLocation(name);
                InputStream in = rp.openStream(rl);
                Properties props = new Properties();

                try
                {
                    props.load(in);
                }
                finally
                {
                    // Closed in finally, so a file that fails to load does not leave the stream
                    // open before the IOException handler logs it.
                    in.close();
                }
                AnimatedTexture anim = parseAnimation(props, rl);

                if (anim != null)
                {
                    ModelSource rp2 = GameDisplay.findResourceSource(new ResourceLocation(anim.getName()));

                    // An animation is kept only if the pack holding this property file is the same
                    // pack object that serves its target texture. Otherwise it is logged and
                    // dropped.
                    if (rp2 != rp)
                    {
                        GameDisplay.logInfo(StringTable2.strings[~0x5a6f & 0x1331] + name + StringTable2.strings[0x1393 & 0x139]);
                    }
                    else
                    {
                        list.add(anim);
                    }
                }
            }
            catch (FileNotFoundException notFound)
            {
                GameDisplay.logWarning(StringTable.strings[0x27f6 & 0x3f6] + notFound.getMessage());
            }
            catch (IOException ioException)
            {
                ioException.printStackTrace();
            }
        }

        AnimatedTexture[] animArr = (AnimatedTexture[])list.toArray(new AnimatedTexture[list.size()]);
        return animArr;
    }

    /**
     * Tries the name as given, then with a fixed prefix added, and returns null if neither loads.
     */
    public static byte[] loadImageBytes(String name, int size)
    {
        byte[] pixelData = readImageBytes(name, size);

        if (pixelData == null)
        {
            pixelData = readImageBytes(StringTable2.strings[~0x7089 & 0x4117] + name, size);
        }

        return pixelData;
    }

    private static byte[] readImageBytes(String name, int size)
    {
        GameDisplay.getSettings();

        try
        {
            ResourceLocation rl = new ResourceLocation(name);
            InputStream e = GameDisplay.openResourceStream(rl);

            if (e == null)
            {
                return null;
            }

            BufferedImage imgIn;

            try
            {
                imgIn = readImage(e);
            }
            finally
            {
                e.close();
            }

            if (imgIn == null)
            {
                return null;
            }

            // Scales to the requested width and keeps the aspect ratio: a 32x128 image with size
            // 16 becomes 16x64. A size of 0 or less leaves the image as it is.
            if (size > 0 && imgIn.getWidth() != size)
            {
                imgIn = scaleImage(imgIn, size, (int)((double)size * ((double)imgIn.getHeight() / (double)imgIn.getWidth())));
            }

            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            int[] rgb = new int[width * height];
            byte[] pixelData = new byte[width * height * 4];
            imgIn.getRGB(0, 0, width, height, rgb, 0, width);

            // Convert ARGB pixels to RGBA bytes
            for (int p = 0; p < rgb.length; ++p)
            {
                // Example: ARGB 0x80FF4020 gives the bytes FF, 40, 20 and 80 at p*4 through p*4+3.
                int a = rgb[p] >> 24 & 255;
                int r = rgb[p] >> 16 & 255;
                int g = rgb[p] >> 8 & 255;
                int b = rgb[p] >> 0 & 255;
                pixelData[p * 4] = (byte)r;
                pixelData[p * 4 + 1] = (byte)g;
                pixelData[p * 4 + 2] = (byte)b;
                pixelData[p * 4 + 3] = (byte)a;
            }

            return pixelData;
        }
        catch (FileNotFoundException notFound)
        {
            // A missing file returns null without printing a trace, which lets loadImageBytes try
            // its second name.
            return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Draws imgIn stretched into a new image of the given size using bilinear interpolation.
     */
    public static BufferedImage scaleImage(BufferedImage imgIn, int width, int height)
    {
        BufferedImage imgOut = new BufferedImage(width, height, 2);
        Graphics2D g2 = imgOut.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(imgIn, 0, 0, width, height, null);
        return imgOut;
    }

    public static void clear()
    {
        animations = null;
    }

    public static void updateIfNeeded()
    {
        // Only ticks while GameDisplay.isAsyncLoading() is true.
        if (animations != null && GameDisplay.isAsyncLoading())
        {
            updateAll();
        }
    }

    public static void reload()
    {
        animations = null;
        animations = loadAllAnimations(GameDisplay.getAllPacks());

        // In async loading mode it uploads once right away, which also moves each animation on by
        // one tick.
        if (GameDisplay.isAsyncLoading())
        {
            updateAll();
        }
    }

    /**
     * Needs source and target plus non-negative x, y, width and height; a missing or unparsable
     * number becomes -1 and rejects the file. Both paths are resolved by TextureUtil against the
     * parent of the property file's path. The source image is scaled to width, and GameDisplay
     * must already report the target. The 1 passed to the constructor is the default frame
     * duration in ticks.
     */
    public static AnimatedTexture parseAnimation(Properties props, ResourceLocation propLoc)
    {
        String source = props.getProperty(StringPool.strings[0x254 & 0x26c3]);
        String target = props.getProperty(StringPool.strings[0x123e & 0x2be]);
        int tx = GameDisplay.parseIntOr(props.getProperty(StringTableQ.strings[0x40ce & 0x328e]), -1);
        int ty = GameDisplay.parseIntOr(props.getProperty(StringTableQ.strings[~0x3f6e & 0x890]), -1);
        int width = GameDisplay.parseIntOr(props.getProperty(StringTable4.strings[0x23bc & 0x4be4]), -1);
        int height = GameDisplay.parseIntOr(props.getProperty(StringTable.strings[0x374 & ~0x2823]), -1);

        if (source == null || target == null)
        {
            GameDisplay.logWarning(StringTable2.strings[~0x1aea & 0x1175]);
            return null;
        }
        else if (tx >= 0 && ty >= 0 && width >= 0 && height >= 0)
        {
            source = source.trim();
            target = target.trim();
            String propPath = TextureUtil.getParentPath(propLoc.getPath());
            String srcPath = TextureUtil.resolveRelativePath(source, propPath);
            String dstPath = TextureUtil.resolveRelativePath(target, propPath);
            byte[] pixelData = loadImageBytes(srcPath, width);

            if (pixelData == null)
            {
                GameDisplay.logWarning(StringTable2.strings[~0x3ec9 & 0x3753] + dstPath);
                return null;
            }
            else
            {
                ResourceLocation dstRL = new ResourceLocation(dstPath);

                if (!GameDisplay.hasResource(dstRL))
                {
                    GameDisplay.logWarning(StringTable2.strings[~0x74ec & 0x13f] + dstPath);
                    return null;
                }
                else
                {
                    AnimatedTexture anim = new AnimatedTexture(pixelData, dstPath, dstRL, tx, ty, width, height, props, 1);
                    return anim;
                }
            }
        }
        else
        {
            GameDisplay.logWarning(StringTable2.strings[0x1534 & 0x699d]);
            return null;
        }
    }

    public static AnimatedTexture[] loadAllAnimations(ModelSource[] allPacks)
    {
        List list = new ArrayList();

        for (int i = 0; i < allPacks.length; ++i)
        {
            ModelSource rp = allPacks[i];
            AnimatedTexture[] packAnims = loadAnimations(rp);

            if (packAnims != null)
            {
                list.addAll(Arrays.asList(packAnims));
            }
        }

        AnimatedTexture[] animArr = (AnimatedTexture[])list.toArray(new AnimatedTexture[list.size()]);
        return animArr;
    }

    private static BufferedImage readImage(InputStream is) throws IOException
    {
        // ImageIO.read returns null for a format it does not recognise, and readImageBytes turns
        // that into a null result.
        BufferedImage imgIn = ImageIO.read(is);
        is.close();
        return imgIn;
    }
}
