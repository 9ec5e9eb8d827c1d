/*
 * Chooses and creates the next child piece of a structure from a weighted table of piece types
 * kept in static state. pickAndGenerate applies the distance and counter limits, pickPiece tries a
 * pending type and then up to five weighted draws, and generateOfType dispatches to each type's
 * static createPiece. A successful pick updates the type's count, the parent's last type and the
 * available list, and a generic extra room is the fallback. reset must run before any picking
 * because it builds the available list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructureGenerator
{
  static final RandomStateInitializer pieceRegistry = new RandomStateInitializer();
  /**
   * Shared table whose count fields change during generation and are zeroed only by reset; the two
   * subclass entries add a minimum for the counter passed to canGenerate.
   */
  private static final PieceType[] pieceTypes = { new PieceType(BranchPiece.class, 40, 0), new PieceType(CorridorPiece.class, 5, 5), new PieceType(StairPiece.class, 20, 0), new PieceType(StairDownPiece.class, 20, 0), new PieceType(WingPiece.class, 10, 6), new PieceType(RoofPiece.class, 5, 5), new PieceType(TowerPiece.class, 5, 5), new PieceType(BalconyPiece.class, 5, 4), new PieceType(CrossPiece.class, 5, 4), new MinDepthFourPieceType(SmallRoomPiece.class, 10, 2), new MinDepthFivePieceType(LargeRoomPiece.class, 20, 1) };
  /**
   * A class to try before any weighted draw; pickPiece clears it after one attempt whether or not
   * that attempt built a piece.
   */
  static Class<? extends StyledPiece> pendingType;
  /**
   * Recomputed before each pick as the summed weight of every type still in availableTypes,
   * including types whose count has reached maxCount.
   */
  static int totalWeight;
  /**
   * Working list rebuilt by reset; a non-repeatable type is removed after its first success, so
   * later draws cannot land on it.
   */
  private static List<PieceType> availableTypes;
  
  /**
   * True when at least one listed type has a positive maxCount and a count below it; types failing
   * that still add their weight, so draws can land on them.
   */
  private static boolean hasAvailableTypes()
  {
    boolean bool = false;
    totalWeight = 0;
    for (PieceType localPieceType : availableTypes)
    {
      if ((localPieceType.maxCount > 0) && (localPieceType.count < localPieceType.maxCount)) {
        bool = true;
      }
      totalWeight += localPieceType.weight;
    }
    return bool;
  }
  
  /**
   * Returns null when the counter exceeds 50 or the point lies more than 112 blocks from the
   * parent box's minX or minZ; with minX 100, x=212 passes and x=213 fails. A built piece goes
   * into both the shared list and the parent's children.
   */
  static StructurePiece pickAndGenerate(PieceParent paramPrefab, List<StructurePiece> paramList, Random paramRandom, int paramInt1, int paramInt2, int paramInt3, Direction paramEnumFacing, int paramInt4)
  {
    if (paramInt4 > 50) {
      return null;
    }
    if ((Math.abs(paramInt1 - paramPrefab.getBoundingBox().minX) <= 112) && (Math.abs(paramInt3 - paramPrefab.getBoundingBox().minZ) <= 112))
    {
      StyledPiece localPrefab = pickPiece(paramPrefab, paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4 + 1);
      if (localPrefab != null)
      {
        paramList.add(localPrefab);
        paramPrefab.children.add(localPrefab);
      }
      return localPrefab;
    }
    return null;
  }
  
  private static StyledPiece pickPiece(PieceParent paramPrefab, List<StructurePiece> paramList, Random paramRandom, int paramInt1, int paramInt2, int paramInt3, Direction paramEnumFacing, int paramInt4)
  {
    if (!hasAvailableTypes()) {
      return null;
    }
    if (pendingType != null)
    {
      StyledPiece localPrefab = generateOfType(pendingType, paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
      pendingType = null;
      if (localPrefab != null) {
        return localPrefab;
      }
    }
    // up to five weighted picks before falling back to an extra room
    int i = 0;
    while (i < 5)
    {
      i++;
      // Subtract weights in list order until j goes negative; with weights 40 then 5, j=42 leaves
      // 2 after the first and -3 after the second, choosing the second.
      int j = paramRandom.nextInt(totalWeight);
      for (PieceType localPieceType : availableTypes)
      {
        j -= localPieceType.weight;
        if (j < 0)
        {
          // A type blocked by canGenerate, or equal to the parent's last type, ends this attempt
          // and starts the next draw.
          if ((!localPieceType.canGenerate(paramInt4)) || (localPieceType == paramPrefab.lastType)) {
            break;
          }
          // On null, j stays negative, so the loop tries each following type in list order within
          // the same attempt.
          StyledPiece localPrefab = generateOfType(localPieceType.pieceClass, paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
          if (localPrefab != null)
          {
            localPieceType.count += 1;
            paramPrefab.lastType = localPieceType;
            if (!localPieceType.isRepeatable()) {
              availableTypes.remove(localPieceType);
            }
            return localPrefab;
          }
        }
      }
    }
    StructureBoundingBox localStructureBoundingBox = ExtraRoom.findBoundingBox(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing);
    if ((localStructureBoundingBox != null) && (localStructureBoundingBox.minY > 1)) {
      return new ExtraRoom(paramInt4, paramRandom, localStructureBoundingBox, paramEnumFacing);
    }
    return null;
  }
  
  /**
   * Zeroes every count, refills availableTypes in table order and drops any pending type;
   * hasAvailableTypes iterates availableTypes, so picking before the first reset throws
   * NullPointerException.
   */
  public static void reset()
  {
    availableTypes = Lists.newArrayList();
    PieceType[] arrayOfPieceType = pieceTypes;
    int i = arrayOfPieceType.length;
    for (int j = 0; j < i; j++)
    {
      PieceType localPieceType = arrayOfPieceType[j];
      localPieceType.count = 0;
      availableTypes.add(localPieceType);
    }
    pendingType = null;
  }
  
  /**
   * Matches by class identity; a class not listed here, such as ExtraRoom, yields null, which
   * pickPiece treats as a failed build.
   */
  private static StyledPiece generateOfType(Class<? extends StyledPiece> paramClass, List<StructurePiece> paramList, Random paramRandom, int paramInt1, int paramInt2, int paramInt3, Direction paramEnumFacing, int paramInt4)
  {
    StyledPiece localObject = null;
    if (paramClass == BranchPiece.class) {
      localObject = BranchPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == CorridorPiece.class) {
      localObject = CorridorPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == StairPiece.class) {
      localObject = StairPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == StairDownPiece.class) {
      localObject = StairDownPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == WingPiece.class) {
      localObject = WingPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == RoofPiece.class) {
      localObject = RoofPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == TowerPiece.class) {
      localObject = TowerPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == BalconyPiece.class) {
      localObject = BalconyPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == CrossPiece.class) {
      localObject = CrossPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == SmallRoomPiece.class) {
      localObject = SmallRoomPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    } else if (paramClass == LargeRoomPiece.class) {
      localObject = LargeRoomPiece.createPiece(paramList, paramRandom, paramInt1, paramInt2, paramInt3, paramEnumFacing, paramInt4);
    }
    return localObject;
  }
  
  /**
   * Registers thirteen piece classes under names from the shared string table, including ExtraRoom
   * and PieceParent, which the weighted table does not contain.
   */
  public static void registerTypes()
  {
    PieceRegistry.registerPiece(CrossPiece.class, ItemKeys.strings[(0x62F9 & 0x12AB)]);
    PieceRegistry.registerPiece(ExtraRoom.class, ItemKeys.strings[(0x13AA & 0x26AE)]);
    PieceRegistry.registerPiece(BalconyPiece.class, ItemKeys.strings[(0x46AB & ~0x7D14)]);
    PieceRegistry.registerPiece(StairPiece.class, ItemKeys.strings[(0x42BC & ~0x7D51)]);
    PieceRegistry.registerPiece(SmallRoomPiece.class, ItemKeys.strings[(0xEEF & ~0x6D52)]);
    PieceRegistry.registerPiece(LargeRoomPiece.class, ItemKeys.strings[(0x4AEF & ~0x6C41)]);
    PieceRegistry.registerPiece(CorridorPiece.class, ItemKeys.strings[(0x4BAF & 0x2AF)]);
    PieceRegistry.registerPiece(StairDownPiece.class, ItemKeys.strings[(0x12F0 & 0xFFFF83B1)]);
    PieceRegistry.registerPiece(WingPiece.class, ItemKeys.strings[(0x6B3 & 0xAB5)]);
    PieceRegistry.registerPiece(TowerPiece.class, ItemKeys.strings[(0x2F2 & 0xFFFFA3B6)]);
    PieceRegistry.registerPiece(PieceParent.class, ItemKeys.strings[(0x2B3 & 0x5AB3)]);
    PieceRegistry.registerPiece(BranchPiece.class, ItemKeys.strings[(0xFFFFCAB5 & 0x3BC)]);
    PieceRegistry.registerPiece(RoofPiece.class, ItemKeys.strings[(0x42B5 & 0x2F5)]);
  }
}
