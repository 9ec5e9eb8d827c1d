/*
 * Diode block with a LEVEL from 1 to 4 and an ACTIVE flag, built on BlockRedstoneDiode's powered
 * and unpowered pair. FACING and LEVEL are stored in metadata, two bits each, while ACTIVE is
 * recomputed in getActualState from whether the input signal is above zero. The tick delay grows
 * with LEVEL, and a creative-mode player cycles LEVEL by activating the block. Switching power
 * swaps in POWERED_LEVEL_BLOCK or UNPOWERED_LEVEL_BLOCK, carrying FACING, LEVEL and ACTIVE across.
 * Both forms drop and pick as the repeater item.
 */
package unnamed;

import java.util.Random;

public class LevelActiveBlock extends BlockRedstoneDiode {
	   public static final PropertyInteger LEVEL = PropertyInteger.create(Strings.strings[0x1bc & 0x42bd], 1, 4);
	   public static final BooleanStateProperty ACTIVE = BooleanStateProperty.create(Strings.strings[~0x6b44 & 0x2ff]);

	   /**
	    * on is passed to the diode base, which tells the powered and unpowered instances apart.
	    */
	   protected LevelActiveBlock(boolean on) {
	      super(on);
	      this.setDefaultState(this.blockState.getBaseState().withProperty(FACING, Direction.NORTH)
	    		  .withProperty(LEVEL, Integer.valueOf(1))
	    		  .withProperty(ACTIVE, Boolean.valueOf(false)));
	   }
	   
	   @Override
	   protected boolean isDiode(Block block) {
	        // Whether a neighbor counts as a diode is delegated to isAlternateDiode.
	        return isAlternateDiode(block);
	    }
	   
	   @Override
	   protected BlockStateContainer createBlockState() {
	        return new BlockStateContainer(this, FACING, LEVEL, ACTIVE);
	    }
	   
	   @Override
	   public String getLocalizedName() {
		      return I18n.translateGlobal(Strings.strings[0x40ba & 0xfba]);
		   }
	    
	   @Override
	   public BlockState2 getStateFromMeta(int meta) {
		      // ACTIVE is not stored, so it is reset to false here and filled in by
		      // getActualState; LEVEL comes from the upper bits, e.g. meta 10 gives LEVEL 1 + (10
		      // >> 2) = 3.
		      return this.getDefaultState().withProperty(FACING, Direction.getHorizontal(meta))
		    		  .withProperty(ACTIVE, Boolean.valueOf(false)).withProperty(LEVEL, Integer.valueOf(1 + (meta >> 2)));
		   }
	   
	   @Override
	   public int getMetaFromState(BlockState2 state) {
		      // Shift binds tighter than OR, so this is facing index | (LEVEL - 1) << 2; facing
		      // index 2 with LEVEL 3 gives 2 | 8 = 10.
		      return 0 | state.getValue(FACING).getHorizontalIndex() | state.getValue(LEVEL).intValue() - 1 << 2;
		   }
	   
	   @Override
	   public Item getItemDrop(BlockState2 state, Random rand, int fortune) {
		      return Items.repeater;
		   }
		   
	   @Override
	   public Item getPickItem(World world, BlockPos pos) {
		      return Items.repeater;
		   }
	   
	   @Override
	   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
		      // ACTIVE mirrors canConnectTo, which here is true only while the diode receives a
		      // signal above zero.
		      return state.withProperty(ACTIVE, Boolean.valueOf(this.canConnectTo(world, pos, state)));
		   }
	   
	   @Override
	   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
		      super.onBlockAdded(world, pos, state);
		      // Neighbors are notified after the base placement logic has run.
		      this.notifyNeighbors(world, pos, state);
		   }
	   
	   @Override
	   protected int getTickDelay(BlockState2 state) {
	      // Gives a delay of 2, 4, 6 or 8 for LEVEL 1 through 4.
	      return state.getValue(LEVEL).intValue() * 2;
	   }
	   
	   @Override
	   protected BlockState2 getPoweredState(BlockState2 state) {
	      Integer integer = state.getValue(LEVEL);
	      Boolean activeOrNot = state.getValue(ACTIVE);
	      Direction enumfacing = state.getValue(FACING);
	      // FACING, LEVEL and ACTIVE are copied so a power change does not reset the chosen level.
	      return Blocks.POWERED_LEVEL_BLOCK.getDefaultState().withProperty(FACING, enumfacing).withProperty(LEVEL, integer)
	    		  .withProperty(ACTIVE, activeOrNot);
	   }
	   
	   @Override
	   protected BlockState2 getUnpoweredState(BlockState2 state) {
	      Integer integer = state.getValue(LEVEL);
	      Boolean activeOrNot = state.getValue(ACTIVE);
	      Direction enumfacing = state.getValue(FACING);
	      return Blocks.UNPOWERED_LEVEL_BLOCK.getDefaultState().withProperty(FACING, enumfacing).withProperty(LEVEL, integer)
	    		  .withProperty(ACTIVE, activeOrNot);
	   }
	   
	   @Override
	   public boolean canConnectTo(IBlockAccess world, BlockPos pos, BlockState2 state) {
		      return (this.getInputSignal(world, pos, state) > 0);
		   }
	   
	   @Override
	   public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random rand) {
	      if (this.isOn) {
	         Direction enumfacing = state.getValue(FACING);
	         // Particles start near the block center, jittered by up to 0.1 on each axis.
	         double d0 = pos.getX() + 0.5F + (rand.nextFloat() - 0.5F) * 0.2D;
	         double d1 = pos.getY() + 0.4F + (rand.nextFloat() - 0.5F) * 0.2D;
	         double d2 = pos.getZ() + 0.5F + (rand.nextFloat() - 0.5F) * 0.2D;
	         float f = -5.0F;
	         if (rand.nextBoolean()) {
	         // Half the time the particle is moved along FACING by LEVEL * 2 - 1 sixteenths, e.g.
	         // 7/16 at LEVEL 4; otherwise it moves 5/16 the opposite way.
	         f = (float)(state.getValue(LEVEL).intValue() * 2 - 1);
	         }

	         f = f / 16.0F;
	         double d3 = f * enumfacing.getOffsetX();
	         double d4 = f * enumfacing.getOffsetZ();
	         world.spawnParticle(EnumParticleTypes.REDSTONE, d0 + d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D, new int[0]);
	      }
	   }
	   
	   @Override
	   public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hx, float hy,
			      float hz) {
	      // Non-creative players get false here; a creative player steps LEVEL with cycle and the
	      // new state is written with flag 3.
	      if (!player.abilities.isCreativeMode) {
	         return false;
	      } else {
	         world.setBlockState(pos, state.cycle(LEVEL), 3);
	         return true;
	      }
	   }
}
