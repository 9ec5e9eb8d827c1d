/*
 * Lazily describes a block for a crash report: formats its numeric id, name and class name, and if
 * any of that throws, falls back to a text holding only the id.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ThreadDescriptor implements Callable {
    final Block block;
    final int blockId;

    public String describe() {
        try {
            return String.format(StringTableQ.strings[~0x7baf & 0x4371], this.blockId, this.block.getBlockName(), this.block.getClass().getCanonicalName());
        } catch (Throwable t) {
            return StringTableQ.strings[0x3855 & ~0x3c06] + this.blockId;
        }
    }

    ThreadDescriptor(int n, Block block) {
        this.blockId = n;
        this.block = block;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
