/*
 * A ground-material block whose COLOR variant is stored in metadata, with a boolean flag that
 * getActualState recomputes from the neighbourhood. It offers three variants, breaks PODZOL down
 * to DIRT's metadata, and lets each variant be picked as itself.
 */
package unnamed;

import java.util.List;

public class PaintedBlock extends Block
{
  public static final PropertyEnum<PaintColor> COLOR = PropertyEnum.createAll(StringTable.strings[467], PaintColor.class);

  public static final BooleanStateProperty colorProperty = BooleanStateProperty.create(MiscStringTable.strings[16]);

  @Override
  public void addVariants(Item itemIn, Biome2 tab, List<ItemStack> list)
  {
    // Only these three variants are offered.
    list.add(new ItemStack(this, 1, PaintColor.DIRT.getMetadata()));
    list.add(new ItemStack(this, 1, PaintColor.COARSE_DIRT.getMetadata()));
    list.add(new ItemStack(this, 1, PaintColor.PODZOL.getMetadata()));
  }

  @Override
  public BlockState2 getActualState(BlockState2 state, IBlockAccess level, BlockPos pos)
  {
    // The flag is derived from the block above and only for PODZOL. It is never stored in
    // metadata.
    if (state.getValue(COLOR) == PaintColor.PODZOL)
    {
      Block block = level.getBlockState(pos.up()).getBlock();
      // The flag is true when the block above is SNOW or SNOW_LAYER, and false otherwise.
      state = state.withProperty(colorProperty, (block == Blocks.SNOW || block == Blocks.SNOW_LAYER));
    }

    return state;
  }

  @Override
  public int damageDropped(BlockState2 state)
  {
    PaintColor color = state.getValue(COLOR);

    // PODZOL drops as DIRT; every other colour drops as itself.
    if (color == PaintColor.PODZOL)
      color = PaintColor.DIRT;

    return color.getMetadata();
  }

  @Override
  protected BlockStateContainer createBlockState()
  {
    return new BlockStateContainer(this, COLOR, colorProperty);
  }

  @Override
  public int getDamageValue(World level, BlockPos pos)
  {
    BlockState2 state = level.getBlockState(pos);

    // The value equals the colour's metadata when this block is at pos, and 0 otherwise.
    return state.getBlock() != this ? 0 : state.getValue(COLOR).getMetadata();
  }

  protected PaintedBlock()
  {
    super(Material.ground);

    // The flag needs a default because getStateFromMeta builds on this state and never sets it.
    setDefaultState(blockState.getDefaultState().withProperty(COLOR, PaintColor.DIRT).withProperty(colorProperty, false));

    setCreativeTab(Biome2.TYPE_J);
  }

  @Override
  public BlockState2 getStateFromMeta(int meta)
  {
    return getDefaultBlockState().withProperty(COLOR, PaintColor.byMetadata(meta));
  }

  @Override
  public int getMetaFromState(BlockState2 state)
  {
    // Only COLOR is encoded, so a state read back from metadata has the flag false until
    // getActualState recomputes it.
    return state.getValue(COLOR).getMetadata();
  }

  @Override
  public MapColor getMapColor(BlockState2 state)
  {
    return state.getValue(COLOR).getMapColor();
  }
}
