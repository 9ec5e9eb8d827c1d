/*
 * Lazy crash-report detail for a block state: call returns the state's toString text when the
 * category collects it.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ItemDescriptor implements Callable {
    final BlockState2 state;

    @Override
    public Object call() {
        return this.describe();
    }

    ItemDescriptor(BlockState2 blockState) {
        this.state = blockState;
    }

    public String describe() {
        String string = this.state.toString();
        return string;
    }
}
