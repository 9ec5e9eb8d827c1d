/*
 * Leaves for plant types with meta 4 and up. The variant is stored as meta minus 4 in the low two
 * bits, alongside two decay flags. Item damage, pick-block and metadata all use that minus-4
 * offset, and createTreeGenerator adds the 4 back. Shears drop the leaf block itself; any other
 * harvest goes to the parent.
 */
package unnamed;

import java.util.List;

public class LeavesBlock3 extends LeavesBlock
{
    public static final PropertyEnum<PlantType> VARIANT = PropertyEnum.createFiltered(StringTableQ.strings[~0x6e0c & 0x41d7], PlantType.class, new LeafTypePredicate());

    @Override
    public int getSubtypeMeta(BlockState2 state)
    {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public void harvestBlock(World worldIn, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity te)
    {
        if (!worldIn.isRemote && player.getHeldItemMainhand() != null && player.getHeldItemMainhand().getItem() == Items.shears)
        {
            // A shear harvest records the per-block statistic and drops one leaf whose damage is
            // the variant's meta minus 4.
            player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
            spawnAsEntity(worldIn, pos, new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(VARIANT).getMeta() - 4));
        }
        else
        {
            super.harvestBlock(worldIn, player, pos, state, te);
        }
    }

    @Override
    protected void onLeafDrop(World worldIn, BlockPos pos, BlockState2 state, int chance)
    {
        // Only DARK_OAK leaves can drop a stick here, with a 1 in chance probability.
        if (state.getValue(VARIANT) == PlantType.DARK_OAK && worldIn.rand.nextInt(chance) == 0)
        {
            spawnAsEntity(worldIn, pos, new ItemStack(Items.stick, 1, 0));
        }
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, VARIANT, needsDecayCheck, decayable);
    }

    public LeavesBlock3()
    {
        this.setDefaultState(blockState.getDefaultState().withProperty(VARIANT, PlantType.ACACIA).withProperty(needsDecayCheck, Boolean.valueOf(true)).withProperty(decayable, Boolean.valueOf(true)));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Bit 4 clear means decayable, and bit 8 set means needsDecayCheck. For example, meta 9
        // gives variant meta 1 + 4 = 5 with both flags true.
        return this.getDefaultState().withProperty(VARIANT, this.createTreeGenerator(meta)).withProperty(decayable, Boolean.valueOf((meta & 4) == 0)).withProperty(needsDecayCheck, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public void getSubBlocks(Item itemIn, Biome2 tab, List<ItemStack> list)
    {

        list.add(new ItemStack(itemIn, 1, 0));
        list.add(new ItemStack(itemIn, 1, 1));
    }

    @Override
    public int getLeafMetaAt(World worldIn, BlockPos pos)
    {
        BlockState2 state = worldIn.getBlockState(pos);
        // The mask keeps only the stored variant offset, 0 to 3.
        return state.getBlock().getMetaFromState(state) & 3;
    }

    @Override
    public PlantType createTreeGenerator(int meta)
    {
        return PlantType.fromMeta((meta & 3) + 4);
    }

    @Override
    protected ItemStack getPickBlock(BlockState2 state)
    {

        return new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(VARIANT).getMeta() - 4);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;


        i |= state.getValue(VARIANT).getMeta() - 4;

        if (!state.getValue(decayable).booleanValue())
        {
            i |= 4;
        }

        if (state.getValue(needsDecayCheck).booleanValue())
        {
            i |= 8;
        }

        return i;
    }

}
