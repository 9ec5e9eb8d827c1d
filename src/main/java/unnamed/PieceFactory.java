package unnamed;

import java.util.Random;

/**
 * Makes one kind of monument room piece out of a room of the layout, when the room and its
 * neighbours fit that kind.
 */
interface PieceFactory {
   boolean canLink(TempleRoomNode room);

   TemplePieceBase createPiece(Direction facing, TempleRoomNode room, Random random);
}
