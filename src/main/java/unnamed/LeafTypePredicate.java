/*
 * Accepts only plant types whose meta is 4 or more; apply just delegates here.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LeafTypePredicate implements Predicate<PlantType>
{
    @Override
    public boolean apply(PlantType type)
    {
        return this.isBigType(type);
    }

    public boolean isBigType(PlantType type)
    {
        return type.getMeta() >= 4;
    }
}
