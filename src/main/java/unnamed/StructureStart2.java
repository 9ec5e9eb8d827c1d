/*
 * Base for a generated structure: it owns an ordered list of pieces and a bounding box around
 * them, and offers vertical repositioning, placement and NBT saving and loading.
 * computeBoundingBox builds the box from the current pieces, and both move helpers shift the box
 * and every piece by the same amount, so the box must exist before either is called. writeExtra
 * and readExtra run last in save and load for subclass data.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructureStart2
{
  private int sizeX;
  private int sizeZ;
  protected StructureBoundingBox boundingBox;
  protected LinkedList<StructurePiece> components = new LinkedList<>();
  
  public boolean canGenerate()
  {
    return true;
  }
  
  public LinkedList<StructurePiece> getComponents()
  {
    return components;
  }
  
  public void writeExtra(CompoundTag paramCompoundTag) {}
  
  public void readExtra(CompoundTag paramCompoundTag) {}
  
  public boolean canSpawn(Player paramEntityPlayerMP)
  {
    return true;
  }
  
  /**
   * Replaces any earlier box, so it must run again after pieces are added or moved one by one.
   */
  protected void computeBoundingBox()
  {
    boundingBox = StructureBoundingBox.createEmptyBounds();
    for (StructurePiece localStructureComponent : components) {
      boundingBox.expandTo(localStructureComponent.getBoundingBox());
    }
  }
  
  public StructureStart2(int paramInt1, int paramInt2)
  {
    sizeX = paramInt1;
    sizeZ = paramInt2;
  }
  
  protected void moveRandomY(World paramWorld, Random paramRandom, int paramInt1, int paramInt2)
  {
    // i counts the free rows once the box fits between the limits; with limits 10 and 40 and
    // height 11, i = 20, the new minY is 10..29 and maxY stays at or below 39. When i is 1 or
    // less, minY is the lower limit.
    int i = paramInt2 - paramInt1 + 1 - boundingBox.getYSize();
    int j;
    if (i > 1) {
      j = paramInt1 + paramRandom.nextInt(i);
    } else {
      j = paramInt1;
    }
    int k = j - boundingBox.minY;
    boundingBox.offset(0, k, 0);
    for (StructurePiece localStructureComponent : components) {
      localStructureComponent.offset(0, k, 0);
    }
  }
  
  protected void moveAboveSurface(World paramWorld, Random paramRandom, int paramInt)
  {
    // With sea level 63, paramInt 10 and box height 20, maxY lands in 21..52.
    int i = paramWorld.getSeaLevel() - paramInt;
    
    // j is the target maxY; starting at height + 1 puts minY at 2 for the lowest choice, and no
    // random offset is added when height + 1 is not below the limit.
    int j = boundingBox.getYSize() + 1;
    if (j < i) {
      j += paramRandom.nextInt(i - j);
    }
    int k = j - boundingBox.maxY;
    boundingBox.offset(0, k, 0);
    for (StructurePiece localStructureComponent : components) {
      localStructureComponent.offset(0, k, 0);
    }
  }
  
  public void onSpawn(Player paramEntityPlayerMP) {}
  
  public int getSizeZ()
  {
    return sizeZ;
  }
  
  public int getSizeX()
  {
    return sizeX;
  }
  
  public CompoundTag writeToNBT(int paramInt1, int paramInt2)
  {
    CompoundTag nbttagCompound = new CompoundTag();
    // The registered start name is stored first; the two ints come from the arguments, not from
    // sizeX and sizeZ.
    nbttagCompound.putString(StringTableQ.strings[(0x28F6 & 0x50CE)], PieceRegistry.getStartName(this));
    nbttagCompound.putInt(GhastNbtKeys.strings[(~0x7476 & 0x4309)], paramInt1);
    nbttagCompound.putInt(GhastNbtKeys.strings[(0x70B & 0x2B0E)], paramInt2);
    nbttagCompound.put(StringTableU.strings[(0x21AD & 0x4639)], boundingBox.toArray());
    ListTag nbtTagList = new ListTag();
    for (StructurePiece localStructureComponent : components) {
      nbtTagList.add(localStructureComponent.writeToNbt());
    }
    nbttagCompound.put(ItemKeys.strings[(0x2049 & 0xFFFF9679)], nbtTagList);
    writeExtra(nbttagCompound);
    return nbttagCompound;
  }
  
  public void readFromNBT(World paramWorld, CompoundTag paramCompoundTag)
  {
    sizeX = paramCompoundTag.getInt(GhastNbtKeys.strings[(0x4B19 & 0x369)]);
    sizeZ = paramCompoundTag.getInt(GhastNbtKeys.strings[(0x32E & ~0x6C65)]);
    if (paramCompoundTag.contains(StringTableU.strings[(0x7039 & 0x12D)])) {
      boundingBox = new StructureBoundingBox(paramCompoundTag.getIntArray(StringTableU.strings[(0x202F & 0xB69)]));
    }
    // Type 10 is the NBT compound tag id. Pieces are appended without clearing the list, and the
    // box keeps its old value when its key is missing.
    ListTag localNBTTagList = paramCompoundTag.getList(ItemKeys.strings[(0x1049 & 0xFFFF80D9)], 10);
    for (int i = 0; i < localNBTTagList.size(); i++) {
      components.add(PieceRegistry.readPiece(localNBTTagList.getCompound(i), paramWorld));
    }
    readExtra(paramCompoundTag);
  }
  
  // places every piece touching the given box and drops the ones that fail
  public void removeInvalid(World paramWorld, Random paramRandom, StructureBoundingBox paramStructureBoundingBox)
  {
    Iterator localIterator = components.iterator();
    while (localIterator.hasNext())
    {
      StructurePiece localStructureComponent = (StructurePiece)localIterator.next();
      // Short-circuit evaluation runs placeStructure only for pieces touching the box; pieces
      // outside stay in the list, and removal goes through the iterator so the loop stays valid.
      if ((localStructureComponent.getBoundingBox().intersects(paramStructureBoundingBox)) && (!localStructureComponent.placeStructure(paramWorld, paramRandom, paramStructureBoundingBox))) {
        localIterator.remove();
      }
    }
  }
  
  public StructureBoundingBox getBoundingBox()
  {
    return boundingBox;
  }
  
  /**
   * Leaves sizes at 0 and the box null until readFromNBT or computeBoundingBox sets it.
   */
  public StructureStart2() {}
}
