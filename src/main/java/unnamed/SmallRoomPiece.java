package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * An 11x7x11 store room lined with bookshelves, with a chest against the back wall. It leads
 * nowhere else.
 */
public class SmallRoomPiece
        extends StyledPiece {
    private static final List<LootEntry2> roomLoot = Lists.newArrayList(new LootEntry2(Items.book, 0, 1, 3, 20), new LootEntry2(Items.paper, 0, 2, 7, 20), new LootEntry2(Items.map, 0, 1, 1, 1), new LootEntry2(Items.compass, 0, 1, 1, 1), new LootEntry2(Items.enderPearl, 0, 1, 1, 5), new LootEntry2(Items.ironIngot, 0, 1, 5, 10), new LootEntry2(Items.bread, 0, 1, 3, 15), new LootEntry2(Items.goldenApple, 0, 1, 1, 1));

    public SmallRoomPiece() {
    }

    public SmallRoomPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static SmallRoomPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 11, 7, 11, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new SmallRoomPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 10, 6, 10, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 9, 5, 9, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        // Shelves two high along both side walls and the back wall, with gaps every third cell.
        for (int k = 2; k <= 8; ++k) {
            if (k % 3 != 1) {
                this.placeEdgeBlocks(world, boundingbox, 1, 1, k, 1, 2, k, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                this.placeEdgeBlocks(world, boundingbox, 9, 1, k, 9, 2, k, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                this.placeEdgeBlocks(world, boundingbox, k, 1, 9, k, 2, 9, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
            }
        }
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 5, 1, 5, boundingbox);
        this.placeChestWithLoot(world, boundingbox, random, 5, 1, 8, roomLoot, 2 + random.nextInt(4));
        return true;
    }
}
