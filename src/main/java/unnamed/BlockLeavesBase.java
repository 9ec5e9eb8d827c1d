/*
 * Marks leaf-style blocks as never opaque and keeps a static table of the light opacity each block
 * had before its first temporary change, so that changes made through setTemporaryOpacity can be
 * undone with restoreOpacity. The table is keyed by block identity and is shared by every caller.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class BlockLeavesBase extends Block {

    /**
     * Raw map keyed by object identity, so two distinct block instances never share an entry even
     * if they compare equal.
     */
    private static final Map savedOpacities = new IdentityHashMap();
    protected boolean opaque;

    protected BlockLeavesBase(Material materialIn, boolean opaque) {
        super(materialIn);
        this.opaque = opaque;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockOnSide(IBlockAccess world, BlockPos pos, Direction side) {
        // Returns false only when hardware mipmapping is on and the block already at pos is this
        // block; otherwise it defers to the parent.
        return !GameDisplay.isHardwareMipmap() || world.getBlockState(pos).getBlock() != this ? super.canPlaceBlockOnSide(world, pos, side) : false;
    }

    public static void setTemporaryOpacity(Block block, int opacity) {
        // Only the first call for a block records its opacity, so repeated temporary changes still
        // restore to the value seen before the first one.
        if (!savedOpacities.containsKey(block)) {
            savedOpacities.put(block, Integer.valueOf(block.getLightOpacity()));
        }

        block.setLightOpacity(opacity);
    }

    public static void restoreOpacity(Block block) {
        if (savedOpacities.containsKey(block)) {
            // Goes back through setTemporaryOpacity, which finds the key already present and only
            // applies the saved value. The entry stays in the map afterwards.
            setTemporaryOpacity(block, ((Integer) savedOpacities.get(block)).intValue());
        }
    }
}
