/*
 * Falling, anvil-material block with a horizontal facing and a 0–2 power, both packed into four
 * metadata bits: the facing index in bits 0–1 and power in bits 2–3. Power doubles as the item
 * damage. Placement reads it from the item metadata, the dropped item carries it, and three item
 * variants (0, 1, 2) are listed. Activating the block on the server opens a repair container
 * through MenuProvider, and a falling block hurts the entities it hits.
 */
package unnamed;

import java.util.List;

public class DirectionalBlock extends FallingBlock {

    public static final PropertyDirection facing = PropertyDirection.ofDirections(StringTableQ.strings[~0x5d46 & 0x40b9], Plane.HORIZONTAL);
    public static final PropertyInteger power = PropertyInteger.createRange(StringTable.strings[~0x7d7b & 0x4034], 0, 2);

    @Override
    public void onBlockDestroyed(World world, BlockPos pos) {
        world.playEvent(1022, pos, 0);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Example: meta 6 (0b0110) gives horizontal index 2 and power 1; the & 0b1111 keeps any
        // higher bits out of power.
        return getDefaultState().withProperty(facing, Direction.getHorizontalByIndex(meta & 0b11)).withProperty(power, (meta & 0b1111) >> 2);
    }

    @Override
    public int damageDropped(BlockState2 state) {
        // The dropped item keeps the power value as its damage.
        return state.getValue(power);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float clickX, float clickY, float clickZ) {
        if(!world.isRemote) {
            // The GUI opens only on the server, but both sides return true.
            player.openGui(new MenuProvider(world, pos));
        }
        return true;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int i = 0;
        // Inverse of getStateFromMeta: index 2 with power 1 gives 2 | 4 = 6.
        i = i | state.getValue(facing).getHorizontalIndex();
        i = i | (state.getValue(power)) << 2;
        return i;
    }

    protected DirectionalBlock() {
        super(Material.anvil);
        setDefaultState(blockState.getDefaultState().withProperty(facing, Direction.SOUTH).withProperty(power, 0));
        setLightOpacity(0);
        setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    public boolean isSideSolid(IBlockAccess world, BlockPos pos, Direction side) {
        // Every side reports solid, even though the shape is not a full cube.
        return true;
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facingOnInteraction, float clickX, float clickY, float clickZ, int i, LivingEntity2 placer) {
        // The block faces opposite to the placer's heading; power is taken from bits 2 and up of
        // i, the same layout that getMetaFromState writes.
        Direction inverse = placer.getHorizontalFacing().getOpposite();
        return super.getStateForPlacement(world, pos, facingOnInteraction, clickX, clickY, clickZ, i, placer)
                .withProperty(facing, inverse)
                .withProperty(power, i >> 2);
    }

    @Override
    protected void onStartFalling(EntityFallingBlock fallingBlockEntity) {
        fallingBlockEntity.setHurtEntities(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess blockAccess, BlockPos pos) {
        // A facing on the X axis makes the block full length along x and 0.125–0.875 deep in z;
        // any other facing swaps the two.
        if (blockAccess.getBlockState(pos).getValue(facing).getAxis() == Axis.X) {
            setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        } else {
            setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BlockState2 withMirror(BlockState2 oldState) {
        // Mirroring never changes the axis of a horizontal facing and the shape depends only on
        // that axis, so the state, including power, is kept as it is.
        return oldState;
    }

    @Override
    public void getSubBlocks(Item item, Biome2 creativeTabs, List<ItemStack> list) {
        // One stack for each allowed power value, as damage 0, 1 and 2.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing, power);
    }
}
