/*
 * Sponge-material block whose ACTIVE flag lives in metadata bit 0. Each scheduled tick and each
 * neighbour change calls activate, which, while the block is still inactive, runs a breadth-first
 * sweep that turns nearby water-material blocks into air. If the sweep cleared anything, the block
 * switches to ACTIVE and plays world event 2001 with the water block's id. Once active it never
 * sweeps again, and on random display ticks it drips water particles from its bottom and side
 * faces. Item variants, drops and metadata all carry the same 0/1 flag.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Queue;
import java.util.Random;

/**
 * Block with an ACTIVE flag that switches on when it clears neighbouring water-material blocks.
 */
public class ActivatingBlock extends Block {

    /**
     * Boolean property that getMetaFromState and getStateFromMeta map to metadata bit 0.
     */
    public static final BooleanStateProperty ACTIVE = BooleanStateProperty.create(Messages.strings[0x4371 & 0x361]);

    @Override
    public void getSubItems(Item itemIn, Biome2 tab, List<ItemStack> subItems)
    {
        // Meta 0 is the inactive item and meta 1 the active one, matching getDropMeta.
        subItems.add(new ItemStack(itemIn, 1, 0));
        subItems.add(new ItemStack(itemIn, 1, 1));
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state)
    {
        this.activate(worldIn, pos, state);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Only the lowest bit is read, so meta 3 also gives an active state and meta 2 an inactive
        // one.
        return getDefaultState().withProperty(ACTIVE, (meta & 1) == 1);
    }

    protected ActivatingBlock()
    {
        super(Material.sponge);
        this.setDefaultState(blockState.getBaseState().withProperty(ACTIVE, Boolean.FALSE));
        this.setTypes(Biome2.TYPE_J);
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, BlockState2 state, Block blockIn)
    {
        // Sweeping on every neighbour change lets water that arrives next to an inactive block be
        // cleared without waiting for a tick.
        this.activate(worldIn, pos, state);
        super.neighborChanged(worldIn, pos, state, blockIn);
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, ACTIVE);
    }

    @Override
    public void randomDisplayTick(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        if (state.getValue(ACTIVE).booleanValue())
        {
            Direction enumfacing = Direction.random(rand);

            // UP is never used, and a face is skipped when the neighbour on that side has a solid
            // top surface.
            if (enumfacing != Direction.UP && !World.hasSolidTopSurface(worldIn, pos.offset(enumfacing)))
            {
                double d0 = (double)pos.getX();
                double d1 = (double)pos.getY();
                double d2 = (double)pos.getZ();
                double d3;
                double d4;

                if (enumfacing == Direction.DOWN)
                {
                    // For DOWN the drip starts just under the bottom face, at a random x and z
                    // inside the block's footprint.
                    d1 = d1 - 0.05D;
                    d3 = d0 + rand.nextDouble();
                    d4 = d2 + rand.nextDouble();
                }
                else
                {
                    // Side drips start at a random height in the lower 80% of the block, with the
                    // coordinate across the face pinned: EAST puts x at +1.0 and WEST at +0.05,
                    // SOUTH puts z at +1.0 and NORTH at +0.05; at pos (10, 64, -3) facing EAST, x
                    // is 11.0.
                    d1 = d1 + rand.nextDouble() * 0.8D;

                    if (enumfacing.getAxis() == Axis.X)
                    {
                        d4 = d2 + rand.nextDouble();

                        if (enumfacing == Direction.EAST)
                        {
                            d3 = d0 + 1.0D;
                        }
                        else
                        {
                            d3 = d0 + 0.05D;
                        }
                    }
                    else
                    {
                        d3 = d0 + rand.nextDouble();

                        if (enumfacing == Direction.SOUTH)
                        {
                            d4 = d2 + 1.0D;
                        }
                        else
                        {
                            d4 = d2 + 0.05D;
                        }
                    }
                }

                worldIn.spawnParticle(EnumParticleTypes.DRIP_WATER, d3, d1, d4, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
    }

    @Override
    public int getDropMeta(BlockState2 state)
    {
        return state.getValue(ACTIVE).booleanValue() ? 1 : 0;
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(ACTIVE).booleanValue() ? 1 : 0;
    }
    
    @Override
    public String getUnlocalizedName()
    {
        // Appends a suffix taken from the Messages table to the translation key before
        // translating.
        return I18n.translateGlobal(this.getTranslationKey() + Messages.strings[0x374 & 0x43e8]);
    }

    protected void activate(World worldIn, BlockPos pos, BlockState2 state)
    {
        // The short-circuit means an already active block never runs the sweep.
        if (!state.getValue(ACTIVE).booleanValue() && this.spreadActivation(worldIn, pos))
        {
            worldIn.setBlockState(pos, state.withProperty(ACTIVE, Boolean.TRUE), 2);
            worldIn.playEvent(2001, pos, Block.getIdFromBlock(Blocks.WATER));
        }
    }

    // Clears matching blocks up to 6 steps away, stopping once more than 64 were cleared
    private boolean spreadActivation(World world, BlockPos pos) {

        Queue<Pair2<BlockPos, Integer>> queue = Lists.newLinkedList();
        List<BlockPos> l = Lists.newArrayList();

        queue.add(new Pair2<BlockPos, Integer>(pos, 0));
        int count = 0;

        while(!queue.isEmpty()) {
            Pair2<BlockPos, Integer> pos1 = queue.poll();
            BlockPos pos2 = pos1.getFirst();
            int i = pos1.getSecond();

            for(Direction facing : Direction.values()) {
                BlockPos pos3 = pos2.offset(facing);

                if(world.getBlockState(pos3).getBlock().getMaterial() == Material.water) {

                    // Each block is cleared as soon as it is found, so the material check fails if
                    // it is reached again and no position is counted twice.
                    world.setBlockState(pos3, Blocks.AIR.getDefaultState(), 2);
                    l.add(pos3);

                    ++count;
                    // A position dequeued at depth 6 still clears its own neighbours without
                    // queueing them, so cleared blocks can sit up to 7 steps from the start.
                    if(i < 6) {
                        queue.add(new Pair2<BlockPos, Integer>(pos3, i + 1));
                    }
                }
            }

            // The limit is checked only after all six neighbours of a position, so count can end
            // as high as 70.
            if(count > 64)
                break;
        }

        // Neighbours are notified only after the whole sweep, once per cleared position.
        for(BlockPos pos4 : l) {
            world.notifyNeighbors(pos4, Blocks.AIR);
        }

        // Any single cleared block is enough to activate, whether or not the limit was reached.
        return count > 0;
    }
}
