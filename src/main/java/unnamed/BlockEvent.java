package unnamed;

/**
 * A block event waiting to be run at the end of a tick: the position, the block that was there
 * when it was queued, and the event's id and parameter. Two events are equal when all four match.
 */
public class BlockEvent
{
    private final BlockPos position;
    private final Block block;
    private final int eventId;
    private final int eventParameter;

    public BlockEvent(BlockPos position, Block block, int eventId, int eventParameter)
    {
        this.position = position;
        this.block = block;
        this.eventId = eventId;
        this.eventParameter = eventParameter;
    }

    public BlockPos getPosition()
    {
        return this.position;
    }

    public Block getBlock()
    {
        return this.block;
    }

    public int getEventId()
    {
        return this.eventId;
    }

    public int getEventParameter()
    {
        return this.eventParameter;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof BlockEvent))
        {
            return false;
        }

        BlockEvent event = (BlockEvent) other;
        return this.position.equals(event.position) && this.eventId == event.eventId && this.eventParameter == event.eventParameter && this.block == event.block;
    }

    @Override
    public int hashCode()
    {
        return ((this.position.hashCode() * 31 + this.block.hashCode()) * 31 + this.eventId) * 31 + this.eventParameter;
    }
}
