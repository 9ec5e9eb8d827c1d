package unnamed;

import java.util.Random;

class DoubleLinkAFactory
  implements PieceFactory
{
  DoubleLinkAFactory() {}
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    // The piece covers four rooms: this one, the one below, the south one, and the one south of
    // the one below. Each must be linked and unflagged.
    if ((paramRoom.connected[Direction.DOWN.getIndex()]) && (!paramRoom.neighbors[Direction.DOWN.getIndex()].flagged) && (paramRoom.connected[Direction.SOUTH.getIndex()]) && (!paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged))
    {
      // the diagonal room must also be free
      TempleRoomNode localRoom = paramRoom.neighbors[Direction.DOWN.getIndex()];
      return (localRoom.connected[Direction.SOUTH.getIndex()]) && (!localRoom.neighbors[Direction.SOUTH.getIndex()].flagged);
    }
    return false;
  }
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    // Claims all four rooms checked in canLink so no later piece overlaps them.
    paramRoom.flagged = true;
    paramRoom.neighbors[Direction.DOWN.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged = true;
    paramRoom.neighbors[Direction.DOWN.getIndex()].neighbors[Direction.SOUTH.getIndex()].flagged = true;
    return new MansionWingLarge(paramEnumFacing, paramRoom, paramRandom);
  }
}
