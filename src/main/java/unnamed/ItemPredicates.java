/*
 * Field-free Guava entity predicates kept as shared constants, so each filter is created once and
 * reused by callers.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class ItemPredicates {
   public static final Predicate<Entity> hasStatePredicate = new HasStatePredicate();
   public static final Predicate<Entity> itemTypePredicate = new ItemTypePredicate();
   public static final Predicate<Entity> unlockedPredicate = new UnlockedItemPredicate();
   public static final Predicate<Entity> notDisabledPredicate = new NotDisabledPredicate();
}
