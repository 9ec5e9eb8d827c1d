/*
 * Plays a frame animation over a rectangle of an existing GL texture. The constructor splits a
 * block of RGBA bytes into equal-size frames and builds the slot list from properties. Each later
 * uploadToGpu call counts one tick and, when the slot changes, copies that frame's bytes into the
 * texture at x,y. The playback position is held in frameIndex together with the per-slot ticks
 * counters, which only advanceFrame changes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class AnimatedTexture
{
    ResourceLocation resourceLocation;
    private int frameIndex = 0;
    /**
     * Counts one tick on the current slot and moves to the next slot once the slot's duration is
     * reached, wrapping to slot 0. It returns true only when it moves. With duration 3, the first
     * two calls return false and the third returns true; a duration of 0 or 1 moves on every call.
     */
    public boolean advanceFrame()
    {
        if (this.frames.length <= 0)
        {
            return false;
        }
        else if (frameIndex >= this.frames.length)
        {
            frameIndex = 0;
        }

        AnimationFrame animFrame = this.frames[frameIndex];
        ++animFrame.ticks;

        if (animFrame.ticks < animFrame.duration)
        {
            return false;
        }
        else
        {
            animFrame.ticks = 0;
            ++frameIndex;

            if (frameIndex >= this.frames.length)
            {
                frameIndex = 0;
            }

            return true;
        }
    }

    /**
     * glTextureId stays -1 until TextureUtil knows the texture, and the direct buffer is built on
     * first use. After that, an upload happens only when advanceFrame reports a move, so ticks
     * that change nothing make no GL call.
     */
    public boolean uploadToGpu()
    {
        if (this.glTextureId < 0)
        {
            CacheEntry texture = TextureUtil.getTexture(this.resourceLocation);

            if (texture == null)
            {
                return false;
            }

            this.glTextureId = texture.getGlTextureId();
        }

        if (this.buffer == null)
        {
            this.buffer = GlUtil.createByteBuffer(this.pixelData.length);
            this.buffer.put(this.pixelData);
            // From here on the bytes live only in the buffer, so this branch runs once.
            this.pixelData = null;
        }

        if (!this.advanceFrame())
        {
            return false;
        }
        else
        {
            int frameBytes = this.width * this.height * 4;
            // The offset uses the image frame number stored in the slot, not the slot position.
            // Example: 16x16 frames are 1024 bytes each, so frame 3 starts at byte 3072.
            int offset = frameBytes * this.getCurrentFrameIndex();
            int numBytes = frameBytes * 1;

            // Frame numbers taken from properties can point past the frames in the image, and such
            // frames are skipped. With 8 frames in 8192 bytes, frame 8 would need bytes 8192 to
            // 9215, so the method returns false.
            if (offset + numBytes > this.buffer.capacity())
            {
                return false;
            }
            else
            {
                this.buffer.position(offset);
                GlStateCache.bindTextureId(this.glTextureId);
                GL11.glTexSubImage2D(3553, 0, this.x, this.y, this.width, this.height, 6408, 5121, this.buffer);
                return true;
            }
        }
    }

    public int getCurrentFrameIndex()
    {
        if (this.frames.length <= 0)
        {
            return 0;
        }
        else if (this.frameIndex >= this.frames.length)
        {
            frameIndex = 0;
        }

        return this.frames[frameIndex].index;
    }

    private int glTextureId = -1;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private ByteBuffer buffer = null;
    private final String name;
    private final AnimationFrame[] frames;
    byte[] pixelData;

    public AnimatedTexture(byte[] pixelData, String name, ResourceLocation textureLocation, int tx, int ty, int width, int height, Properties props, int defLen)
    {
        this.name = name;
        this.resourceLocation = textureLocation;
        this.x = tx;
        this.y = ty;
        this.width = width;
        this.height = height;
        int widthMul = width * height * 4;

        // Each frame is width*height*4 bytes. A remainder is only logged, and the integer division
        // below then ignores it.
        if (pixelData.length % widthMul != 0)
        {
            GameDisplay.logWarning(ShaderStringTable.strings[0x1c6 & 0x63ce] + pixelData.length + ShaderStringTable.strings[0x31df & ~0x3e38] + width + ShaderStringTable.strings[0x7e8 & ~0x7625] + height);
        }

        this.pixelData = pixelData;
        int numFrames = pixelData.length / (width * height * 4);

        // When this key is present, the frame count comes from consecutive numbered keys starting
        // at 0 instead of from the image size.
        if (props.get(ShaderStringTable.strings[0x7c9 & 0x79d9]) != null)
        {
            for (int frame = 0; props.get(StringPool.strings[0x55a6 & 0xed] + frame) != null; ++frame)
            {
                numFrames = frame + 1;
            }
        }

        String defaultTimeStr = (String)props.get(StringTable.strings[0x8e & 0x100f]);
        int defaultTime = GameDisplay.parseIntOr(defaultTimeStr, defLen);
        this.frames = new AnimationFrame[numFrames];

        for (int i = 0; i < this.frames.length; ++i)
        {
            String indexStr = (String)props.get(StringPool.strings[~0x5549 & 0x45a5] + i);
            int index = GameDisplay.parseIntOr(indexStr, i);
            String durationStr = (String)props.get(ShaderStringTable.strings[~0x7630 & 0x1ca] + i);
            int duration = GameDisplay.parseIntOr(durationStr, defaultTime);
            AnimationFrame animFrame = new AnimationFrame(index, duration);
            this.frames[i] = animFrame;
        }
    }

    public String getName()
    {
        return this.name;
    }
}
