/*
 * Base texture that obtains its GL texture id lazily, keeps blur and mipmap flags, and can undo
 * one filter change. setBlurMipmap saves the current flags before applying new ones, and
 * restoreLastBlurMipmap applies the saved pair. A second setBlurMipmap before a restore overwrites
 * the saved pair. Texture data is looked up in VboRenderer on each call.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class FilteredTexture implements CacheEntry
{
    protected boolean mipmap;
    protected boolean previousBlur;
    protected boolean previousMipmap;
    public TextureData textureData;
    protected int glId;
    protected boolean blur;

    public FilteredTexture() {
        // -1 marks that no GL id has been assigned yet.
        this.glId = -1;
    }

    public void deleteTexture() {
        // VboRenderer is told about the release even when no id was ever assigned.
        VboRenderer.releaseTexture(this, this.glId);
        if (this.glId != -1) {
            TextureHelper.deleteTexture(this.glId);
            this.glId = -1;
        }
    }

    @Override
    public void setBlurMipmap(final boolean blur, final boolean mipmap) {
        this.previousBlur = this.blur;
        this.previousMipmap = this.mipmap;
        this.setFilter(blur, mipmap);
    }

    @Override
    public void restoreLastBlurMipmap() {
        this.setFilter(this.previousBlur, this.previousMipmap);
    }

    @Override
    public int getGlTextureId() {
        if (this.glId == -1) {
            this.glId = TextureHelper.getBoundTexture();
        }
        return this.glId;
    }

    public void setFilter(final boolean blurIn, final boolean mipmapIn) {
        this.blur = blurIn;
        this.mipmap = mipmapIn;
        int i;
        int j;
        if (blurIn) {
            // With blur, minification is linear (9987 when mipmapping) and magnification is linear
            // (9729). Without blur, both are nearest (9728), with 9986 for minification when
            // mipmapping. Magnification never uses a mipmap mode.
            i = (mipmapIn ? 9987 : 9729);
            j = 9729;
        }
        else {
            i = (mipmapIn ? 9986 : 9728);
            j = 9728;
        }
        // The texture must be bound first because glTexParameteri acts on whichever 2D texture
        // (3553) is currently bound.
        GlStateCache.bindTextureId(this.getGlTextureId());
        GL11.glTexParameteri(3553, 10241, i);
        GL11.glTexParameteri(3553, 10240, j);
    }

    /** The companion textures a shader load fills; same as getTextureData. */
    public TextureData getLoadContext() {
        return this.getTextureData();
    }

    @Override
    public TextureData getTextureData() {
        return VboRenderer.getTextureData(this);
    }
}
