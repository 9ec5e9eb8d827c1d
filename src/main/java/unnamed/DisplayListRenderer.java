/*
 * Replays each queued chunk's compiled display list for one render pass, then empties the queue.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// Renders chunks using display lists
public class DisplayListRenderer extends AbstractWorldRenderer
{
    @Override
    public void renderAll(final EnumBlockRenderType pipeline) {
        // Nothing is drawn unless dirty is set, and an empty queue returns before the colour
        // reset.
        if (this.dirty) {
            if (this.renderables.size() == 0) {
                return;
            }
            for (final RenderChunk renderChunk : this.renderables) {
                final DisplayListRenderChunk displayListChunk = (DisplayListRenderChunk)renderChunk;
                // The chunk offset is applied inside its own push/pop, so it does not carry over
                // to the next chunk.
                GlStateCache.pushMatrix();
                this.applyEntityOffset(renderChunk);
                GL11.glCallList(displayListChunk.getListIndex(pipeline, displayListChunk.getRenderInfo()));
                GlStateCache.popMatrix();
            }
            if (GameDisplay.isMultiSampled()) {
                GlStateCache.bindCurrentTexture();
            }
            GlStateCache.resetColor();
            this.renderables.clear();
        }
    }
}
