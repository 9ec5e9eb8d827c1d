/*
 * When called, returns the canonical class name of the owner's current screen, read at call time;
 * a null screen makes getClass throw.
 */
package unnamed;

import java.util.concurrent.Callable;

class GameClassNameCallable implements Callable
{
    final SceneRenderer2 owner;

    GameClassNameCallable(SceneRenderer2 owner) {
        this.owner = owner;
    }

    public String getClassName() {
        return owner.mc.currentScreen.getClass().getCanonicalName();
    }

    @Override
    public Object call() {
        return this.getClassName();
    }
}
