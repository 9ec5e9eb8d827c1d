/*
 * Runs a 40-tick feeding action on the block under or below the entity. canStart rolls a chance
 * and checks for a matching block. startExecuting sets the timer, sends entity state 10 and stops
 * the path. updateTask counts down and acts once, when the timer reaches 4, and the goal ends when
 * it hits 0. getDyeTick exposes the remaining ticks.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class FeedGoal extends AIBase {
	private final World world;
	private final LivingEntity entity;
	int timer;
	/**
	 * Matches only a blockRa state whose PlantBlock3.VARIANT equals PlantType3.TARGET_TYPE.
	 */
	private static final Predicate<BlockState2> hitPredicate = BlockStatePredicate.of(Blocks.blockRa)
			.where(PlantBlock3.VARIANT, Predicates.equalTo(PlantType3.TARGET_TYPE));

	public FeedGoal(LivingEntity entity) {
		this.entity = entity;
		this.world = entity.world;
		// Claims mutex bits 1, 2 and 4, so no goal sharing any of them runs meanwhile.
		this.setMutexBits(1 | 2 | 4);
	}

	@Override
	public void stopExecuting() {
		this.timer = 0;
	}

	@Override
	public boolean canStart() {
		// The chance per check is 1 in 50 for a child and 1 in 1000 otherwise.
		if (this.entity.getRandom().nextInt(this.entity.isChildEntity() ? 50 : 1000) != 0) {
			return false;
		} else {
			BlockPos pos = new BlockPos(this.entity.posX, this.entity.posY, this.entity.posZ);
			// Triggers on a matching block at the feet or FIRE directly below.
			return hitPredicate.apply(this.world.getBlockState(pos))
					|| this.world.getBlockState(pos.down()).getBlock() == Blocks.blockRK;
		}
	}

	@Override
	public void startExecuting() {
		this.timer = 40;
		this.world.setEntityState(this.entity, (byte) 10);
		this.entity.getNavigator().clearPath();
	}

	@Override
	public boolean shouldExecute() {
		return this.timer > 0;
	}

	public int getDyeTick() {
		return this.timer;
	}

	@Override
	public void updateTask() {
		// The timer floors at 0; from 40 it reaches 4 after 36 updates.
		this.timer = Math.max(0, this.timer - 1);
		// The block is checked again at this point, because the entity may have moved since
		// canStart.
		if (this.timer == 4) {
			BlockPos pos = new BlockPos(this.entity.posX, this.entity.posY, this.entity.posZ);
			if (hitPredicate.apply(this.world.getBlockState(pos))) {
				// A game rule gates only the block change; onFinalizeHook runs either way.
				if (this.world.getGameRules().getBoolean(StringTableQ.strings[0x33fe & 0x7fc])) {
					this.world.destroyBlock(pos, false);
				}

				this.entity.onFinalizeHook();
			} else {
				BlockPos below = pos.down();
				if (this.world.getBlockState(below).getBlock() == Blocks.blockRK) {
					if (this.world.getGameRules().getBoolean(StringTableQ.strings[~0x2c02 & 0x27fe])) {
						// Aux effect 2001 is played with the replaced block's state id before
						// blockRK is swapped for blockTk with flag 2.
						this.world.playAuxEffect(2001, below, Block.getStateId(Blocks.blockRK.getDefaultState()));
						this.world.setBlockState(below, Blocks.blockTk.getDefaultState(), 2);
					}

					this.entity.onFinalizeHook();
				}
			}
		}
	}
}
