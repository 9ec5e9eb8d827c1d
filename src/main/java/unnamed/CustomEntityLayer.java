/*
 * One renderable layer: a set of ModelEntry parts plus a choice of texture. Before drawing, it
 * binds the player's own texture, a downloaded image given by the parser, or a fixed default. It
 * then renders each part inside its own pushed matrix, so the offsets do not add up across parts.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class CustomEntityLayer {
	private final ResourceLocation defaultTexture;
	private ResourceLocation customTexture;
	private final ModelEntry[] layers;
	private DynamicTexture glTexture;
	private final boolean useEntityTexture;
	private BufferedImage image;
	
	public void setTexturePath(ResourceLocation texture) {
		customTexture = texture;
	}
	
	public void setImage(BufferedImage image) {
		this.image = image;
	}
	
	public CustomEntityLayer(boolean useEntityTexture, ModelEntry[] layers) {
		defaultTexture = new ResourceLocation(StringTableI.strings[0x2dc]);
		customTexture = null;
		glTexture = null;
		image = null;
		this.useEntityTexture = useEntityTexture;
		this.layers = layers;
	}
	
	public void renderLayers(ModelBiped renderer, AbstractPlayerEntity player, float tick) {
		TextureManager textureManager = GameDisplay.getRenderer();
		if (useEntityTexture) {
			textureManager.ensureUploaded(player.getKey());
		} else if (customTexture != null) {
			// The image is wrapped in a DynamicTexture and registered under customTexture once, on
			// the first render after setImage(); later renders reuse it.
			if (glTexture == null && image != null) {
				glTexture = new DynamicTexture(image);
				Minecraft.getMinecraft().getTextureManager()
						.registerDynamic(customTexture, glTexture);
			}
			
			textureManager.ensureUploaded(customTexture);
		} else {
			textureManager.ensureUploaded(defaultTexture);
		}
		
		ModelEntry[] arr = layers;
		int len = arr.length;
		
		for (int i = 0; i < len; ++i) {
			ModelEntry layer = arr[i];
			GlStateCache.pushMatrix();
			// With the OverlayModule setting on, the y shift is 0.2 times the movement state's
			// heightOffset(). Otherwise a fixed 0.2 shift applies, and only while sneaking.
			if (OverlayModule.instance.beforeSetting.getBoolean()) {
				GlStateCache.translate3d(0.0D,
						((double) 0.2f * player.getMovementState().heightOffset()), 0.0D);
			} else if (player.isSneaking()) {
				GlStateCache.translate3f(0.0f, 0.2f, 0.0f);
			}
			
			layer.render(renderer, tick);
			GlStateCache.popMatrix();
		}
	}
	
	public DynamicTexture getGlTexture() {
		return this.glTexture;
	}
	
	public boolean usesEntityTexture() {
		return useEntityTexture;
	}
	
	/**
	 * Maps part numbers 0 to 5 to head, body, left arm, right arm, left leg and right leg; any
	 * other number gives null.
	 */
	public static ModelRenderer getModelPart(ModelBiped renderer, int part) {
		switch (part) {
		case 0:
			return renderer.head;
		case 1:
			return renderer.body;
		case 2:
			return renderer.leftArm;
		case 3:
			return renderer.rightArm;
		case 4:
			return renderer.leftLeg;
		case 5:
			return renderer.rightLeg;
		default:
			return null;
		}
	}
}
