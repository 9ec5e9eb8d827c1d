/*
 * Runs a single shader pass that samples overlayBuffer plus any named extra inputs and writes the
 * result into mainBuffer as a quad covering the whole target. addElement appends to four parallel
 * lists kept in step, so index i ties a sampler name, its input object and its origin. render sets
 * samplers and uniforms, applies the program and draws. It then unbinds the samplers and the
 * texture of every Framebuffer input.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public class FramebufferPipeline
{
    private final List<Object> elements = Lists.<Object>newArrayList();
    private final ShaderProgram drawer;
    public final Framebuffer mainBuffer;
    private final List<Integer> originsX = Lists.<Integer>newArrayList();
    public final Framebuffer overlayBuffer;
    private final List<Integer> originsY = Lists.<Integer>newArrayList();
    /**
     * Set only through setProjection; render passes it as it is, so it is null if setProjection
     * was never called.
     */
    private Matrix4f projection;
    private final List<String> elementNames = Lists.<String>newArrayList();

    public FramebufferPipeline(ResourcePack resourcePack, String name, Framebuffer overlayBufferIn, Framebuffer mainBufferIn)
    {
        this.drawer = new ShaderProgram(resourcePack, name);
        this.overlayBuffer = overlayBufferIn;
        this.mainBuffer = mainBufferIn;
    }

    public void addElement(String name, Object element, int originX, int originY)
    {
        // Adding at the current size appends, keeping all four lists the same length.
        this.elementNames.add(this.elementNames.size(), name);
        this.elements.add(this.elements.size(), element);
        this.originsX.add(this.originsX.size(), Integer.valueOf(originX));
        this.originsY.add(this.originsY.size(), Integer.valueOf(originY));
    }

    public void setProjection(Matrix4f activeMatrix)
    {
        this.projection = activeMatrix;
    }

    public void finish()
    {
        this.drawer.activate();
    }

    public void render(float partialTicks)
    {
        this.setupRenderState();
        // The overlay is read as a sampler, so its framebuffer is unbound first.
        this.overlayBuffer.unbind();
        float f = (float)this.mainBuffer.textureWidth;
        float f1 = (float)this.mainBuffer.textureHeight;
        // The viewport matches the main buffer's texture size, the same f and f1 that size the
        // quad below.
        GlStateCache.setViewport(0, 0, (int)f, (int)f1);
        this.drawer.setSampler(ShaderStringTable.strings[~0x6dac & 0x53], this.overlayBuffer);

        for (int i = 0; i < this.elements.size(); ++i)
        {
            this.drawer.setSampler(this.elementNames.get(i), this.elements.get(i));
            // Each element's origin uniform name is a fixed prefix with the element's index
            // appended, e.g. index 2 gets the prefix followed by 2.
            this.drawer.getUniformOrFallback(ShaderStringTable.strings[0x55 & 0x10d6] + i).setVec2(this.originsX.get(i).intValue(), this.originsY.get(i).intValue());
        }

        this.drawer.getUniformOrFallback(ShaderStringTable.strings[0x2075 & 0x5857]).setMatrix(this.projection);
        this.drawer.getUniformOrFallback(ShaderStringTable.strings[~0x2fa8 & 0x576]).setVec2((float)this.overlayBuffer.textureWidth, (float)this.overlayBuffer.textureHeight);
        this.drawer.getUniformOrFallback(ShaderStringTable.strings[0x57 & ~0x5f88]).setVec2(f, f1);
        this.drawer.getUniformOrFallback(UniformStringTable.strings[0x3b4 & 0x61e5]).setFloat(partialTicks);
        Minecraft minecraft = Minecraft.getMinecraft();
        this.drawer.getUniformOrFallback(ShaderStringTable.strings[0x158 & 0x2058]).setVec2(minecraft.displayWidth, minecraft.displayHeight);
        this.drawer.apply();
        // clear binds with viewport sizing and then unbinds, so the next line rebinds without
        // touching the viewport again.
        this.mainBuffer.clear();
        this.mainBuffer.bindFramebuffer(false);
        GlStateCache.setDepthMask(false);
        GlStateCache.setColorMask(true, true, true, true);
        BufferHolder tesselator = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = tesselator.getBuffer();
        worldrenderer.begin(7, VertexFormats2.POSITION_COLOR);
        // Only positions and colour are sent, at z 500; the quad spans the whole 0..f by 0..f1
        // area of the main buffer.
        worldrenderer.setVertexPosition(0.0D, (double)f1, 500.0D).setColor(255, 255, 255, 255).beginVertex();
        worldrenderer.setVertexPosition((double)f, (double)f1, 500.0D).setColor(255, 255, 255, 255).beginVertex();
        worldrenderer.setVertexPosition((double)f, 0.0D, 500.0D).setColor(255, 255, 255, 255).beginVertex();
        worldrenderer.setVertexPosition(0.0D, 0.0D, 500.0D).setColor(255, 255, 255, 255).beginVertex();
        tesselator.flushBuffer();
        GlStateCache.setDepthMask(true);
        GlStateCache.setColorMask(true, true, true, true);
        this.drawer.unbindSamplers();
        this.mainBuffer.unbind();
        this.overlayBuffer.unbindTexture();

        // Only inputs that are Framebuffers have their texture unbound; other element types are
        // left as they are.
        for (Object object : this.elements)
        {
            if (object instanceof Framebuffer)
            {
                ((Framebuffer)object).unbindTexture();
            }
        }
    }

    /**
     * Turns off fixed-function state left by earlier drawing and binds texture 0, so the pass
     * starts from a known state.
     */
    private void setupRenderState()
    {
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.disableBlend();
        GlStateCache.disableDepthTest();
        GlStateCache.disableAlphaTest();
        GlStateCache.disableFog();
        GlStateCache.disableLighting();
        GlStateCache.disableColorMaterial();
        GlStateCache.enableActiveTexture();
        GlStateCache.bindTextureId(0);
    }

    public ShaderProgram getDrawer()
    {
        return this.drawer;
    }
}
