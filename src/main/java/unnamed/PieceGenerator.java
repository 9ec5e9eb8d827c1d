/*
 * Registers the village piece classes and grows a village by recursive child generation.
 * createPieceWeights builds the weight list a StartPiece holds; generateChild and
 * generateSideChild check depth and distance from the start box, then build a piece through
 * tryPieces or PathPiece.findBounds. A piece is kept only if the biome provider accepts the area
 * around it, and is then appended to the shared list and to the start's pending houses or roads.
 * tryPieces changes the start's weight list, placed counters and lastPlacedWeight, so each draw
 * depends on all earlier placements.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PieceGenerator {
    public static void registerPieces() {
        // Thirteen classes are registered, including StartPiece, PathPiece, SmallRoomPiece2 and
        // FixedPiece, which createPieceWeights never adds to the draw list.
        EntityRegistry.registerPiece(WideHallRoom.class, StringTable2.strings[~0x791f & 0x12a0]);
        EntityRegistry.registerPiece(QuadChoiceHall.class, StringTable2.strings[0x12a5 & ~0x3d0c]);
        EntityRegistry.registerPiece(DualChoiceHall.class, StringTable2.strings[~0x7d05 & 0x12a2]);
        EntityRegistry.registerPiece(SmallRoomPiece2.class, StringTable2.strings[~0x6c40 & 0xae3]);
        EntityRegistry.registerPiece(TallHallRoom.class, StringTable2.strings[0x1bf4 & ~0x3d52]);
        EntityRegistry.registerPiece(CommonHouse.class, StringTable2.strings[0x4aa7 & ~0x584a]);
        EntityRegistry.registerPiece(SmallHut.class, StringTable2.strings[~0x7d48 & 0x22ae]);
        EntityRegistry.registerPiece(TowerPiece2.class, StringTable2.strings[~0x7958 & 0x63e7]);
        EntityRegistry.registerPiece(RareHouse.class, StringTable2.strings[0x2ba & 0x4fa9]);
        EntityRegistry.registerPiece(StartPiece.class, StringTable2.strings[~0x7c46 & 0x42a9]);
        EntityRegistry.registerPiece(PathPiece.class, StringTable2.strings[0x3eaa & 0x2fe]);
        EntityRegistry.registerPiece(MediumHouse.class, StringTable2.strings[0x3ab & 0x52ab]);
        EntityRegistry.registerPiece(FixedPiece.class, StringTable2.strings[0x1aae & ~0x5d52]);
    }

    /**
     * Dispatch is by exact class. Any class not listed here, such as SmallRoomPiece2 or PathPiece,
     * yields null. tryPieces treats null as a failed pick for that entry.
     */
    private static BoundedPiece createPiece(StartPiece start, PieceWeight entry, List<StructurePiece> list, Random random, int i, int j, int k, Direction facing, int l) {
        Class pieceClass = entry.pieceClass;
        BoundedPiece piece = null;
        if (pieceClass == CommonHouse.class) {
            piece = CommonHouse.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == TowerPiece2.class) {
            piece = TowerPiece2.createTower(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == WideHallRoom.class) {
            piece = WideHallRoom.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == SmallHut.class) {
            piece = SmallHut.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == TallHallRoom.class) {
            piece = TallHallRoom.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == QuadChoiceHall.class) {
            piece = QuadChoiceHall.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == DualChoiceHall.class) {
            piece = DualChoiceHall.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == RareHouse.class) {
            piece = RareHouse.createPiece(start, list, random, i, j, k, facing, l);
        } else if (pieceClass == MediumHouse.class) {
            piece = MediumHouse.createPiece(start, list, random, i, j, k, facing, l);
        }
        return piece;
    }

    /**
     * Each weight is fixed per class while maxCount is drawn with bounds that grow with i, so a
     * larger i allows more copies of each type. The returned list is the mutable one that
     * tryPieces later removes entries from.
     */
    public static List<PieceWeight> createPieceWeights(Random random, int i) {
        List weights = Lists.newArrayList();
        weights.add(new PieceWeight(CommonHouse.class, 4, MathHelper.nextIntInRange(random, 2 + i, 4 + i * 2)));
        weights.add(new PieceWeight(TowerPiece2.class, 20, MathHelper.nextIntInRange(random, 0 + i, 1 + i)));
        weights.add(new PieceWeight(WideHallRoom.class, 20, MathHelper.nextIntInRange(random, 0 + i, 2 + i)));
        weights.add(new PieceWeight(SmallHut.class, 3, MathHelper.nextIntInRange(random, 2 + i, 5 + i * 3)));
        weights.add(new PieceWeight(TallHallRoom.class, 15, MathHelper.nextIntInRange(random, 0 + i, 2 + i)));
        weights.add(new PieceWeight(QuadChoiceHall.class, 3, MathHelper.nextIntInRange(random, 1 + i, 4 + i)));
        weights.add(new PieceWeight(DualChoiceHall.class, 3, MathHelper.nextIntInRange(random, 2 + i, 4 + i * 2)));
        weights.add(new PieceWeight(RareHouse.class, 15, MathHelper.nextIntInRange(random, 0, 1 + i)));
        weights.add(new PieceWeight(MediumHouse.class, 8, MathHelper.nextIntInRange(random, 0 + i, 3 + i * 2)));
        Iterator iterator = weights.iterator();
        while (iterator.hasNext()) {
            // Entries whose drawn maxCount is 0 are dropped; RareHouse, drawn between 0 and 1 + i,
            // is the one whose lower bound is 0 for every i.
            if (((PieceWeight) iterator.next()).maxCount != 0) continue;
            iterator.remove();
        }
        return weights;
    }

    // Up to five weighted draws; falls back to a SmallRoomPiece2 when none fits.
    private static BoundedPiece tryPieces(StartPiece start, List<StructurePiece> list, Random random, int i, int j, int k, Direction facing, int l) {
        // totalWeight sums the weight of every entry but returns -1 once none has room left; the
        // guard also keeps nextInt from receiving a bound of zero, which would throw
        // IllegalArgumentException.
        int weight = PieceGenerator.totalWeight(start.pieceWeights);
        if (weight <= 0) {
            return null;
        }
        int attempt = 0;
        while (attempt < 5) {
            ++attempt;
            // i2 walks down the list by weight: with weights 4, 20, 20 and i2 = 10, the first
            // entry leaves 6 and the second drives it to -14, so the second entry is picked.
            int i2 = random.nextInt(weight);
            for (PieceWeight entry : start.pieceWeights) {
                if ((i2 -= entry.weight) >= 0) continue;
                // Break ends this draw and starts the next attempt when the entry refuses depth l,
                // or repeats the last placed type while other types remain; a lone remaining type
                // may repeat.
                if (!entry.canPlaceAt(l) || entry == start.lastPlacedWeight && start.pieceWeights.size() > 1) break;
                BoundedPiece piece = PieceGenerator.createPiece(start, entry, list, random, i, j, k, facing, l);
                // A null piece does not end the draw: i2 stays negative, so each later entry is
                // tried in turn under the same checks.
                if (piece == null) continue;
                // The placed count, lastPlacedWeight and removal are updated only once a piece has
                // actually been built.
                ++entry.placed;
                start.lastPlacedWeight = entry;
                if (!entry.canPlace()) {
                    // The return right after the removal means the for-each loop never advances
                    // over the changed list.
                    start.pieceWeights.remove(entry);
                }
                return piece;
            }
        }
        // After five failed draws, a SmallRoomPiece2 is placed if SmallRoomPiece2.createRoomBox
        // finds room.
        StructureBoundingBox boundingBox = SmallRoomPiece2.createRoomBox(start, list, random, i, j, k, facing);
        if (boundingBox != null) {
            return new SmallRoomPiece2(start, l, random, boundingBox, facing);
        }
        return null;
    }

    static StructurePiece generateChild(StartPiece start, List<StructurePiece> list, Random random, int i, int j, int k, Direction facing, int l) {
        // l counts generations; tryPieces receives l + 1, so the new piece records one level more
        // than its parent.
        if (l > 50) {
            return null;
        }
        // Distances are taken from the start box's minX and minZ, so new pieces stay within 112
        // blocks of that corner on each axis.
        if (Math.abs(i - start.getBoundingBox().minX) > 112 || Math.abs(k - start.getBoundingBox().minZ) > 112) {
            return null;
        }
        StructurePiece piece = PieceGenerator.tryPieces(start, list, random, i, j, k, facing, l + 1);
        if (piece != null) {
            // Center and radius for the biome test: a box from x 10 to 18 and z 0 to 4 gives
            // center 14, 2, spans 8 and 4, and radius 8 / 2 + 4 = 8.
            int j2 = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int k2 = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int xSpan = piece.boundingBox.maxX - piece.boundingBox.minX;
            int zSpan = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int maxSpan = xSpan > zSpan ? xSpan : zSpan;
            if (start.getBiomeProvider().areaContains(j2, k2, maxSpan / 2 + 4, VillageGenerator.VALID_BIOMES)) {
                // A built piece that fails the biome test is dropped. On success it joins list, so
                // later findIntersecting checks see it, and pendingHouses.
                list.add(piece);
                start.pendingHouses.add(piece);
                return piece;
            }
        }
        return null;
    }

    static StructurePiece generateSideChild(StartPiece componentystart, List<StructurePiece> list, Random random, int i, int j, int k, Direction enumfacing, int l) {
        // Roads use a tighter limit of 3 plus the start's size, and l goes to PathPiece unchanged
        // rather than incremented.
        if (l > 3 + componentystart.size) {
            return null;
        }
        if (Math.abs(i - componentystart.getBoundingBox().minX) > 112 || Math.abs(k - componentystart.getBoundingBox().minZ) > 112) {
            return null;
        }
        StructureBoundingBox boundingBox = PathPiece.findBounds(componentystart, list, random, i, j, k, enumfacing);
        // Like isLargeEnough, a road box must sit above y 10; the biome test and list insertion
        // mirror generateChild, with roads queued on pendingRoads.
        if (boundingBox != null && boundingBox.minY > 10) {
            StructurePiece piece = new PathPiece(componentystart, l, random, boundingBox, enumfacing);
            int j2 = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int k2 = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int xSpan = piece.boundingBox.maxX - piece.boundingBox.minX;
            int zSpan = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int maxSpan = xSpan > zSpan ? xSpan : zSpan;
            if (componentystart.getBiomeProvider().areaContains(j2, k2, maxSpan / 2 + 4, VillageGenerator.VALID_BIOMES)) {
                list.add(piece);
                componentystart.pendingRoads.add(piece);
                return piece;
            }
        }
        return null;
    }

    // Returns -1 when no piece type has placements left.
    private static int totalWeight(List<PieceWeight> list) {
        // flag records whether any entry with a positive maxCount still has placed below it. Full
        // entries still add their weight, so draws can still land on them.
        boolean flag = false;
        int i = 0;
        for (PieceWeight structurevillageweightedpiece : list) {
            if (structurevillageweightedpiece.maxCount > 0 && structurevillageweightedpiece.placed < structurevillageweightedpiece.maxCount) {
                flag = true;
            }
            i += structurevillageweightedpiece.weight;
        }
        return flag ? i : -1;
    }
}
