package unnamed;

/**
 * Looks for a wood-material BlockBed on the path just ahead while the entity is blocked sideways,
 * and runs until it has been passed. Needs a GroundPathNavigator, otherwise the constructor
 * throws.
 */
public abstract class AiDoorApproach extends AIBase {
	protected BlockBed doorBlock;
	float diffX;
	protected LivingEntity entity;
	float diffZ;
	boolean reached;
	protected BlockPos doorPos = BlockPos.ZERO;

	public AiDoorApproach(LivingEntity entity) {
		this.entity = entity;
		if (!(entity.getNavigator() instanceof GroundPathNavigator)) {
			throw new IllegalArgumentException(StringTable3.strings[0x13de & 0x41df]);
		}
	}

	@Override
	public void startExecuting() {
		this.reached = false;
		// Horizontal offset to the block centre at start, kept to detect crossing.
		this.diffX = (float) ((double) ((float) this.doorPos.getX() + 0.5F) - this.entity.posX);
		this.diffZ = (float) ((double) ((float) this.doorPos.getZ() + 0.5F) - this.entity.posZ);
	}

	@Override
	public void updateTask() {
		float newDiffX = (float) ((double) ((float) this.doorPos.getX() + 0.5F) - this.entity.posX);
		float newDiffZ = (float) ((double) ((float) this.doorPos.getZ() + 0.5F) - this.entity.posZ);
		// The dot product of the start and current offsets turns negative once the centre is
		// passed; for example (1,0) and (-0.2,0) give -0.2.
		float dot = this.diffX * newDiffX + this.diffZ * newDiffZ;
		if (dot < 0.0F) {
			this.reached = true;
		}
	}

	@Override
	public boolean shouldExecute() {
		return !this.reached;
	}

	@Override
	public boolean canStart() {
		if (!this.entity.isCollidedHorizontally) {
			return false;
		} else {
			GroundPathNavigator navigator = (GroundPathNavigator) this.entity.getNavigator();
			Path2 path = navigator.getPath();
			if (path != null && !path.isAtEnd() && navigator.getEnterDoors()) {

				// Scans nodes up to two past the current index, capped at the count, one block
				// above each node and within 1.5 blocks horizontally (2.25 = 1.5 squared).
				for (int i = 0; i < Math.min(path.getIndex() + 2, path.getCount()); ++i) {
					PathPoint node = path.getNode(i);
					this.doorPos = new BlockPos(node.x, node.y + 1, node.z);
					if (this.entity.getDistanceSq(
							(double) this.doorPos.getX(),
							this.entity.posY,
							(double) this.doorPos.getZ()) <= 2.25) {
						this.doorBlock = this.getDoorAt(this.doorPos);
						if (this.doorBlock != null) {
							return true;
						}
					}
				}

				// If no node matches, the block above the entity is tried instead.
				this.doorPos = new BlockPos(this.entity).up();
				this.doorBlock = this.getDoorAt(this.doorPos);
				return this.doorBlock != null;
			} else {
				return false;
			}
		}
	}

	private BlockBed getDoorAt(BlockPos pos) {
		Block block = this.entity.world.getBlockState(pos).getBlock();
		// Only a BlockBed with wood material counts; anything else gives null.
		return block instanceof BlockBed && block.getMaterial() == Material.wood ? (BlockBed) block : null;
	}
}
