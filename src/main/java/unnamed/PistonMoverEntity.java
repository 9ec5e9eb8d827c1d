/*
 * Block entity for a block carried by a piston. It stores the moving state, the direction, the
 * progress and whether it is retracting, and saves these to NBT. Each refresh advances the
 * progress by 0.5 up to 1 and moves entities in the path while retracting. Once progress reaches
 * 1, it moves entities a last time, removes itself and, if the position still holds MOVING_PISTON,
 * places the carried state and notifies neighbours. The offset getters interpolate between
 * progress and lastProgress.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PistonMoverEntity extends TileEntity implements Refreshable {
   /**
    * Set only by the constructor and never written to NBT, so an entity read from NBT has it
    * false.
    */
   private boolean extending;
   /**
    * Direction of motion; its step values scale every render offset and every entity move.
    */
   private Direction pistonBlockState;
   private BlockState2 movingState;
   /**
    * progress is the value at the start of the current refresh and lastProgress the value it is
    * heading toward; refresh caps lastProgress at 1.
    */
   private float progress;
   private float lastProgress;
   /**
    * Scratch list that is filled and cleared inside moveEntities, so it holds nothing between
    * calls.
    */
   private final List<Entity> pendingEntities;
   private boolean retracting;

   public float getOffsetX(float partialTicks) {
      // Only values above 1 are clamped. With progress 0, lastProgress 0.5 and partialTicks 0.5,
      // the result is 0 + 0.5 * 0.5 = 0.25.
      if(partialTicks > 1.0F) {
         partialTicks = 1.0F;
      }

      return this.progress + (this.lastProgress - this.progress) * partialTicks;
   }

   public void finishMovement() {
      // Does nothing when progress is already 1 or there is no world. Otherwise it jumps both
      // values to 1 and runs the same finishing steps as refresh, but moves no entities.
      if(this.progress < 1.0F && this.world != null) {
         this.lastProgress = 1.0F;
         this.progress = 1.0F;
         this.world.removeTileEntity(this.position);
         this.invalidate();
         // The carried state is placed only if the position still holds MOVING_PISTON, so any
         // other block found there is left in place.
         if(this.world.getBlockState(this.position).getBlock() == Blocks.MOVING_PISTON) {
            this.world.setBlockState(this.position, this.movingState, 3);
            this.world.notifyNeighbors(this.position, this.movingState.getBlock());
         }
      }

   }

   public Direction getPistonState() {
      return this.pistonBlockState;
   }

   public boolean isRetracting() {
      return this.retracting;
   }

   @Override
   public void refresh() {
      // Catches progress up to the target set by the previous refresh before checking whether the
      // move is done.
      this.progress = this.lastProgress;
      if(this.progress >= 1.0F) {
         // The last push uses the box at full progress and a fixed distance of 0.25, and it runs
         // whether the piston is retracting or extending.
         this.moveEntities(1.0F, 0.25F);
         this.world.removeTileEntity(this.position);
         this.invalidate();
         if(this.world.getBlockState(this.position).getBlock() == Blocks.MOVING_PISTON) {
            this.world.setBlockState(this.position, this.movingState, 3);
            this.world.notifyNeighbors(this.position, this.movingState.getBlock());
         }
      } else {
         // Starting from 0, the first refresh sets the target to 0.5, the second to 1, and the
         // third sees progress 1 and finishes, so the move takes three calls.
         this.lastProgress += 0.5F;
         if(this.lastProgress >= 1.0F) {
            this.lastProgress = 1.0F;
         }

         if(this.retracting) {
            // Entities move only while retracting. The distance is the step plus 0.0625, for example
            // 0.5 - 0 + 0.0625 = 0.5625.
            this.moveEntities(this.lastProgress, this.lastProgress - this.progress + 0.0625F);
         }
      }

   }

   public PistonMoverEntity() {
      this.pendingEntities = Lists.newArrayList();
   }

   public boolean isExtending() {
      return this.extending;
   }

   public float getOffsetY(float partialTicks) {
      // While retracting, the value runs from -1 toward 0 as interpolated progress rises;
      // otherwise it runs from 1 toward 0. In both cases it is then scaled by the direction step.
      return this.retracting?(this.getOffsetX(partialTicks) - 1.0F) * (float)this.pistonBlockState.getStepX():(1.0F - this.getOffsetX(partialTicks)) * (float)this.pistonBlockState.getStepX();
   }

   @Override
   public void writeNbt(CompoundTag nbt) {
      super.writeNbt(nbt);
      // The block id and meta are saved separately; readPosition rebuilds the carried state from
      // both.
      nbt.putInt(StringTable2.strings[0x217d & 0x40ff], Block.getIdFromBlock(this.movingState.getBlock()));
      nbt.putInt(StringTable2.strings[0x547e & 0x17e], this.movingState.getBlock().getMetaFromState(this.movingState));
      nbt.putInt(StringTableQ.strings[0xfb & ~0x7f46], this.pistonBlockState.getIndex());
      nbt.putFloat(StringTable2.strings[~0x5580 & 0x11ff], this.progress);
      // lastProgress and extending are not written; reading sets lastProgress equal to progress.
      nbt.putBoolean(StringTable2.strings[~0x3f77 & 0x4f7], this.retracting);
   }

   public float getOffsetZ(float partialTicks) {
      return this.retracting?(this.getOffsetX(partialTicks) - 1.0F) * (float)this.pistonBlockState.getStepY():(1.0F - this.getOffsetX(partialTicks)) * (float)this.pistonBlockState.getStepY();
   }

   @Override
   public int getCachedId() {
      return 0;
   }

   private void moveEntities(float newProgress, float velocity) {
      // Offset of the moving box from the block. At progress 0.5 it is 0.5 for a retracting move
      // and -0.5 for an extending one.
      float offset = this.retracting?1.0F - newProgress:newProgress - 1.0F;
      AxisAlignedBB box = Blocks.MOVING_PISTON.getMovingBox(this.world, this.position, this.movingState, offset, this.pistonBlockState);
      if(box != null) {
         List entities = this.world.getEntitiesWithinAABBExcludingEntity((Entity)null, box);
         if(!entities.isEmpty()) {
            // All found entities are added to the scratch list before any is moved, and the list
            // is cleared afterwards.
            this.pendingEntities.addAll(entities);

            for(Entity entity : this.pendingEntities) {
               // Slime blocks pulled back fling entities along the piston axis instead of pushing them
               if(this.movingState.getBlock() == Blocks.SLIME_BLOCK && this.retracting) {
                  switch(this.pistonBlockState.getAxis()) {
                  case X:
                     // Only the motion component on the piston's axis is replaced; the other two
                     // components keep their values.
                     entity.motionX = (double)this.pistonBlockState.getStepX();
                     break;
                  case Y:
                     entity.motionY = (double)this.pistonBlockState.getStepY();
                     break;
                  case Z:
                     entity.motionZ = (double)this.pistonBlockState.getStepZ();
                  }
               } else {
                  // Moves along the piston direction by velocity blocks on each axis.
                  entity.moveEntity((double)((float)this.pistonBlockState.getStepX() * velocity), (double)((float)this.pistonBlockState.getStepY() * velocity), (double)((float)this.pistonBlockState.getStepZ() * velocity));
               }
            }

            this.pendingEntities.clear();
         }
      }

   }

   public PistonMoverEntity(BlockState2 movingState, Direction pistonBlockState, boolean retracting, boolean extending) {
      this.pendingEntities = Lists.newArrayList();
      this.movingState = movingState;
      this.pistonBlockState = pistonBlockState;
      this.retracting = retracting;
      this.extending = extending;
   }

   public BlockState2 getMovingState() {
      return this.movingState;
   }

   @Override
   public void readPosition(CompoundTag nbt) {
      super.readPosition(nbt);
      // Rebuilds the carried state from the stored block id and meta.
      this.movingState = Block.getBlockById(nbt.getInt(StringTable2.strings[0x37f & 0x7d])).getStateFromMeta(nbt.getInt(StringTable2.strings[0x287e & 0x107f]));
      this.pistonBlockState = Direction.getById(nbt.getInt(StringTableQ.strings[~0x4f46 & 0x3f9]));
      this.progress = nbt.getFloat(StringTable2.strings[~0x5d80 & 0x87f]);
      // lastProgress starts equal to progress, so the first refresh after loading causes no
      // catch-up jump.
      this.lastProgress = this.progress;
      this.retracting = nbt.getBoolean(StringTable2.strings[0x1090 & 0x5a8]);
   }

   public float getExtendOffset(float partialTicks) {
      return this.retracting?(this.getOffsetX(partialTicks) - 1.0F) * (float)this.pistonBlockState.getStepZ():(1.0F - this.getOffsetX(partialTicks)) * (float)this.pistonBlockState.getStepZ();
   }
}
