/*
 * Accepts an entity whose distance from a fixed block position falls within optional inclusive
 * bounds; apply forwards to matches for Guava.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BoxRangeFilter implements Predicate<Entity>
	{
		final BlockPos origin;
        final int hasMin;
        final int minValue;
        final int hasMax;
        final int maxValue;

        BoxRangeFilter(BlockPos origin, int hasMin, int minValue, int hasMax, int maxValue)
        {
            this.origin = origin;
            this.hasMin = hasMin;
            this.minValue = minValue;
            this.hasMax = hasMax;
            this.maxValue = maxValue;
        }

        public boolean matches(Entity subject)
        {
            // The cast truncates, so a distance of 5.9 counts as 5 and fails a minValue of 6.
            int distance = (int)subject.getDistance(origin);
            // A negative hasMin or hasMax switches that bound off; with both negative, every
            // entity matches.
            return (hasMin < 0 || distance >= minValue) && (hasMax < 0 || distance <= maxValue);
        }

		@Override
		public boolean apply(Entity arg0)
		{
			return matches(arg0);
		}
	}
