/*
 * Owns the compiled render data for one 16-block section: its origin, bounding box, cached
 * neighbour origins, per-pass GPU buffers and current ChunkRenderState. Work runs through
 * ResourceHandle2 tasks. createResortTask starts a REBUILD task, which rebuildChunk fills by
 * walking every block. createTask starts a RESORT task, which carries the current state so
 * renderTileEntities can re-sort its translucent snapshot. chunkLock guards the current task and
 * the set of globally rendered tile entities, while renderInfoLock is taken only by setRenderInfo.
 * Moving or releasing a section cancels its task and installs the empty state.
 */
package unnamed;

import com.google.common.collect.Sets;
import org.lwjgl.opengl.GL11;

import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Render state of one 16x16x16 block section; a rebuild compiles into a ResourceHandle2 and a fresh
 * ChunkRenderState.
 */
public class RenderChunk
{
    /**
     * Cleared by releaseResources; rebuildChunk returns before reading any blocks once this is
     * null.
     */
    private World world;
    private final WorldRenderer listener;
    /**
     * Lazily filled cache of neighbour section origins, indexed by Direction.getIndex and wiped on
     * every move.
     */
    private final BlockPos[] neighborPositions;
    /**
     * One-slot array reused for each block to hold that block's layer, so the per-pass loop in
     * rebuildChunk runs exactly once per block.
     */
    private final EnumBlockRenderType[] passHolder;
    private BlockPos position;
    private final ReentrantLock chunkLock;
    private final ReentrantLock renderInfoLock;
    /**
     * Tile entities whose renderer is global, kept so the next rebuild can work out which were
     * added and which removed.
     */
    private final Set tileEntitySet;

    /**
     * Matrix captured by applyRenderTransform and replayed by restoreMatrix.
     */
    private final FloatBuffer modelviewBuffer;
    private ResourceHandle2 currentTask;
    public ChunkRenderState renderInfo;

    /**
     * One GPU buffer per pass, created only when vertex buffer objects are available; otherwise
     * every entry stays null.
     */
    private final VertexBuffer[] tessellators;

    private static final EnumBlockRenderType[] ALL_PASSES = EnumBlockRenderType.values();

    /**
     * Starts at -1, so the first updateRenderIndex call with any non-negative index reports a
     * change.
     */
    private int renderIndex;

    private boolean needsUpdate;

    /**
     * Read once from GameDisplay.isSyncEnabled at construction; it decides which way resolvePass
     * merges the solid and cutout passes.
     */
    private final boolean useFastPath;
    private boolean tileEntityPending;
    
    public AxisAlignedBB boundingBox;

    /**
     * Returns true only when the stored index actually changes, so callers can skip work when the
     * same index is set again.
     */
    public boolean updateRenderIndex(int index)
    {
        if (this.renderIndex == index)
        {
            return false;
        }
        else
        {
            this.renderIndex = index;
            return true;
        }
    }

    /**
     * Returns null while the current task is still PENDING, so a queued task is never replaced.
     * Any other unfinished task is completed and dropped first; a DONE task is simply replaced.
     */
    public ResourceHandle2 createTask()
    {
        this.chunkLock.lock();

        try
        {
            if (this.currentTask != null && this.currentTask.getStatus() == TaskStatus.PENDING)
            {
                return null;
            }

            if (this.currentTask != null && this.currentTask.getStatus() != TaskStatus.DONE)
            {
                this.currentTask.complete();
                this.currentTask = null;
            }

            this.currentTask = new ResourceHandle2(this, TaskType.RESORT);
            // The resort works on the current state, so the task starts with it.
            this.currentTask.setCallback(this.renderInfo);
            return this.currentTask;
        }
        finally
        {
            this.chunkLock.unlock();
        }
    }

    public boolean isNeedsUpdate()
    {
        return this.needsUpdate;
    }

