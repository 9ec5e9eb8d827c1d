/*
 * Reserves two side-by-side layout rooms for one SingleLinkRoomC piece. canLink accepts only a
 * usable west link, but createPiece also covers an unusable west link by anchoring on the east
 * neighbour instead.
 */
package unnamed;

import java.util.Random;

class SingleLinkCFactory
  implements PieceFactory
{
  SingleLinkCFactory() {}
  
  @Override
  public boolean canLink(TempleRoomNode paramRoom)
  {
    return (paramRoom.connected[Direction.WEST.getIndex()]) && (!paramRoom.neighbors[Direction.WEST.getIndex()].flagged);
  }
  
  @Override
  public TemplePieceBase createPiece(Direction paramEnumFacing, TempleRoomNode paramRoom, Random paramRandom)
  {
    TempleRoomNode localRoom = paramRoom;
    // start from the east neighbour when the west link is not usable
    if ((!paramRoom.connected[Direction.WEST.getIndex()]) || (paramRoom.neighbors[Direction.WEST.getIndex()].flagged)) {
      localRoom = paramRoom.neighbors[Direction.EAST.getIndex()];
    }
    // The piece is built around this anchor, which is not always the room that was passed in.
    localRoom.flagged = true;
    localRoom.neighbors[Direction.WEST.getIndex()].flagged = true;
    return new SingleLinkRoomC(paramEnumFacing, localRoom, paramRandom);
  }
}
