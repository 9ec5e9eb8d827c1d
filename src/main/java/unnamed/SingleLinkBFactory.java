/*
 * Reserves the given layout room and its south neighbour for one SingleLinkRoomB piece; canLink
 * requires a linked, unflagged south room, and createPiece flags both so neither can be claimed
 * again.
 */
package unnamed;

import java.util.Random;

class SingleLinkBFactory
  implements PieceFactory
{
  SingleLinkBFactory() {}
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    return (paramRoom.connected[Direction.SOUTH.getIndex()]) && (!paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged);
  }
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    paramRoom.flagged = true;
    paramRoom.neighbors[Direction.SOUTH.getIndex()].flagged = true;
    return new SingleLinkRoomB(paramEnumFacing, paramRoom, paramRandom);
  }
}
