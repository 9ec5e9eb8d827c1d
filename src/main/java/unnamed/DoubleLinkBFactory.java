/*
 * Reserves a two-by-two block of layout rooms for one DoubleLinkRoomB piece: the given room, its
 * west and south neighbours, and the south neighbour of the west room. canLink checks that the
 * other three are linked and unflagged. createPiece flags all four so later checks reject them,
 * and it indexes neighbours without checking, so it relies on canLink having returned true.
 */
package unnamed;

import java.util.Random;

class DoubleLinkBFactory
  implements PieceFactory
{
  DoubleLinkBFactory() {}
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    paramRoom.flagged = true;
    paramRoom.neighbors[Direction.WEST.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.WEST.getIndex()].neighbors[Direction.SOUTH.getIndex()].flagged = true;
    return new DoubleLinkRoomB(paramEnumFacing, paramRoom, paramRandom);
  }
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    if ((paramRoom.connected[Direction.WEST.getIndex()]) && (!paramRoom.neighbors[Direction.WEST.getIndex()].flagged) && (paramRoom.connected[Direction.SOUTH.getIndex()]) && (!paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged))
    {
      // the diagonal room must also be free
      TempleRoomNode localRoom = paramRoom.neighbors[Direction.WEST.getIndex()];
      return (localRoom.connected[Direction.SOUTH.getIndex()]) && (!localRoom.neighbors[Direction.SOUTH.getIndex()].flagged);
    }
    return false;
  }
}
