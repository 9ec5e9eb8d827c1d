/*
 * Filters candidate targets for the wolf's breedable-animal hunting task, accepting only
 * DyeableAnimal or PanickyAnimal instances. The stored wolf is not consulted.
 */
package unnamed;

import com.google.common.base.Predicate;

class WolfTargetSelector implements Predicate<Entity>
{
	/**
	 * This wolf's entity object.
	 */
	final Wolf owner;

	@Override
	public boolean apply(Entity entity)
	{
		return isPreferredTarget(entity);
	}

	public boolean isPreferredTarget(Entity entity)
	{
		return entity instanceof DyeableAnimal || entity instanceof PanickyAnimal;
	}

	WolfTargetSelector(Wolf owner)
	{
		this.owner = owner;
	}
}
