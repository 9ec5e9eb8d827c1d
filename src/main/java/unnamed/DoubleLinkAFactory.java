package unnamed;

import java.util.Random;

class DoubleLinkAFactory
  implements PieceFactory
{
  DoubleLinkAFactory() {}
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    // The piece covers four rooms: this one, the east one, the one above, and the one above the
    // east one. Each must be linked and unflagged.
    if ((paramRoom.connected[Direction.EAST.getIndex()]) && (!paramRoom.neighbors[Direction.EAST.getIndex()].flagged) && (paramRoom.connected[Direction.UP.getIndex()]) && (!paramRoom.neighbors[Direction.UP.getIndex()].flagged))
    {
      // the diagonal room must also be free
      TempleRoomNode localRoom = paramRoom.neighbors[Direction.EAST.getIndex()];
      return (localRoom.connected[Direction.UP.getIndex()]) && (!localRoom.neighbors[Direction.UP.getIndex()].flagged);
    }
    return false;
  }
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    // Claims all four rooms checked in canLink so no later piece overlaps them.
    paramRoom.flagged = true;
    paramRoom.neighbors[Direction.EAST.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.UP.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.EAST.getIndex()].neighbors[Direction.UP.getIndex()].flagged = true;
    return new MansionWingLarge(paramEnumFacing, paramRoom, paramRandom);
  }
}
