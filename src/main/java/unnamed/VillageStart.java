/*
 * Builds a village's pieces for one chunk and records whether enough of them are not paths for the
 * village to generate. The constructor places a start piece. It then keeps expanding a randomly
 * chosen pending road, and takes a random pending house only when no roads are waiting, until both
 * lists are empty. readExtra and writeExtra store the flag along with the superclass data.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VillageStart extends StructureStart2 {
    private boolean sizeable;

    @Override
    public boolean canGenerate() {
        return this.sizeable;
    }

    public VillageStart(final World world, final Random rand, final int n, final int n2, final int villageSize) {
        super(n, n2);
        final List createPieceWeights = PieceGenerator.createPieceWeights(rand, villageSize);
        // The block coordinates are the chunk index times 16, plus 2: chunk 3 gives 50.
        final StartPiece startPiece = new StartPiece(world.getBiomeSource(), "".length(), rand, (n << 4) + 2, (n2 << 4) + 2, createPieceWeights, villageSize);
        this.components.add(startPiece);
        startPiece.addAdditionalStructures(startPiece, this.components, rand);
        final List<StructurePiece> pendingPieces = startPiece.pendingRoads;
        final List<StructurePiece> deferredPieces = startPiece.pendingHouses;
        while (!pendingPieces.isEmpty() || !deferredPieces.isEmpty()) {
            if (pendingPieces.isEmpty()) {
                final int index = rand.nextInt(deferredPieces.size());
                deferredPieces.remove(index).addAdditionalStructures(startPiece, this.components, rand);
            }
            else {
                final int index2 = rand.nextInt(pendingPieces.size());
                pendingPieces.remove(index2).addAdditionalStructures(startPiece, this.components, rand);
            }
        }
        this.computeBoundingBox();
        int length = "".length();
        for (final StructurePiece structurePiece : this.components) {
            if (!(structurePiece instanceof PathPiece)) {
                ++length;
            }
        }
        // 0x4C ^ 0x4E is 2, so at least three pieces that are not PathPiece are needed.
        this.sizeable = (length > (0x4C ^ 0x4E));
    }

    public VillageStart() {
    }

    @Override
    public void readExtra(final CompoundTag tag) {
        super.readExtra(tag);
        this.sizeable = tag.getBoolean(KeyTable.strings[0x2be & ~0x3c09]);
    }

    @Override
    public void writeExtra(final CompoundTag tag) {
        super.writeExtra(tag);
        tag.putBoolean(KeyTable.strings[0x4fbf & 0x2b6], this.sizeable);
    }
}
