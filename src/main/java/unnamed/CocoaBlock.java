/*
 * A horizontal-facing block that lives only while the neighbour it faces, pos.offset of KEY, is
 * Blocks.blockTO with variant JUNGLE, and that ages from 0 to 2. neighborChanged and updateTick
 * remove it through removeBlock once that support is gone. Random ticks, or grow when canGrow
 * allows it, raise the age. Age sets both the brown dye drop count and the size of the bounds from
 * setBlockBoundsBasedOnState, which the selection and collision boxes refresh before each use.
 * Metadata packs the horizontal index into the low two bits and the age above them.
 */
package unnamed;

import java.util.Random;

public class CocoaBlock extends BaseBlock implements Fertilizable {

    /**
     * Age runs 0 to 2 inclusive, and updateTick and canGrow both treat 2 as the maximum.
     */
    public static final PropertyInteger age = PropertyInteger.createRange(StringTableQ.strings[0x18b9 & 0x2b8], 0, 2);

    @Override
    public EnumBlockRenderType getBlockRenderType() {
        return EnumBlockRenderType.MODEL;
    }

    private void removeBlock(World world, BlockPos pos, BlockState2 state) {
        // The replacement is written before the drop, but the state passed in was read earlier, so
        // the drop still sees the old age; fortune 0 is passed.
        world.setBlockState(pos, Blocks.blockTX.getDefaultState(), 3);
        this.dropBlockAsItem(world, pos, state, 0);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        // Overwrites the facing chosen in getStateForPlacement with one taken from the placer's
        // yaw, written with flag 2 instead of the 3 used in removeBlock.
        Direction dir = Direction.fromAngle(placer.rotationYaw);
        world.setBlockState(pos, state.withProperty(KEY, dir), 2);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.dye;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState2 state) {
        return true;
    }

    @Override
    public int getDamageDropped(World world, BlockPos pos) {
        // The picked item's damage value matches the brown dye stacks that drop.
        return DyeColor.BROWN.getDyeDamage();
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Support is checked first, so an unsupported block is removed even on ticks that would
        // not grow it.
        if (!this.isOnJungleLog(world, pos, state)) {
            this.removeBlock(world, pos, state);
        } else if (world.rand.nextInt(5) == 0) {
            int currentAge = state.getValue(age).intValue();
            // At age 2 the tick does nothing more, so age never passes 2 on this path.
            if (currentAge < 2) {
                world.setBlockState(pos, state.withProperty(age, currentAge + 1), 2);
            }
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Age is read from bits 2 and 3: meta 9 gives (9 & 15) >> 2 = 2, matching what
        // getMetaFromState packs.
        return getDefaultState().withProperty(KEY, Direction.getHorizontal(meta)).withProperty(age, (meta & 15) >> 2);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        // Chance and fortune are ignored: age 0 or 1 yields one stack, age 2 yields three, each a
        // single brown dye spawned separately.
        int currentAge = state.getValue(age).intValue();
        int count = 1;
        if (currentAge >= 2) {
            count = 3;
        }

        for (int i = 0; i < count; i++) {
            spawnAsEntity(world, pos, new ItemStack(Items.dye, 1, DyeColor.BROWN.getDyeDamage()));
        }
    }

    @Override
    public void grow(World world, Random random, BlockPos pos, BlockState2 state) {
        // No cap here: the age rises by exactly one, and canGrow reports false once the age is 2.
        world.setBlockState(pos, state.withProperty(age, state.getValue(age).intValue() + 1), 2);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, KEY, age);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos) {
        // Bounds are stored on the block object, not per position, so they are reset for this
        // position's age and facing before the superclass reads them.
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Example: horizontal index 1 and age 2 give 1 | (2 << 2) = 9.
        return 0 | state.getValue(KEY).getHorizontalIndex() | state.getValue(age).intValue() << 2;
    }

    public boolean isOnJungleLog(World world, BlockPos pos, BlockState2 state) {
        // Checks the block the facing points to; after getStateForPlacement that is the clicked
        // block, since the opposite of the clicked side is stored.
        BlockState2 neighbor = world.getBlockState(pos.offset(state.getValue(KEY)));
        return neighbor.getBlock() == Blocks.blockTO && neighbor.getValue(BlockMultiVariant.variant) == PlantType.JUNGLE;
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Top or bottom clicks fall back to NORTH, so KEY holds a horizontal direction; clicking
        // the EAST side stores WEST, pointing back at the clicked block.
        if (!side.getAxis().isHorizontal()) {
            side = Direction.NORTH;
        }
        return getDefaultState().withProperty(KEY, side.getOpposite()).withProperty(age, 0);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBoundingBox(world, pos, state);
    }

    @Override
    public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient) {
        return state.getValue(age).intValue() < 2;
    }

    public CocoaBlock() {
        super(Material.plants);
        this.setDefaultState(blockState.getDefaultState().withProperty(KEY, Direction.NORTH).withProperty(age, 0));
        // Enables the random ticks that reach updateTick.
        this.setTickRandomly(true);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        if (!this.isOnJungleLog(world, pos, state)) {
            this.removeBlock(world, pos, state);
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
        BlockState2 state = world.getBlockState(pos);
        Direction dir = state.getValue(KEY);
        int currentAge = state.getValue(age).intValue();
        // Sizes are in sixteenths: age 0 gives width 4 and height 5, so x runs 6/16 to 10/16 and y
        // 7/16 to 12/16; age 2 gives width 8 and height 9, so x runs 4/16 to 12/16 and y 3/16 to
        // 12/16. The top stays at 0.75 for every age.
        int width = 4 + currentAge * 2;
        int height = 5 + currentAge * 2;
        float halfWidth = (float) width / 2.0F;

        // Each case puts the box against the face KEY points to, 1/16 in from that edge: NORTH
        // spans z from 1/16 to (1 + width)/16, SOUTH from (15 - width)/16 to 15/16, and WEST and
        // EAST do the same along x.
        switch (dir) {
            case SOUTH:
                this.setBlockBounds((8 - halfWidth) / 16.0F, ((float) (12 - height)) / 16.0F, ((float) (15 - width)) / 16.0F, (8 + halfWidth) / 16.0F, 0.75F, 15.0F / 16.0F);
                break;
            case NORTH:
                this.setBlockBounds((8 - halfWidth) / 16.0F, ((float) (12 - height)) / 16.0F, 0.0625F, (8 + halfWidth) / 16.0F, 0.75F, ((float) (1 + width)) / 16.0F);
                break;
            case WEST:
                this.setBlockBounds(0.0625F, ((float) (12 - height)) / 16.0F, (8 - halfWidth) / 16.0F, ((float) (1 + width)) / 16.0F, 0.75F, (8 + halfWidth) / 16.0F);
                break;
            case EAST:
                this.setBlockBounds(((float) (15 - width)) / 16.0F, ((float) (12 - height)) / 16.0F, (8 - halfWidth) / 16.0F, 15.0F / 16.0F, 0.75F, (8 + halfWidth) / 16.0F);
                break;
        }
    }

}
