package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A half-height slab, or a full block when isDouble is true. HALF places single slabs in the top
 * or bottom half.
 */
public abstract class BlockSlab extends Block
{
    public static final PropertyEnum<DoubleHalf> HALF = PropertyEnum.createAll(StringTable.strings[0x8a8 & 0x34ac], DoubleHalf.class);

    public BlockSlab(Material var1)
    {
        super(var1);

        // Double slabs are full blocks. Single slabs start with bottom-half bounds.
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
    public boolean shouldSideBeRendered(IBlockAccess var1, BlockPos var2, Direction var3)
    {
        if (this.isDouble())
        {
            return super.shouldSideBeRendered(var1, var2, var3);
        }
        else if (var3 != Direction.UP && var3 != Direction.DOWN && !super.shouldSideBeRendered(var1, var2, var3))
        {
            return false;
        }
        else
        {
            // var4 is var2 offset opposite var3. var7 and var8 say whether var2 and var4 hold
            // top-half slabs.
            BlockPos var4 = var2.offset(var3.getOpposite());
            BlockState2 var5 = var1.getBlockState(var2);
            BlockState2 var6 = var1.getBlockState(var4);
            boolean var7 = isSlabBlock(var5.getBlock()) && var5.getValue(HALF) == DoubleHalf.TOP;
            boolean var8 = isSlabBlock(var6.getBlock()) && var6.getValue(HALF) == DoubleHalf.TOP;
            return var8 ? var3 == Direction.DOWN || var3 == Direction.UP && super.shouldSideBeRendered(var1, var2, var3) || !isSlabBlock(var5.getBlock()) || !var7 : var3 == Direction.UP || var3 == Direction.DOWN && super.shouldSideBeRendered(var1, var2, var3) || !isSlabBlock(var5.getBlock()) || var7;
        }
    }

    @Override
    public boolean isOpaqueCube()
    {
        return this.isDouble();
    }

    public abstract Object getVariantKey(ItemStack var1);

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess var1, BlockPos var2)
    {
        if (this.isDouble())
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
            BlockState2 var3 = var1.getBlockState(var2);

            // Bounds change only when var2 holds this block; otherwise the previous bounds remain.
            if (var3.getBlock() == this)
            {
                if (var3.getValue(HALF) == DoubleHalf.TOP)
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

    public abstract String getVariantName(int var1);

    protected static boolean isSlabBlock(Block var0)
    {
        return var0 == Blocks.blockQI || var0 == Blocks.blockUh || var0 == Blocks.blockTA;
    }

    @Override
    public BlockState2 getStateForPlacement(World var1, BlockPos var2, Direction var3, float var4, float var5, float var6, int var7, LivingEntity2 var8)
    {
        BlockState2 var9 = super.getStateForPlacement(var1, var2, var3, var4, var5, var6, var7, var8).withProperty(HALF, DoubleHalf.BOTTOM);
        // A single slab takes the top half when placed on a DOWN face, or on a side with hit Y
        // above 0.5. For example, var5 = 0.7 on a side gives TOP.
        return this.isDouble() ? var9 : (var3 != Direction.DOWN && (var3 == Direction.UP || var5 <= 0.5D) ? var9 : var9.withProperty(HALF, DoubleHalf.TOP));
    }

    @Override
    public int quantityDropped(Random var1)
    {
        // A double slab drops 2 and a single slab drops 1.
        return this.isDouble() ? 2 : 1;
    }

    @Override
    public void addCollisionBoxes(World var1, BlockPos var2, BlockState2 var3, AxisAlignedBB var4, List<AxisAlignedBB> var5, Entity var6)
    {
        // Refreshes the bounds for var2's half before the parent adds boxes.
        this.setBlockBoundsBasedOnState(var1, var2);
        super.addCollisionBoxes(var1, var2, var3, var4, var5, var6);
    }

    @Override
    public int getDepth(World var1, BlockPos var2)
    {
        // Only the low three bits are kept, so 9 becomes 1.
        return super.getDepth(var1, var2) & 7;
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
