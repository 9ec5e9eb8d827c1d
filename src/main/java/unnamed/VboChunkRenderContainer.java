package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders chunks from their vertex buffer objects, one buffer per chunk and layer.
 */
public class VboChunkRenderContainer extends AbstractWorldRenderer
{
    @Override
    public void renderAll(final EnumBlockRenderType layer) {
        // Like DisplayListRenderer: only a dirty set draws, and each collected chunk draws once.
        if (this.dirty) {
            if (this.renderables.size() == 0) {
                return;
            }
            for (final RenderChunk renderChunk : this.renderables) {
                final VertexBuffer buffer = renderChunk.getBuilder(layer.ordinal());
                GlStateCache.pushMatrix();
                this.applyEntityOffset(renderChunk);
                renderChunk.restoreMatrix();
                buffer.bind();
                this.setupArrayPointers();
                buffer.draw(GL11.GL_QUADS);
                GlStateCache.popMatrix();
            }
            GlCompat.bindBuffer(GlCompat.arrayBufferTarget, 0);
            GlStateCache.resetColor();
            this.renderables.clear();
        }
    }

    /**
     * Both block layouts start with position (3 floats), colour (4 bytes), texture (2 floats) and
     * lightmap (2 shorts, on unit 1); the shader layout adds normal and attributes after them.
     */
    private void setupArrayPointers() {
        if (GameDisplay.isInLauncher()) {
            RenderPasses.setupVertexPointers();
            return;
        }
        final int stride = VertexFormats2.defaultFormat.getVertexSize();
        GL11.glVertexPointer(3, GL11.GL_FLOAT, stride, 0L);
        GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, stride, 12L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, stride, 16L);
        GlCompat.setClientActiveTexture(GlCompat.texture1Unit);
        GL11.glTexCoordPointer(2, GL11.GL_SHORT, stride, 24L);
        GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
    }
}
