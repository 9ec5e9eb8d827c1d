package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The great hall, placed at most once and only deep in the stronghold: 15x8x15 with four pillars,
 * a raised dais in the middle holding two chests, and ways on forward and to both sides.
 */
public class LargeRoomPiece
        extends StyledPiece {
    private static final List<LootEntry2> hallLoot = Lists.newArrayList(new LootEntry2(Items.enderPearl, 0, 1, 1, 10), new LootEntry2(Items.diamond, 0, 1, 3, 3), new LootEntry2(Items.ironIngot, 0, 1, 5, 10), new LootEntry2(Items.goldIngot, 0, 1, 3, 5), new LootEntry2(Items.redstone, 0, 4, 9, 5), new LootEntry2(Items.ironSword, 0, 1, 1, 5), new LootEntry2(Items.ironChestplate, 0, 1, 1, 5), new LootEntry2(Items.ironHelmet, 0, 1, 1, 5), new LootEntry2(Items.goldenApple, 0, 1, 1, 1), new LootEntry2(Items.saddle, 0, 1, 1, 1));

    public LargeRoomPiece() {
    }

    public LargeRoomPiece(int i, Random random, StructureBoundingBox structureboundingbox, Direction enumfacing) {
        super(i);
        this.orientation = enumfacing;
        this.style = this.randomStyle(random);
        this.boundingBox = structureboundingbox;
    }

    public static LargeRoomPiece createPiece(List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, -1, -1, 0, 15, 8, 15, enumfacing);
        return StyledPiece.isLargeEnough(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new LargeRoomPiece(l, random, boundingBox, enumfacing) : null;
    }

    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        this.generateForward((PieceParent) structurecomponent, list, random, 6, 1);
        this.generateRight((PieceParent) structurecomponent, list, random, 1, 6);
        this.generateLeft((PieceParent) structurecomponent, list, random, 1, 6);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        if (this.isNearFluid(world, boundingbox)) {
            return false;
        }
        this.fillRandom(world, boundingbox, 0, 0, 0, 14, 7, 14, true, random, StructureGenerator.pieceRegistry);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 13, 6, 13, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        for (int x = 3; x <= 11; x += 8) {
            for (int z = 3; z <= 11; z += 8) {
                this.fillRandom(world, boundingbox, x, 1, z, x, 6, z, false, random, StructureGenerator.pieceRegistry);
                this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), x, 1, z == 3 ? z + 1 : z - 1, boundingbox);
            }
        }
        this.fillRandom(world, boundingbox, 5, 1, 5, 9, 1, 9, false, random, StructureGenerator.pieceRegistry);
        this.placeStyleBlocks(world, random, boundingbox, this.style, 1, 1, 0);
        this.placeStyleBlocks(world, random, boundingbox, PieceKind.OPENING, 6, 1, 14);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 6, 0, 3, 8, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 14, 1, 6, 14, 3, 8, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeChestWithLoot(world, boundingbox, random, 6, 2, 7, hallLoot, 3 + random.nextInt(4));
        this.placeChestWithLoot(world, boundingbox, random, 8, 2, 7, hallLoot, 3 + random.nextInt(4));
        return true;
    }
}
