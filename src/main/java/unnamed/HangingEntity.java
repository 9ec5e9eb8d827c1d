/*
 * Base class for entities fixed against a block face. A block position plus a horizontal facing
 * set the entity's center and a thin bounding box sized from the subclass width and height in
 * pixels, 16 per block. setFacing must run after the position is known, because it rebuilds the
 * box from both; the box stays unset while facing is null. On the server, any nonzero push, any
 * accepted damage, or a failed periodic surface check calls onRemovedFromWorld and then the
 * subclass's onBroken.
 */
package unnamed;

import java.util.Iterator;

import org.apache.commons.lang3.Validate;

public abstract class HangingEntity extends Entity {
	/**
	 * Counts update calls between surface checks.
	 */
	private int tickCounter;
	public Direction facingDirection;
	protected BlockPos position;

	public BlockPos getPosition() {
		return this.position;
	}

	@Override
	public void addVelocity(double dx, double dy, double dz) {
		// Zero-length pushes are ignored. On the server, any other push breaks the entity; the
		// squared length avoids a square root.
		if (!world.isRemote && !isDead && dx * dx + dy * dy + dz * dz > 0.0) {
			onRemovedFromWorld();
			onBroken((Entity) null);
		}

	}

	protected void setFacing(Direction direction) {
		Validate.notNull(direction);
		Validate.isTrue(direction.getAxis().isHorizontal());
		facingDirection = direction;
		// Yaw is the horizontal index times 90, so index 3 gives 270. Current and previous yaw are
		// both set, so no turn is interpolated.
		prevRotationYaw = rotationYaw = facingDirection.getHorizontalIndex() * 90;
		updateBoundingBox();
	}

	public abstract int getWidth();

