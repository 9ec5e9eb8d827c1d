/*
 * A small mushroom that bonemeal turns into a large one and that spreads on random ticks. Bonemeal
 * succeeds 40 percent of the time; grow then calls growMushroom, which clears the spot, tries the
 * large-mushroom feature and restores the original state if that fails. Placement and spreading
 * both pass through canPlaceOnSurface.
 */
package unnamed;

import java.util.Random;

public class MushroomBlock extends SurfacePlantBlock implements Fertilizable
{
    @Override
    public boolean canGrow(World worldIn, BlockPos pos, BlockState2 state, boolean isClient)
    {
        return true;
    }

    @Override
    public boolean canUseBonemeal(World worldIn, Random random, BlockPos pos, BlockState2 state)
    {
        return (double) random.nextFloat() < 0.4D;
    }

    @Override
    protected boolean isValidGround(Block ground)
    {
        return ground.canSustainPlant();
    }

    protected MushroomBlock()
    {
        float f = 0.2F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
        this.setTickRandomly(true);
    }

    @Override
    public void grow(World worldIn, Random random, BlockPos pos, BlockState2 state)
    {
        this.growMushroom(worldIn, pos, state, random);
    }

    @Override
    public boolean canPlaceOnSurface(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Y values outside 0 to 255 are rejected before any ground lookup.
        if (pos.getY() >= 0 && pos.getY() < 256)
        {
            BlockState2 groundState = worldIn.getBlockState(pos.down());
            // Mycelium and podzol at pos.down() are accepted at any light;
            // other ground needs light below 13 and must pass isValidGround.
            return groundState.getBlock() == Blocks.mycelium || (groundState.getBlock() == Blocks.dirt && groundState.getValue(PaintedBlock.COLOR) == PaintColor.ORANGE) || (worldIn.getLight(pos) < 13 && this.isValidGround(groundState.getBlock()));
        }
        else
        {
            return false;
        }
    }

    public boolean growMushroom(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        // The block is cleared first so the feature can build at pos; it is put back further down
        // when no feature applies or generation fails.
        worldIn.setBlockToAir(pos);
        Decorator worldgenerator = null;

        if (this == Blocks.BROWN_MUSHROOM)
            worldgenerator = new BigMushroomFeature(Blocks.BROWN_MUSHROOM_BLOCK);
        else if (this == Blocks.RED_MUSHROOM)
            worldgenerator = new BigMushroomFeature(Blocks.RED_MUSHROOM_BLOCK);

        if (worldgenerator != null && worldgenerator.generate(worldIn, rand, pos))
            return true;
        worldIn.setBlockState(pos, state, 3);
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        return super.canPlaceBlockAt(worldIn, pos) && this.canPlaceOnSurface(worldIn, pos, this.getDefaultState());
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState2 state, Random rand)
    {
        // Spreading runs on 1 in 25 ticks and stops once 5 of this block, counting itself, lie in
        // the 9x3x9 box around pos.
        if (rand.nextInt(25) == 0)
        {
            int i = 5;
            for (BlockPos blockpos : BlockPos.getAllInBoxMutable(pos.addCoords(-4, -1, -4), pos.addCoords(4, 1, 4)))
            {
                if (worldIn.getBlockState(blockpos).getBlock() == this)
                {
                    --i;
                    if (i <= 0)
                    {
                        return;
                    }
                }
            }
            // Offsets are -1 to 1 on each axis; for Y that comes from nextInt(2) minus nextInt(2).
            BlockPos target = pos.addCoords(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);

            // Each target that is air and placeable becomes the new origin, so the walk can drift.
            // The fifth target is placed only if it passes the same check.
            for (int k = 0; k < 4; ++k)
            {
                if (worldIn.isAirBlock(target) && this.canPlaceOnSurface(worldIn, target, this.getDefaultState()))
                {
                    pos = target;
                }
                target = pos.addCoords(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
            }
            if (worldIn.isAirBlock(target) && this.canPlaceOnSurface(worldIn, target, this.getDefaultState()))
            {
                worldIn.setBlockState(target, this.getDefaultState(), 2);
            }
        }
    }

}
