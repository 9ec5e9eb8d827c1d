/*
 * Draws a block as an item after setting a grey color from brightness and rotating 90 degrees
 * about Y.
 */
package unnamed;

public class BlockTransformRenderer {

	public void renderTransformed(Block block, float brightness) {
		GlStateCache.setColor4f(brightness, brightness, brightness, 1.0F);
		GlStateCache.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		HeldItemRenderer.instance.renderItem(new ItemStack(block));
	}
}
