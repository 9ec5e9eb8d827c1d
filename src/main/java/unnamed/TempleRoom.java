/*
 * Draws one of two fixed temple layouts in the piece's local coordinates, chosen by a variant bit
 * from the constructor's int. Variant 0 builds stepped layers, a floor, side walls, torch rows and
 * four torch-in-stone stacks; variant 1 builds a raised slab on legs with torch columns. Both call
 * spawnMob once and always report success.
 */
package unnamed;

import java.util.Random;

public class TempleRoom
  extends TemplePieceBase
{
  /**
   * Only 0 or 1, from the low bit: 7 gives 1, 4 gives 0; the no-arg constructor leaves 0.
   */
  private int variant;
  
  public TempleRoom() {}
  
  @Override
  public boolean placeStructure(World paramWorld, Random paramRandom, StructureBoundingBox paramStructureBoundingBox)
  {
    if (variant == 0)
    {
      // Four stepped layers: i=0 fills x10..12 at y=3, z=20, and each step down widens x by one on
      // each side and starts one further back in z, ending at x7..15, y=0, z17..20.
      for (int i = 0; i < 4; i++)
      {
        placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 10 - i, 3 - i, 20 - i, 12 + i, 3 - i, 20, stoneBlock, stoneBlock, false);
        
      }
      // Floor at y=0, then side walls at x=6 and x=16 rising to y=3 along z6..20.
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 0, 6, 15, 0, 16, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 6, 0, 6, 6, 3, 20, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 16, 0, 6, 16, 3, 20, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 1, 7, 7, 1, 20, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 15, 1, 7, 15, 1, 20, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 1, 6, 9, 3, 6, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 13, 1, 6, 15, 3, 6, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 8, 1, 7, 9, 1, 7, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 13, 1, 7, 14, 1, 7, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 9, 0, 5, 13, 0, 5, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 10, 0, 7, 12, 0, 7, pillarBlock, pillarBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 8, 0, 10, 8, 0, 12, pillarBlock, pillarBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 14, 0, 10, 14, 0, 12, pillarBlock, pillarBlock, false);
      // i takes 18, 15, 12 and 9, giving four torches per side wall at y=3.
      for (int i = 18; i >= 7; i -= 3)
      {
        setBlockIfInBounds(paramWorld, torchBlock, 6, 3, i, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, torchBlock, 16, 3, i, paramStructureBoundingBox);
      }
      // Four floor torches at the corners of the square x10..12, z10..12.
      setBlockIfInBounds(paramWorld, torchBlock, 10, 0, 10, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 12, 0, 10, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 10, 0, 12, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 12, 0, 12, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 8, 3, 6, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 14, 3, 6, paramStructureBoundingBox);
      // Stacks at (4,4), (18,4), (4,18) and (18,18), each a torch at y=1 between stone at y=0 and
      // y=2.
      setBlockIfInBounds(paramWorld, stoneBlock, 4, 2, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 4, 1, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 4, 0, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 18, 2, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 18, 1, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 18, 0, 4, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 4, 2, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 4, 1, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 4, 0, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 18, 2, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, torchBlock, 18, 1, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 18, 0, 18, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 9, 7, 20, paramStructureBoundingBox);
      setBlockIfInBounds(paramWorld, stoneBlock, 13, 7, 20, paramStructureBoundingBox);
      // Two stone blocks, x6..7 and x15..16 over y0..4, at z=21, one row behind the stepped
      // layers.
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 6, 0, 21, 7, 4, 21, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 15, 0, 21, 16, 4, 21, stoneBlock, stoneBlock, false);
      spawnMob(paramWorld, paramStructureBoundingBox, 11, 2, 16);
    }
    else if (variant == 1)
    {
      // Platform at y=3 over x9..13, z18..20, with legs y0..2 at x=9 and x=13 on z=18.
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 9, 3, 18, 13, 3, 20, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 9, 0, 18, 9, 2, 18, stoneBlock, stoneBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 13, 0, 18, 13, 2, 18, stoneBlock, stoneBlock, false);
      
      int i = 9;
      int j = 20;
      int k = 5;
      // Runs once with x=9 and once with x=13 because i is reassigned at the end of the first
      // pass; each pass stacks stone, torch and stone at y=4..6, z=20. The loops below use the
      // same pattern.
      for (int m = 0; m < 2; m++)
      {
        setBlockIfInBounds(paramWorld, stoneBlock, i, k + 1, j, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, torchBlock, i, k, j, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, stoneBlock, i, k - 1, j, paramStructureBoundingBox);
        i = 13;
      }
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 7, 3, 7, 15, 3, 14, stoneBlock, stoneBlock, false);
      
      i = 10;
      // Columns at x=10 and x=12 on z=10 and z=12, y0..6; the torch calls come after the column
      // fill, so at y=0 and y=4 the torch is the last block written to those cells.
      for (int m = 0; m < 2; m++)
      {
        placeEdgeBlocks(paramWorld, paramStructureBoundingBox, i, 0, 10, i, 6, 10, stoneBlock, stoneBlock, false);
        placeEdgeBlocks(paramWorld, paramStructureBoundingBox, i, 0, 12, i, 6, 12, stoneBlock, stoneBlock, false);
        setBlockIfInBounds(paramWorld, torchBlock, i, 0, 10, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, torchBlock, i, 0, 12, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, torchBlock, i, 4, 10, paramStructureBoundingBox);
        setBlockIfInBounds(paramWorld, torchBlock, i, 4, 12, paramStructureBoundingBox);
        i = 12;
      }
      i = 8;
      // Legs y0..2 under the four corners of the y=3 slab: x=8 and x=14 on z=7 and z=14.
      for (int m = 0; m < 2; m++)
      {
        placeEdgeBlocks(paramWorld, paramStructureBoundingBox, i, 0, 7, i, 2, 7, stoneBlock, stoneBlock, false);
        placeEdgeBlocks(paramWorld, paramStructureBoundingBox, i, 0, 14, i, 2, 14, stoneBlock, stoneBlock, false);
        i = 14;
      }
      // Pillar strips at y=3 along x=8 and x=14, z8..13, written after the slab and so over it.
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 8, 3, 8, 8, 3, 13, pillarBlock, pillarBlock, false);
      placeEdgeBlocks(paramWorld, paramStructureBoundingBox, 14, 3, 8, 14, 3, 13, pillarBlock, pillarBlock, false);
      spawnMob(paramWorld, paramStructureBoundingBox, 11, 5, 13);
    }
    return true;
  }
  
  public TempleRoom(Direction paramEnumFacing, StructureBoundingBox paramStructureBoundingBox, int paramInt)
  {
    super(paramEnumFacing, paramStructureBoundingBox);
    variant = (paramInt & 0x1);
  }
}
