/*
 * A log-style block over plant types with meta 4 and up. Its metadata packs the type offset, meta
 * minus 4, in the low two bits and the VARIANT axis in the values 4 and 8. getStateFromMeta and
 * getMetaFromState use the same layout in opposite directions. Item damage and pick-block use the
 * same minus-4 offset.
 */
package unnamed;

import java.util.List;

public class LogBlock extends LeavesBlock2
{
    public static final PropertyEnum<PlantType> VARIANT2 = PropertyEnum.createFiltered(StringTableQ.strings[0x55d7 & 0x1d3], PlantType.class, new LogTypePredicate());


    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        BlockState2 iblockstate = this.getDefaultState().withProperty(VARIANT2, PlantType.fromMeta((meta & 3) + 4));

        // The upper bits choose the axis: 0 is Y, 4 is X, 8 is Z and 12 is NONE. For example, meta
        // 6 gives type meta 2 + 4 = 6 with axis X.
        switch (meta & 12)
        {
            case 0:
                iblockstate = iblockstate.withProperty(VARIANT, LeafVariant.Y);
                break;
            case 4:
                iblockstate = iblockstate.withProperty(VARIANT, LeafVariant.X);
                break;
            case 8:
                iblockstate = iblockstate.withProperty(VARIANT, LeafVariant.Z);
                break;
            default:
                iblockstate = iblockstate.withProperty(VARIANT, LeafVariant.NONE);
        }

        return iblockstate;
    }

    @Override
    public void getSubBlocks(Item itemIn, Biome2 tab, List<ItemStack> list)
    {
        list.add(new ItemStack(itemIn, 1, PlantType.ACACIA.getMeta() - 4));
        list.add(new ItemStack(itemIn, 1, PlantType.DARK_OAK.getMeta() - 4));
    }

    @Override
    public int getWoodMeta(BlockState2 state)
    {
        return state.getValue(VARIANT2).getMeta() - 4;
    }

    @Override
    protected ItemStack getPickBlock(BlockState2 target)
    {
        return new ItemStack(Item.getItemFromBlock(this), 1, target.getValue(VARIANT2).getMeta() - 4);
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, VARIANT2, VARIANT);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;


        i |= state.getValue(VARIANT2).getMeta() - 4;

        // Y adds nothing, matching case 0 in getStateFromMeta.
        switch (state.getValue(VARIANT))
        {
            case X:
                i |= 4;
                break;
            case Z:
                i |= 8;
                break;
            case NONE:
                i |= 12;
        }

        return i;
    }

    @Override
    public MapColor getMapColor(BlockState2 state)
    {
        PlantType treetype = state.getValue(VARIANT2);

        // A Y axis uses the type's own colour. Any other axis keeps DARK_OAK's colour and gives
        // every other type STONE.
        switch (state.getValue(VARIANT))
        {
            case Y:
                return treetype.getMapColor();
            default:

                switch (treetype)
                {
                    case DARK_OAK:
                        return PlantType.DARK_OAK.getMapColor();
                    default:
                        return MapColor.STONE;
                }
        }
    }

    public LogBlock()
    {
        this.setDefaultState(blockState.getDefaultState().withProperty(VARIANT2, PlantType.ACACIA).withProperty(VARIANT, LeafVariant.Y));
    }
}
