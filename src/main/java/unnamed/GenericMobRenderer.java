/*
 * Renders an OwnedAngerableMonster through BoatRendererBase's four-argument constructor, which
 * sets model scale 1.0 and adds a ChestLayer. This constructor then adds an item-on-head layer and
 * a SecondaryModelLayer. Both texture overrides cast and return one fixed texture.
 */
package unnamed;

public class GenericMobRenderer extends BoatRendererBase {
	private static final ResourceLocation TEXTURE = new ResourceLocation(SharedStrings.strings[0x3c5 & ~0x76a7]);

	public GenericMobRenderer(RenderManager renderManager) {
		super(renderManager, new BoatModel(), 0.5F, 1.0F);
		addLayer(new ItemOnHeadRenderer(this));
		addLayer(new SecondaryModelLayer(this, this));
	}

	@Override
	protected ResourceLocation getEntityTexture(LivingEntity entity) {
		return getEntityTexture((OwnedAngerableMonster) entity);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getEntityTexture((OwnedAngerableMonster) entity);
	}

	protected ResourceLocation getEntityTexture(OwnedAngerableMonster paramEntityElderGuardian) {
		return TEXTURE;
	}
}
