package unnamed;

/**
 * timestamp is the tick of the last report; Village drops the entry 300 ticks later.
 */
class AggressorEntry
{
    public LivingEntity entity;
    public int timestamp;

    AggressorEntry(LivingEntity entity, int timestamp)
    {
        this.entity = entity;
        this.timestamp = timestamp;
    }
}
