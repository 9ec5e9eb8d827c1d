/*
 * Callable that reports, as the string "true" or "false", whether the given ItemStack hasEffect;
 * call() delegates to asString().
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityNameCallable implements Callable {
    final ItemStack source;
    final MobRenderer parent;

    public String asString() {
        return String.valueOf(this.source.hasEffect());
    }

    EntityNameCallable(final MobRenderer parent, final ItemStack source) {
        this.parent = parent;
        this.source = source;
    }

    @Override
    public Object call() {
        return this.asString();
    }
}
