/*
 * Implements a redstone source whose strength from 0 to 15 is kept in the power property and
 * computed from sky light and the sun's angle. The inverted variant outputs 15 minus that value. A
 * player for whom isCreativeFly is true swaps between the two variants, keeping the stored power
 * and then recomputing it. Both variants drop the normal detector item, and only the normal one
 * lists itself in creative sub-blocks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class DaylightDetector extends ConnectingBlock {

    public static final PropertyInteger power = PropertyInteger.createRange(StringTableQ.strings[0x217f & ~0x6e00], 0, 15);
    /**
     * Chooses between the normal and the inverted output, and hides this variant from the
     * sub-block list.
     */
    private final boolean inverted;

    public DaylightDetector(boolean inverted) {
        super(Material.wood);
        this.inverted = inverted;
        setDefaultState(blockState.getBaseState().withProperty(power, Integer.valueOf(0)));
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        setType(Biome2.TYPE_H);
        setHardness(0.2F);
        setCreativeTab(Biome2.TYPE_H);
        setUnlocalizedName(ItemKeys.strings[~0x5a9d & 0x864]);
    }

    @Override
    public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        // Emits the stored power on every side.
        return state.getValue(power).intValue();
    }

    public void updatePower(World world, BlockPos pos) {
        // Dimensions without sky leave the stored power unchanged.
        if (!world.provider.getHasNoSky()) {
            BlockState2 blockstate = world.getBlockState(pos);
            // Starts from the raw sky light minus the world's sky-light subtraction.
            int i = world.getLightFor(LightType.SKY, pos) - world.getSkylightSubtracted();
            float f = world.getCelestialAngleRadians(1.0F);
            // Pulls the angle 20% toward 0 in the first half-turn or toward 2π in the second. For
            // instance π/2 becomes about 1.257, whose cosine is about 0.309, so sky light 15 gives
            // round(4.63) = 5.
            float f1 = f < 3.1415927F ? 0.0F : 6.2831855F;
            f = f + (f1 - f) * 0.2F;
            i = Math.round(i * MathHelper.cos(f));
            // A negative cosine gives a negative value, which is clamped to 0 here.
            i = MathHelper.clamp(i, 0, 15);

            if (this.inverted) {
                i = 15 - i;
            }

            // Writes the state only when the value changed, avoiding redundant block updates.
            if (blockstate.getValue(power).intValue() != i) {
                world.setBlockState(pos, blockstate.withProperty(power, Integer.valueOf(i)), 3);
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (player.isCreativeFly()) {
            if (world.isRemote) {
                // The client reports success without changing anything.
                return true;
            } else {
                if (this.inverted) {
                    // Copies the current power into the other variant's default state, then
                    // recomputes, because the copied value was computed for the opposite mode.
                    world.setBlockState(pos, Blocks.DAYLIGHT_DETECTOR.getDefaultState().withProperty(DaylightDetector.power, state.getValue(DaylightDetector.power)), 4);
                    Blocks.DAYLIGHT_DETECTOR.updatePower(world, pos);
                } else {
                    world.setBlockState(pos, Blocks.DAYLIGHT_DETECTOR_INVERTED.getDefaultState().withProperty(DaylightDetector.power, state.getValue(DaylightDetector.power)), 4);
                    Blocks.DAYLIGHT_DETECTOR_INVERTED.updatePower(world, pos);
                }

                return true;
            }
        } else {
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
        // Always 0.375 tall, whatever the state.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }

    @Override
    public TileEntity createWorldGenerator(World world, int i1) {
        // Each placed detector gets a TickingTile.
        return new TickingTile();
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new StateProperty[] { power });
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(power, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(power).intValue();
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void getSubBlocks(Item itemIn, Biome2 tab, List<ItemStack> list) {
        // The inverted variant adds nothing to the list.
        if (!this.inverted) {
            super.getSubBlocks(itemIn, tab, list);
        }
    }

    @Override
    public Item getDrops(BlockState2 state, Random rand, int fortune) {
        // Both variants drop the normal detector item.
        return Item.getItemFromBlock(Blocks.DAYLIGHT_DETECTOR);
    }

    @Override
    public Item getItemDropped(World world, BlockPos pos) {
        return Item.getItemFromBlock(Blocks.DAYLIGHT_DETECTOR);
    }
}
