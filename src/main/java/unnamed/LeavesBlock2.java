/*
 * A wood-material block with hardness 2 whose VARIANT follows the axis of the face it was placed
 * against; breaking it marks nearby leaves for a decay check.
 */
package unnamed;

public abstract class LeavesBlock2 extends AbstractGenericBlock {

    public static final PropertyEnum<LeafVariant> VARIANT = PropertyEnum.createAll(MessageKeys.strings[0x239 & 0x4b39], LeafVariant.class);

    public LeavesBlock2() {
        super(Material.wood);
        setCreativeTab(Biome2.TYPE_J);
        setHardness(2.0F);
        setSoundType(soundType);
    }

    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        return super.onBlockPlaced(world, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(VARIANT, LeafVariant.fromAxis(facing.getAxis()));
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        int i = 4;
        int j = i + 1;
        // The loaded check covers radius 5 while the scan covers radius 4, a 9 by 9 by 9 cube of
        // 729 positions.
        if (world.isAreaLoaded(pos.addCoords(-j, -j, -j), pos.addCoords(j, j, j))) {
            for(BlockPos current : BlockPos.getAllInBox(pos.addCoords(-i, -i, -i), pos.addCoords(i, i, i))) {
                BlockState2 blockState2 = world.getBlockState(current);
                if (blockState2.getBlock().getMaterial() == Material.leaves) {
                    // Only leaves not yet flagged are rewritten, with flag 4, so already-marked
                    // blocks cost no state update.
                    if (!blockState2.getValue(LeavesBlock.needsDecayCheck))
                        world.setBlockState(current, blockState2.withProperty(LeavesBlock.needsDecayCheck, true), 4);
                }
            }
        }
    }
}
