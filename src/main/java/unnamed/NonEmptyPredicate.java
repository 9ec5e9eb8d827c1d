/*
 * A Guava predicate that keeps only the strings TextUtil.isEmpty does not report as empty; it
 * filters lookup names.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonEmptyPredicate implements Predicate<String>
{
    public boolean isNotEmpty(String s)
    {
        return !TextUtil.isEmpty(s);
    }

    @Override
    public boolean apply(String s)
    {
        return this.isNotEmpty(s);
    }
}
