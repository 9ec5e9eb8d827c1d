/*
 * Pairs an entity with the village tick when it last attacked; addAggressor refreshes it.
 */
package unnamed;

class AggressorEntry
{
    public LivingEntity2 entity;
    public int timestamp;

    AggressorEntry(LivingEntity2 entity, int timestamp)
    {
        this.entity = entity;
        this.timestamp = timestamp;
    }
}
