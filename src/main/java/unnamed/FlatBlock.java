/*
 * A vine-material block that can be placed at any position and names no item for normal drops; it
 * gives its own item back only when cut with shears.
 */
package unnamed;

import java.util.Random;

public class FlatBlock extends SurfacePlantBlock
{
  @Override
  public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
  {
    return true;
  }

  protected FlatBlock()
  {
    super(Material.vine);

    // r is the half-width, so the box spans 0.1..0.9 on X and Z and 0..0.8 on Y.
    float r = 0.4f;

    // minX, minY, minZ, maxX, maxY, maxZ
    setBlockBounds(0.5f - r, 0.0f, 0.5f - r, 0.5f + r, 0.8f, 0.5f + r);
  }

  @Override
  public void harvestBlock(World dimension, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity)
  {
    // When the world is not remote and shears are in the main hand, it records the block statistic
    // and drops one FLAT_BLOCK with metadata 0. Any other case runs the parent harvest.
    if (!dimension.isRemote && player.getHeldItemMainhand() != null && player.getHeldItemMainhand().getItem() == Items.shears)
    {
      player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);

      dropBlockAsItem(dimension, pos, new ItemStack(Blocks.FLAT_BLOCK, 1, 0));
    }
    else
    {
      super.harvestBlock(dimension, player, pos, state, tileEntity);
    }
  }

  @Override
  protected boolean isValidGround(Block blockIn)
  {
    return blockIn == Blocks.blockQV || blockIn == Blocks.HARDENED_CLAY || blockIn == Blocks.STAINED_HARDENED_CLAY || blockIn == Blocks.DIRT;
  }

  @Override
  public MapColor getMapColor(BlockState2 state)
  {
    return MapColor.WOOD;
  }

  @Override
  public Item getItemDropped(BlockState2 state, Random rand, int fortune)
  {
    return null;
  }
}
