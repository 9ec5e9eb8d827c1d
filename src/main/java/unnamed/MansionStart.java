/*
 * Holds per-structure generation state: a piece list, the room and floor templates available to
 * it, and a start room.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class MansionStart extends StructureStart {

    public List<StructurePiece> pieces = Lists.newArrayList();
    public List<MansionRoom> ownerRooms;
    public List<MansionRoom> ownerFloors;
    public MansionRoom startRoom;

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
    }

    public MansionStart(Random random, int chunkX, int chunkZ) {
        super(random, chunkX, chunkZ);
        this.ownerRooms = Lists.newArrayList();
        // The same template objects from the static tables are kept, not copies, so resetting
        // placements here also resets the counts seen by every other holder of them.
        for (MansionRoom room : MansionRoomTables.roomTemplates) {
            room.placements = 0;
            this.ownerRooms.add(room);
        }

        this.ownerFloors = Lists.newArrayList();
        for (MansionRoom room : MansionRoomTables.floorTemplates) {
            room.placements = 0;
            this.ownerFloors.add(room);
        }
    }

    /**
     * Leaves ownerRooms, ownerFloors and startRoom null.
     */
    public MansionStart() {
    }
}
