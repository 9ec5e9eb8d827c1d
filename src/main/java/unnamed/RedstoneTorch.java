/*
 * Torch that emits power 15 while lit and swaps between the lit and unlit torch blocks as the
 * block it hangs on gains or loses power. onNeighborChanged schedules an update when the lit state
 * disagrees with the support's power, and updateTick performs the swap. A static per-world list of
 * ToggleRecord entries counts recent turn-offs at each position; when one position reaches 8, the
 * torch stays out, plays a sound and smoke, and rechecks after 160 ticks. Records older than 60
 * ticks are dropped from the front of the list at the start of each updateTick.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class RedstoneTorch extends TripwireHook2 {
   @Override
   public boolean isTorchBlock(Block block) {
		// Both the lit and unlit torch blocks count as torches.
		return ((block == Blocks.UNLIT_TORCH) || (block == Blocks.LIT_TORCH));
   
	}

   private final boolean lit;
	   /**
	    * Shared by every instance and keyed weakly by World, so a world's entries can be collected
	    * once nothing else references that world.
	    */
	   private static final Map<World, List<ToggleRecord>> recentToggles = new WeakHashMap<>();

	   protected RedstoneTorch(boolean on) {
	      this.lit = on;
	      this.setTickRandomly(true);
	      this.setCreativeTab((Biome2)null);
	   }

	   @Override
	   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
		      // Only a lit torch notifies each adjacent position, since an unlit one gives 0 power
		      // on every side.
		      if (this.lit) {
		         Direction[] aenumfacing = Direction.values();
		         int i = 0;

		         for (int j = aenumfacing.length; i < j; ++i) {
		            Direction enumfacing = aenumfacing[i];
		            world.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
		         }
		      }
		   }
   
	   @Override
	   public Item getItemDrop(BlockState2 state, Random rand, int fortune) {
		      return Item.getItemFromBlock(Blocks.LIT_TORCH);
		   }
	   
	private boolean isSupportPowered(World world, BlockPos pos, BlockState2 state) {
		// The support is the block opposite FACING; the check asks whether it is powered on the
		// face touching this torch.
		Direction enumfacing = state.getValue(FACING).getOpposite();
	      return world.isSidePowered(pos.offset(enumfacing), enumfacing);
	   }
	   
	   @Override
       public void onBlockRemoved(World world, BlockPos pos, BlockState2 state) {
		      if (this.lit) {
		         Direction[] aenumfacing = Direction.values();
		         int i = 0;

		         for (int j = aenumfacing.length; i < j; ++i) {
		            Direction enumfacing = aenumfacing[i];
		            world.notifyNeighborsOfStateChange(pos.offset(enumfacing), this);
		         }
		      }
		   }

	   @Override
	   public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
	      // Strong power goes only to the block above (side DOWN), and there it equals the weak power.
	      return side == Direction.DOWN ? this.getWeakPower(world, pos, state, side) : 0;
	   }
	   
	   @Override
	   public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand) {
	      boolean flag = this.isSupportPowered(world, pos, state);

	      // Records are appended in time order, so pruning from index 0 removes each record older
	      // than 60 ticks and stops at the first recent one; a null or empty list ends the loop at
	      // once.
	      for (List list = recentToggles.get(world);; list.remove(0)) {
	         if ((list != null) && (!list.isEmpty())) {
	            if (world.getTotalWorldTime() - ((ToggleRecord)list.get(0)).time > 60L) {
	            } else break;
	         } else break;
	      }

	      if (this.lit) {

	         if (flag) {
	            // A lit torch with a powered support turns off, keeping its FACING.
	            world.setBlockState(pos, Blocks.UNLIT_TORCH.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);

	            // Passing true logs this turn-off before counting, so the eighth turn-off at this
	            // position within the window burns the torch out.
	            if (isBurnedOut(world, pos, true)) {
	               world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, SoundStrings.strings[0x4375 & ~0x74c2], 0.5F,
				     2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

	               for (int i = 0; i < 5; ++i) {
			      double x = pos.getX() + rand.nextDouble() * 0.6D + 0.2D;
			      double y = pos.getY() + rand.nextDouble() * 0.6D + 0.2D;
			      double z = pos.getZ() + rand.nextDouble() * 0.6D + 0.2D;
	                  world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
	               }

	               // The burned-out torch checks again after 160 ticks, long after its records
	               // have passed the 60-tick window.
	               world.scheduleUpdate(pos, world.getBlockState(pos).getBlock(), 160);
	            }
	         }
	      } else if (!flag && !isBurnedOut(world, pos, false)) {
	         // An unlit torch relights only when its support is unpowered and the position is not
	         // burned out; that check passes false, so nothing is recorded.
	         world.setBlockState(pos, Blocks.LIT_TORCH.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
	      }
	   }
	   
	   @Override
	   public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
	   }
	   
	   @Override
	   public Item getPickItem(World world, BlockPos pos) {
		      return Item.getItemFromBlock(Blocks.LIT_TORCH);
		   }
	   
	   @Override
	   public boolean canProvidePower() {
	      return true;
	   }
	   
	   @Override
	   public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
		      if (!this.dropIfUnsupported(world, pos, state)) {
		         boolean flag = this.isSupportPowered(world, pos, state);

		         if (this.lit == flag) {
		            // An update is needed only when lit equals powered, meaning the torch must
		            // flip; the swap then happens after tickRate's 2 ticks.
		            world.scheduleUpdate(pos, this, this.tickRate(world));
		         }
		      }
		   }

	   
	   @Override
	   public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
	      // A lit torch gives 15 on every side except the one equal to FACING; an unlit torch
	      // gives 0.
	      return this.lit && (state.getValue(FACING) != side) ? 15 : 0;
	   }

	   @Override
	   public int tickRate(World world) {
	      return 2;
	   }

	   @Override
	   public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random rand) {
	      if (this.lit) {
	         double d0 = pos.getX() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
	         double d1 = pos.getY() + 0.7D + (rand.nextDouble() - 0.5D) * 0.2D;
	         double d2 = pos.getZ() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
	         Direction enumfacing = state.getValue(FACING);

	         // Wall torches get their particle shifted 0.27 toward the wall and 0.22 up.
	         if (enumfacing.getAxis().isHorizontal()) {
	            Direction enumfacing1 = enumfacing.getOpposite();
	            d0 += 0.27D * enumfacing1.getOffsetX();
	            d1 += 0.22D;
	            d2 += 0.27D * enumfacing1.getOffsetZ();
	         }

	         world.spawnParticle(EnumParticleTypes.REDSTONE, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
	      }
	   }

	   // optionally records a toggle, then reports whether this position has toggled at least 8 times recently
	   private boolean isBurnedOut(World world, BlockPos pos, boolean on) {
	      if (!recentToggles.containsKey(world)) {
	         // A world gets its list only on first use, so updateTick can still see null before
	         // any toggle there.
	         recentToggles.put(world, Lists.newArrayList());
	      }

	      List list = recentToggles.get(world);

	      if (on) {
	         list.add(new ToggleRecord(pos, world.getTotalWorldTime()));
	      }

	      int i = 0;
	      int j = 0;

	      while (j < list.size()) {
		      ToggleRecord record = (ToggleRecord) list.get(j);

	         // Only records at this position advance i, and the search returns as soon as the
	         // eighth match is found.
	         if (record.pos.equals(pos) && ++i >= 8) {
	            return true;
	         }
	         ++j;
	      }

	      return false;
	   }
}