    /**
     * Completes and forgets the current task unless it has already finished; a DONE task stays
     * referenced.
     */
    protected void cancelTask()
    {
        this.chunkLock.lock();

        try
        {
            if (this.currentTask != null && this.currentTask.getStatus() != TaskStatus.DONE)
            {
                this.currentTask.complete();
                this.currentTask = null;
            }
        }
        finally
        {
            this.chunkLock.unlock();
        }
    }

    /**
     * Cancels the task and installs the empty state first, then drops the world so that a later
     * rebuildChunk returns early. Only after that are the GPU buffers deleted.
     */
    public void releaseResources()
    {
        this.resetRenderInfo();
        this.world = null;

        for (int i = 0; i < EnumBlockRenderType.values().length; ++i)
        {
            // Entries are null when vertex buffer objects were unavailable at construction.
            if (tessellators[i] != null)
            {
                this.tessellators[i].delete();
            }
        }
    }

    public void setPosition(BlockPos pos)
    {
        this.resetRenderInfo();
        position = pos;
        // The box spans 16 blocks on each axis. For example, origin (32,0,-16) gives a box from
        // there to (48,16,0).
        boundingBox = new AxisAlignedBB(position, position.addCoords(16, 16, 16));
        
        this.applyRenderTransform();

        // Cached neighbour origins belonged to the old position, so they are cleared and
        // recomputed on demand.
        for (int i = 0; i < this.neighborPositions.length; ++i)
        {
            this.neighborPositions[i] = null;
        }
        // The chunk cache is told about the move only while the overlay colour setting is enabled.
        if (OverlayModule.instance.colorSetting.isEnabled()) 
        {
            listener.mc.client.chunkCache.onPositionChanged(this, position);
        }
    }

