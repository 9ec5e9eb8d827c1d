/*
 * Builds an eight-by-eight room from layout data: an optional house, a solid layer when there is
 * no south neighbour, random stone-brick stubs inside, and a three-layer perimeter wall with
 * pillar-block patches midway along each side. What is drawn depends on the layout room's index,
 * links and neighbours plus the random source, and placement always reports success.
 */
package unnamed;

import java.util.Random;

public class PillarRoom
  extends TemplePieceBase
{
  public PillarRoom()
  {
    super();
  }
  
  public PillarRoom(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    super(1, paramEnumFacing, paramRoom, 1, 1, 1);
  }
  
  @Override
  public boolean placeStructure(World paramWorld, Random paramRandom, StructureBoundingBox paramStructureBoundingBox)
  {
    // Integer division, so indexes 0 to 24 skip the house and 25 and up build it; for example 30 /
    // 25 = 1.
    if (layoutRoom.roomIndex / 25 > 0) {
      buildHouse(paramWorld, paramStructureBoundingBox, 0, 0, layoutRoom.connected[Direction.NORTH.getIndex()]);
    }
    // Only rooms with no south neighbour get this layer at y=4 over interior x and z 1..6.
    if (layoutRoom.neighbors[Direction.SOUTH.getIndex()] == null) {
      fillWithBlock(paramWorld, paramStructureBoundingBox, 1, 4, 1, 6, 4, 6, wallBlock);
    }
    for (int i = 1; i <= 6; i++) {
      for (int j = 1; j <= 6; j++) {
        // Each interior cell has a two-in-three chance of a stone-brick stub; k is 2 one time in
        // four and 3 otherwise, so the stub spans y=2..3 or just y=3.
        if (paramRandom.nextInt(3) != 0)
        {
          int k = 2 + (paramRandom.nextInt(4) == 0 ? 0 : 1);
          placeEdgeBlocks(paramWorld, paramStructureBoundingBox, i, k, j, i, 3, j, Blocks.STONE_BRICKS.withData(1), Blocks.STONE_BRICKS.withData(1), false);
        }
      }
    }
    // The perimeter x,z 0..7 gets stoneBlock at y=1 and y=3 and pillarBlock at y=2; the x=0 and
    // x=7 runs cover the corners, so the z runs only span x 1..6.
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 0, 1, 0, 0, 1, 7, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 1, 0, 7, 1, 7, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 1, 0, 6, 1, 0, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 1, 7, 6, 1, 7, stoneBlock, stoneBlock, false);
    
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 0, 2, 0, 0, 2, 7, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 2, 0, 7, 2, 7, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 2, 0, 6, 2, 0, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 2, 7, 6, 2, 7, pillarBlock, pillarBlock, false);
    
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 0, 3, 0, 0, 3, 7, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 3, 0, 7, 3, 7, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 3, 0, 6, 3, 0, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 1, 3, 7, 6, 3, 7, stoneBlock, stoneBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 0, 1, 3, 0, 2, 4, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 1, 3, 7, 2, 4, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 3, 1, 0, 4, 2, 0, pillarBlock, pillarBlock, false);
    placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 3, 1, 7, 4, 2, 7, pillarBlock, pillarBlock, false);
    // An east link calls fillBlocks on the z=0 segment x=3..4, y=1..2 that was just set to
    // pillarBlock.
    if (layoutRoom.connected[Direction.EAST.getIndex()]) {
      fillBlocks(paramWorld, paramStructureBoundingBox, 3, 1, 0, 4, 2, 0, false);
    }
    return true;
  }
}
