/*
 * Holds one sprite's place in a texture atlas and its pixel frames, where each frame is an array
 * of mip levels of ARGB pixels. loadFromImages or loadTexture fill the frames, generateMipmaps
 * replaces each frame with its mip chain, and setFrameBounds turns the atlas position into inset
 * UVs that the interpolate and toPixel methods map to and from. An optional mipmap copy gets the
 * same size, frame-list and reset changes. Normal and specular companions get the same bounds. For
 * animated sprites, tick advances frames and uploads them, or a blend of two, at x and y.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AtlasSprite
{
    /**
     * Starts at -1; setLastFrame is the only method here that changes it.
     */
    private int lastFrame;
	/**
	 * One entry per frame number; each entry holds one pixel array per mip level. Entries can be
	 * null where a frame sequence skips a number.
	 */
	protected List frames = Lists.newArrayList();
	/**
	 * Buffer reused across ticks for blended frames; reallocated when the number of levels
	 * changes.
	 */
	protected int[][] interpolatedFrame;
    /**
     * -1 means no texture is allocated; upload sets it and unload resets it.
     */
    public int glTextureId;
    private final String name;
    protected int x;
    protected int frameTick;
    /**
     * Set on normal and specular companions. When true, loadFromImages skips companion loading,
     * transparent-pixel filling and the mipmap copy.
     */
    public boolean generated;
    /**
     * Position in the animation sequence rather than a frame number; getIndexAt maps it to an
     * entry of frames.
     */
    protected int frameIndex;
    private FrameSequence animation;

    public int uPixelCount;
    protected int y;
    private static String animatedSpriteClass;

    private float u1;
    private float v1;
    public int mipLevel;
    protected int width;
    private static String dynamicSpriteClass;
    protected int height;
    public AtlasSprite mipmap;
    /**
     * True on the mipmap copy; tick passes it as the blend flag when uploading.
     */
    public boolean isCopy;
    private float u0;
    private float v0;
    public AtlasSprite normalSprite;
    public AtlasSprite specularSprite;
    public float minU;
    public int vPixelCount;
    public float minV;
    protected boolean rotated;

	/**
	 * Default name strings that create compares resource names against; the two setters replace
	 * them.
	 */
	static
    {
        dynamicSpriteClass = StringTableQ.strings[0x23CD & 0x4EDD];
        animatedSpriteClass = StringTableQ.strings[~0x5c31 & 0x1aed];
    }

    public static void setAnimatedSpriteClass(final String className)
    {
        animatedSpriteClass = className;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Gets a mipmap copy when GameDisplay reports mipmap sprites enabled. The copy comes from the
     * private constructor, which makes none, so the chain stops after one copy.
     */
    protected AtlasSprite(final String name1)
    {
        lastFrame = -1;
        glTextureId = -1;
        mipmap = null;
        isCopy = false;
        mipLevel = 0;
        normalSprite = null;
        specularSprite = null;
        generated = false;
        name = name1;

        if (GameDisplay.isMipmapSpriteEnabled())
        {
            mipmap = new AtlasSprite(this);
        }
    }

    /**
     * Builds the mipmap copy, which shares only the name and has isCopy set, with no position,
     * frames or copy of its own.
     */
    private AtlasSprite(final AtlasSprite other)
    {
        lastFrame = -1;
        glTextureId = -1;
        mipmap = null;
        isCopy = false;
        mipLevel = 0;
        normalSprite = null;
        specularSprite = null;
        generated = false;
        name = other.name;
        isCopy = true;
    }

    public float getV1()
    {
        return v1;
    }

    /**
     * Takes another sprite's atlas position, size, rotation flag and UVs. The mipmap copy is
     * re-bounded to its own full width and height at the origin, not to the atlas.
     */
    public void copyFrom(final AtlasSprite other)
    {
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
        rotated = other.rotated;
        u0 = other.u0;
        u1 = other.u1;
        v0 = other.v0;
        v1 = other.v1;

        if (mipmap != null)
        {
            mipmap.setFrameBounds(width, height, 0, 0, false);
        }
    }

    public float getU0()
    {
        return u0;
    }

    /**
     * Passes the new height down to the mipmap copy so both keep the same size.
     */
    public void setHeight(final int height)
    {
        this.height = height;

        if (mipmap != null)
        {
            mipmap.setHeight(this.height);
        }
    }

    /**
     * Returns a new list, so adding or removing entries does not touch this sprite, but the pixel
     * arrays inside are the same objects.
     */
    public List<int[][]> getFrames()
    {
        final List copy = new ArrayList();
        copy.addAll(frames);
        return copy;
    }

    /**
     * Maps a position from 0 to 16 across the sprite onto v0..v1; v0 0.5, v1 0.75 and v 8 give
     * 0.625.
     */
    public float interpolateV(final double v)
    {
        final float range = v1 - v0;
        return v0 + range * ((float)v / 16.0F);
    }

    /**
     * Drops the animation and frames and rewinds the counters. setFrames hands the new list to the
     * mipmap copy, which then resets to a list of its own.
     */
    private void reset()
    {
        animation = null;
        setFrames(Lists.newArrayList());
        frameIndex = 0;
        frameTick = 0;

        if (mipmap != null)
        {
            mipmap.reset();
        }
    }

    public void setLastFrame(final int frame)
    {
        lastFrame = frame;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    /**
     * On the first call, records the currently bound texture id and allocates storage for mipLevel
     * levels at width by height. Every call then refreshes that texture, and after unload the next
     * call allocates again.
     */
    public void upload()
    {
        if (glTextureId < 0)
        {
            glTextureId = TextureHelper.getBoundTexture();
            TextureHelper.allocateMipmapTexture(glTextureId, mipLevel, width, height);
            TextureUtil.applyAnisotropicFiltering();
        }

        TextureUtil.refresh(glTextureId);
    }

    /**
     * Converts a v offset from minV into pixels, scaling by vPixelCount over height; minV 0.5, v
     * 0.75, vPixelCount 32 and height 16 give 0.5.
     */
    public float toPixelV(final float v)
    {
        final float frv = v - minV;
        return  frv * ((float)vPixelCount / height);
    }

	@Override
	public String toString()
    {
        return StringTable5.strings[~0x5af8 & 0x1387] + name + '\'' + StringTable5.strings[0x15cc & ~0x3ef7] + frames.size() + StringTable5.strings[0x472f & 0x1189] + rotated + StringTable5.strings[0x41de & ~0x56f4] + x + StringTable5.strings[0x1dbf & ~0x5cf4] + y + MessageKeys.strings[0x3A5 & ~0x15DC] + height + MessageKeys.strings[0x6320 & 0x1223] + width + StringTable5.strings[~0x7af3 & 0x13dc] + u0 + StringTable5.strings[0xb2d & 0x18f] + u1 + StringTable5.strings[0x11e & 0x1d6e] + v0 + StringTable5.strings[~0x7cd0 & 0x45df] + v1 + '}';
    }

    public boolean isAnimated()
    {
        return animation != null;
    }

    public float getV0()
    {
        return v0;
    }

    /**
     * Picks the subclass by an exact match of the full resource string against the two configured
     * names, checking the dynamic name first. Any other name gets a plain sprite.
     */
    protected static AtlasSprite create(final ResourceLocation resourceLocation)
    {
        final String fullName = resourceLocation.toString();
        return dynamicSpriteClass.equals(fullName) ? new SwayTexture(fullName) : (animatedSpriteClass.equals(fullName) ? new CompassTexture(fullName) : new AtlasSprite(fullName));
    }

    public FrameSequence getAnimation()
    {
        return animation;
    }

    public int getWidth()
    {
        return width;
    }

    public int getFrameCount()
    {
        return frames.size();
    }

    public boolean canLoad(final ResourcePack resourcePack, final ResourceLocation resourceLocation)
    {
        return true;
    }

    /**
     * Averages the RGB of pixels with alpha of at least 16, then writes that colour, with alpha 0,
     * into pixels with alpha of 16 or less. Opaque 0xFFFF0000 and 0xFF0000FF average to r 127, g
     * 0, b 127, so a transparent pixel becomes 0x007F007F. A null array, or one with no counted
     * pixels, is left unchanged.
     */
    private void fillTransparentPixels(final int[] pixels)
    {
        if (pixels != null)
        {
            // Long sums keep the running totals of large images from overflowing.
            long rSum = 0L;
            long gSum = 0L;
            long bSum = 0L;
            long count = 0L;

            for (int i = 0; i < pixels.length; ++i)
            {
                final int px = pixels[i];

                if ((px >> 24 & 255) >= 16)
                {
                    final int r = px >> 16 & 255;
                    final int g = px >> 8 & 255;
                    final int b = px & 255;
                    rSum += (long)r;
                    gSum += (long)g;
                    bSum += (long)b;
                    ++count;
                }
            }

            if (count > 0L)
            {
                final int averagePx = (int)(rSum / count) << 16 | (int)(gSum / count) << 8 | (int)(bSum / count);

                for (int j = 0; j < pixels.length; ++j)
                {
                    if ((pixels[j] >> 24 & 255) <= 16)
                    {
                        pixels[j] = averagePx;
                    }
                }
            }
        }
    }

    /**
     * Weights the current frame by d and the next by 1 minus d for each colour channel, keeping
     * the current alpha. Duration 10 and frameTick 3 give d 0.7, so red 200 blending toward 100
     * becomes 170. Nothing is drawn when both steps show the same frame or the next number falls
     * outside frames.
     */
    private void interpolateFrames()
    {
        // Blend the current frame toward the next one by the elapsed part of its duration
        final double d = 1.0D - (double)frameTick / animation.getAltFrameAt(frameIndex);
        final int currentFrame = animation.getIndexAt(frameIndex);
        // An empty sequence cycles through every stored frame, as tick does.
        final int numFrames = animation.size() == 0 ? frames.size() : animation.size();
        final int nextFrame = animation.getIndexAt((frameIndex + 1) % numFrames);

        if (currentFrame != nextFrame && nextFrame >= 0 && nextFrame < frames.size())
        {
            final int[][] interpolant = (int[][])frames.get(currentFrame);
            final int[][] interpolation = (int[][])frames.get(nextFrame);

            // The buffer is kept while the level count matches. A level whose length differs
            // between the two frames keeps its earlier content.
            if (interpolatedFrame == null || interpolatedFrame.length != interpolant.length)
            {
                interpolatedFrame = new int[interpolant.length][];
            }

            for (int i = 0; i < interpolant.length; ++i)
            {
                if (interpolatedFrame[i] == null)
                {
                    interpolatedFrame[i] = new int[interpolant[i].length];
                }

                if (i < interpolation.length && interpolation[i].length == interpolant[i].length)
                {
                    for (int j = 0; j < interpolant[i].length; ++j)
                    {
                        final int c1 = interpolant[i][j];
                        final int c2 = interpolation[i][j];
                        final int a = (c1 & 0xFF000000) >> 24;
                        final int r = (int)(((c1 & 0xFF0000) >> 16) * d + ((c2 & 0xFF0000) >> 16) * (1.0D - d));
                        final int g = (int)(((c1 & 0xFF00) >> 8) * d + ((c2 & 0xFF00) >> 8) * (1.0D - d));
                        final int b = (int)((c1 & 0xFF) * d + (c2 & 255) * (1.0D - d));
                        interpolatedFrame[i][j] = a << 24 | r << 16 | g << 8 | b;
                    }
                }
            }

            // Uploads to the sprite's atlas position without changing frameIndex or frameTick.
            TextureHelper.uploadMipmaps(interpolatedFrame, width, height, x, y, false, false);
        }
    }

    public float getInterpolatedU(final double u)
    {
        final float range = u1 - u0;
        return u0 + range * (float)u / 16.0F;
    }

    /**
     * Frames are stacked vertically, so frame n of level i starts at n times that level's size.
     * With 16x16 frames, level 0 has 256 pixels, so frame 2 starts at 512; level 1 has 8x8 = 64,
     * so frame 2 starts at 128. Null levels stay null.
     */
    private static int[][] extractFrame(final int[][] pixels, final int srcWidth, final int srcHeight, final int frameIndex)
    {
        final int[][] result = new int[pixels.length][];

        for (int i = 0; i < pixels.length; ++i)
        {
            final int[] mip = pixels[i];

            if (mip != null)
            {
                result[i] = new int[(srcWidth >> i) * (srcHeight >> i)];
                System.arraycopy(mip, frameIndex * result[i].length, result[i], 0, result[i].length);
            }
        }

        return result;
    }

    /**
     * Sets mipLevel from the font renderer, then, for each enabled map type, looks for a resource
     * named from this sprite's name plus a suffix. When one is found, a generated companion copies
     * this sprite's bounds, loads mipLevel + 1 levels, builds mipmaps and is stored. An
     * IOException logs two warnings and leaves that companion unset.
     */
    private void loadExtraSprites()
    {
        mipLevel = GameDisplay.getFontRenderer().getMipmapLevel();

        if (FormatText.normalMapsEnabled)
        {
            final String s = name + StringTable5.strings[~0x4ee7 & 0x717];
            final ResourceLocation location = new ResourceLocation(s);
            final ResourceLocation resource = GameDisplay.getFontRenderer().getFrameLocation(location, 0);

            if (GameDisplay.hasResource(resource))
            {
                try
                {
                    // keeps the IOException catch valid, the calls do not declare it
                    if (false)
                    {
                        throw (IOException) null;
                    }

                    final AtlasSprite normalSprite = new AtlasSprite(s);
                    normalSprite.generated = true;
                    // copyFrom has to come before loadTexture, which scales the image to the
                    // copied width.
                    normalSprite.copyFrom(this);
                    normalSprite.loadTexture(resource, mipLevel + 1);
                    normalSprite.generateMipmaps(mipLevel);
                    this.normalSprite = normalSprite;
                }
                catch (IOException e)
                {
                    GameDisplay.logWarning(StringTable5.strings[~0x246c & 0x531] + s);
                    GameDisplay.logWarning(e.getClass().getName() + StringTableQ.strings[0x3bd9 & 0x15f] + e.getMessage());
                }
            }
        }

        if (FormatText.specularMapsEnabled)
        {
            final String s = name + StringTable5.strings[~0x6cc9 & 0x4112];
            final ResourceLocation location = new ResourceLocation(s);
            final ResourceLocation resource = GameDisplay.getFontRenderer().getFrameLocation(location, 0);

            if (GameDisplay.hasResource(resource))
            {
                try
                {
                    // keeps the IOException catch valid, the calls do not declare it
                    if (false)
                    {
                        throw (IOException) null;
                    }

                    final AtlasSprite specularSprite = new AtlasSprite(s);
                    specularSprite.generated = true;
                    specularSprite.copyFrom(this);
                    specularSprite.loadTexture(resource, mipLevel + 1);
                    specularSprite.generateMipmaps(mipLevel);
                    this.specularSprite = specularSprite;
                }
                catch (IOException e)
                {
                    GameDisplay.logWarning(StringTable5.strings[0x4113 & 0x3993] + s);
                    GameDisplay.logWarning(e.getClass().getName() + StringTableQ.strings[~0x7284 & 0x21d9] + e.getMessage());
                }
            }
        }
    }

    /**
     * Empties the list in place; when the mipmap copy shares this list, its own call finds it
     * already empty.
     */
    public void clearFrames()
    {
        frames.clear();

        if (mipmap != null)
        {
            mipmap.clearFrames();
        }
    }

	/**
	 * images holds one image per mip level, each level half the size of the one before, else a
	 * RuntimeException is thrown. Null entries leave that level null. reset runs first, so earlier
	 * frames are discarded.
	 */
	public void loadFromImages(final BufferedImage[] images, final FrameSequence animation)
	{
		reset();
		final int originalWidth  = images[0].getWidth();
		final int originalHeight = images[0].getHeight();
		width = originalWidth;
		height = originalHeight;
		int[][] allPixels = new int[images.length][];

		for (int i = 0; i < images.length; ++i)
        {
            final BufferedImage image = images[i];

            if (image != null)
            {
                if (i > 0 && (image.getWidth() != originalWidth >> i || image.getHeight() != originalHeight >> i))
                {
                    throw new RuntimeException(String.format(StringTable5.strings[0x22FF & 0x8FF], new Object[]{Integer.valueOf(i), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight()), Integer.valueOf(originalWidth >> i), Integer.valueOf(originalHeight >> i)}));
                }

                allPixels[i] = new int[image.getWidth() * image.getHeight()];
                image.getRGB(0, 0, image.getWidth(), image.getHeight(), allPixels[i], 0, image.getWidth());
            }
        }

		// Without a sequence, the image must be square and becomes the single frame.
		if (animation == null)
        {
            if (originalHeight != originalWidth)
            {
                throw new RuntimeException(StringTable5.strings[0xB80 & ~0x5ABE]);
            }
            else
            {
                frames.add(allPixels);
            }
        }
        else
        {
            // Frames are square tiles of the image width stacked downward: a 16x64 image gives 4
            // frames of 16x16, and the sprite height becomes its width.
            final int frames = originalHeight / originalWidth;
            final int width = originalWidth;
            final int height = originalWidth;
            this.height = this.width;

            // A sequence with entries loads only the frames it lists, padding gaps with null; a
            // number at or beyond the frame count throws. An empty sequence loads every frame in
            // order and builds a sequence listing each with -1 as its second value, keeping the
            // default frame and interpolation flag.
            if (animation.size() > 0)
            {
                final Iterator it = animation.getIndices().iterator();

                while (it.hasNext())
                {
                    final int frameNumber = ((Integer)it.next());

                    if (frameNumber >= frames)
                    {
                        throw new RuntimeException(StringTable5.strings[0x4303 & ~0x7E96] + frameNumber);
                    }

                    ensureFrameCapacity(frameNumber);
                    this.frames.set(frameNumber, extractFrame(allPixels, width, height, frameNumber));
                }

                this.animation = animation;
            }
            else
            {
                final List frameList                = Lists.newArrayList();

                for (int frameN = 0; frameN < frames; ++frameN)
                {
                    this.frames.add(extractFrame(allPixels, width, height, frameN));
                    frameList.add(new FrameEntry(frameN, -1));
                }

                this.animation = new FrameSequence(frameList, this.width, this.height, animation.getDefaultFrame(), animation.isInterpolated());
            }
        }

		// Companions skip this block. Frames are transparent-filled unless the name starts with a
		// fixed prefix, and the mipmap copy loads the same images.
		if (!generated)
        {
            if (GameDisplay.isInLauncher())
            {
                loadExtraSprites();
            }

            for (int i = 0; i < this.frames.size(); ++i)
            {
                final int[][] frame = (int[][])this.frames.get(i);

                if (frame != null && !name.startsWith(StringTable5.strings[0x902 & 0x31ca]))
                {
                    for (int j = 0; j < frame.length; ++j)
                    {
                        final int[] pixels = frame[j];
                        fillTransparentPixels(pixels);
                    }
                }
            }

            if (mipmap != null)
            {
                mipmap.loadFromImages(images, animation);
            }
        }
	}

    public int getLastFrame()
    {
        return lastFrame;
    }

    public static void setDynamicSpriteClass(final String className)
    {
        dynamicSpriteClass = className;
    }

	/**
	 * Replaces each frame with TextureHelper's mip chain for the given level, keeping null frames
	 * as null so numbers still line up. A failure on any frame becomes a crash report naming the
	 * frame number and its level lengths. The new list reaches the mipmap copy through setFrames
	 * before that copy runs its own pass.
	 */
	public void generateMipmaps(final int level)
	{
		final List mipFrames = Lists.newArrayList();

		for (int i = 0; i < frames.size(); ++i)
        {
            final int[][] frame = (int[][])frames.get(i);

            if (frame != null)
            {
                try
                {
                    mipFrames.add(TextureHelper.generateMipmaps(level, width, frame));
                }
                catch (Throwable throwable)
                {
                    final CrashReport crash      = CrashReport.makeCrashReport(throwable, StringTable5.strings[~0x76b4 & 0x103]);
                    final CrashReportCategory crashCategory = crash.addSection(StringTable5.strings[~0x3afb & 0x38f]);
                    crashCategory.addEntry(StringTable5.strings[0x1325 & 0x4147], i);
                    crashCategory.addDetail(StringTable5.strings[0x2106 & 0x5fc6], new FrameSizeDescriber(this, frame));
                    throw new WrappedException(crash);
                }
            }
            else
            {
                mipFrames.add(null);
            }
        }

		setFrames(mipFrames);

		if (mipmap != null)
		{
			mipmap.generateMipmaps(level);
		}
	}

	/**
	 * Reads one image and scales it to the current width when it differs, so width must be set
	 * first. Only level 0 is filled; the other entries of the levels-long array stay null. Unlike
	 * loadFromImages it does not reset, so frames are appended to or set in the existing list.
	 */
	public void loadTexture(final ResourceLocation location, final int levels) throws IOException
	{
        final ResourceHandle resourceHandle = GameDisplay.getResourceEntry(location);
        BufferedImage index = TextureHelper.readImage(resourceHandle.getInputStream());

        if (width != index.getWidth())
        {
            index = TextureUtil.resizeToWidth(index, width);
        }

        final FrameSequence frameSequence = resourceHandle.getMetadata(MessageKeys.strings[0x3C5 & ~0x7528]);
        final int[][] allPixels = new int[levels][];
        allPixels[0] = new int[index.getWidth() * index.getHeight()];
        index.getRGB(0, 0, index.getWidth(), index.getHeight(), allPixels[0], 0, index.getWidth());

        if (frameSequence == null)
        {
            frames.add(allPixels);
        }
        else
        {
            // Frames are width-by-width tiles, so an image 16 wide and 48 high yields 3.
            final int frames = index.getHeight() / width;

            if (frameSequence.size() > 0)
            {
                final Iterator it = frameSequence.getIndices().iterator();

                while (it.hasNext())
                {
                    final int frameN = (Integer)it.next();

                    if (frameN >= frames)
                    {
                        throw new RuntimeException(StringTable5.strings[0x4503 & 0x2B11] + frameN);
                    }

                    ensureFrameCapacity(frameN);
                    this.frames.set(frameN, extractFrame(allPixels, width, width, frameN));
                }

                animation = frameSequence;
            }
            else
            {
                final List frameList = Lists.newArrayList();

                for (int frameN = 0; frameN < frames; ++frameN)
                {
                    this.frames.add(extractFrame(allPixels, width, width, frameN));
                    frameList.add(new FrameEntry(frameN, -1));
                }

                animation = new FrameSequence(frameList, width, height, frameSequence.getDefaultFrame(), frameSequence.isInterpolated());
            }
        }
	}

    /**
     * Turns the atlas position into UVs inset by 0.01 of a pixel on each side; width and height
     * must already be set. Total width 256, x 16 and width 16 give u0 about 0.0625 + 0.000039 and
     * u1 about 0.125 - 0.000039. The mipmap copy is bounded to its own full area, while companions
     * get the same atlas bounds.
     */
    public void setFrameBounds(final int totalWidth, final int totalHeight, final int x, final int y, final boolean rotated)
    {
        this.x = x;
        this.y = y;
        this.rotated = rotated;
        final float offset = (float)(0.009999999776482582D / (double)totalWidth);
        final float vOffset = (float)(0.009999999776482582D / (double)totalHeight);
        u0 = (float)x / (float)(double)totalWidth + offset;
        u1 = (float)(x + width) / (float)(double)totalWidth - offset;
        v0 = (float)y / (float)totalHeight + vOffset;
        v1 = (float)(y + height) / (float)totalHeight - vOffset;
        minU = Math.min(u0, u1);
        minV = Math.min(v0, v1);

        if (mipmap != null)
        {
            mipmap.setFrameBounds(width, height, 0, 0, false);
        }

        if (normalSprite != null)
        {
            normalSprite.setFrameBounds(totalWidth, totalHeight, x, y, rotated);
        }

        if (specularSprite != null)
        {
            specularSprite.setFrameBounds(totalWidth, totalHeight, x, y, rotated);
        }
    }

    public void setAnimation(final FrameSequence frameSequence)
    {
        animation = frameSequence;
    }

    /**
     * Counts ticks on the current step. When frameTick reaches that step's duration, it advances
     * frameIndex, wrapping by the sequence length (or by the frame count for an empty sequence),
     * and uploads the new frame if it differs and is in range. On other ticks, an interpolated
     * sequence uploads a blend instead.
     */
    public void tick()
	{
		if (animation != null)
        {
            ++frameTick;

            if (frameTick >= animation.getAltFrameAt(frameIndex))
            {
                final int currentFrame = animation.getIndexAt(frameIndex);
                final int numFrames = animation.size() == 0 ? frames.size() : animation.size();
                frameIndex = (frameIndex + 1) % numFrames;
                frameTick = 0;
                final int nextFrame = animation.getIndexAt(frameIndex);
                final boolean upload = false;
                final boolean blend = isCopy;

                if (currentFrame != nextFrame && nextFrame >= 0 && nextFrame < frames.size())
                {
                    TextureHelper.uploadMipmaps((int[][])frames.get(nextFrame), width, height, x, y, upload, blend);
                }
            }
            else if (animation.isInterpolated())
            {
                interpolateFrames();
            }
        }
	}

    /**
     * Deletes the texture only when one is allocated and resets the id, so a second call does
     * nothing.
     */
    public void unload()
    {
        if (glTextureId >= 0)
        {
            TextureHelper.deleteTexture(glTextureId);
            glTextureId = -1;
        }
    }

    public float getU1()
    {
        return u1;
    }

    /**
     * Inverse of getInterpolatedU: maps a u between u0 and u1 back to 0..16; u0 0.25, u1 0.5 and u
     * 0.375 give 8.
     */
    public double interpolateU(final float u)
    {
        final float range = u1 - u0;
        return (u - u0) / range * 16.0F;
    }

	public boolean canLoadFallback(final ResourcePack resourcePack, final ResourceLocation resourceLocation)
	{
		return false;
	}

    public void setWidth(final int width)
    {
        this.width = width;

        if (mipmap != null)
        {
            mipmap.setWidth(this.width);
        }
    }

	/**
	 * Pads frames with nulls until the given number exists, so the following set cannot go out of
	 * range; the mipmap copy is padded too.
	 */
	private void ensureFrameCapacity(final int frame)
	{
		if (frames.size() <= frame)
		{
			for (int i = frames.size(); i <= frame; ++i)
			{
				frames.add(null);
			}
		}

		if (mipmap != null)
		{
			mipmap.ensureFrameCapacity(frame);
		}
	}

    /**
     * Throws for a number past the end of the list and can return null for a padded frame.
     */
    public int[][] getFrame(final int frameNumber)
    {
        return (int[][])frames.get(frameNumber);
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Stores the given list itself and hands the same list to the mipmap copy, so both then share
     * one list.
     */
    public void setFrames(final List frames)
    {
        this.frames = frames;

        if (mipmap != null)
        {
            mipmap.setFrames(frames);
        }
    }

    /**
     * Same as toPixelV along u, using uPixelCount and width.
     */
    public float toPixelU(final float u)
    {
        final float uCoord = u - minU;
        return uCoord * ((float)uPixelCount / width);
    }

    // Names other callers use for interpolateV and interpolateU.
    public float getInterpolatedV(final double v)
    {
        return this.interpolateV(v);
    }

    public float interpolateU(final double u)
    {
        return this.getInterpolatedU(u);
    }

    /**
     * The float argument selects the float overload of interpolateU, the inverse mapping, not the
     * double overload that delegates to getInterpolatedU.
     */
    public double toFrameU(final float u)
    {
        return this.interpolateU(u);
    }

    /**
     * Inverse of interpolateV along v.
     */
    public double toFrameV(final float v)
    {
        final float range = v1 - v0;
        return (v - v0) / range * 16.0F;
    }
}
