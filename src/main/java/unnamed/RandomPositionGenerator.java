/*
 * Picks a random nearby block for a mob to walk to. Ten random offsets are tried around the mob,
 * and any that fall outside the given direction's half-space or outside the home restriction are
 * skipped. Of the rest, the one with the highest getWalkTargetValue wins. The public entry points
 * differ only in the direction they pass: none, away from a point, or toward it.
 */
package unnamed;

import java.util.Random;

public class RandomPositionGenerator
{
    /**
     * Shared across calls and replaced by each directional search.
     */
    private static Vec3 cachedDirection = new Vec3(0.0, 0.0, 0.0);

    private static Vec3 pickRandomTarget(TargetingMob entity, int horizontalRange, int verticalRange, Vec3 direction)
    {
        Random random = entity.getRandom();
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float bestWeight = -99999.0f;
        boolean hasHomePosition;

        if (entity.hasRestriction())
        {
            double distSq = entity.getRestrictionCenter().distanceSq(
                    MathHelper.floor(entity.posX),
                    MathHelper.floor(entity.posY),
                    MathHelper.floor(entity.posZ)) + 4.0D;
            double maxDist = entity.getRestrictionRadius() + horizontalRange;
            // The restriction is enforced only when the mob is within the restriction radius plus
            // horizontalRange, with 4 added to the squared distance. When the mob is farther away,
            // any candidate is accepted.
            hasHomePosition = distSq < maxDist * maxDist;
        }
        else
        {
            hasHomePosition = false;
        }

        for (int attempt = 0; attempt < 10; ++attempt)
        {
            // Offsets are uniform in [-horizontalRange, horizontalRange] and [-verticalRange,
            // verticalRange]; with 10 and 7 that is -10..10 and -7..7. A direction of (1,0,0)
            // keeps only dx >= 0.
            int dx = random.nextInt(2 * horizontalRange + 1) - horizontalRange;
            int dy = random.nextInt(2 * verticalRange + 1) - verticalRange;
            int dz = random.nextInt(2 * horizontalRange + 1) - horizontalRange;

            // only accept offsets that point along the given direction
            if (direction == null || dx * direction.x + dz * direction.z >= 0.0D)
            {
                // Shifts the offset toward the restriction center by up to horizontalRange/2 - 1
                // on each axis. The range guard matters because nextInt(0) throws when
                // horizontalRange is 1.
                if (entity.hasRestriction() && horizontalRange > 1)
                {
                    BlockPos center = entity.getRestrictionCenter();

                    if (entity.posX > center.getX())
                    {
                        dx -= random.nextInt(horizontalRange / 2);
                    }
                    else
                    {
                        dx += random.nextInt(horizontalRange / 2);
                    }

                    if (entity.posZ > center.getZ())
                    {
                        dz -= random.nextInt(horizontalRange / 2);
                    }
                    else
                    {
                        dz += random.nextInt(horizontalRange / 2);
                    }
                }

                int x = dx + MathHelper.floor(entity.posX);
                int y = dy + MathHelper.floor(entity.posY);
                int z = dz + MathHelper.floor(entity.posZ);
                BlockPos pos = new BlockPos(x, y, z);

                if (!hasHomePosition || entity.isWithinRestriction(pos))
                {
                    float weight = entity.getWalkTargetValue(pos);

                    // Any candidate weighing more than -99999 is taken, and ties keep the earlier
                    // one.
                    if (weight > bestWeight)
                    {
                        bestWeight = weight;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                        found = true;
                    }
                }
            }
        }

        if (found)
        {
            return new Vec3(bestX, bestY, bestZ);
        }
        else
        {
            // Returns null when no attempt survived the filters, which callers must handle.
            return null;
        }
    }

    public static Vec3 findRandomTargetAway(TargetingMob villager, int horizontalRange, int verticalRange, Vec3 target)
    {
        // The direction points from the target to the mob, so candidates lie away from the target.
        cachedDirection = new Vec3(villager.posX, villager.posY, villager.posZ).subtractVector(target);
        return pickRandomTarget(villager, horizontalRange, verticalRange, cachedDirection);
    }

    public static Vec3 findRandomTargetTowards(TargetingMob villager, int horizontalRange, int verticalRange, Vec3 target)
    {
        cachedDirection = target.subtract(villager.posX, villager.posY, villager.posZ);
        return pickRandomTarget(villager, horizontalRange, verticalRange, cachedDirection);
    }

    public static Vec3 findRandomTarget(TargetingMob entity, int horizontalRange, int verticalRange)
    {
        return pickRandomTarget(entity, horizontalRange, verticalRange, null);
    }
}
