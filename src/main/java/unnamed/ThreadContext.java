/*
 * Keeps one reusable scratch object per thread for work on a single block state. getInstance
 * creates the thread's object on first use and later resets it to the new state, clearing the
 * cached indices, the quad type and the flag bits. The weights array, offset, flags array and
 * cache keep their contents across resets. The state index, block id and quad type are computed on
 * first request and cached until the next reset.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public class ThreadContext
{
    private int index;
    private static final ThreadLocal threadInstance;
    private MutableVec3i offset;
    private boolean[] flags;
    private final BlockLighter cache;
    private final BitSet flagBits;
    private final float[] weights;
    private BlockState2 source;
    private int type;
    private int blockIndex;
    
    public float[] getWeights() {
        return this.weights;
    }
    
    private ThreadContext(final BlockState2 source) {
        // -1 marks index, blockIndex and type as not yet computed.
        this.index = -1;
        this.blockIndex = -1;
        this.type = -1;
        // One slot pair per direction, so the array is twice Direction.VALUES long.
        this.weights = new float[Direction.VALUES.length * 2];
        this.flagBits = new BitSet(3);
        this.cache = new BlockLighter();
        this.offset = null;
        this.flags = null;
        this.source = source;
    }
    
    public MutableVec3i getOffset() {
        if (this.offset == null) {
            this.offset = new MutableVec3i(0, 0, 0);
        }
        return this.offset;
    }
    
    /**
     * Negative means unset, so a state whose computed index is negative is recomputed on every
     * call.
     */
    public int getIndex() {
        if (this.index < 0) {
            if (this.source instanceof BlockState) {
                this.index = ((BlockState)this.source).getIndex();
            }
            else {
                this.index = this.source.getBlock().getStateIndex(this.source);
            }
        }
        return this.index;
    }
    
    public int getBlockIndex() {
        if (this.blockIndex < 0) {
            if (this.source instanceof BlockState) {
                this.blockIndex = ((BlockState)this.source).getBlockId();
            }
            else {
                this.blockIndex = Block.getId(this.source.getBlock());
            }
        }
        return this.blockIndex;
    }
    
    private void reset(final BlockState2 source) {
        this.source = source;
        this.blockIndex = -1;
        this.index = -1;
        this.type = -1;
        this.flagBits.clear();
    }
    
    public BlockState2 getSource() {
        return this.source;
    }
    
    /**
     * Decides the type from the first element alone, and only while type is unset. An empty list
     * leaves it unset and returns false. Once set, the cached answer is reused for later lists and
     * quads until reset.
     */
    public boolean isListOfType(final List list) {
        if (this.type < 0 && list.size() > 0) {
            if (list.get(0) instanceof UvLockedQuad) {
                this.type = 1;
            }
            else {
                this.type = 0;
            }
        }
        return this.type == 1;
    }
    
    public boolean isType(final BakedQuad quad) {
        if (this.type < 0) {
            if (quad instanceof UvLockedQuad) {
                this.type = 1;
            }
            else {
                this.type = 0;
            }
        }
        return this.type == 1;
    }
    
    /**
     * Returns false both when the type is still unset and when it resolved to 0.
     */
    public boolean isTypeResolved() {
        return this.type == 1;
    }
    
    /**
     * Each thread gets its own object, and a later call on the same thread resets that same
     * object. A caller must therefore not keep the result across a later call on the same thread,
     * or pass it to another thread.
     */
    public static ThreadContext getInstance(final BlockState2 source) {
        final Object obj = ThreadContext.threadInstance.get();
        if (obj == null) {
            final ThreadContext ti = new ThreadContext(source);
            ThreadContext.threadInstance.set(ti);
            return ti;
        }
        ((ThreadContext)obj).reset(source);
        return (ThreadContext)obj;
    }
    
    public boolean[] getFlags() {
        if (this.flags == null) {
            this.flags = new boolean[4];
        }
        return this.flags;
    }
    
    public BlockLighter getCache() {
        return this.cache;
    }
    
    public BitSet getFlagBits() {
        return this.flagBits;
    }
    
    static {
        threadInstance = new ThreadLocal();
    }
}
