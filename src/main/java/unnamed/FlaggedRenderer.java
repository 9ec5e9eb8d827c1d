/*
 * Wraps four InteractionController actions so that isRendering() reports true while the parent
 * implementation of any of them runs. Code called from inside those actions can use this to tell
 * them apart from other calls. Each override sets the flag, delegates with the same arguments,
 * clears the flag and returns the parent's result.
 */
package unnamed;

public class FlaggedRenderer extends InteractionController {
	private boolean rendering = false;
	
	public FlaggedRenderer(Minecraft mc, ClientPacketListener tess) {
		super(mc, tess);
	}
	
	public boolean isRendering() {
		return rendering;
	}
	
	@Override
	public boolean clickBlock(BlockPos pos, Direction blockAccess) {
		rendering = true;
		boolean result = super.clickBlock(pos, blockAccess);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean useItem(EntityPlayer player, World vector,	ItemStack dir) {
		rendering = true;
		boolean result = super.useItem(player, vector, dir);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean rightClickBlock(ClientPlayer light, World2 vector,
			ItemStack state, BlockPos entity, Direction pos, Vec3 renderer) {
		rendering = true;
		boolean result = super.rightClickBlock(light, vector, state,
				entity, pos, renderer);
		rendering = false;
		return result;
	}
	
	@Override
	public boolean onPlayerDamageBlock(BlockPos pos, Direction blockAccess) {
		rendering = true;
		boolean result = super.onPlayerDamageBlock(pos, blockAccess);
		rendering = false;
		return result;
	}
}
