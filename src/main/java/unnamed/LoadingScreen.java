/*
 * Draws a loading screen with a title, a progress line and an optional progress bar into an
 * off-screen framebuffer, then presents it. writeLabel and writeText set the title and reset the
 * projection. writeName sets the progress text and forces an immediate redraw, while setIndex
 * redraws only when the throttle allows. While the client is not running nothing is drawn; such
 * calls throw ProtocolError unless the last title call was writeText, which sets the ready flag.
 */
package unnamed;

import java.awt.Color;

public class LoadingScreen implements TextWriter
{
    /**
     * Time of the last drawn frame, taken from Minecraft.getSystemTime. renderFrame skips drawing
     * until at least 100 units have passed, and writeName resets this to 0 so the throttle cannot
     * skip the next frame.
     */
    private long lastRender;
    private String title;
    /**
     * Captured once at construction and never replaced. setTitle and the bar and text positions
     * use it, while the background and the framebuffer size use a fresh resolution each frame.
     */
    private final ScaledResolution scaledResolution;
    private String progress;
    private final Minecraft minecraft;
    /**
     * Set by writeText and cleared by writeLabel. It decides whether calls made while the client
     * is not running throw or are quietly ignored.
     */
    private boolean ready;
    /**
     * Cached off-screen target together with the pixel size it was created at; renderFrame
     * recreates it whenever that size changes.
     */
    private Framebuffer framebuffer;
    private int framebufferWidth;
    private int framebufferHeight;

    @Override
    public void writeName(String newProgress)
    {
        if (!this.minecraft.running)
        {
            if (!this.ready)
            {
                throw new ProtocolError();
            }
        }
        else
        {
            // Resetting lastRender both before and after the redraw makes this frame and the next
            // setIndex call both bypass the throttle.
            this.lastRender = 0L;
            this.progress = newProgress;
            this.setIndex(-1);
            this.lastRender = 0L;
        }
    }

    /**
     * Stores the title even when the client is not running, and only then applies the ready check.
     * When running, it resets the projection to an orthographic view with depth 100 to 300 and
     * moves the model view back by 200.
     */
    private void setTitle(String newTitle)
    {
        this.title = newTitle;

        if (!this.minecraft.running)
        {
            if (!this.ready)
            {
                throw new ProtocolError();
            }
        }
        else
        {
            GlStateCache.clear(256);
            GlStateCache.setMatrixMode(5889);
            GlStateCache.loadIdentity();

            // With framebuffers the projection spans real pixels; for example, a scaled width of
            // 427 at scale factor 3 gives 1281.
            if (GlCompat.canUseFramebuffers())
            {
                int scaleFactor = this.scaledResolution.getScaleFactor();
                GlStateCache.setOrtho(0.0D, (double)(this.scaledResolution.getScaledWidth() * scaleFactor), (double)(this.scaledResolution.getScaledHeight() * scaleFactor), 0.0D, 100.0D, 300.0D);
            }
            else
            {
                ScaledResolution scaledresolution = new ScaledResolution(this.minecraft);
                GlStateCache.setOrtho(0.0D, scaledresolution.getScaledWidthDouble(), scaledresolution.getScaledHeightDouble(), 0.0D, 100.0D, 300.0D);
            }

            GlStateCache.setMatrixMode(5888);
            GlStateCache.loadIdentity();
            GlStateCache.translate3f(0.0F, 0.0F, -200.0F);
        }
    }

    @Override
    public void writeLabel(String newTitle)
    {
        this.ready = false;
        this.setTitle(newTitle);
    }

    @Override
    public void writeText(String newTitle)
    {
        this.ready = true;
        this.setTitle(newTitle);
    }

    @Override
    public void reset() {}

