/*
 * Wraps an off-screen render target made of a colour texture and, when hasDepth is set, a depth
 * renderbuffer, and can draw that texture back as a quad. The constructor calls resize, which
 * frees any earlier objects, calls allocate to create and attach new ones, and then calls
 * checkStatus, which throws a RuntimeException for any status other than complete. The ids use -1
 * to mean not allocated, and delete and resize test for this before freeing anything. When
 * GlCompat reports no framebuffer support, most methods skip their GL work and only the recorded
 * sizes change.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class Framebuffer
{
    public int framebufferId;
    public int height;
    public int textureId;
    public boolean hasDepth;
    public int depthBufferId;
    public float[] clearColor;
    public int width;
    public int filter;
    public int textureWidth;
    public int textureHeight;

    public Framebuffer(int width, int height, boolean useDepth)
    {
        this.hasDepth = useDepth;
        // -1 marks each object as not yet allocated, so the first resize skips delete.
        this.framebufferId = -1;
        this.textureId = -1;
        this.depthBufferId = -1;
        this.clearColor = new float[4];
        this.clearColor[0] = 1.0F;
        this.clearColor[1] = 1.0F;
        this.clearColor[2] = 1.0F;
        this.clearColor[3] = 0.0F;
        this.resize(width, height);
    }

    public void resize(int w, int h)
    {
        if (!GlCompat.canUseFramebuffers())
        {
            this.width = w;
            this.height = h;
        }
        else
        {
            GlStateCache.enableDepthTest();

            if (this.framebufferId >= 0)
            {
                this.delete();
            }

            this.allocate(w, h);
            this.checkStatus();
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
        }
    }

    public void delete()
    {
        if (GlCompat.canUseFramebuffers())
        {
            this.unbindTexture();
            this.unbind();

            if (this.depthBufferId > -1)
            {
                GlCompat.deleteRenderbuffers(this.depthBufferId);
                this.depthBufferId = -1;
            }

            if (this.textureId > -1)
            {
                TextureHelper.deleteTexture(this.textureId);
                this.textureId = -1;
            }

            if (this.framebufferId > -1)
            {
                GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
                GlCompat.deleteFramebuffers(this.framebufferId);
                this.framebufferId = -1;
            }
        }
    }

    /**
     * Makes the texture size equal to the requested size, then builds the colour attachment and,
     * when hasDepth is set, a depth renderbuffer of the same size; earlier objects must already be
     * freed, as resize does.
     */
    public void allocate(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.textureWidth = width;
        this.textureHeight = height;

        if (!GlCompat.canUseFramebuffers())
        {
            // clear still runs here, but bindFramebuffer and unbind do nothing without support, so
            // it clears whichever target is currently bound.
            this.clear();
        }
        else
        {
            this.framebufferId = GlCompat.genFramebuffer();
            this.textureId = TextureHelper.getBoundTexture();

            if (this.hasDepth)
            {
                this.depthBufferId = GlCompat.genRenderbuffer();
            }

            // setFilter binds the texture, sets its parameters and then binds texture 0, which is
            // why the texture is bound again on the next line before its storage is defined.
            this.setFilter(9728);
            GlStateCache.bindTextureId(this.textureId);
            // A null pixel buffer reserves storage of the texture size without uploading any
            // pixels; the clear that follows sets the contents.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, this.textureWidth, this.textureHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);
            GlCompat.framebufferTexture2D(GlCompat.framebufferTarget, GlCompat.colorAttachment0, GL11.GL_TEXTURE_2D, this.textureId, 0);

            if (this.hasDepth)
            {
                GlCompat.bindRenderbuffer(GlCompat.renderbufferTarget, this.depthBufferId);
                GlCompat.renderbufferStorage(GlCompat.renderbufferTarget, 33190, this.textureWidth, this.textureHeight);
                GlCompat.framebufferRenderbuffer(GlCompat.framebufferTarget, GlCompat.depthAttachment, GlCompat.renderbufferTarget, this.depthBufferId);
            }

            this.clear();
            this.unbindTexture();
        }
    }

    public void checkStatus()
    {
        int i = GlCompat.checkFramebufferStatus(GlCompat.framebufferTarget);

        if (i != GlCompat.framebufferCompleteEnum)
        {
            if (i == GlCompat.incompleteAttachmentEnum)
            {
                throw new RuntimeException(StringTable4.strings[~0x7bb5 & 0x1872]);
            }

            if (i == GlCompat.missingAttachmentEnum)
            {
                throw new RuntimeException(StringTable4.strings[~0x7fbc & 0x744f]);
            }

            if (i == GlCompat.incompleteDrawBufferEnum)
            {
                throw new RuntimeException(StringTable4.strings[0x3354 & 0x65]);
            }

            if (i == GlCompat.incompleteReadBufferEnum)
            {
                throw new RuntimeException(StringTable4.strings[~0x7c9a & 0x144d]);
            }

            // Any other status that is not complete gets a generic message with the numeric status
            // appended.
            throw new RuntimeException(StringTable4.strings[0x204e & 0x166] + i);
        }
    }

    public void bind(boolean sizeToViewport)
    {
        this.bindFramebuffer(sizeToViewport);
    }

    public void bindFramebuffer(boolean sizeToViewport)
    {
        if (GlCompat.canUseFramebuffers())
        {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);

            if (sizeToViewport)
            {
                GlStateCache.setViewport(0, 0, this.width, this.height);
            }
        }
    }

    public void unbind()
    {
        if (GlCompat.canUseFramebuffers())
        {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
        }
    }

    /** unbind, under the name the title screen calls it by. */
    public void unbindFramebuffer()
    {
        this.unbind();
    }

    /**
     * Min and mag filters both get filterIn, wrapping is clamped on both axes, and texture 0 is
     * left bound afterwards; the filter field only changes when framebuffers are supported.
     */
    public void setFilter(int filterIn)
    {
        if (GlCompat.canUseFramebuffers())
        {
            this.filter = filterIn;
            GlStateCache.bindTextureId(this.textureId);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER,    filterIn);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER,    filterIn);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            GlStateCache.bindTextureId(0);
        }
    }

    public void unbindTexture()
    {
        if (GlCompat.canUseFramebuffers())
        {
            GlStateCache.bindTextureId(0);
        }
    }

    /**
     * Draws this framebuffer's texture as a quad filling width by height pixels of the current
     * target, with the origin at the top-left.
     */
    public void renderTexture(int width, int height, boolean convertToScreenSpace)
    {
        if (GlCompat.canUseFramebuffers())
        {
            // Alpha writes are masked off so the destination alpha is kept, and depth test and
            // depth writes are off so the quad is never rejected and leaves no depth behind.
            GlStateCache.setColorMask(true, true, true, false);
            GlStateCache.disableDepthTest();
            GlStateCache.setDepthMask(false);
            GlStateCache.setMatrixMode(5889);
            GlStateCache.loadIdentity();
            // A projection with top 0 and bottom height makes y grow downward; the -2000
            // translation below puts the z=0 quad inside the 1000 to 3000 depth range.
            GlStateCache.setOrtho(0.0D, width, height, 0.0D, 1000.0D, 3000.0D);
            GlStateCache.setMatrixMode(5888);
            GlStateCache.loadIdentity();
            GlStateCache.translate3f(0.0F, 0.0F, -2000.0F);
            GlStateCache.setViewport(0, 0, width, height);
            GlStateCache.enableActiveTexture();
            GlStateCache.disableLighting();
            GlStateCache.disableAlphaTest();

            // Only this path turns blending off; otherwise the caller's blend state applies to the
            // quad.
            if (convertToScreenSpace)
            {
                GlStateCache.disableBlend();
                GlStateCache.enableColorMaterial();
            }

            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.bindTexture();
            float f = (float)width;
            float f1 = (float)height;
            // Fraction of the texture actually used; allocate makes texture and target sizes
            // equal, so both are normally 1.0, e.g. 854 / 854.
            float f2 = (float)this.width / (float)this.textureWidth;
            float f3 = (float)this.height / (float)this.textureHeight;
            BufferHolder tesselator = BufferHolder.getSharedInstance();
            VertexBuilder2 worldrenderer = tesselator.getBuffer();
            worldrenderer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
            // The bottom-left vertex (0, height) takes texture coordinate (0, 0), so the texture's
            // first row appears at the bottom of the quad.
            worldrenderer.setVertexPosition(0.0D, (double)f1, 0.0D).setTexCoord(0.0D, 0.0D).setColor(255, 255, 255, 255).beginVertex();
            worldrenderer.setVertexPosition((double)f, (double)f1, 0.0D).setTexCoord((double)f2, 0.0D).setColor(255, 255, 255, 255).beginVertex();
            worldrenderer.setVertexPosition((double)f, 0.0D, 0.0D).setTexCoord((double)f2, (double)f3).setColor(255, 255, 255, 255).beginVertex();
            worldrenderer.setVertexPosition(0.0D, 0.0D, 0.0D).setTexCoord(0.0D, (double)f3).setColor(255, 255, 255, 255).beginVertex();
            tesselator.flushBuffer();
            this.unbindTexture();
            // Depth writes and full colour writes are restored, but depth test, matrices and
            // viewport stay as set above.
            GlStateCache.setDepthMask(true);
            GlStateCache.setColorMask(true, true, true, true);
        }
    }

    public void setClearColor(float r, float g, float b, float a)
    {
        this.clearColor[0] = r;
        this.clearColor[1] = g;
        this.clearColor[2] = b;
        this.clearColor[3] = a;
    }

    public void bindTexture()
    {
        if (GlCompat.canUseFramebuffers())
        {
            GlStateCache.bindTextureId(this.textureId);
        }
    }

    public void drawFullscreen(int screenWidth, int screenHeight)
    {
        this.renderTexture(screenWidth, screenHeight, true);
    }

    /**
     * Binds with viewport sizing, so after the call the viewport is left at this framebuffer's
     * size, and the default target is rebound at the end.
     */
    public void clear()
    {
        this.bindFramebuffer(true);
        GlStateCache.setClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
        int i = 16384;

        if (this.hasDepth)
        {
            GlStateCache.setClearDepth(1.0D);
            // The depth bit is added to the clear mask only when a depth renderbuffer exists,
            // after the clear depth is set to 1.0.
            i |= 256;
        }

        GlStateCache.clear(i);
        this.unbind();
    }
}
