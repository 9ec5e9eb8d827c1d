/*
 * Adapts a block-state predicate to CachedBlockInfo. It rejects null info and otherwise tests the
 * info's block state. That state can be null at unloaded positions, in which case the delegate
 * receives null; BlockStateMatcher rejects it.
 */
package unnamed;

import com.google.common.base.Predicate;

final class CachedPredicate implements Predicate<CachedBlockInfo>
    {
        final Predicate delegate;
        CachedPredicate(Predicate stateToMatch)
        {
            this.delegate = stateToMatch;
        }

        public boolean matches(CachedBlockInfo info)
        {
            return info != null && this.delegate.apply(info.getBlockState());
        }

        @Override
        public boolean apply(CachedBlockInfo info)
        {
            return this.matches(info);
        }
    }
