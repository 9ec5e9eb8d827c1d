/*
 * Keeps the lamp in the lit or unlit instance to match whether its position is powered, acting
 * only where isRemote is false. Turning on happens at once by writing Blocks.blockSu. Turning off
 * after a neighbour change is deferred by a 4-tick update that writes Blocks.blockTi only if power
 * is still gone.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneLamp extends Block {
    private final boolean lit;

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // The off path only schedules and updateTick checks power again, so power lost and
        // regained within 4 ticks leaves the lamp lit.
        if (!world.isRemote) if ((lit) && (!world.isBlockPowered(pos))) {
            world.scheduleUpdate(pos, this, 4);
        } else if ((!lit) && (world.isBlockPowered(pos))) {
            world.setBlockState(pos, Blocks.blockSu.getDefaultState(), 2);
        }
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        // Drops and picks as Blocks.blockTi whether lit or not.
        return Item.getItemFromBlock(Blocks.blockTi);
    }

    @Override
    public Item getPickItem(World world, BlockPos pos) {
        return Item.getItemFromBlock(Blocks.blockTi);
    }

    public BlockRedstoneLamp(boolean lit) {
        super(Material.redstoneLamp);
        this.lit = lit;
        // Only the lit instance gives light, at full level 1.0.
        if (lit) {
            setLightLevel(1.0F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        if (!world.isRemote) {
            // On placement the same rule applies at once in both directions, with no delay.
            if ((lit) && (!world.isBlockPowered(pos))) {
                world.setBlockState(pos, Blocks.blockTi.getDefaultState(), 2);
            } else if ((!lit) && (world.isBlockPowered(pos))) {
                world.setBlockState(pos, Blocks.blockSu.getDefaultState(), 2);
            }
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        if ((!world.isRemote) &&
                (lit) && (!world.isBlockPowered(pos))) {
            world.setBlockState(pos, Blocks.blockTi.getDefaultState(), 2);
        }
    }

    @Override
    protected ItemStack getItem(BlockState2 state) {
        return new ItemStack(Blocks.blockTi);
    }
}
