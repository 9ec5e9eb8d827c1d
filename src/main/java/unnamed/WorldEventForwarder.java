package unnamed;

/**
 * Forwards world border changes to every player as a MovementPacket. Damage changes send nothing,
 * and the two warning changes send each other's kind: new warning blocks go out as
 * SET_WARNING_TIME and a new warning time as SET_WARNING_BLOCKS.
 */
class WorldEventForwarder implements PlaneRenderer
{
    final PlayerList playerList;

    WorldEventForwarder(PlayerList playerList)
    {
        this.playerList = playerList;
    }

    @Override
    public void onDamagePerBlockChanged(MovementVisitor border, double damagePerBlock)
    {
    }

    @Override
    public void onDamageBufferChanged(MovementVisitor border, double damageBuffer)
    {
    }

    @Override
    public void onTransitionStarted(MovementVisitor border, double oldSize, double newSize, long time)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.LERP_SIZE));
    }

    @Override
    public void onCenterChanged(MovementVisitor border, double centerX, double centerZ)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_CENTER));
    }

    @Override
    public void onSizeChanged(MovementVisitor border, double size)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_SIZE));
    }

    @Override
    public void onWarningBlocksChanged(MovementVisitor border, int warningBlocks)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_WARNING_TIME));
    }

    @Override
    public void onWarningTimeChanged(MovementVisitor border, int warningTime)
    {
        this.playerList.sendPacketToAll(new MovementPacket(border, MovementKind.SET_WARNING_BLOCKS));
    }
}
