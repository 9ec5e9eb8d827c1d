/*
 * Picks up a block from the world when three things hold: a game rule read from the string table
 * is on, the carried block's material is air, and a 1-in-20 roll passes. updateTask samples one
 * cell and takes it only if its block is in Enderman.CARRIABLE_BLOCKS.
 */
package unnamed;

import java.util.Random;

class EndermanTakeBlockGoal extends AIBase {
    private final Enderman enderman;

    @Override
    public boolean canStart() {
        return this.enderman.world.getGameRules().getBoolean(StringTableQ.strings[0x3fc & 0xbfc]) && this.enderman.getCarriedBlock().getBlock().getMaterial() == Material.air && this.enderman.getRandom().nextInt(20) == 0;
    }

    public EndermanTakeBlockGoal(final Enderman enderman) {
        this.enderman = enderman;
    }

    @Override
    public void updateTask() {
        final Random random = this.enderman.getRandom();
        final World world = this.enderman.world;
        // The range is ±2 blocks horizontally and 0..2 above. Example: posX 10.5 gives x from 8 to
        // 12.
        final int x = MathHelper.floor(this.enderman.posX - 2.0 + random.nextDouble() * 4.0);
        final int y = MathHelper.floor(this.enderman.posY + random.nextDouble() * 3.0);
        final int z = MathHelper.floor(this.enderman.posZ - 2.0 + random.nextDouble() * 4.0);
        final BlockPos blockpos = new BlockPos(x, y, z);
        final BlockState2 state = world.getBlockState(blockpos);
        Block block = state.getBlock();
        if (Enderman.CARRIABLE_BLOCKS.contains(block)) {
            // The full state, including its metadata, is stored as the carried block before the
            // cell is cleared to air.
            this.enderman.setCarriedBlock(state);
            world.setBlockState(blockpos, Blocks.air.getDefaultState());
        }
    }
}
