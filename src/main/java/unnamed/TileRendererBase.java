package unnamed;

/**
 * Base class for tile entity renderers.
 */
public abstract class TileRendererBase<T extends TileEntity> {
	/**
	 * Destroy stage 0-9 textures.
	 */
	protected static final ResourceLocation[] destroyStageTextures = new ResourceLocation[] {
			new ResourceLocation(StringTable5.strings[~0x5c73 & 0x52df]),
			new ResourceLocation(StringTable5.strings[0x428d & ~0x5d70]),
			new ResourceLocation(StringTable5.strings[0x438f & 0x2e8e]),
			new ResourceLocation(StringTable5.strings[0x129f & 0x2ecf]),
			new ResourceLocation(StringTable5.strings[0x6b2 & ~0xd6f]),
			new ResourceLocation(StringTable5.strings[0xa93 & ~0x6c0a]),
			new ResourceLocation(StringTable5.strings[0x2292 & 0x4e9b]),
			new ResourceLocation(StringTable5.strings[~0x3c60 & 0x1ad3]),
			new ResourceLocation(StringTable5.strings[0x294 & 0x694]),
			new ResourceLocation(StringTable5.strings[~0x686a & 0x22b5])
		};

	/** The render manager which initialized this renderer */
	protected RenderManager2 renderManager;

	/**
	 * Render for given tile entity.
	 *
	 * @param tile tile entity
	 * @param x relative x coordinate
	 * @param y relative y coordinate
	 * @param z relative z coordinate
	 * @param partialTicks partial ticks
	 * @param destroyStage destroy stage, set to negative to disable
	 */
	public abstract void render(T tile, double x, double y, double z, float partialTicks, int destroyStage);

	/**
	 * Get font renderer.
	 *
	 * @return font renderer
	 */
	public BitmapFontRenderer getFontRenderer() {
		// Needs setRenderManager to have been called first, otherwise renderManager is null.
		return renderManager.getFontRenderer();
	}

	/**
	 * Get world.
	 *
	 * @return world
	 */
	protected World getWorld() {
		// Returns the render manager's world.
		return renderManager.world;
	}

	/**
	 * Bind a texture.
	 *
	 * @param location texture location
	 */
	protected void bindTexture(ResourceLocation location) {
		TextureManager textureManager = renderManager.textureManager;

		// With no texture manager, binding does nothing.
		if (textureManager != null) {
			textureManager.ensureUploaded(location);
		}
	}

	/**
	 * Initialize tile renderer by associating it with a render manager.
	 *
	 * @param renderManager render manager
	 */
	public void setRenderManager(RenderManager2 renderManager) {
		// Subclasses that override this must call super so the field is set.
		this.renderManager = renderManager;
	}

	/**
	 * Check if this is a global renderer.
	 *
	 * @return true if this is a global renderer
	 */
	public boolean isGlobalRenderer() {
		// Renderers are not global unless a subclass overrides this.
		return false;
	}
}
