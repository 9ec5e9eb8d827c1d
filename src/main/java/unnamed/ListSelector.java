/*
 * Chooses replacement face quads for two block kinds from three preloaded model variants, based on
 * neighbouring blocks and on whether GameDisplay reports anisotropy. init must run before
 * selectItems, because all three variants start null and selectItems dereferences them. Any face
 * or block that no rule matches gets the caller's list back unchanged.
 */
package unnamed;

import java.util.List;

public class ListSelector {
    private static ModelVariant mainList = null;
    private static ModelVariant altList = null;
    private static ModelVariant zeroList = null;

    public static void init() {
        zeroList = ModelLoader.load(ModelStrings.strings[0x4ace & 0x328e], 0);
        altList = ModelLoader.load(ModelStrings.strings[0x32af & ~0x7d30], -1);
        mainList = ModelLoader.load(ModelStrings.strings[0x4390 & ~0x5d4d], -1);
    }

    /**
     * Reads the neighbour one step from blockPos toward idx. Callers pass blockPos.down() to test
     * the block diagonally below the face.
     */
    private static Block lookupType(BlockPos blockPos, Direction idx, IBlockAccess access) {
        return access.getBlockState(blockPos.offset(idx)).getBlock();
    }

    public static List selectItems(IBlockAccess access, Block block, BlockPos blockPos, Direction idx, List list) {
        // Vertical faces keep the quads they were given.
        if (idx == Direction.UP || idx == Direction.DOWN) {
            return list;
        }
        if (block instanceof LitBlock) {
            // Without anisotropy, lit blocks always use the main list. With it, they do so only
            // when the block below then toward the face is mycelium too.
            return !GameDisplay.isAnisotropic() ? mainList.getFaceQuads(idx) : (ListSelector.lookupType(blockPos.down(), idx, access) == Blocks.blockTS ? mainList.getFaceQuads(idx) : list);
        }
        if (block instanceof FungusBlock) {
            // covered is true when the block above is blockRy or blockSk. Without anisotropy,
            // covered alone chooses between altList and zeroList.
            Block above = access.getBlockState(blockPos.up()).getBlock();
            boolean covered = above == Blocks.blockRy || above == Blocks.blockSk;
            if (!GameDisplay.isAnisotropic()) {
                return covered ? altList.getFaceQuads(idx) : zeroList.getFaceQuads(idx);
            }
            // With anisotropy, a covered block uses altList only when its side neighbour toward
            // idx is blockSk. An uncovered block uses zeroList only when the block diagonally
            // below that face is blockRK.
            if (covered) {
                if (ListSelector.lookupType(blockPos, idx, access) == Blocks.blockSk) {
                    return altList.getFaceQuads(idx);
                }
            } else if (ListSelector.lookupType(blockPos.down(), idx, access) == Blocks.blockRK) {
                return zeroList.getFaceQuads(idx);
            }
        }
        // Reached by any other block type, and by a FungusBlock whose anisotropic neighbour check
        // fails.
        return list;
    }
}
