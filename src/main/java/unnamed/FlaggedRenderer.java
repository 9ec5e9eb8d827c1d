package unnamed;

public class FlaggedRenderer extends GuardedRendererBase {
	private boolean rendering = false;
	
	public FlaggedRenderer(Minecraft mc, ClientPacketListener tess) {
		super(mc, tess);
	}
	
	public boolean isRendering() {
		return rendering;
	}
	
	@Override
	public boolean renderGuarded(BlockPos pos, Direction blockAccess) {
		// The flag is raised before delegating and cleared afterwards, so isRendering reports true
		// while the inherited call runs.
		rendering = true;
		boolean result = super.renderGuarded(pos, blockAccess);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean renderGuardedBlock(EntityPlayer player, World vector,	ItemStack dir) {
		rendering = true;
		boolean result = super.renderGuardedBlock(player, vector, dir);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean renderGuardedEntity(ClientPlayer light, World2 vector,
			ItemStack state, BlockPos entity, Direction pos, Vec3 renderer) {
		rendering = true;
		boolean result = super.renderGuardedEntity(light, vector, state,
				entity, pos, renderer);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean isGuardedCollision(BlockPos pos, Direction blockAccess) {
		// This wraps the collision check the same way as the render calls.
		rendering = true;
		boolean result = super.isGuardedCollision(pos, blockAccess);
		rendering = false;
		return result;
	}
}
