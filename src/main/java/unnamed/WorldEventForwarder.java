package unnamed;

/**
 * Forwards world border changes to every player as the matching MovementPacket kind. Scale and
 * delta changes send nothing.
 */
class WorldEventForwarder implements PlaneRenderer
{
    final PlayerList playerList;

    WorldEventForwarder(PlayerList playerList)
    {
        this.playerList = playerList;
    }

    @Override
    public void renderScale(MovementVisitor border, double newSizeLerp)
    {
    }

    @Override
    public void renderDelta(MovementVisitor border, double newSizeLerp)
    {
    }

    @Override
    public void renderAt(MovementVisitor border, double newSize, double oldSize, long time)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.LERP_SIZE));
    }

    @Override
    public void renderPair(MovementVisitor border, double centerX, double centerZ)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_CENTER));
    }

    @Override
    public void renderEdge(MovementVisitor border, double damageSafeZone)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_SIZE));
    }

    @Override
    public void renderIndex(MovementVisitor border, int warningTime)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_WARNING_TIME));
    }

    @Override
    public void renderLevel(MovementVisitor border, int warningDistance)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_WARNING_BLOCKS));
    }
}