    /**
     * The x, y and z arguments are the viewpoint used to sort translucent quads. The new state
     * reaches the caller only through the task callback; it is never stored in renderInfo here.
     */
    public void rebuildChunk(float x, float y, float z, ResourceHandle2 task)
    {
        ChunkRenderState newRenderInfo = new ChunkRenderState();
        BlockPos blockPos = this.position;
        // Far corner is inclusive: origin plus 15 on each axis covers the section's 16 blocks.
        BlockPos blockPos2 = blockPos.addCoords(15, 15, 15);

        // Under the task's lock, the rebuild stops if the task has left COMPILING or the world has
        // been released. The new state is attached to the task only after both checks pass.
        task.getLock().lock();
        RegionRenderCache chunkCache;
        try
        {
            if (task.getStatus() != TaskStatus.COMPILING)
            {
                return;
            }

            if (this.world == null)
            {
                return;
            }

            // Reads one block of margin on every side. For example, origin (16,0,16) reads from
            // (15,-1,15) to (32,16,32).
            chunkCache = this.createCompiledChunk(this.world, blockPos.addCoords(-1, -1, -1), blockPos2.addCoords(1, 1, 1), 1);
            task.setCallback(newRenderInfo);
        }
        finally
        {
            task.getLock().unlock();
        }
        
        VisGraphCalculator visGraphCalculator = new VisGraphCalculator();
        HashSet newTileEntities = Sets.newHashSet();

        // An empty cache skips all block work. Every pass stays empty, and the untouched
        // calculator yields a graph with all faces connected.
        if (!chunkCache.isEmpty())
        {
            boolean[] passUsed = new boolean[ALL_PASSES.length];
            BlockRenderDispatcher blockRendererDispatcher = Minecraft.getMinecraft().getEffectRenderer();

            for (MutableVec3i mutableBlockPos : MutableVec3i.getAllInBoxMutable(blockPos, blockPos2))
            {
                BlockState2 blockState = chunkCache.getBlockState(mutableBlockPos);
                Block block = blockState.getBlock();

                // Full cubes in the solid layer count as opaque for the visibility flood fill.
                if (block.isFullCube() && block.getBlockLayer() == EnumBlockRenderType.SOLID)
                {
                    visGraphCalculator.markVisited(mutableBlockPos);
                }

                // Every tile entity that has a renderer goes into the new state; only those with a
                // global renderer also join the set compared below.
                if (blockState.getBlock().hasTileEntity())
                {
                    TileEntity tileEntity = chunkCache.getTileEntity(new BlockPos(mutableBlockPos));
                    TileRendererBase renderer = RenderManager2.instance.getRenderer(tileEntity);

                    if (tileEntity != null && renderer != null)
                    {
                        newRenderInfo.addTileEntity(tileEntity);

                        if (renderer.isGlobalRenderer())
                        {
                            newTileEntities.add(tileEntity);
                        }
                    }
                }
                passHolder[0] = block.getBlockLayer();

                for (int pass = 0; pass < passHolder.length; ++pass)
                {
                    // The block's layer may be remapped between solid and cutout; see resolvePass.
                    EnumBlockRenderType renderType = resolvePass(block, passHolder[pass]);
                    int renderTypeIndex = renderType.ordinal();

                    // Blocks whose render type id is -1 draw nothing into any buffer.
                    if (block.getRenderTypeId() != -1)
                    {
                        VertexBuilder2 vertexbuffer = task.getResource().getBufferByIndex(renderTypeIndex);
                        vertexbuffer.setSortMode(renderType);

                        // Each pass's builder is started once per rebuild, at the first block that
                        // uses it, with an offset that makes vertices relative to the section
                        // origin.
                        if (!newRenderInfo.isPassRendered(renderType))
                        {
                            newRenderInfo.setPassRendered(renderType);
                            this.initBuilder(vertexbuffer, blockPos);
                        }

                        // Combined with OR, so a pass counts as used once any single block has
                        // drawn into it.
                        passUsed[renderTypeIndex] |= blockRendererDispatcher.renderBlock(blockState, mutableBlockPos, chunkCache,
                                vertexbuffer);
                    }
                }
            }

            for (EnumBlockRenderType pass : ALL_PASSES)
            {
                if (passUsed[pass.ordinal()])
                {
                    // Must run before renderPassTransform for the same pass, because that method
                    // skips sorting when the pass still looks empty.
                    newRenderInfo.markPassHasContent(pass);
                }

                if (newRenderInfo.isPassRendered(pass))
                {
                    // The extra builder check runs only when GameDisplay reports launcher mode.
                    if (GameDisplay.isInLauncher())
                    {
                        VertexBuilder.checkBuilder(task.getResource().getBufferFor(pass));
                    }
                    this.renderPassTransform(pass, x, y, z, task.getResource().getBufferFor(pass), newRenderInfo);
                }
            }
        }

        // Set even when the cache was empty, so every new state carries a graph.
        newRenderInfo.setVisGraph(visGraphCalculator.buildVisGraph());
        this.chunkLock.lock();

        try
        {
            // Diffs old against new under the lock. For example, old {A,B} and new {B,C} give
            // added {C} and removed {A}, and the stored set becomes {B,C}.
            HashSet addedEntities = Sets.newHashSet(newTileEntities);
            HashSet removedEntities = Sets.newHashSet(this.tileEntitySet);
            addedEntities.removeAll(this.tileEntitySet);
            removedEntities.removeAll(newTileEntities);
            this.tileEntitySet.clear();
            this.tileEntitySet.addAll(newTileEntities);
            listener.notifyTileEntityChanges(removedEntities, addedEntities);
        }
        finally
        {
            this.chunkLock.unlock();
        }
    }

