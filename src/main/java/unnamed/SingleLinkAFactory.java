/*
 * Reserves the given layout room and its east neighbour for one MansionWingSmall piece; canLink
 * requires a linked, unflagged east room, and createPiece flags both so neither can be claimed
 * again.
 */
package unnamed;

import java.util.Random;

class SingleLinkAFactory
  implements PieceFactory
{
  SingleLinkAFactory() {}
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    return (paramRoom.connected[Direction.EAST.getIndex()]) && (!paramRoom.neighbors[Direction.EAST.getIndex()].flagged);
  }
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    paramRoom.flagged = true;
    paramRoom.neighbors[Direction.EAST.getIndex()].flagged = true;
    return new MansionWingSmall(paramEnumFacing, paramRoom, paramRandom);
  }
}
