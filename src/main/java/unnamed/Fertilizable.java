/*
 * Contract with two boolean checks and one grow action, each taking the world, the position and
 * the block state.
 */
package unnamed;

import java.util.Random;

public interface Fertilizable {
   boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState2 state);

   boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient);

   void grow(World world, Random random, BlockPos pos, BlockState2 state);
}
