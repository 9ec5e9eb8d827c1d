/*
 * Collects the chunks to draw into a list and positions each one by translating the GL state by
 * its position minus a stored offset. setOffset clears the list and sets the dirty flag, so chunks
 * are collected again after every offset change. Subclasses draw the list in renderAll.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class AbstractWorldRenderer {

	protected List<RenderChunk> renderables = Lists.newArrayListWithCapacity(17424);
	private double offsetY;
	protected boolean dirty;
	private double offsetX;
	private double offsetZ;

	public void applyEntityOffset(RenderChunk chunk) {
		if (OverlayModule.instance.colorSetting.isEnabled())
			ClientCore.getInstance().statsManager.recordChunk(chunk);
		BlockPos pos = chunk.getPosition();
		// Example: a chunk at x = 32 with offsetX = 20.5 is translated by 11.5 on x.
		GlStateCache.translate3f((float) (pos.getX() - offsetX),
				(float) (pos.getY() - offsetY), (float) (pos.getZ() - offsetZ));
	}

	public abstract void renderAll(EnumBlockRenderType mode);

	public void setOffset(double x, double y, double z) {
		dirty = true;
		renderables.clear();
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}

	public void collect(RenderChunk chunk, EnumBlockRenderType mode) {
		renderables.add(chunk);
	}
}
