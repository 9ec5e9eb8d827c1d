/*
 * A non-full block that can hide faces against another of the same block. SAME_BLOCK_VISIBLE false
 * hides them, and GLASS and STAINED_GLASS add their own rule comparing whole states.
 */
package unnamed;

public class TransparentBlock
extends Block {
    private final boolean SAME_BLOCK_VISIBLE;

    protected TransparentBlock(Material material, boolean visible, MapColor mapColor) {
        super(material, mapColor);
        this.SAME_BLOCK_VISIBLE = visible;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected TransparentBlock(Material material, boolean visible) {
        this(material, visible, material.getMapColor());
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess access, BlockPos pos, Direction facing) {
        BlockState2 state = access.getBlockState(pos);
        Block block = state.getBlock();
        if (this == Blocks.GLASS || this == Blocks.STAINED_GLASS) {
            // For the two glass blocks, the face is drawn whenever the state at pos differs from
            // the one at pos.offset(facing.getOpposite()). When the states match and the block at
            // pos is this one, the face is hidden.
            if (access.getBlockState(pos.offset(facing.getOpposite())) != state) {
                return true;
            }
            if (block == this) {
                return false;
            }
        }
        // In every other case the superclass decides.
        return !this.SAME_BLOCK_VISIBLE && block == this ? false : super.shouldSideBeRendered(access, pos, facing);
    }
}