	public HangingEntity(World world, BlockPos blockpos) {
		// Facing is still null here, so no bounding box exists until setFacing is called.
		this(world);
		position = blockpos;
	}

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// The post-increment makes the check fire when the counter read 100, on the 101st call,
		// and then restart from 0. Clients never reset the counter, so past 100 it never matches
		// again, and only the server checks surfaces.
		if (tickCounter++ == 100 && !world.isRemote) {
			tickCounter = 0;
			if (!isDead && !onValidSurface()) {
				onRemovedFromWorld();
				onBroken((Entity) null);
			}
		}

	}

	public abstract int getHeight();

	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
		nbttagcompound.putByte(StringPool.values[0x34c & ~0x2da2], (byte) facingDirection.getHorizontalIndex());
		nbttagcompound.putInt(StringPool.values[~0x79a2 & 0x3cf], getPosition().getX());
		nbttagcompound.putInt(StringPool.values[0xa4f & ~0x7c31], getPosition().getY());
		nbttagcompound.putInt(StringPool.values[~0x69a0 & 0x4aef], getPosition().getZ());
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public Direction getHorizontalFacing() {
		return this.getFacing();
	}

	public Direction getFacing() {
		return facingDirection;
	}

	public boolean onValidSurface() {
		if (!world.getCollidingBoundingBoxes(this, getEntityBoundingBox()).isEmpty()) {
			return false;
		} else {
			// Sizes are in pixels, 16 per block, with at least one block each way. For example,
			// width 32 and height 16 test 2 columns by 1 row, and width 8 tests 1 by 1.
			int widthBlocks = Math.max(1, getWidth() / 16);
			int i = Math.max(1, getHeight() / 16);
			// The grid starts at the block behind the entity and extends sideways along the facing
			// rotated by 90 degrees, and upward.
			BlockPos behind = position.offset(facingDirection.getOpposite());
			Direction side = facingDirection.rotateY();

			// every block behind the entity has to support it
			for (int column = 0; column < widthBlocks; ++column) {
				for (int row = 0; row < i; ++row) {
					BlockPos checkPos = behind.offsetTimes(side, column).up(row);
					Block block = world.getBlockState(checkPos).getBlock();
					if (!block.getMaterial().isSolidShape() && !BlockRedstoneDiode.isAlternateDiode(block)) {
						return false;
					}
				}
			}

			// no other hanging entity may overlap this one
			Iterator<Entity> iterator = world.getEntitiesExcluding(this, getEntityBoundingBox()).iterator();

			Entity other;
			// Returns true once the iterator is exhausted and false at the first overlapping
			// HangingEntity; other entity types are passed over.
			do {
				if (!iterator.hasNext()) {
					return true;
				}

				other = iterator.next();
			} while (!(other instanceof HangingEntity));

			return false;
		}
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		// Same breaking rule as addVelocity.
		if (!world.isRemote && !isDead && x * x + y * y + z * z > 0.0) {
			onRemovedFromWorld();
			onBroken((Entity) null);
		}

	}

	@Override
	public boolean attackByEntity(Entity entity) {
		// Only players can break it by hitting; the damage amount is zero, and the outcome comes
		// from attackEntityFrom.
		return entity instanceof EntityPlayer ? attackEntityFrom(ActionType.ofItem((EntityPlayer) entity), 0.0F) : false;
	}

	@Override
	protected boolean isPushedByFluid() {
		return false;
	}

	public HangingEntity(World world) {
		super(world);
		setSize(0.5F, 0.5F);
	}

	private double getOffset(int size) {
		// Sizes that are a multiple of 32 pixels span an even number of blocks, so the center
		// shifts by half a block. For example, 32 gives 0.5, while 16 and 48 give 0.0.
		return size % 32 == 0 ? 0.5 : 0.0;
	}

	@Override
	protected boolean shouldResetPosition() {
		return false;
	}

	@Override
	public void setPosition(double x, double y, double z) {
		posX = x;
		posY = y;
		posZ = z;
		BlockPos previous = position;
		position = new BlockPos(x, y, z);
		// The box is rebuilt only when the block position changes, and updateBoundingBox then
		// replaces posX, posY and posZ with the wall-aligned center.
		if (!position.equals(previous)) {
			updateBoundingBox();
			isAirBorne = true;
		}

	}

	@Override
	public boolean attackEntityFrom(ActionType damagesource, float f) {
		if (isInvulnerableTo(damagesource)) {
			return false;
		} else {
			// Returns true for any source it is not invulnerable to, even on the client or when
			// already dead, where nothing else happens.
			if (!isDead && !world.isRemote) {
				onRemovedFromWorld();
				setDead();
				onBroken(damagesource.getTargetObject());
			}

			return true;
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	private void updateBoundingBox() {
		if (facingDirection != null) {
			double x = position.getX() + 0.5;
			double y = position.getY() + 0.5;
			double z = position.getZ() + 0.5;
			double widthOffset = getOffset(getWidth());
			double heightOffset = getOffset(getHeight());
			// Pulls the center back 0.46875 blocks against the facing, leaving it 1/32 from the
			// block's back face. For example, a stepZ of 1 moves z from block + 0.5 to block +
			// 0.03125.
			x -= facingDirection.getStepX() * 0.46875;
			z -= facingDirection.getStepZ() * 0.46875;
			y += heightOffset;
			Direction side = facingDirection.rotateY();
			// The width offset moves the center sideways along the rotated facing.
			x += widthOffset * side.getStepX();
			z += widthOffset * side.getStepZ();
			posX = x;
			posY = y;
			posZ = z;
			double sizeX = getWidth();
			double sizeY = getHeight();
			double sizeZ = getWidth();
			if (facingDirection.getAxis() == Axis.Z) {
				// Depth is one pixel, on the facing's axis. After dividing by 32, the half-extents are
				// in blocks. For example, width 32 gives 1.0 across, and depth gives 1/32.
				sizeZ = 1.0;
			} else {
				sizeX = 1.0;
			}

			sizeX /= 32.0;
			sizeY /= 32.0;
			sizeZ /= 32.0;
			setBoundingBox(new AxisAlignedBB(x - sizeX, y - sizeY, z - sizeZ, x + sizeX, y + sizeY, z + sizeZ));
		}
	}

	public abstract void onBroken(Entity entity);

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
		// Position is read first because setFacing below rebuilds the box from it.
		position = new BlockPos(nbttagcompound.getInt(StringPool.values[~0x7db0 & 0x6cd]), nbttagcompound.getInt(StringPool.values[0x25e & 0x534e]), nbttagcompound.getInt(StringPool.values[0x526f & 0x26cf]));
		Direction facing;
		// Three facing keys are checked in order, and the first one present with tag type code 99
		// wins; only the first kind also moves the position one block along the facing.
		if (nbttagcompound.hasType(StringPool.values[0x5252 & 0x251], 99)) {
			facing = Direction.fromIndex(nbttagcompound.getByte(StringPool.values[0x370 & 0xe51]));
			position = position.offset(facing);
		} else if (nbttagcompound.hasType(StringPool.values[0x124e & 0x267d], 99)) {
			facing = Direction.getHorizontal(nbttagcompound.getByte(StringPool.values[0x3e4c & ~0x7d82]));
		} else {
			facing = Direction.fromIndex(nbttagcompound.getByte(StringPool.values[0x5251 & 0x2353]));
		}

		setFacing(facing);
	}
}