    /**
     * On a fresh identity matrix, applies translate by -8, scale by a factor just above 1, then
     * translate by +8. The result is captured into modelviewBuffer, and the push/pop leaves the
     * caller's GL matrix untouched.
     */
    private void applyRenderTransform()
    {
        GlStateCache.pushMatrix();
        GlStateCache.loadIdentity();
        float f = 1.000001F;
        GlStateCache.translate3f(-8.0F, -8.0F, -8.0F);
        GlStateCache.scale3f(f, f, f);
        GlStateCache.translate3f(8.0F, 8.0F, 8.0F);
        GlStateCache.getFloatValue(GL11.GL_MODELVIEW_MATRIX, modelviewBuffer);
        GlStateCache.popMatrix();
    }

    public ReentrantLock getChunkLock()
    {
        return this.chunkLock;
    }

    public void resetRenderInfo()
    {
        this.cancelTask();
        renderInfo = ChunkRenderState.EMPTY;
    }

    /**
     * Fields are set before setPosition, because that method uses the neighbour cache, the matrix
     * buffer and the listener. position starts null, so for any non-null argument the equals check
     * fails and setPosition always runs here.
     */
    public RenderChunk(World world, WorldRenderer listener, BlockPos position, int index)
    {
        chunkLock = new ReentrantLock();
        renderInfoLock = new ReentrantLock();
        currentTask = null;
        renderInfo = ChunkRenderState.EMPTY;
        tileEntitySet = Sets.newHashSet();
        modelviewBuffer = GlUtil.createFloatBuffer(16);
        tessellators = new VertexBuffer[EnumBlockRenderType.values().length];
        renderIndex = -1;
        needsUpdate = true;
        neighborPositions = new BlockPos[Direction.VALUES.length];
        passHolder = new EnumBlockRenderType[1];
        useFastPath = GameDisplay.isSyncEnabled();
        tileEntityPending = false;
        this.world = world;
        this.listener = listener;
        if (!position.equals(this.getPosition()))
        {
            this.setPosition(position);
        }

        // GPU buffers are created only when vertex buffer objects are supported; releaseResources
        // skips the null entries.
        if (GlCompat.canUseVertexBufferObjects())
        {
            for (int i = 0; i < EnumBlockRenderType.values().length; ++i)
            {
                tessellators[i] = new VertexBuffer(VertexFormats2.defaultFormat);
            }
        }
    }

    public BlockPos getPosition()
    {
        return this.position;
    }

    /**
     * The offset subtracts the section origin. For example, a block at (35,64,-20) in the section
     * at (32,64,-32) is written at (3,0,12).
     */
    private void initBuilder(VertexBuilder2 builder, BlockPos pos)
    {
        builder.begin(GL11.GL_QUADS, VertexFormats2.defaultFormat);
        builder.setOffset(-pos.getX(), -pos.getY(), -pos.getZ());
    }

    public void setRenderInfo(ChunkRenderState renderInfoIn)
    {
        this.renderInfoLock.lock();

        try
        {
            this.renderInfo = renderInfoIn;
        }
        finally
        {
            this.renderInfoLock.unlock();
        }
    }

    /**
     * Unlike createTask, this always replaces the current task, even one that is still PENDING,
     * and returns the new REBUILD task.
     */
    public ResourceHandle2 createResortTask()
    {
        this.chunkLock.lock();

        ResourceHandle2 resortTask;

        try
        {
            // cancelTask takes chunkLock again, which works because the lock is reentrant; the
            // rebuild task gets no render info here, rebuildChunk makes a fresh one.
            this.cancelTask();
            this.currentTask = new ResourceHandle2(this, TaskType.REBUILD);
            resortTask = this.currentTask;
        }
        finally
        {
            this.chunkLock.unlock();
        }

        return resortTask;
    }

    /**
     * Raising the flag latches tileEntityPending when the world reports pending tile entities, and
     * clearing the flag clears the latch. Raising it when nothing is pending leaves an earlier
     * latch as it was.
     */
    public void setNeedsUpdate(boolean needsUpdateIn)
    {
        this.needsUpdate = needsUpdateIn;

        if (this.needsUpdate)
        {
            if (this.checkTileEntityPending())
            {
                this.tileEntityPending = true;
            }
        }
        else
        {
            this.tileEntityPending = false;
        }
    }

