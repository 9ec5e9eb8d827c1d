/*
 * A hanging entity tied to a fence block. Its facing stays null because setFacing does nothing, so
 * the parent never builds a box and the constructor sets a fixed one instead. Static helpers find
 * the knot at an exact block position, or spawn a new persistent one. Using it with a lead in hand
 * moves the player's leashed mobs within 7 blocks onto it; otherwise the knot is removed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LeashKnot extends HangingEntity {

	@Override
	public int getHeight() {
		return 9;
	}

	@Override
	public double getYOffset() {
		return -0.0625F;
	}

	@Override
	public boolean onValidSurface() {
		// Replaces the parent's wall check: only the knot's own block has to be a fence.
		return world.getBlockState(position).getBlock() instanceof FenceBlock;
	}

	public static LeashKnot getLeashedTo(World world, BlockPos blockpos) {
		int x = blockpos.getX();
		int y = blockpos.getY();
		int z = blockpos.getZ();
		// The search box spans one block each way from the block's corner, and only a knot whose
		// position equals the given block is returned, or null if there is none.
		List knots = world.getEntitiesOfClass(LeashKnot.class, new AxisAlignedBB(x - 1.0, y - 1.0, z - 1.0, x + 1.0, y + 1.0, z + 1.0));
		Iterator iterator = knots.iterator();

		LeashKnot knot;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			knot = (LeashKnot) iterator.next();
		} while (!knot.getPosition().equals(blockpos));

		return knot;
	}

	public static LeashKnot findAt(World world, BlockPos blockpos) {
		return getLeashedTo(world, blockpos);
	}

	public static LeashKnot create(World world, BlockPos blockpos) {
		LeashKnot knot = new LeashKnot(world, blockpos);
		knot.persistent = true;
		world.spawnEntity(knot);
		return knot;
	}

	/**
	 * Kept empty so facingDirection stays null; the parent's updateBoundingBox then returns early
	 * and never replaces the box set in the constructor.
	 */
	@Override
	public void setFacing(Direction direction) {
	}

	public LeashKnot(World world, BlockPos blockpos) {
		super(world, blockpos);
		setPosition(blockpos.getX() + 0.5, blockpos.getY() + 0.5, blockpos.getZ() + 0.5);
		// The box is 0.375 wide and 0.5 tall, and its middle sits 0.125 above the entity position.
		setBoundingBox(new AxisAlignedBB(posX - 0.1875, posY - 0.25 + 0.125, posZ - 0.1875, posX + 0.1875, posY + 0.25 + 0.125, posZ + 0.1875));
	}

	@Override
	public boolean writeEntityToNBTSelf(CompoundTag nbttagcompound) {
		return false;
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
	}

	@Override
	protected void entityInit() {
		super.entityInit();
	}

	@Override
	public int getWidth() {
		return 9;
	}

	@Override
	public void onBroken(Entity entity) {
	}

	@Override
	public boolean isInRenderDistance(double distance) {
		return distance < 1024.0;
	}

	public LeashKnot(World world) {
		super(world);
	}

	@Override
	public boolean processInteract(EntityPlayer entityhuman) {
		ItemStack heldItem = entityhuman.getHeldItem();
		boolean attached = false;
		List nearby;
		Iterator iterator;
		LivingEntity living;
		double range;
		// Rebinding needs a lead in hand, runs only on the server, and searches 7 blocks each way.
		if (heldItem != null && heldItem.getItem() == Items.lead && !world.isRemote) {
			range = 7.0;
			nearby = world.getEntitiesOfClass(LivingEntity.class, new AxisAlignedBB(posX - range, posY - range, posZ - range, posX + range, posY + range, posZ + range));
			iterator = nearby.iterator();

			// move entities bound to the player over to this knot
			while (iterator.hasNext()) {
				LivingEntity leashed = (LivingEntity) iterator.next();
				if (leashed.isBound() && leashed.getBoundEntity() == entityhuman) {
					leashed.bindEntity(this, true);
					attached = true;
				}
			}
		}

		// If no mob was moved, the knot is removed, and in creative mode mobs still bound to it
		// are released as well; true is returned in every case.
		if (!world.isRemote && !attached) {
			onRemovedFromWorld();
			if (entityhuman.abilities.isCreativeMode) {
				range = 7.0;
				nearby = world.getEntitiesOfClass(LivingEntity.class, new AxisAlignedBB(posX - range, posY - range, posZ - range, posX + range, posY + range, posZ + range));
				iterator = nearby.iterator();

				while (iterator.hasNext()) {
					living = (LivingEntity) iterator.next();
					if (living.isBound() && living.getBoundEntity() == this) {
						living.releaseBoundEntity(true, false);
					}
				}
			}
		}

		return true;
	}

	/**
	 * The empty tag overrides avoid the parent's writer, which would dereference the null facing.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
	}
}
