/*
 * Walks downward from just below pos through the chunk column for as long as each position can see
 * the sky. For each blockTv found on the way, it submits a TileEventTask to the server world.
 */
package unnamed;

final class DownwardScanTask implements Runnable {
	final World world;
	final BlockPos pos;
	
	DownwardScanTask(World world, BlockPos pos) {
		this.world = world;
		this.pos = pos;
	}
	
	@Override
	public void run() {
		ChunkColumn chunk = world.getChunk(pos);
		for(int y = pos.getY() - 1; y >= 0; --y) {
			BlockPos checkPos = new BlockPos(pos.getX(), y, pos.getZ());
			// The scan ends at the first position without sky access, or after y 0.
			if(!chunk.canSeeSky(checkPos)) {
				break;
			}
			
			if(this.world.getBlockState(checkPos).getBlock() == Blocks.blockTv) {
				((ServerWorld) world).submit(new TileEventTask(this, checkPos));
			}
		}
	}
}