    public ChunkRenderState getRenderInfo()
    {
        return this.renderInfo;
    }

    private boolean checkTileEntityPending()
    {
        // Only a World2 can report pending tile entities; any other world, or a released null
        // world, gives false.
        return world instanceof World2 && ((World2) world).isTileEntityPending();
    }

    public BlockPos getNeighbor(Direction direction)
    {
        return this.getNeighborPosition(direction);
    }

    public VertexBuffer getBuilder(int index)
    {
        return this.tessellators[index];
    }

    /**
     * With the fast path on, cutout becomes solid except for RedstoneWire2 and BlockSugarCane.
     * With it off, solid becomes cutout. All other passes pass through unchanged, so, for example,
     * a translucent block stays translucent either way.
     */
    private EnumBlockRenderType resolvePass(Block block, EnumBlockRenderType renderType)
    {
        if (useFastPath)
        {
            if (renderType == EnumBlockRenderType.CUTOUT)
            {
                if (block instanceof RedstoneWire2)
                {
                    return renderType;
                }
                if (block instanceof BlockSugarCane)
                {
                    return renderType;
                }
                return EnumBlockRenderType.SOLID;
            }
        }
        else if (renderType == EnumBlockRenderType.SOLID)
        {
            return EnumBlockRenderType.CUTOUT;
        }

        return renderType;
    }

    protected RegionRenderCache createCompiledChunk(World world, BlockPos minPos, BlockPos maxPos, int subtract)
    {
        return new RegionRenderCache(world, minPos, maxPos, subtract);
    }

    public boolean isTileEntityPending()
    {
        return this.tileEntityPending;
    }

    /**
     * A translucent pass with content is sorted for the viewpoint and snapshotted before it is
     * finished, so a later resort can rebuild the buffer without recompiling the blocks. Every
     * other pass is just finished.
     */
    private void renderPassTransform(EnumBlockRenderType pass, float x, float y, float z, VertexBuilder2 buffer, ChunkRenderState state)
    {
        if (pass == EnumBlockRenderType.TRANSLUCENT && !state.isPassEmpty(pass))
        {
            buffer.sortQuads(x, y, z);
            state.setCompiledChunk(buffer.takeSnapshot());
        }

        buffer.finishBuffer();
    }

    /**
     * Multiplies the current GL matrix by the one captured in applyRenderTransform.
     */
    public void restoreMatrix()
    {
        GlStateCache.multMatrix(this.modelviewBuffer);
    }

    /**
     * Computes a neighbour's origin once per position and then serves it from the cache. For
     * example, origin (0,0,0) toward EAST gives the origin offset 16 blocks along that direction.
     */
    public BlockPos getNeighborPosition(Direction direction)
    {
        int index = direction.getIndex();
        BlockPos pos = this.neighborPositions[index];

        if (pos == null)
        {
            pos = this.getPosition().offsetTimes(direction, 16);
            this.neighborPositions[index] = pos;
        }

        return pos;
    }

    /**
     * Does not touch tile entities. It takes the state carried by the task and, if that state has
     * a snapshot and a non-empty translucent pass, restores the snapshot into a restarted builder
     * and re-sorts it for x, y and z. Otherwise it does nothing.
     */
    public void renderTileEntities(float x, float y, float z, ResourceHandle2 task)
    {
        ChunkRenderState state = task.getCallback();

        if (state.getCompiledChunk() != null && !state.isPassEmpty(EnumBlockRenderType.TRANSLUCENT))
        {
            VertexBuilder2 buffer = task.getResource().getBufferFor(EnumBlockRenderType.TRANSLUCENT);
            initBuilder(buffer, position);
            buffer.restore(state.getCompiledChunk());
            renderPassTransform(EnumBlockRenderType.TRANSLUCENT, x, y, z, buffer, state);
        }
    }
}
