/*
 * Routes block drawing by the block's render type. Type 1 goes to the liquid renderer and type 3
 * to the model renderer, with the model looked up in StateModelRegistry; other types draw nothing
 * in the world path. When settings.showHealth is set and the model is a MultiVariant, one variant
 * is picked with a random value derived from the position. Reloading resources rebuilds the liquid
 * renderer.
 */
package unnamed;

public class BlockRenderDispatcher implements ReloadListener {

	private final StateModelRegistry blockModels;
	private final BlockTransformRenderer transformRenderer = new BlockTransformRenderer();
	private final GameSettings settings;
	private final BlockRenderer blockRenderer = new BlockRenderer();
	private final LiquidRenderer liquidRenderer = new LiquidRenderer();

	public BlockRenderer getBlockRenderer() {
		return blockRenderer;
	}

	/**
	 * getModelShapes, getBlockModelShapes and getTextureMap all return the same registry as
	 * getBlockModels.
	 */
	public StateModelRegistry getModelShapes() {
		return this.getBlockModels();
	}

	public StateModelRegistry getBlockModels() {
		return blockModels;
	}

	public StateModelRegistry getBlockModelShapes() {
		return this.getBlockModels();
	}

	public StateModelRegistry getTextureMap() {
		return this.getBlockModels();
	}

	/**
	 * Same lookup as getModelAt but without resolving the actual state; a null pos skips variant
	 * picking.
	 */
	private ModelVariant resolveModel(BlockState2 state, BlockPos pos) {
		ModelVariant m = blockModels.getModel(state);
		if (pos != null && settings.showHealth && m instanceof MultiVariant)
			m = ((MultiVariant) m).pickVariant(MathHelper.getCoordinateRandom(pos));
		return m;
	}

	public void renderBlockDamage(BlockState2 state, BlockPos pos, AtlasSprite sprite, IBlockAccess blockAccess) {
		this.renderBreaking(state, pos, sprite, blockAccess);
	}

	public void renderBreaking(BlockState2 state, BlockPos pos, AtlasSprite sprite, IBlockAccess blockAccess) {
		Block block = state.getBlock();
		// Only type 3 blocks get the damage overlay. The model is rebuilt with the given sprite
		// and drawn into the shared buffer, not a caller's buffer.
		if (block.getRenderType() == 3) {
			BlockState2 actual = block.getActualState(state, blockAccess, pos);
			ModelVariant model = blockModels.getModel(actual);
			ModelVariant broken = new ModelBuilder(model, sprite).build();
			blockRenderer.renderModel(blockAccess, broken, actual, pos,
					BufferHolder.getSharedInstance().getBuffer());
		}
	}

	@Override
	public void reload(ResourcePack pack) {
		liquidRenderer.rebuild();
	}

	public boolean renderBlock(BlockState2 state, BlockPos pos, IBlockAccess blockAccess, VertexBuilder2 buffer) {
		Block block = state.getBlock();
		// These four blocks draw only when their video setting is enabled; otherwise the call
		// reports that nothing was drawn.
		if ((block == Blocks.blockRa || block == Blocks.blockQB) && !VideoSettings.INSTANCE.background.isEnabled())
			return false;
		if ((block == Blocks.blockQT || block == Blocks.blockSd) && !VideoSettings.INSTANCE.hideSidebar.isEnabled())
			return false;
		try {
			int renderType = state.getBlock().getRenderType();
			if (renderType == -1)
				return false;
			boolean rendered;
			// Type -1 and type 2 draw nothing here; type 2 is drawn only by renderHeldBlock.
			switch (renderType) {
				case 1:
					// When GameDisplay.isInLauncher is true, the draw is wrapped in beginBlock and
					// endBlock calls on the same buffer.
					if (GameDisplay.isInLauncher())
						VertexBuilder.beginBlock(state, buffer);
					boolean r = liquidRenderer.renderLiquid(blockAccess, state, pos, buffer);
					if (GameDisplay.isInLauncher())
						VertexBuilder.endBlock(buffer);
					return r;
				case 2:
					return false;
				case 3:
					ModelVariant m = getModelAt(state, blockAccess, pos);
					if (GameDisplay.isInLauncher())
						VertexBuilder.beginBlock(state, buffer);
					rendered = blockRenderer.renderModel(blockAccess, m, state, pos, buffer);
					if (GameDisplay.isInLauncher())
						VertexBuilder.endBlock(buffer);
					break;
				default:
					return false;
			}
			return rendered;
		} catch (Throwable throwable) {
			CrashReport report = CrashReport.makeCrashReport(throwable, StringTable2.strings[~0x7CDB & 0x77F6]);
			CrashReportCategory.addEntityDetails(report.addSection(StringTable2.strings[0xB65 & 0x2327]), pos,
					state.getBlock(), state.getBlock().getMetaFromState(state));
			throw new WrappedException(report);
		}
	}

	/**
	 * True exactly for render type 2; a null block gives false and meta is never consulted.
	 */
	public boolean isLiquid(Block block, int meta) {
		if (block == null)
			return false;
		return block.getRenderType() == 2;
	}

	public boolean rendersAsBlock(Block block, int meta) {
		return this.isLiquid(block, meta);
	}

	public void renderHeldBlock(BlockState2 state, float brightness) {
		int renderType = state.getBlock().getRenderType();
		if (renderType != -1)
			switch (renderType) {
				case 2:
					transformRenderer.renderTransformed(state.getBlock(), brightness);
					break;
				case 3:
					// A null position means a multi-variant model is never narrowed here.
					ModelVariant m = resolveModel(state, null);
					blockRenderer.renderHeldModel(m, state, brightness, true);
					break;
			}
	}

	public void renderBlockState(BlockState2 state, float brightness) {
		renderHeldBlock(state, brightness);
	}

	public BlockRenderDispatcher(StateModelRegistry blockModels, GameSettings settings) {
		this.blockModels = blockModels;
		this.settings = settings;
	}

	public ModelVariant getModelAt(BlockState2 state, IBlockAccess blockAccess, BlockPos pos) {
		Block block = state.getBlock();
		// The actual state is resolved from the world except under the debugAll generator type. If
		// the lookup throws, the state passed in is used instead.
		if (blockAccess.getWorldSettings() != GeneratorType.debugAll)
			try {
				state = block.getActualState(state, blockAccess, pos);
			} catch (Exception ignored) {
			}
		ModelVariant m = blockModels.getModel(state);
		if (pos != null && settings.showHealth && m instanceof MultiVariant)
			m = ((MultiVariant) m).pickVariant(MathHelper.getCoordinateRandom(pos));
		return m;
	}
}
