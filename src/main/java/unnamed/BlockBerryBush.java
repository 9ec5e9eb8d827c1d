/*
 * A block that gets smaller each time a player interacts with it. Each click or use feeds the
 * player, provided canEatFood(false) holds, and raises AGE by one; the interaction taken at AGE 6
 * removes the block instead. Its bounds, collision box and comparator output are all derived from
 * AGE. The block is removed without a drop once the block below stops being solid-shaped.
 */
package unnamed;

import java.util.Random;

public class BlockBerryBush extends Block {

    /**
     * AGE runs from 0 to 6, counts interactions taken, and is also stored directly as the block's
     * metadata.
     */
    public static final PropertyInteger AGE = PropertyInteger.createRange(GhastNbtKeys.strings[~0x548e & 0x772], 0, 6);

    protected BlockBerryBush() {
        super(Material.cake);
        setDefaultState(blockState.getDefaultState().withProperty(AGE, 0));
        setTickRandomly(true);
    }

    @Override
    public AxisAlignedBB getSelectedBox(World world, BlockPos pos) {
        // Selection reuses the AGE-dependent collision box, so the outline matches the narrowed
        // shape.
        return getCollisionBox(world, pos, world.getBlockState(pos));
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, EntityPlayer player) {
        BlockState2 state = world.getBlockState(pos);
        // Clicking goes through the same path as activation, so both kinds of interaction have the
        // same effect.
        growOrHarvest(world, pos, state, player);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        growOrHarvest(world, pos, state, player);
        // Returns true even when the player cannot eat and nothing changes.
        return true;
    }

    /**
     * Acts only when player.canEatFood(false) is true. Each accepted call adds food stats (2,
     * 0.1F) and a stat, then either advances AGE or, at AGE 6, clears the block, so seven
     * interactions take it from 0 to gone.
     */
    private void growOrHarvest(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
        if (player.canEatFood(false)) {
            player.addStat(NodeRegistry.plainNodeJ);
            player.getFoodStats().addStats(2, 0.1F);
            int age = state.getValue(AGE);

            if (age < 6) {
                world.setBlockState(pos, state.withProperty(AGE, age + 1), 3);
            } else {
                world.setBlockToAir(pos);
            }
        }
    }

    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // Any neighbor change rechecks support, and an unsupported block is set to air with no
        // item dropped.
        if (!hasSolidBelow(world, pos)) {
            world.setBlockToAir(pos);
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Placement also requires solid-shaped material directly below.
        return super.canPlaceBlockAt(world, pos) && hasSolidBelow(world, pos);
    }

    private boolean hasSolidBelow(World world, BlockPos pos) {
        // The support is the block at pos.down(). It needs solid-shaped material.
        BlockState2 blockState = world.getBlockState(pos.down());
        Block block = blockState.getBlock();
        Material material = block.getMaterial();
        return material.isSolidShape();
    }

    @Override
    public Item getItemDropped(World world, BlockPos pos) {
        return Items.cake;
    }

    @Override
    public int quantityDropped(Random rand) {
        // Returns zero, and getDrops below returns null, so neither supplies an item.
        return 0;
    }

    @Override
    public Item getDrops(BlockState2 state, Random rand, int fortune) {
        return null;
    }

    @Override
    public void setDefaultBounds() {
        float f = 0.0625F;
        setBlockBounds(f, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    @Override
    public void setBoundsFromState(IBlockAccess world, BlockPos pos) {
        BlockState2 state = world.getBlockState(pos);
        int age = state.getValue(AGE);
        float f = 0.0625F;
        // The left x edge moves in by two sixteenths per AGE: AGE 0 gives 1/16, AGE 3 gives 7/16
        // and AGE 6 gives 13/16. The right edge stays at 15/16 and the height at 0.5.
        float f1 = (float) (1 + age * 2) / 16.0F;
        setBlockBounds(f1, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    @Override
    public DrawMode getDrawMode() {
        return DrawMode.MODEL;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        int age = (world.getBlockState(pos)).getValue(AGE);
        // Output falls as AGE rises, so AGE 0 gives 14 and AGE 6 gives 2.
        return (7 - age) * 2;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override

    public BlockState2 getStateFromMeta(int meta) {
        // meta maps straight to AGE, so only 0 to 6 are meaningful.
        return getDefaultState().withProperty(AGE, meta);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(AGE);
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        float f = 0.0625F;
        // Same x inset as setBoundsFromState, but taken from the passed state and placed in world
        // coordinates.
        float f1 = (float) (1 + state.getValue(AGE) * 2) / 16.0F;
        return new AxisAlignedBB((pos.getX() + f1), pos.getY(), (pos.getZ() + f), (pos.getX() + 1 - f), (pos.getY() + 0.5F), (pos.getZ() + 1 - f));
    }

    @Override
    public boolean isTickRandomly() {
        return true;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, AGE);
    }
}
