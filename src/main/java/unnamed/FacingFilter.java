/*
 * Admits any Direction except DOWN; apply casts its argument to Direction before checking.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FacingFilter implements Predicate
{
	public boolean isAllowed(Direction side)
	{
		return side != Direction.DOWN;
	}

	@Override
	public boolean apply(Object object)
	{
		return this.isAllowed((Direction)object);
	}
}
