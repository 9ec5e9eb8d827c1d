/*
 * Puts the carried block back into the world. canStart requires a game rule read from the string
 * table, a carried block whose material is not air, and a 1-in-2000 roll. updateTask then tries
 * one random cell. If canPlaceBlock accepts it, the carried state is placed and the carried block
 * is set to air's default state.
 */
package unnamed;

import java.util.Random;

class EndermanPlaceBlockGoal extends AIBase {
    private final Enderman enderman;

    /**
     * The carried block's own placement rule must allow the spot, and the block one position
     * below must be a full cube.
     */
    private boolean canPlaceBlock(final World world, final BlockPos blockpos, final Block carriedBlock, final Block targetBlock, final Block groundBlock) {
        // The target cell must also be air, and the ground block must not be air.
        return carriedBlock.canPlaceBlockAt(world, blockpos) && targetBlock.getMaterial() == Material.air && groundBlock.getMaterial() != Material.air && groundBlock.isFullCube();
    }

    public EndermanPlaceBlockGoal(final Enderman enderman) {
        this.enderman = enderman;
    }

    @Override
    public void updateTask() {
        final Random random = this.enderman.getRandom();
        final World world = this.enderman.world;
        // The cell lies within one block of the mob horizontally, at 0 or 1 above floor(posY).
        // Example: posX 10.5 gives x from 9 to 11.
        final int i = MathHelper.floor(this.enderman.posX - 1.0 + random.nextDouble() * 2.0);
        final int j = MathHelper.floor(this.enderman.posY + random.nextDouble() * 2.0);
        final int k = MathHelper.floor(this.enderman.posZ - 1.0 + random.nextDouble() * 2.0);
        final BlockPos blockpos = new BlockPos(i, j, k);
        final Block targetBlock = world.getBlockState(blockpos).getBlock();
        final Block groundBlock = world.getBlockState(blockpos.down()).getBlock();
        final Block carriedBlock = this.enderman.getCarriedBlock().getBlock();
        if (this.canPlaceBlock(world, blockpos, carriedBlock, targetBlock, groundBlock)) {
            world.setBlockState(blockpos, this.enderman.getCarriedBlock(), 3);
            this.enderman.setCarriedBlock(Blocks.air.getDefaultState());
        }
    }

    @Override
    public boolean canStart() {
        return this.enderman.world.getGameRules().getBoolean(StringTableQ.strings[0x63fd & ~0x7c01]) && this.enderman.getCarriedBlock().getBlock().getMaterial() != Material.air && this.enderman.getRandom().nextInt(2000) == 0;
    }
}
