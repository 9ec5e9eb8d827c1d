/*
 * Memoizes line-of-sight results per target. The first query runs the entity's canSee inside a
 * profiler section and files the target as seen or unseen. Later queries answer from those lists
 * until clearCache empties both.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SightCache
{
    List<Entity> unseenCache;
    List<Entity> seenCache = Lists.newArrayList();
    LivingEntity entity;

    public SightCache(LivingEntity entity)
    {
        this.unseenCache = Lists.newArrayList();
        this.entity = entity;
    }

    public boolean canSee(Entity target)
    {
        return this.hasLineOfSight(target);
    }

    public boolean hasLineOfSight(Entity target)
    {
        // Lookups are linear scans using equals, so their cost grows with the number of targets
        // queried since the last clear.
        if (seenCache.contains(target))
        {
            return true;
        }
        if (unseenCache.contains(target))
        {
            return false;
        }
        else
        {
            entity.world.profiler.startSection(StringTableI.strings[~0x7c89 & 0xb7f]);
            boolean visible = entity.canSee(target);
            entity.world.profiler.endSection();

            if (visible)
            {
                seenCache.add(target);
            }
            else
            {
                unseenCache.add(target);
            }

            return visible;
        }
    }

    public void clearCache()
    {
        seenCache.clear();
        unseenCache.clear();
    }
}
