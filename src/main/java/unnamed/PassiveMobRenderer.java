/*
 * Renders a blaze with a BlazeModel and shadow size 0.5. Every texture lookup casts to Blaze and
 * returns one fixed texture, so other entity types throw ClassCastException.
 */
package unnamed;

public class PassiveMobRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(MessageKeys.strings[~0x6c42 & 0x63bb]);

	public PassiveMobRenderer(RenderManager renderManager) {
		super(renderManager, new BlazeModel(), 0.5F);
	}

	protected ResourceLocation getEntityTexture(Blaze blaze) { return TEXTURE; }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Blaze)entity);
	}
}
