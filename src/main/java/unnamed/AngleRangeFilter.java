/*
 * Accepts an entity when its floored, normalized yaw lies in an inclusive angle range; apply
 * forwards to matches so the filter works as a Guava Predicate.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AngleRangeFilter implements Predicate<Entity>
	{
		final int minAngle;
        final int maxAngle;

	    AngleRangeFilter(int varMin, int varMax)
        {
            minAngle = varMin;
            maxAngle = varMax;
        }

        // a range with min above max wraps around
        public boolean matches(Entity subject)
        {
            int angle = CommandHelper.normalizeAngle((int)Math.floor(subject.rotationYaw));
            // Example of the wrapped case: with minAngle 315 and maxAngle 45, yaw 350 and yaw 30
            // pass, but 180 fails both tests.
            return minAngle > maxAngle ? angle >= minAngle || angle <= maxAngle : angle >= minAngle && angle <= maxAngle;
        }

		@Override
		public boolean apply(Entity arg0)
		{
			return matches(arg0);
		}

	}
