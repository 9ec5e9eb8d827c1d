package unnamed;

/**
 * Renders the block carried by a piston mover, shifted by its animated offset, through the shared
 * vertex buffer.
 */
public class ShadowRenderer extends TileRendererBase<PistonMoverEntity>
{
	/**
	 * The block renderer used for rendering block types.
	 */
	private final BlockRenderDispatcher renderer = Minecraft.getMinecraft().getEffectRenderer();

	/**
	 * Renders a piston mover.
	 * 
	 * @param entity The piston mover entity.
	 * @param x The X offset at which the entity should be rendered.
	 * @param y The Y offset at which the entity should be rendered.
	 * @param z The Z offset at which the entity should be rendered.
	 * @param partialTicks The fraction of the current tick that has passed.
	 * @param destroyStage Not used here.
	 */
	@Override
	public void render(PistonMoverEntity entity, double x, double y, double z, float partialTicks, int destroyStage)
	{
		BlockPos pos = entity.getPosition();
		BlockState2 state = entity.getMovingState();
		Block block = state.getBlock();

		// Air is never drawn here, and neither is anything whose progress has reached 1.0.
		if (block.getMaterial() != Material.air && entity.getOffsetX(partialTicks) < 1.0F)
		{
			// The holder is shared, so any offset set on its builder must be reset before
			// flushing.
			BufferHolder holder = BufferHolder.getSharedInstance();
			VertexBuilder2 builder = holder.getBuffer();

			bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
			// Lighting is switched off for the draw and re-applied once the buffer is flushed.
			LightingSetup.disableLighting();
			GlStateCache.setBlendFunc(770, 771);
			GlStateCache.enableBlend();
			GlStateCache.disableCullFace();

			// The shade model follows the client option flag.
			if (Minecraft.isOptionActive())
			{
				GlStateCache.setShadeModel(7425);
			}
			else
			{
				GlStateCache.setShadeModel(7424);
			}

			builder.begin(7, VertexFormats2.defaultFormat);
			// This turns world block coordinates into render-relative ones and adds this tick's
			// interpolated movement.
			builder.setOffset((float) x - pos.getX() + entity.getOffsetY(partialTicks), (float) y - pos.getY() + entity.getOffsetZ(partialTicks), (float) z - pos.getZ() + entity.getExtendOffset(partialTicks));
			World world = getWorld();

			// A moving piston head below half progress is drawn in its short form.
			if (block == Blocks.blockSt && entity.getOffsetX(partialTicks) < 0.5F)
			{
				state = state.withProperty(BlockPistonHead.shortState, Boolean.valueOf(true));
				renderer.getBlockRenderer().renderModel(world, renderer.getModelAt(state, world, pos), state, pos, builder, true);
			}
			else if (entity.isExtending() && !entity.isRetracting())
			{
				// Only the plain piston maps to the normal head type; any other block gets the
				// sticky type.
				RenderLayer pistontype = block == Blocks.blockSO ? RenderLayer.normal : RenderLayer.sticky;
				BlockState2 iblockstate = Blocks.blockSt.getDefaultState().withProperty(BlockPistonHead.pistonType, pistontype).withProperty(BlockPistonHead.facing, state.getValue(BlockPistonBase.facing)).withProperty(BlockPistonHead.shortState, Boolean.valueOf(entity.getOffsetX(partialTicks) >= 0.5F));
				renderer.getBlockRenderer().renderModel(world, renderer.getModelAt(iblockstate, world, pos), iblockstate, pos, builder, true);
				// The base stays in place, so only the head above gets the animated offset.
				builder.setOffset((float) x - pos.getX(), (float) y - pos.getY(), (float) z - pos.getZ());
				state = state.withProperty(BlockPistonBase.extended, Boolean.valueOf(true));
				renderer.getBlockRenderer().renderModel(world, renderer.getModelAt(state, world, pos), state, pos, builder, true);
			}
			else
			{
				renderer.getBlockRenderer().renderModel(world, renderer.getModelAt(state, world, pos), state, pos, builder, false);
			}

			// The offset is reset here because the shared builder would otherwise carry it into
			// later users.
			builder.setOffset(0.0D, 0.0D, 0.0D);
			holder.flushBuffer();
			LightingSetup.applyLightingParams();
		}
	}
}
