/*
 * Abstract base for slabs that come either as single halves or as full double blocks, as the
 * subclass answers through isDouble. A single slab keeps HALF as TOP or BOTTOM, and its bounds
 * follow that half, the lower 0 to 0.5 or the upper 0.5 to 1; a double slab is a full opaque cube
 * that drops two items. Placement picks the half from the clicked face and the hit height, and
 * face rendering compares this slab's half with the half of the slab opposite the face.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class BlockSlab extends Block
{
    public static final PropertyEnum<DoubleHalf> HALF = PropertyEnum.createAll(StringTable.strings[0x8a8 & 0x34ac], DoubleHalf.class);

    public BlockSlab(Material material)
    {
        super(material);

        // isDouble runs inside the constructor, before subclass fields are initialised, so a
        // subclass must answer it without relying on its own instance fields.
        if (this.isDouble())
        {
            this.fullCube = true;
        }
        else
        {
            setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }

        setLightOpacity(255);
    }

    public abstract StateProperty<?> getVariantProperty();

    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side)
    {
        if (this.isDouble())
        {
            return super.shouldSideBeRendered(world, pos, side);
        }
        else if (side != Direction.UP && side != Direction.DOWN && !super.shouldSideBeRendered(world, pos, side))
        {
            return false;
        }
        else
        {
            // otherPos is pos offset opposite side. posIsTop and otherIsTop say whether pos and
            // otherPos hold top-half slabs.
            BlockPos otherPos = pos.offset(side.getOpposite());
            BlockState2 state = world.getBlockState(pos);
            BlockState2 otherState = world.getBlockState(otherPos);
            boolean posIsTop = isSlabBlock(state.getBlock()) && state.getValue(HALF) == DoubleHalf.TOP;
            boolean otherIsTop = isSlabBlock(otherState.getBlock()) && otherState.getValue(HALF) == DoubleHalf.TOP;
            // With a top-slab neighbour the face renders for DOWN, for UP if the parent agrees, or
            // whenever pos is not a top slab; otherwise it renders for UP, for DOWN if the parent
            // agrees, or whenever pos holds no slab or a top slab.
            return otherIsTop ? side == Direction.DOWN || side == Direction.UP && super.shouldSideBeRendered(world, pos, side) || !isSlabBlock(state.getBlock()) || !posIsTop : side == Direction.UP || side == Direction.DOWN && super.shouldSideBeRendered(world, pos, side) || !isSlabBlock(state.getBlock()) || posIsTop;
        }
    }

    @Override
    public boolean isOpaqueCube()
    {
        return this.isDouble();
    }

    public abstract Object getVariantKey(ItemStack stack);

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos)
    {
        if (this.isDouble())
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            BlockState2 state = world.getBlockState(pos);

            // Bounds change only when pos holds this block; otherwise the previous bounds remain.
            if (state.getBlock() == this)
            {
                if (state.getValue(HALF) == DoubleHalf.TOP)
                {
                    this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
                }
                else
                {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
                }
            }
        }
    }

    @Override
    public boolean isFullCube()
    {
        return this.isDouble();
    }

    @Override
    public boolean isNormalCube()
    {
        return false;
    }

    public abstract boolean isDouble();

    public abstract String getVariantName(int meta);

    protected static boolean isSlabBlock(Block block)
    {
        // Only these three blocks count as slabs in the neighbour checks of shouldSideBeRendered.
        return block == Blocks.blockQI || block == Blocks.blockUh || block == Blocks.blockTA;
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        BlockState2 state = super.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(HALF, DoubleHalf.BOTTOM);
        // A single slab takes the top half when placed on a DOWN face, or on a side with hit Y
        // above 0.5. For example, hitY = 0.7 on a side gives TOP.
        return this.isDouble() ? state : (facing != Direction.DOWN && (facing == Direction.UP || hitY <= 0.5D) ? state : state.withProperty(HALF, DoubleHalf.TOP));
    }

    @Override
    public int quantityDropped(Random random)
    {
        // A double slab drops two items, one per half.
        return this.isDouble() ? 2 : 1;
    }

    @Override
    public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity)
    {
        // Refreshes the bounds for pos's half before the parent adds boxes.
        this.setBlockBoundsBasedOnState(world, pos);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
    }

    @Override
    public int getDepth(World world, BlockPos pos)
    {
        // Keeps only the low three bits of the parent's depth, so the result lies in 0..7; for
        // example 9 becomes 1.
        return super.getDepth(world, pos) & 7;
    }

    @Override
    public void setDefaultBounds()
    {
        if (this.isDouble())
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }
}