    private void renderFrame()
    {
        long systemTime = Minecraft.getSystemTime();

        // Throttle: nothing is drawn unless at least 100 time units have passed since lastRender.
        if (systemTime - this.lastRender >= 100L)
        {
            this.lastRender = systemTime;
            ScaledResolution scaledGui = new ScaledResolution(this.minecraft);
            int scaleFactor = scaledGui.getScaleFactor();
            int displayWidth = scaledGui.getScaledWidth();
            int displayHeight = scaledGui.getScaledHeight();
            // The framebuffer is sized in pixels, so scaled 320x240 at factor 2 needs 640x480. Any
            // change frees the old buffer before a new one is allocated.
            if (this.framebuffer == null || this.framebufferWidth != scaledGui.getScaledWidth() * scaleFactor || this.framebufferHeight != scaledGui.getScaledHeight() * scaleFactor)
            {
                if (this.framebuffer != null)
                {
                    this.framebuffer.delete();
                }

                this.framebufferWidth = scaledGui.getScaledWidth() * scaleFactor;
                this.framebufferHeight = scaledGui.getScaledHeight() * scaleFactor;
                this.framebuffer = new Framebuffer(this.framebufferWidth, this.framebufferHeight, true);
            }

            Framebuffer framebufferIn = this.framebuffer;

            if (GlCompat.canUseFramebuffers())
            {
                framebufferIn.clear();
            }
            else
            {
                GlStateCache.clear(256);
            }

            // Drawing below goes into the off-screen buffer until unbind. Here the projection uses
            // scaled units, so GUI positions are in scaled pixels.
            framebufferIn.bindFramebuffer(false);
            GlStateCache.setMatrixMode(5889);
            GlStateCache.loadIdentity();
            GlStateCache.setOrtho(0.0D, scaledGui.getScaledWidthDouble(), scaledGui.getScaledHeightDouble(), 0.0D, 100.0D, 300.0D);
            GlStateCache.setMatrixMode(5888);
            GlStateCache.loadIdentity();
            GlStateCache.translate3f(0.0F, 0.0F, -200.0F);

            if (!GlCompat.canUseFramebuffers())
            {
                GlStateCache.clear(16640);
            }

            BufferHolder bufferbuilder = BufferHolder.getSharedInstance();
            VertexBuilder2 worldrenderer = bufferbuilder.getBuffer();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.enableAlphaTest();
            GlStateCache.disableLighting();
            GlStateCache.disableFog();
            this.minecraft.getTextureManager().ensureUploaded(Client.textureButton);
            // Stretches a 3840x2160 texture region over the whole scaled screen as the background.
            GuiComponent.drawScaledTexture(0, 0, 0.0F, 0.0F, 3840, 2160, scaledGui.getScaledWidth(), scaledGui.getScaledHeight(), 3840.0F, 2160.0F);

            // i is the filled bar length in scaled pixels, and -1 means no bar is drawn. Only one
            // particular title enables the bar. The progress text then picks 33, 66 or 90, and any
            // other text counts as 100.
            int i = -1;

            if (StringTable4.strings[0x25f4 & ~0x3e89].equals(this.title))
            {
                if (this.progress.isEmpty())
                {
                    i = 33;
                }
                else if (this.progress.equals(StringTable4.strings[0x45fd & ~0x6e88]))
                {
                    i = 66;
                }
                else if (this.progress.equals(StringTable4.strings[0x3f6 & ~0x5689]))
                {
                    i = 90;
                }
                else
                {
                    i = 100;
                }
            }

            if (i >= 0)
            {
                // The bar starts at x=100, is 2 high and sits 15 above the bottom of the
                // construction-time resolution. The gray quad spans x=100 to 200 and the green
                // quad spans 100 to 100+i, so i=66 fills up to x=166.
                int j = 100;
                int k = 2;
                int l = scaledResolution.getScaledHeight() - 15;
                GlStateCache.disableActiveTexture();
                worldrenderer.begin(7, VertexFormats2.POSITION_COLOR);
                worldrenderer.setVertexPosition((double)j, (double)l, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)j, (double)(l + k), 0.0D).setColor(128, 128, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)(j + j), (double)(l + k), 0.0D).setColor(128, 128, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)(j + j), (double)l, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)j, (double)l, 0.0D).setColor(128, 255, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)j, (double)(l + k), 0.0D).setColor(128, 255, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)(j + i), (double)(l + k), 0.0D).setColor(128, 255, 128, 255).beginVertex();
                worldrenderer.setVertexPosition((double)(j + i), (double)l, 0.0D).setColor(128, 255, 128, 255).beginVertex();
                bufferbuilder.flushBuffer();
                GlStateCache.enableAlphaTest();
                GlStateCache.enableBlend();
                // A translucent black strip covers the bottom 35 scaled pixels, behind the two
                // text lines.
                GuiComponent.drawRect(0, scaledResolution.getScaledHeight() - 35, scaledResolution.getScaledWidth(), scaledResolution.getScaledHeight(), (new Color(0, 0, 0, 50)).getRGB());
                GlStateCache.disableAlphaTest();
                GlStateCache.disableBlend();
                GlStateCache.enableActiveTexture();
            }

            GlStateCache.enableBlend();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            // The title and progress lines are drawn in white (-1), 30 and 15 pixels above the
            // bottom.
            this.minecraft.fontRenderer.drawString(this.title, 5, scaledResolution.getScaledHeight() - 30, -1);
            this.minecraft.fontRenderer.drawString(this.progress, 5, scaledResolution.getScaledHeight() - 15, -1);
            framebufferIn.unbind();

            // The off-screen image is drawn to the screen at full pixel size only when
            // framebuffers are supported.
            if (GlCompat.canUseFramebuffers())
            {
                framebufferIn.drawFullscreen(displayWidth * scaleFactor, displayHeight * scaleFactor);
            }

            // Presents the frame, then yields the thread; any exception thrown by the yield is
            // ignored.
            this.minecraft.updateDisplay();

            try
            {
                Thread.yield();
            }
            catch (Exception exception)
            {
                ;
            }
        }
    }

    @Override
    public void setIndex(int index)
    {
        // The index value is ignored. The call only triggers a throttled redraw, or the ready
        // check when the client is not running.
        if (!this.minecraft.running)
        {
            if (!this.ready)
            {
                throw new ProtocolError();
            }
        }
        else
        {
            this.renderFrame();
        }
    }

    public LoadingScreen(Minecraft minecraft)
    {
        // The initial texts come from a string table. lastRender starts at the current time, so a
        // setIndex call within the first 100 units draws nothing.
        this.progress = StringTableQ.strings[0x69dd & 0x417];
        this.title = StringTableQ.strings[0x15 & ~0x37ca];
        this.lastRender = Minecraft.getSystemTime();
        this.minecraft = minecraft;
        this.scaledResolution = new ScaledResolution(minecraft);
    }
}
