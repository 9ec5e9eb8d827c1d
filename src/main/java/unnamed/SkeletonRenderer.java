package unnamed;

/**
 * Draws the skeleton as a thin-limbed biped in the skeleton texture, with its held bow.
 */
public class SkeletonRenderer extends BoatRendererBase<SkeletonTrap> {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringTableQ.strings[0x288c & ~0x2d73]);

	public SkeletonRenderer(RenderManager renderManager) {
		super(renderManager, new HumanoidModel(), 0.5F);
	}

	@Override
	protected ResourceLocation getEntityTexture(SkeletonTrap skeleton) {
		return TEXTURE;
	}
}
