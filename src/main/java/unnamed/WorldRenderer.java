/*
 * Draws a block world and reacts to its change events. It keeps a cache of render chunks, walks
 * outward from the camera's chunk to collect the visible ones, and schedules their rebuilds on a
 * dispatcher. It then draws them layer by layer, followed by entities, tile entities, block
 * damage, sky, clouds and the world border. setWorld with a non-null world (or reloadRenderers)
 * must run before the frame methods, because only reloadRenderers creates the chunk cache that
 * setupChunkRender, updateChunks and the draw methods dereference. Within a frame,
 * setupChunkRender fills renderInfos and the rebuild sets, updateChunks hands those sets to the
 * dispatcher, and renderLayerChunks and renderEntities read renderInfos and its entity and
 * tile-entity sublists. Block, light and range events mark areas dirty through the chunk cache and
 * raise needsTerrainUpdate, so the next setupChunkRender rebuilds the visible list.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class WorldRenderer implements WorldEventListener, ReloadListener
{
    /**
     * Holds the Z coordinate (posZ) from the last time setupChunkRender re-centred the chunk
     * cache. That method writes posX into lastViewX, posY into lastRenderY and posZ here, and
     * compares all three against the entity to detect a move of more than 4 blocks.
     */
    private double lastRenderX;
    /** The cached 'destroy' texture atlas sprites */
    private final AtlasSprite[] destroyStages;
    /**
     * Together with lastPlayerX, lastPlayerY, lastPlayerPitch and lastPlayerYaw, this holds the
     * view entity's position and rotation from the previous setupChunkRender. Any difference sets
     * needsTerrainUpdate, so even turning the head rebuilds the visible chunk list.
     */
    private double lastPlayerZ;
    private static final Logger logger = LogManager.getLogger();
    /**
     * After setupChunkRender this points at either renderInfosEntitiesNormal or
     * renderInfosEntitiesShadow, depending on FormatText.isShadowPass. renderEntities iterates
     * whichever list was chosen last.
     */
    private List renderInfosEntities;
    /** Whether vertex buffer objects are used instead of display lists. */
    private boolean useVbo;
    private double lastPlayerPitch;
    /**
     * Chunks whose translucent geometry should be re-sorted. renderLayerChunks refills it with at
     * most 15 chunks after the camera moves more than one block, and updateChunks hands at most
     * one of them per call to the dispatcher.
     */
    public Set chunksToResortTransparency;
    private static final ResourceLocation cloudsTexture;
    /**
     * Non-null only while renderEntities draws an entity taken from a chunk's entity list; it is
     * reset to null right after renderEntityFully returns.
     */
    public Entity currentRenderEntity;
    /** Counts entities that have been rendered. */
    private int renderedEntities;
    /**
     * Backing list for the normal pass; renderInfosEntities aliases it outside the shadow pass.
     */
    private final List renderInfosEntitiesNormal;
    /**
     * Tile entities registered through updateSpawnedEntities and drawn in addition to the
     * per-chunk ones. Every read and write synchronizes on this set, so the set must stay the lock
     * object.
     */
    private final Set spawnedEntities;
    /** The display list that is used to render the void when not using VBOs. */
    private int voidDisplayList;
    /**
     * Read-only set of every Direction in Direction.ALL. setupChunkRender reads it as the
     * candidate facings for the camera chunk.
     */
    private static final Set chunkFacingSet;
    /**
     * Shadow-pass copies of the three visible lists. They are kept apart from the normal lists so
     * a shadow frame does not overwrite the list the normal pass will draw next.
     */
    private final List renderInfosShadow;
    /**
     * Render distance in chunks that the chunk cache was built for; -1 until the first
     * reloadRenderers. setupChunkRender compares it with the setting and reloads when they differ.
     */
    private int renderDistanceChunks;
    /** Frames to skip before entities are rendered again. */
    private int skipRenderFrames;
    private double lastPlayerYaw;
    private final List renderInfosEntitiesShadow;
    /** Render distance (squared) */
    private int renderDistanceSq;
    private final List renderInfosTileEntitiesShadow;
    private AbstractWorldRenderer chunkRenderer;
    /**
     * Render distance in blocks, equal to renderDistanceChunks * 16. Example: 8 chunks give 128
     * blocks and a renderDistanceSq of 16384, which are the square and circular limits used by
     * getNeighborChunk.
     */
    private int renderDistanceBlocks;
    /**
     * Position at which translucent chunks were last queued for re-sorting; renderLayerChunks
     * compares against it with a 1-block threshold.
     */
    private double lastSortX;
    /**
     * Frustum captured by updateCameraOffset. While non-null, setupChunkRender culls with it and
     * keeps the existing visible list instead of flooding again.
     */
    private Frustum2 thisFrustum;
    /**
     * Sounds started by updateBlockSound, keyed by BlockPos, so a later call for the same position
     * can stop the sound before starting another.
     */
    private final Map positionedSounds;
    /**
     * Eight world-space corners of the view frustum, computed by updateCameraOffset from the
     * inverted projection-times-modelview matrix.
     */
    private final Vector4f[] frustumCorners;
    /**
     * Tick counter advanced by tickEffects. It timestamps block damage for removeOldDamage and
     * drives cloud drift.
     */
    private int ticks;
    /** The TextureManager instance, for caching and managing the texture assets. */
    private final TextureManager textureManager;
    /** The world object that this renderer is drawing. */
    private World2 world;
    private VertexBuffer starVBO;
    private VertexBuffer skyVBO;
    /**
     * Paired with chunkRenderer, with both chosen by useVbo, and passed to each new WorldAccess so
     * chunks are built in the matching form.
     */
    ChunkRenderFactory chunkRenderFactory;
    private List renderInfosTileEntities;
    private final List renderInfosNormal;
    /**
     * Camera position stored at frustum capture, kept in the motionX/motionY/motionZ fields.
     * setupChunkRender places the captured frustum at this position.
     */
    private final Velocity cameraOffset;
    /**
     * When true, the next setupChunkRender calls updateCameraOffset with the interpolated camera
     * position and then clears the flag.
     */
    private boolean needsFrustumUpdate;
    private int lastChunkY;
    /** The display list that is used to render the stars when not using VBOs. */
    private int starDisplayList;
    /**
     * Current block-break progress keyed by breaker id. Values are BlockDamage entries whose count
     * is always 0..9 because setBlockDestroyProgress removes the entry for any other value.
     */
    public final Map blockDamage;
    private VertexBuffer voidVBO;
    private double lastRenderY;
    /**
     * One element of three floats for position. Star, sky and void buffers use this format, which
     * is the layout drawSkyPart expects.
     */
    private final VertexFormat vertexBufferFormat;
    private Framebuffer postProcessShader;
    /**
     * Builds and uploads chunk geometry. updateChunks feeds it, setupChunkRender can force a
     * synchronous rebuild, and reloadRenderers resets it through clearChunkState.
     */
    private final RenderDispatcher chunkUpdateManager;
    /** The set of chunks waiting for an update. */
    private Set chunksToRebuild = Sets.newLinkedHashSet();
    public final Minecraft mc;
    /** The RenderManager instance. */
    private final RenderManager renderManager;
    private final CloudRenderer cloudRenderer;
    private int lastChunkZ;
    /**
     * Set when the visible chunk list may be stale, for example by movement, rotation, pending
     * rebuilds or dirty marks. setupChunkRender clears it after reflooding, and updateChunks
     * raises it when uploads finish.
     */
    public boolean needsTerrainUpdate;
    /**
     * Work queue of the flood fill in setupChunkRender. It is cleared at the start of each flood
     * and reused across frames.
     */
    private final Deque chunkQueue;
    /** The display list that is used to render the sky when not using VBOs. */
    private int skyDisplayList;
    /** Counts entities that are currently loaded. */
    private int visibleEntityCount;
    /**
     * Near chunks that setupChunkRender wants rebuilt without the per-call limit. updateChunks
     * offers them first and also removes them from the other two sets.
     */
    public Set chunksToUpdateForced;
    private double lastSortY;
    /**
     * Grid of render chunks around the view centre. It is null until reloadRenderers runs with a
     * world, so any method that reads it needs a world set first.
     */
    private WorldAccess chunkCache;
    private double lastSortZ;
    private static final ResourceLocation sunTexture;
    private double lastPlayerX;
    private double lastViewX;
    private final List renderInfosTileEntitiesNormal;
    /**
     * Post-processing group whose sprite postProcessShader is the outline framebuffer. Both are
     * null when shaders are unsupported or loading failed, and canUsePostProcessing checks both.
     */
    private UiAtlas postProcessor;
    /**
     * Visible chunks in traversal order. setupChunkRender repoints it at renderInfosNormal or
     * renderInfosShadow, so the list created here serves only until the first call.
     */
    private List renderInfos = Lists.newArrayListWithCapacity(69696);
    private static final ResourceLocation moonTexture = new ResourceLocation(StringTableU.strings[ ~0x7481 & 0x77fe ]);
    private static final ResourceLocation worldBorderTexture;
    private double lastPlayerY;
    private int culledEntities;
    private static final ResourceLocation endSkyTexture;
    private int lastChunkX;

    static {
        sunTexture = new ResourceLocation(StringTableU.strings[ 0x237f & ~0x7480 ]);
        cloudsTexture = new ResourceLocation(StringTableU.strings[ ~0x6477 & 0x4791 ]);
        endSkyTexture = new ResourceLocation(EndermiteStrings.strings[ 0x2b57 & 0x36f ]);
        worldBorderTexture = new ResourceLocation(StringTableU.strings[ ~0x746e & 0x13a1 ]);
        // Wrapped as unmodifiable, so a remove on it throws instead of changing the shared set.
        chunkFacingSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Direction.ALL)));
    }

    /**
     * Moves this renderer to another world: it leaves the old world's listeners, resets the
     * re-centre markers, and, when the new world is non-null, registers with it and rebuilds the
     * renderers. With null, the chunk cache from the previous world stays in place.
     */
    public void setWorld(World2 newWorld) {
        if (world != null) {
            world.removeWorldAccess(this);
        }
        // The chunk markers set to Integer.MIN_VALUE can never equal a real chunk coordinate, so
        // the next setupChunkRender always re-centres the chunk cache on the view entity.
        lastViewX = Double.MIN_VALUE;
        lastRenderY = Double.MIN_VALUE;
        lastRenderX = Double.MIN_VALUE;
        lastChunkX = Integer.MIN_VALUE;
        lastChunkY = Integer.MIN_VALUE;
        lastChunkZ = Integer.MIN_VALUE;
        renderManager.setWorld(newWorld);
        this.world = newWorld;
        if (GameDisplay.isNotMinimal()){
            TrackerManager.clear();
        }
        if (newWorld != null) {
            newWorld.addWorldAccess(this);
            // reload runs reloadRenderers, which builds a new chunk cache for this world and
            // forces a full visible-list rebuild.
            reload();
        }
    }

    /**
     * Creates the post processing shader group and its framebuffer.
     */
    public void initPostProcessing()
    {
        // Post-processing needs shader programs; without them both fields are nulled, which makes
        // canUsePostProcessing return false.
        if (GlCompat.shaderProgramsSupported)
        {
            if (ProgramManager.getInstance() == null) {
                ProgramManager.initialize();
            }
            ResourceLocation resourcelocation = new ResourceLocation(StringTableU.strings[ 0xb59 & 0x275d ]);

            try
            {
                // The group is sized to the current display at once; later window changes go
                // through resizePostProcessing.
                this.postProcessor = new UiAtlas(this.mc.getTextureManager(), this.mc.getReloadableManager(), this.mc.getFramebuffer(), resourcelocation);
                this.postProcessor.resize(this.mc.displayWidth, this.mc.displayHeight);
                this.postProcessShader = this.postProcessor.getSprite(EndermiteStrings.strings[ 0x975 & ~0x7ac2 ]);
            }
            catch (final IOException | JsonSyntaxException ioexception1)
            {
                // A missing or malformed definition is logged and leaves both fields null, so
                // outlines are switched off instead of the error propagating.
                WorldRenderer.logger.warn(StringTableU.strings[ 0x7f7f & ~0x7ca5 ] + resourcelocation, ioexception1);
                this.postProcessor = null;
                this.postProcessShader = null;
            }
        }
        else
        {
            this.postProcessor = null;
            this.postProcessShader = null;
        }
    }

    @Override
    public void markBlockForUpdate(BlockPos pos)
    {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        // Marks the 3x3x3 block box around the change, so when the block sits on a chunk edge the
        // neighbouring chunk, whose faces against it may change, is rebuilt too.
        this.markRangeDirty(i - 1, j - 1, k - 1, i + 1, j + 1, k + 1);
    }

    public void tickEffects() {
        // F3 + R
        if (GameDisplay.isInLauncher() && Keyboard.isKeyDown(61) && Keyboard.isKeyDown(19)) {
            FormatText.destroyBuffers();
            FormatText.reloadPack();
        }
        // ticks only grows here. Damage entries store the tick of their last update and are
        // compared against it.
        ++this.ticks;
        // Every 20th tick, damage entries untouched for more than 400 ticks are dropped. Example:
        // at tick 1000 an entry last set at tick 590 is 410 ticks old and is removed.
        if (this.ticks % 20 == 0) {
            removeOldDamage(this.blockDamage.values().iterator());
        }
    }

    /**
     * Returns the render chunk at the specified position
     */
    public RenderChunk getChunkAt(BlockPos pos)
    {
        // Direct lookup in the chunk cache, with no range check; the result may be null where the
        // cache holds no chunk.
        return this.chunkCache.getChunkAt(pos);
    }

    /**
     * Gets the render chunk for a given neighbour of the given render chunk, for the given facing.
     * Returns null if the neighbour is outside the world height or the render distance.
     */
    private RenderChunk getNeighborChunk(final BlockPos pos, final RenderChunk chunk, final Direction facing)
    {
        // Returns null for neighbours outside Y 0..255 and for those beyond the render distance
        // from pos, which is the camera block in setupChunkRender.
        final BlockPos blockpos = chunk.getNeighborPosition(facing);

        if (blockpos.getY() < 0 || blockpos.getY() >= 256)
        {
            return null;
        }
        else
        {
            // Horizontal distances from the camera block to the neighbour's position; the vertical
            // distance is not limited here.
            final int i = MathHelper.abs(pos.getX() - blockpos.getX());
            final int k = MathHelper.abs(pos.getZ() - blockpos.getZ());

            // The best-graphics mode keeps a square of chunks, and other modes keep a circle.
            // Example with 128 blocks: dx = dz = 100 passes the square test (100 <= 128) but fails
            // the circle (20000 > 16384).
            if (GameDisplay.isBestGraphics())
            {
                if (i > this.renderDistanceBlocks || k > this.renderDistanceBlocks)
                {
                    return null;
                }
            }
            else
            {
                if (i * i + k * k > this.renderDistanceSq)
                {
                    return null;
                }
            }

            return this.chunkCache.getChunkAt(blockpos);
        }
    }

    private boolean isChunkInRange(BlockPos block, RenderChunk chunk) {
        BlockPos blockpos = chunk.getPosition();
        // True when the chunk's position lies within 16 blocks of block on every axis. With both
        // on a 16-block grid, this is the camera's chunk and the chunks touching it. Example:
        // origin (32,64,-16) accepts (48,64,-16) but not (64,64,-16).
        return MathHelper.abs(block.getX() - blockpos.getX()) <= 16 ? (MathHelper.abs(block.getY() - blockpos.getY()) <= 16 ? MathHelper.abs(block.getZ() - blockpos.getZ()) <= 16 : false) : false;
    }

    protected void clearChunkState() {
        // Empties the rebuild set and resets the dispatcher's buffers before the chunk cache is
        // replaced.
        this.chunksToRebuild.clear();
        this.chunkUpdateManager.resetBuffers();
    }

    /**
     * Rebuilds the sky plane at height 16 in the form useVbo selects, after freeing any previous
     * buffer or display list. A display list id of -1 means none exists.
     */
    public void buildSkyDisplayList(){
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = tessellator.getBuffer();
        if (skyVBO != null) {
            skyVBO.delete();
        }
        if (skyDisplayList >= 0) {
            GlUtil.deleteDisplayList(skyDisplayList);
            skyDisplayList = -1;
        }
        // VBO path: the vertices are finished in the shared builder and its bytes uploaded, so
        // nothing is drawn now.
        if (useVbo) {
            skyVBO = new VertexBuffer(vertexBufferFormat);
            buildCloudPlane(buffer, 16.0F, false);
            buffer.finishBuffer();
            buffer.reset();
            skyVBO.upload(buffer.getByteBuffer());
        }else{
            // Display-list path: flushBuffer is called inside glNewList, so the draw is recorded
            // into the list instead of shown.
            skyDisplayList = GlUtil.genDisplayLists(1);
            GL11.glNewList(skyDisplayList, GL11.GL_COMPILE);
            buildCloudPlane(buffer, 16.0F, false);
            tessellator.flushBuffer();
            GL11.glEndList();
        }
    }

    /**
     * Returns the cached chunk at chunk.getNeighbor(facing), or null for a null chunk. Unlike
     * getNeighborChunk, it applies no height or distance limit.
     */
    public RenderChunk getRenderChunk(final RenderChunk chunk, final Direction facing) {
        if (chunk == null) {
            return null;
        }else{
            final BlockPos neighbor = chunk.getNeighbor(facing);
            return chunkCache.getChunkAt(neighbor);
        }
    }

    /**
     * Uploads finished chunks and schedules pending chunk rebuilds.
     */
    public void updateChunks(final long finishTimeNano) {
        // Uploads are allowed to run until 1E08 ns (0.1 s) past finishTimeNano. When the
        // dispatcher reports uploads, needsTerrainUpdate is raised so the visible list picks up
        // the new geometry.
        this.needsTerrainUpdate |= this.chunkUpdateManager.runChunkUploads((long) (finishTimeNano + 1E08));

        // Forced chunks have no count limit; offering stops only when the dispatcher refuses one,
        // and the rest wait for the next call.
        if (this.chunksToUpdateForced.size() > 0) {
            final Iterator iterator = this.chunksToUpdateForced.iterator();

            while (iterator.hasNext()) {
                final RenderChunk renderchunk = (RenderChunk) iterator.next();

                if (!this.chunkUpdateManager.offerResult(renderchunk)) {
                    break;
                }

                // An accepted chunk is cleared from all three sets, so it is not offered twice.
                renderchunk.setNeedsUpdate(false);
                iterator.remove();
                this.chunksToRebuild.remove(renderchunk);
                this.chunksToResortTransparency.remove(renderchunk);
            }
        }

        // At most one translucency re-sort is queued per call, taken in the set's insertion order;
        // if the dispatcher refuses, the chunk stays for the next call.
        if (this.chunksToResortTransparency.size() > 0) {
            final Iterator iterator1 = this.chunksToResortTransparency.iterator();

            if (iterator1.hasNext()) {
                final RenderChunk renderchunk1 = (RenderChunk) iterator1.next();

                if (this.chunkUpdateManager.queueDeferredResult(renderchunk1)) {
                    iterator1.remove();
                }
            }
        }

        // Per-call rebuild limit starting at the render distance. Each chunk whose previous build
        // was empty raises the limit by one, up to twice the distance. Example with distance 8: 11
        // chunks are handled when 3 of the first ones were empty, and at most 16.
        int i = 0;
        int j = GameDisplay.getRenderDistance();
        final int k = j * 2;
        final Iterator iterator2 = this.chunksToRebuild.iterator();

        while (iterator2.hasNext()) {
            final RenderChunk renderchunk2 = (RenderChunk) iterator2.next();

            // A refused offer ends the loop, leaving the chunk and the rest of the set for a later
            // call.
            if (!this.chunkUpdateManager.offerResult(renderchunk2)) {
                break;
            }

            renderchunk2.setNeedsUpdate(false);
            iterator2.remove();

            // empty chunks do not count fully towards the update limit
            if (renderchunk2.getRenderInfo().isEmpty() && j < k) {
                j++;
            }

            // i counts accepted chunks, so the loop stops once the (possibly raised) limit is
            // reached.
            if (++i >= j) {
                break;
            }
        }
    }

    /**
     * Called when the damage on a block changes. Args: breakerId, pos, progress.
     */
    @Override
    public void setBlockDestroyProgress(final int breakerId, final BlockPos pos, final int progress) {
        // Only stages 0..9 are stored, matching the 10 destroyStages sprites. Any other value,
        // such as -1 or 10, removes the breaker's entry.
        if (progress >= 0 && progress < 10) {
            BlockDamage damage = (BlockDamage) blockDamage.get(breakerId);
            // A new entry is created when the breaker has none or has moved to a different block,
            // so an older damage mark does not carry over to a new block.
            if (damage == null || damage.getPosition().getX() != pos.getX() || damage.getPosition().getY() != pos.getY() || damage.getPosition().getZ() != pos.getZ()) {
                damage = new BlockDamage(breakerId, pos);
                blockDamage.put(breakerId, damage);
            }
            damage.setCount(progress);
            // Stamps the entry with the current tick; removeOldDamage drops it once it is more
            // than 400 ticks stale.
            damage.setDurability(this.ticks);
        } else {
            // Keys are the boxed breaker id, matching the autoboxed put above.
            blockDamage.remove(Integer.valueOf(breakerId));
        }
    }

    @Override
    public void onEntityAdded(final Entity entity) {
        // Entities are tracked only when GameDisplay.isNotMinimal(); onEntityRemoved applies the
        // same test.
        if (GameDisplay.isNotMinimal()) {
            TrackerManager.trackEntity(entity, this);
        }
    }

    @Override
    public void onEntityRemoved(final Entity entity) {
        if (GameDisplay.isNotMinimal()) {
            TrackerManager.remove(entity, this);
        }
    }

    @Override
    public void playLevelEvent(final int type, final BlockPos pos, final int data) {
        switch (type){
            case 1013:
            case 1018:
                // Events 1013 and 1018 are skipped when there is no view entity; all other types
                // do nothing.
                if (mc.getRenderViewEntity() != null) {
                    final double diffX = pos.getX() - mc.getRenderViewEntity().posX;
                    final double diffY = pos.getY() - mc.getRenderViewEntity().posY;
                    final double diffZ = pos.getZ() - mc.getRenderViewEntity().posZ;
                    final double dist = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
                    double finalX = mc.getRenderViewEntity().posX;
                    double finalY = mc.getRenderViewEntity().posY;
                    double finalZ = mc.getRenderViewEntity().posZ;
                    // The sound is placed 2 blocks from the entity returned by getRenderViewEntity,
                    // toward the event. The dist > 0 test avoids dividing by zero when both
                    // coincide. Type 1013 plays at volume 1, 1018 at volume 5.
                    if(dist > 0.0D) {
                        finalX += diffX / dist * 2.0D;
                        finalY += diffY / dist * 2.0D;
                        finalZ += diffZ / dist * 2.0D;
                    }
                    if(type == 1013) {
                        world.playAudio(finalX, finalY, finalZ, StringTableU.strings[ 0x337f & 0x436e ], 1.0F, 1.0F, false);
                        break;
                    }
                    world.playAudio(finalX, finalY, finalZ, StringTableU.strings[ 0x77f & 0xb6f ], 5.0F, 1.0F, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the record playing at the given position and starts the given one, if any.
     */
    @Override
    public void updateBlockSound(final String soundName, final BlockPos pos) {
        // Any sound already started at this position is stopped and forgotten first, so a null
        // soundName simply stops playback there.
        final Metrics isound = (Metrics) positionedSounds.get(pos);
        if (isound != null) {
            mc.getRenderHelper().stopSound(isound);
            positionedSounds.remove(pos);
        }
        if (soundName != null) {
            final RegistryItem item = RegistryItem.getByName(soundName);
            if (item != null) {
                // The record overlay is set only when soundName resolves to a registry item. The
                // positioned sound below is started either way.
                mc.ingameGUI.setRecordPlaying(item.getTranslationKey());
            }
            // The new sound is stored under pos so that the next call for the same block can stop
            // it.
            final EntityFactory sound = EntityFactory.createAt(new ResourceLocation(soundName), pos.getX(), pos.getY(), pos.getZ());
            positionedSounds.put(pos, sound);
            mc.getRenderHelper().playSound(sound);
        }
    }

    @Override
    public void spawnParticleSafe(final int particleID, final boolean ignoreRange, final double xCoord, final double yCoord, final double zCoord, final double xSpeed, final double ySpeed, final double zSpeed, final int... params) {
        // Any failure while spawning is turned into a crash report with the particle id, the
        // parameters when present, and a position detail, and is then rethrown wrapped.
        try {
            spawnParticle(particleID, ignoreRange, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, params);
        } catch (Throwable throwable) {
            final CrashReport crashreport = CrashReport.makeCrashReport(throwable, StringTableU.strings[ 0x43ef & ~0x7c85 ]);
            final CrashReportCategory crashreportcategory = crashreport.addSection(StringTableU.strings[ 0x236b & ~0x7c14 ]);
            crashreportcategory.addEntry(StringTableU.strings[ 0x3fe & 0x36c ], particleID);
            if (params != null) {
                crashreportcategory.addEntry(StringTableU.strings[ ~0x7490 & 0x73ed ], params);
            }
            crashreportcategory.addDetail(StringTableQ.strings[ ~0x7c64 & 0x618f ], new ColorFormatTask(this, xCoord, yCoord, zCoord));
            throw new WrappedException(crashreport);
        }
    }

    /**
     * Convenience overload that takes the id and ignore-range flag from the enum and routes
     * through spawnParticleSafe, so failures still produce crash reports.
     */
    private void spawnParticle(final EnumParticleTypes particleType, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int... params) {
        spawnParticleSafe(particleType.getParticleId(), particleType.isIgnoreRange(), x, y, z, xSpeed, ySpeed, zSpeed, params);
    }

    /**
     * Spawns a particle if the current settings and distance allow it.
     */
    private Particle spawnParticle(final int particleID, final boolean ignoreRange, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int... params) {
        // Returns null without spawning when the client, its view entity or the global renderer is
        // missing.
        if (mc != null && mc.getRenderViewEntity() != null && mc.renderGlobal != null) {
            // k starts from the client's chatColorMode setting. A value of 1 becomes 2 one time in
            // three, and any k above 1 suppresses range-limited particles further down.
            int k = mc.gameSettings.chatColorMode;

            if (k == 1 && world.rand.nextInt(3) == 0) {
                k = 2;
            }
            final double dist1 = mc.getRenderViewEntity().posX - x;
            final double dist2 = mc.getRenderViewEntity().posY - y;
            final double dist3 = mc.getRenderViewEntity().posZ - z;

            // Each of these particle kinds is dropped when its GameDisplay animation switch is
            // off, and ignoreRange does not override this.
            if (particleID == EnumParticleTypes.EXPLOSION_HUGE.getParticleId() && !GameDisplay.isExplosionAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.EXPLOSION_LARGE.getParticleId() && !GameDisplay.isExplosionAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.EXPLOSION_NORMAL.getParticleId() && !GameDisplay.isExplosionAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SUSPENDED.getParticleId() && !GameDisplay.isSuspendedAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SUSPENDED_DEPTH.getParticleId() && !GameDisplay.isSuspendedDepthAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SMOKE_NORMAL.getParticleId() && !GameDisplay.isSmokeAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SMOKE_LARGE.getParticleId() && !GameDisplay.isSmokeAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SPELL_MOB.getParticleId() && !GameDisplay.isSpellAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SPELL_MOB_AMBIENT.getParticleId() && !GameDisplay.isSpellAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SPELL.getParticleId() && !GameDisplay.isSpellAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SPELL_INSTANT.getParticleId() && !GameDisplay.isSpellAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.SPELL_WITCH.getParticleId() && !GameDisplay.isSpellAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.PORTAL.getParticleId() && !GameDisplay.isPortalAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.FLAME.getParticleId() && !GameDisplay.isFlameAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.REDSTONE.getParticleId() && !GameDisplay.isRedstoneAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.DRIP_WATER.getParticleId() && !GameDisplay.isDripAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.DRIP_LAVA.getParticleId() && !GameDisplay.isDripAnimated()) {
                return null;
            } else if (particleID == EnumParticleTypes.FIREWORKS_SPARK.getParticleId() && !GameDisplay.isFireworksAnimated()) {
                return null;
            } else if (ignoreRange) {
                return mc.renderGlobal.addParticle(particleID, x, y, z, xSpeed, ySpeed, zSpeed, params);
            } else {
                // Squared distance limit: 256 is 16 blocks, and crit particles get 38416, which is
                // 196 blocks squared. Example: a particle 20 blocks away (400) is dropped unless
                // it is a crit.
                double d6 = 256.0D;

                if (particleID == EnumParticleTypes.CRIT.getParticleId()) {
                    d6 = 38416.0D;
                }

                if (dist1 * dist1 + dist2 * dist2 + dist3 * dist3 > d6) {
                    return null;
                } else if (k > 1) {
                    return null;
                } else {
                    final Particle entityfx = mc.renderGlobal.addParticle(particleID, x, y, z, xSpeed, ySpeed, zSpeed, params);

                    // The created particle is recoloured according to its kind; kinds not listed
                    // keep the colour addParticle gave them.
                    if (particleID == EnumParticleTypes.WATER_BUBBLE.getParticleId()) {
                        CustomColors.applyFoliageColor(entityfx, world, x, y, z);
                    }

                    if (particleID == EnumParticleTypes.WATER_SPLASH.getParticleId()) {
                        CustomColors.applyFoliageColor(entityfx, world, x, y, z);
                    }

                    if (particleID == EnumParticleTypes.WATER_DROP.getParticleId()) {
                        CustomColors.applyFoliageColor(entityfx, world, x, y, z);
                    }

                    if (particleID == EnumParticleTypes.TOWN_AURA.getParticleId()) {
                        CustomColors.applySkyColor(entityfx);
                    }

                    if (particleID == EnumParticleTypes.PORTAL.getParticleId()) {
                        CustomColors.applyUnderwaterColor(entityfx);
                    }

                    if (particleID == EnumParticleTypes.REDSTONE.getParticleId()) {
                        CustomColors.applyDarknessColor(entityfx, world, x, y, z);
                    }

                    return entityfx;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Sets up the render state used while drawing block damage.
     */
    private void preRenderDamagedBlocks() {
        // Shared setup for both block-damage draws: blending, half alpha, a negative polygon
        // offset so cracks sit in front of the block faces, and an alpha cut-off of 0.1. The
        // matrix pushed here is popped in postRenderDamagedBlocks.
        GlStateCache.tryBlendFuncSeparate(774, 768, 1, 0);
        GlStateCache.enableBlend();
        GlStateCache.color(1.0F, 1.0F, 1.0F, 0.5F);
        GlStateCache.doPolygonOffset(-3.0F, -3.0F);
        GlStateCache.enablePolygonOffset();
        GlStateCache.alphaFunc(516, 0.1F);
        GlStateCache.enableAlpha();
        GlStateCache.pushMatrix();
        // Only in launcher mode does the damage pass also begin through RenderPasses;
        // postRenderDamagedBlocks switches back to the solid pass.
        if (GameDisplay.isInLauncher()) {
            RenderPasses.beginBlockDamage();
        }
    }

    /**
     * Render all entities and tile entities currently visible.
     */
    public void renderEntities(final Entity entityIn, final Culler camera, final float partialTicks) {
        // i is never read.
        int i = 0;
        // After reloadRenderers, skipRenderFrames is 2, so the next two calls draw no entities at
        // all while the new chunk cache fills.
        if (this.skipRenderFrames > 0) {
            --this.skipRenderFrames;
        } else {
            // Entity-range centre interpolated from entityIn's last tick position; isNearCamera
            // and the frustum tests use it.
            final double d0 = entityIn.lastTickPosX + (entityIn.posX - entityIn.lastTickPosX) * (double) partialTicks;
            final double d1 = entityIn.lastTickPosY + (entityIn.posY - entityIn.lastTickPosY) * (double) partialTicks;
            final double d2 = entityIn.lastTickPosZ + (entityIn.posZ - entityIn.lastTickPosZ) * (double) partialTicks;

            this.world.profiler.startSection(StringTableU.strings[ 0x43ff & 0x35b ]);

            RenderManager2.instance.update(this.world, this.mc.getTextureManager(), this.mc.fontRenderer, this.mc.getRenderViewEntity(), partialTicks);
            this.renderManager.setupCamera(this.world, this.mc.fontRenderer, this.mc.getRenderViewEntity(), this.mc.pointedEntity, this.mc.gameSettings, partialTicks);
            this.visibleEntityCount = 0;
            this.renderedEntities = 0;
            this.culledEntities = 0;

            // The camera position comes from the client's view entity (prevPos interpolation),
            // which may differ from entityIn. It is published to RenderManager2 and the render
            // manager offset.
            final Entity entity = this.mc.getRenderViewEntity();
            final double d3 = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
            final double d4 = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks;
            final double d5 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;

            RenderManager2.cameraPosX = d3;
            RenderManager2.cameraPosY = d4;
            RenderManager2.cameraPosZ = d5;

            this.renderManager.setRenderOffset(d3, d4, d5);
            this.mc.ingameOverlay.beginRenderPass();
            this.world.profiler.endStartSection(Messages.strings[ 0x21bd & 0x109 ]);

            // visibleEntityCount is the number of loaded entities, counted before any culling.
            final List list = this.world.getLoadedEntityList();
            this.visibleEntityCount = list.size();

            // In best-graphics mode with overlay fog enabled, fog is turned off for the whole
            // entity pass.
            if (GameDisplay.isBestGraphics() && this.mc.ingameOverlay.fogEnabled) {
                GlStateCache.disableFog();
            }

            // world.addedEntities are drawn first, without a frustum test, when near the camera.
            // renderedEntities counts each of them even when it is not drawn.
            for (int i1 = 0; i1 < this.world.addedEntities.size(); ++i1) {
                final Entity entity3 = this.world.addedEntities.get(i1);
                ++this.renderedEntities;

                if (entity3.isNearCamera(d0, d1, d2)) {
                    this.renderManager.renderEntityFully(entity3, partialTicks);
                }
            }

            // Outline pass, active only under canUsePostProcessing: matching players are drawn
            // into the outline framebuffer with depth test set to always and lighting off, then
            // postProcessor renders the result.
            if (this.canUsePostProcessing()) {
                GlStateCache.depthFunc(GL11.GL_ALWAYS);
                GlStateCache.disableFog();
                this.postProcessShader.clear();
                this.postProcessShader.bind(false);
                this.world.profiler.endStartSection(StringTableU.strings[ ~0x7421 & 0x35d ]);
                LightingSetup.disableLighting();
                this.renderManager.setRenderMode(true);

                for (int i1 = 0; i1 < list.size(); ++i1) {
                    final Entity entity1 = (Entity) list.get(i1);
                    final boolean sleeping = this.mc.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity) this.mc.getRenderViewEntity()).isSleeping();
                    // Only EntityPlayer instances can be visible here, and they also need to be
                    // near the camera and either skip the frustum check, lie in the camera box, or
                    // carry the local player.
                    final boolean visible = entity1.isNearCamera(d0, d1, d2) && (entity1.ignoreFrustumCheck || camera.isBoxVisible(entity1.getEntityBoundingBox()) || entity1.riddenByEntity == this.mc.player) && entity1 instanceof EntityPlayer;

                    // The view entity itself is outlined only in third-person view or while it
                    // sleeps.
                    if ((entity1 != this.mc.getRenderViewEntity() || this.mc.gameSettings.thirdPersonView != 0 || sleeping) && visible) {
                        this.renderManager.renderEntityFully(entity1, partialTicks);
                    }
                }

                // Restores render mode and lighting, runs the post-processing group, then rebinds
                // the main framebuffer and re-enables the state the outline pass changed.
                this.renderManager.setRenderMode(false);
                LightingSetup.enableLighting();
                GlStateCache.depthMask(false);
                this.postProcessor.render(partialTicks);
                GlStateCache.enableLighting();
                GlStateCache.depthMask(true);
                this.mc.getFramebuffer().bind(false);
                GlStateCache.enableFog();
                GlStateCache.enableBlend();
                GlStateCache.enableColorMaterial();
                GlStateCache.depthFunc(GL11.GL_LEQUAL);
                GlStateCache.enableDepth();
                GlStateCache.enableAlpha();
            }

            this.world.profiler.endStartSection(Messages.strings[ 0xbb8 & 0x4148 ]);
            final boolean isLayeredGl = GameDisplay.isInLauncher();

            if (isLayeredGl) {
                FormatText.beginEntityPass();
            }

            // Chunk entities: each visible chunk listed in renderInfosEntities supplies the entity
            // section at Y / 16 of its position.
            final Iterator it = this.renderInfosEntities.iterator();
            // The cloudsEnabled setting is temporarily replaced with GameDisplay.isUseVbos()
            // during the chunk-entity loop and restored right after.
            final boolean oldAmbientOcclusion = this.mc.gameSettings.cloudsEnabled;
            this.mc.gameSettings.cloudsEnabled = GameDisplay.isUseVbos();
            while (it.hasNext()) {
                final RenderInfo renderInfo = (RenderInfo) it.next();
                final TypeIndexedSet entityList = this.world.getChunkFromBlockCoords(renderInfo.chunk.getPosition()).getEntityListArray()[renderInfo.chunk.getPosition().getY() / 16];
                if (!entityList.isEmpty()) {
                    for (final Entity entityvisible : (TypeIndexedSet<Entity>) entityList) {
                        // An entity is drawn when the render manager puts it in the frustum around
                        // the range centre, or when the local player rides it.
                        final boolean shouldRender = this.renderManager.isEntityInFrustum(entityvisible, camera, d0, d1, d2) || entityvisible.riddenByEntity == this.mc.player;

                        if (shouldRender) {
                            final boolean sleeping = this.mc.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity) this.mc.getRenderViewEntity()).isSleeping();

                            // Skipped: the view entity in first person while awake, and entities
                            // within Y 0..255 whose block position the world rejects. Entities
                            // outside that height band skip the position check.
                            if (entityvisible == this.mc.getRenderViewEntity() && this.mc.gameSettings.thirdPersonView == 0 && !sleeping
                                    || !(entityvisible.posY < 0.0D) && !(entityvisible.posY >= 256.0D) && !this.world.isValidBlockPos(new BlockPos(entityvisible))) {
                                continue;
                            }

                            ++this.renderedEntities;

                            // Item frames get renderDistanceWeight 0.06 every time before drawing.
                            if (entityvisible.getClass() == ItemFrame.class) {
                                entityvisible.renderDistanceWeight = 0.06D;
                            }

                            // currentRenderEntity exposes the entity being drawn to code called
                            // during renderEntityFully.
                            this.currentRenderEntity = entityvisible;

                            if (isLayeredGl) {
                                FormatText.beginEntityOutline(entityvisible);
                            }

                            this.renderManager.renderEntityFully(entityvisible, partialTicks);
                            this.currentRenderEntity = null;
                        }

                        // Arrows that failed the visibility test still get renderEntityShadow from
                        // the client's render manager.
                        if (!shouldRender && entityvisible instanceof Arrow) {
                            if (isLayeredGl) {
                                FormatText.beginEntityOutline(entityvisible);
                            }

                            this.mc.getRenderManager().renderEntityShadow(entityvisible, partialTicks);
                        }
                    }
                }
            }

            // Restores the setting saved before the loop.
            this.mc.gameSettings.cloudsEnabled = oldAmbientOcclusion;
            final BitmapFontRenderer textrenderer = RenderManager2.instance.getFontRenderer();

            if (isLayeredGl) {
                FormatText.refreshProgram();
                FormatText.beginHandPass();
            }

            this.world.profiler.endStartSection(StringTableU.strings[ 0x3dd & 0x35f ]);
            LightingSetup.enableLighting();

            // Tile entities of each chunk in renderInfosTileEntities are drawn with destroy stage
            // -1, meaning no damage overlay.
            for (final RenderInfo renders : (List<RenderInfo>) this.renderInfosTileEntities) {
                final List enList = renders.chunk.getRenderInfo().getTileEntities();
                if (!enList.isEmpty()) {
                    for (final TileEntity entity2 : (List<TileEntity>) enList) {
                        // distant signs are drawn without text
                        if (entity2.getClass() == MultiSlotDevice.class && !GameDisplay.useShaders) {
                            final EntityPlayer player = this.mc.player;
                            // Beyond 16 blocks (256 squared) from the player, the text renderer is
                            // disabled for this one draw, and it is re-enabled after every tile
                            // entity.
                            if (entity2.distanceSqTo(player.posX, player.posY, player.posZ) > 256.0D) {
                                textrenderer.enabled = false;
                            }
                        }
                        if (isLayeredGl) {
                            FormatText.renderOutline(entity2);
                        }
                        RenderManager2.instance.renderTileEntity(entity2, partialTicks, -1);
                        textrenderer.enabled = true;
                    }
                }
            }

            // The same monitor guards updateSpawnedEntities, so the set cannot change while it is
            // iterated here.
            synchronized (this.spawnedEntities) {
                for (final Object te : this.spawnedEntities) {
                    if (te.getClass() == MultiSlotDevice.class && !GameDisplay.useShaders) {
                        final EntityPlayer player = this.mc.player;
                        if (((TileEntity) te).distanceSqTo(player.posX, player.posY, player.posZ) > 256.0D) {
                            textrenderer.enabled = false;
                        }
                    }
                    if (isLayeredGl) {
                        FormatText.renderOutline((TileEntity) te);
                    }
                    RenderManager2.instance.renderTileEntity((TileEntity) te, partialTicks, -1);
                    textrenderer.enabled = true;
                }
            }

            // Damaged tile entities are drawn between the damage setup and teardown, so the crack
            // overlay uses the polygon offset and blending set there.
            this.preRenderDamagedBlocks();

            for (final Object damage : this.blockDamage.values()) {
                BlockPos blockpos = ((BlockDamage) damage).getPosition();
                TileEntity tileentity = this.world.getTileEntity(blockpos);

                // For a double chest, the damage is moved to the linked half, east first, so the
                // crack is drawn by the tile entity that renders the double chest.
                if (tileentity instanceof ChestTile) {
                    final ChestTile tileentitychest = (ChestTile) tileentity;

                    if (tileentitychest.linkedChestEast != null) {
                        blockpos = blockpos.offset(Direction.EAST);
                        tileentity = this.world.getTileEntity(blockpos);
                    } else if (tileentitychest.linkedChestWest != null) {
                        blockpos = blockpos.offset(Direction.WEST);
                        tileentity = this.world.getTileEntity(blockpos);
                    }
                }

                final Block block = this.world.getBlockState(blockpos).getBlock();
                // Only tile entities on these four block types get the damage stage here.
                // drawBlockDamageTexture skips exactly these types, so each damaged block is drawn
                // by one path.
                if (tileentity != null && (block instanceof RedstoneWire || block instanceof EnderChestBlock || block instanceof ContainerBlock || block instanceof BossSpawnerBlock2)) {
                    if (isLayeredGl) {
                        FormatText.renderOutline(tileentity);
                    }
                    RenderManager2.instance.renderTileEntity(tileentity, partialTicks, ((BlockDamage) damage).getCount());
                }
            }

            // Pops the matrix pushed in preRenderDamagedBlocks and resets the polygon offset.
            this.postRenderDamagedBlocks();
            this.mc.ingameOverlay.endRenderPass();
            this.mc.profiler.endSection();
        }
    }

    /**
     * Restores the render state after drawing block damage.
     */
    private void postRenderDamagedBlocks(){
        GlStateCache.disableAlpha();
        GlStateCache.doPolygonOffset(0.0F, 0.0F);
        GlStateCache.disablePolygonOffset();
        GlStateCache.enableAlpha();
        GlStateCache.depthMask(true);
        // Must pair with the pushMatrix in preRenderDamagedBlocks, otherwise the matrix stack
        // grows by one entry per call.
        GlStateCache.popMatrix();
        if (GameDisplay.isInLauncher()) {
            RenderPasses.beginSolidPass();
        }
    }

    /**
     * Collects the visible chunks by walking outwards from the camera chunk.
     */
    public void setupChunkRender(final Entity entityIn, final double partialTicks, Culler camera, final int frameCount, final boolean playerSpectator){
        // A changed render distance rebuilds the whole chunk cache before anything else reads it.
        if (this.mc.gameSettings.renderDistance != this.renderDistanceChunks) {
            this.reloadRenderers();
        }
        this.world.profiler.startSection(StringTableU.strings[ 0x373 & ~0x5494 ]);
        // Re-centres when the view entity changed chunk or moved more than 4 blocks (16 squared)
        // since the last re-centre. Example: moving 3 blocks on X and 3 on Z gives 18 > 16 and
        // re-centres.
        final double d0 = entityIn.posX - this.lastViewX;
        final double d1 = entityIn.posY - this.lastRenderY;
        final double d2 = entityIn.posZ - this.lastRenderX;

        if (this.lastChunkX != entityIn.chunkX || this.lastChunkY != entityIn.chunkY || this.lastChunkZ != entityIn.chunkZ || d0 * d0 + d1 * d1 + d2 * d2 > 16.0D) {
            this.lastViewX = entityIn.posX;
            this.lastRenderY = entityIn.posY;
            this.lastRenderX = entityIn.posZ;
            this.lastChunkX = entityIn.chunkX;
            this.lastChunkY = entityIn.chunkY;
            this.lastChunkZ = entityIn.chunkZ;
            // Only X and Z move the cache centre; the chunk cache covers the full height.
            this.chunkCache.setViewCenter(entityIn.posX, entityIn.posZ);
        }

        if(GameDisplay.isNotMinimal()){
            TrackerManager.update(this);
        }

        this.world.profiler.endStartSection(StringTableU.strings[ 0x1366 & 0x3f4 ]);
        // Interpolated camera position, used for the chunk renderer offset, the starting chunk and
        // frustum capture.
        final double d4 = entityIn.prevPosX + (entityIn.posX - entityIn.prevPosX) * partialTicks;
        final double d5 = entityIn.prevPosY + (entityIn.posY - entityIn.prevPosY) * partialTicks;
        final double d6 = entityIn.prevPosZ + (entityIn.posZ - entityIn.prevPosZ) * partialTicks;
        this.chunkRenderer.setOffset(d4, d5, d6);
        this.world.profiler.endStartSection(StringTableY.strings[ ~0x3a9b & 0x3165 ]);

        // a captured frustum replaces the camera until it is released
        if (this.thisFrustum != null) {
            // The captured frustum stands in for camera, placed at the position stored when it was
            // captured.
            final FrustumCuller frustum = new FrustumCuller(this.thisFrustum);
            frustum.setPosition(this.cameraOffset.motionX, this.cameraOffset.motionY, this.cameraOffset.motionZ);
            camera = frustum;
        }

        this.mc.profiler.endStartSection(StringTableU.strings[ 0x3b75 & 0x7e5 ]);

        // The starting chunk is the one holding the eye position; it can be null when the cache
        // has no chunk there.
        final BlockPos blockpos = new BlockPos(d4, d5 + (double) entityIn.getEyeHeight(), d6);
        final RenderChunk renderchunk = this.chunkCache.getChunkAt(blockpos);
        // Camera position snapped down to the 16-block grid, used by isChunkInRange to pick the
        // chunks to rebuild at once. Example: X = -3.5 floors to -1 chunk and gives -16.
        final BlockPos blockpos1 = new BlockPos(MathHelper.floor(d4 / 16.0D) * 16, MathHelper.floor(d5 / 16.0D) * 16, MathHelper.floor(d6 / 16.0D) * 16);

        // Any pending rebuild, any position change or any pitch/yaw change requests a new flood;
        // the current values are then stored for the next comparison.
        this.needsTerrainUpdate = this.needsTerrainUpdate || !this.chunksToRebuild.isEmpty() || entityIn.posX != this.lastPlayerX || entityIn.posY != this.lastPlayerY || entityIn.posZ != this.lastPlayerZ || (double) entityIn.rotationPitch != this.lastPlayerPitch || (double) entityIn.rotationYaw != this.lastPlayerYaw;
        this.lastPlayerX = entityIn.posX;
        this.lastPlayerY = entityIn.posY;
        this.lastPlayerZ = entityIn.posZ;
        this.lastPlayerPitch = entityIn.rotationPitch;
        this.lastPlayerYaw = entityIn.rotationYaw;
        // flag1 is true while a frustum is captured, which freezes the visible list.
        final boolean flag1 = this.thisFrustum != null;

        // The shadow pass swaps in its own lists and, when allowed, refills them from
        // ChunkIterator instead of the flood fill below.
        if (FormatText.isShadowPass) {
            this.renderInfos = this.renderInfosShadow;
            this.renderInfosEntities = this.renderInfosEntitiesShadow;
            this.renderInfosTileEntities = this.renderInfosTileEntitiesShadow;

            // needsTerrainUpdate is not cleared here, so the following normal pass still refloods
            // its own lists.
            if (!flag1 && this.needsTerrainUpdate) {
                this.renderInfos.clear();
                this.renderInfosEntities.clear();
                this.renderInfosTileEntities.clear();

                final VisibleChunkSet chunks = new VisibleChunkSet();
                final Iterator iterch = ChunkIterator.iterate(this.world, partialTicks, entityIn, this.renderDistanceChunks, this.chunkCache);
                while (iterch.hasNext()) {
                    final RenderChunk rchunk = (RenderChunk) iterch.next();
                    if (rchunk != null) {
                        chunks.add(rchunk);

                        // A chunk enters the draw list when it has geometry or still needs an
                        // update, the entity list when its world chunk has entities, and the tile
                        // list when it has tile entities.
                        if (!rchunk.renderInfo.isEmpty() || rchunk.isNeedsUpdate()) {
                            this.renderInfos.add(chunks.get());
                        }
                        final BlockPos bp = rchunk.getPosition();
                        if (ChunkUtils.hasEntities(this.world.getChunkFromBlockCoords(bp))) {
                            this.renderInfosEntities.add(chunks.get());
                        }
                        if (rchunk.getRenderInfo().getTileEntities().size() > 0) {
                            this.renderInfosTileEntities.add(chunks.get());
                        }
                    }
                }
            }
        } else {
            // Normal pass: the draw methods read the normal lists.
            this.renderInfos = this.renderInfosNormal;
            this.renderInfosEntities = this.renderInfosEntitiesNormal;
            this.renderInfosTileEntities = this.renderInfosTileEntitiesNormal;
        }

        // Full flood fill, only when no frustum is captured and outside the shadow pass; it
        // restarts all three lists and the queue from empty.
        if (!flag1 && this.needsTerrainUpdate && !FormatText.isShadowPass) {
            this.needsTerrainUpdate = false;
            this.renderInfos.clear();
            this.renderInfosEntities.clear();
            this.renderInfosTileEntities.clear();
            this.chunkQueue.clear();
            final Deque queue = this.chunkQueue;
            // flag is the client's renderChunksMany setting. When it is false, the two occlusion
            // tests below always pass and every in-range visible neighbour is explored.
            boolean flag = this.mc.renderChunksMany;

            // With a starting chunk, that chunk seeds the queue with no entry facing and depth 0.
            if (renderchunk != null) {
                boolean flag2 = false;
                final RenderInfo renderglobal$containerlocalrenders = new RenderInfo(renderchunk, null, 0);
                // When the facing set holds one direction, the direction opposite the look vector
                // is removed from it; an empty set makes only the camera chunk drawn.
                final Set facings = chunkFacingSet;
                if (facings.size() == 1) {
                    final Vector3f vector3f = this.getLookVector(entityIn, partialTicks);
                    facings.remove(Direction.getFacingFromVector(vector3f.x, vector3f.y, vector3f.z).getOpposite());
                }
                if (facings.isEmpty()) {
                    flag2 = true;
                }
                // In that case the camera chunk alone is added to the draw list and the queue
                // stays empty, unless the player is a spectator.
                if (flag2 && !playerSpectator) {
                    this.renderInfos.add(renderglobal$containerlocalrenders);
                } else {
                    // A spectator inside an opaque block turns off occlusion, so the world around
                    // is not hidden by the block they are in.
                    if (playerSpectator && this.world.getBlockState(blockpos).getBlock().isOpaqueCube()) {
                        flag = false;
                    }
                    // The seed is marked with this frame's index before it is queued, in the same
                    // way as neighbours below.
                    renderchunk.updateRenderIndex(frameCount);
                    queue.add(renderglobal$containerlocalrenders);
                }
            } else {
                // With no chunk at the eye, the flood is seeded from one row of chunks at Y 248
                // when the eye block is above 0, else Y 8, keeping those the camera box can see.
                final int i = blockpos.getY() > 0 ? 248 : 8;

                // Seeds cover a (2*distance+1) square of chunk centres at (j*16+8, k*16+8).
                // Example: distance 2 tests 25 columns at X and Z of -24, -8, 8, 24 and 40.
                for (int j = -this.renderDistanceChunks; j <= this.renderDistanceChunks; ++j) {
                    for (int k = -this.renderDistanceChunks; k <= this.renderDistanceChunks; ++k) {
                        final RenderChunk renderchunk1 = this.chunkCache.getChunkAt(new BlockPos((j << 4) + 8, i, (k << 4) + 8));
                        if (renderchunk1 != null && camera.isBoxVisible(renderchunk1.boundingBox)) {
                            renderchunk1.updateRenderIndex(frameCount);
                            queue.add(new RenderInfo(renderchunk1, null, 0));
                        }
                    }
                }
            }

            final Direction[] f = Direction.ALL;
            final int l = f.length;

            // Breadth-first walk, so renderInfos holds chunks in order of steps from the start.
            // renderLayerChunks relies on this order to draw translucent chunks far to near.
            while (!queue.isEmpty()) {
                final RenderInfo renderglobal$containerlocalrenders2 = (RenderInfo) queue.poll();
                final RenderChunk renderchunk2 = renderglobal$containerlocalrenders2.chunk;
                final Direction enumfacing1 = renderglobal$containerlocalrenders2.facing;
                final BlockPos blockpos3 = renderchunk2.getPosition();
                if (!renderchunk2.renderInfo.isEmpty() || renderchunk2.isNeedsUpdate()) {
                    this.renderInfos.add(renderglobal$containerlocalrenders2);
                }
                if (ChunkUtils.hasEntities(this.world.getChunkFromBlockCoords(blockpos3))) {
                    this.renderInfosEntities.add(renderglobal$containerlocalrenders2);
                }
                if (renderchunk2.getRenderInfo().getTileEntities().size() > 0) {
                    this.renderInfosTileEntities.add(renderglobal$containerlocalrenders2);
                }
                // Each chunk tries all directions; a neighbour is queued only if both occlusion
                // tests pass and it is in range, accepted by updateRenderIndex for this frame, and
                // inside the camera box.
                for (int k1 = 0; k1 < l; ++k1) {
                    final Direction enumfacing2 = f[k1];
                    // The walk never turns back. Example: a path that has stepped EAST carries
                    // EAST in visibleTypes, so a WEST step (whose opposite is EAST) is refused.
                    final boolean test = !flag || !renderglobal$containerlocalrenders2.visibleTypes.contains(enumfacing2.getOpposite());
                    // The chunk's visibility data must report that the face the walk came in
                    // through can see the exit face; seed entries, which have no facing, skip this
                    // test.
                    final boolean test2 = !flag || enumfacing1 == null || renderchunk2.getRenderInfo().isVisible(enumfacing1.getOpposite(), enumfacing2);

                    if (test && test2) {
                        final RenderChunk renderchunk3 = this.getNeighborChunk(blockpos, renderchunk2, enumfacing2);
                        if (renderchunk3 != null && renderchunk3.updateRenderIndex(frameCount) && camera.isBoxVisible(renderchunk3.boundingBox)) {
                            // The child copies the parent's directions and adds its own, and its
                            // depth is one more than the parent's.
                            final RenderInfo renderglobal$containerlocalrenders1 = new RenderInfo(renderchunk3, enumfacing2, renderglobal$containerlocalrenders2.depth + 1);
                            renderglobal$containerlocalrenders1.visibleTypes.addAll(renderglobal$containerlocalrenders2.visibleTypes);
                            renderglobal$containerlocalrenders1.visibleTypes.add(enumfacing2);
                            queue.add(renderglobal$containerlocalrenders1);
                        }
                    }
                }
            }
        }

        // The capture uses the interpolated camera position; cameraOffset stores it for later
        // frames.
        if (this.needsFrustumUpdate) {
            this.updateCameraOffset(d4, d5, d6);
            this.needsFrustumUpdate = false;
        }

        // Shadow frames end here and do not touch the rebuild sets.
        if (FormatText.isShadowPass) {
            FormatText.endShadowFrame();
        } else {
            // The old rebuild set is swapped for a fresh one, so visible chunks are inserted
            // first, in traversal order.
            this.chunkUpdateManager.clearFinished();
            final Set set1 = this.chunksToRebuild;
            this.chunksToRebuild = Sets.newLinkedHashSet();
            final Iterator iterator = this.renderInfos.iterator();

            while (iterator.hasNext()) {
                final RenderInfo renderglobal$containerlocalrenders3 = (RenderInfo) iterator.next();
                final RenderChunk renderchunk5 = renderglobal$containerlocalrenders3.chunk;

                // Visible chunks needing work keep needsTerrainUpdate raised, so the next frame
                // floods again until they are built.
                if (renderchunk5.isNeedsUpdate() || set1.contains(renderchunk5)) {
                    this.needsTerrainUpdate = true;
                    if (this.isChunkInRange(blockpos1, renderglobal$containerlocalrenders3.chunk)) {
                        // A near chunk with pending tile entities is rebuilt synchronously here;
                        // other near chunks go to the forced set, and far ones to the limited
                        // rebuild set.
                        if (renderchunk5.isTileEntityPending()) {
                            this.mc.profiler.startSection(StringTableU.strings[ 0x3ee & 0x6376 ]);
                            this.chunkUpdateManager.syncRebuild(renderchunk5);
                            renderchunk5.setNeedsUpdate(false);
                            this.mc.profiler.endSection();
                        } else {
                            this.chunksToUpdateForced.add(renderchunk5);
                        }
                    } else {
                        this.chunksToRebuild.add(renderchunk5);
                    }
                }
            }

            // Leftover entries from the old set are appended after the visible ones, so off-screen
            // chunks keep their rebuild but are offered later.
            this.chunksToRebuild.addAll(set1);
            this.mc.profiler.endSection();
        }
    }

    /** The shadow pass's name for {@link #setupChunkRender}. */
    public void renderEntityPass(final Entity entityIn, final double partialTicks, final Culler camera, final int frameCount, final boolean playerSpectator) {
        this.setupChunkRender(entityIn, partialTicks, camera, frameCount, playerSpectator);
    }

    /**
     * Another name for setupChunkRender with the same arguments. It differs from the layer-drawing
     * overload only by parameter types.
     */
    public void renderLayerChunks(final Entity entityIn, final double partialTicks, final Culler camera, final int frameCount, final boolean playerSpectator) {
        this.setupChunkRender(entityIn, partialTicks, camera, frameCount, playerSpectator);
    }

    /**
     * Delegates to the layer-drawing renderLayerChunks and returns its chunk count.
     */
    public int renderChunkLayer(final EnumBlockRenderType pass, final double partialTicks, final int layer, final Entity entity) {
        return this.renderLayerChunks(pass, partialTicks, layer, entity);
    }

    /**
     * Renders all visible chunks of the given layer; the translucent layer is drawn back to front.
     */
    public int renderLayerChunks(final EnumBlockRenderType pass, final double partialTicks, final int layer, final Entity entity) {
        // Returns how many visible chunks have geometry in this pass, and 0 when nothing is drawn.
        LightingSetup.disableLighting();
        if (pass == EnumBlockRenderType.TRANSLUCENT) {
            this.mc.profiler.startSection(StringTableU.strings[ 0x436f & 0xf67 ]);
            final double d0 = entity.posX - this.lastSortX;
            final double d1 = entity.posY - this.lastSortY;
            final double d2 = entity.posZ - this.lastSortZ;

            // The translucent pass re-queues sorting only after the camera moves more than 1 block
            // (squared distance above 1).
            if (d0 * d0 + d1 * d1 + d2 * d2 > 1.0D) {
                this.lastSortX = entity.posX;
                this.lastSortY = entity.posY;
                this.lastSortZ = entity.posZ;
                int k = 0;
                final Iterator iterator = this.renderInfos.iterator();
                // The set is refilled with the first 15 chunks in traversal order that have this
                // pass; k increases only for such chunks because of the short-circuit and.
                this.chunksToResortTransparency.clear();
                while (iterator.hasNext()) {
                    final RenderInfo renderglobal$containerlocalrenders = (RenderInfo) iterator.next();

                    if (renderglobal$containerlocalrenders.chunk.renderInfo.isPassRendered(pass) && k++ < 15) {
                        this.chunksToResortTransparency.add(renderglobal$containerlocalrenders.chunk);
                    }
                }
            }
            this.mc.profiler.endSection();
        }
        this.mc.profiler.startSection(StringTableU.strings[ 0x4369 & 0x3b78 ]);
        int j1 = 0;
        // Translucent chunks are visited from the last index down to 0, others from 0 up. Example
        // with 5 entries: 4, 3, 2, 1, 0; with the breadth-first order this puts farther chunks
        // first.
        final boolean flag2 = pass == EnumBlockRenderType.TRANSLUCENT;
        final int k1 = flag2 ? this.renderInfos.size() - 1 : 0;
        final int l = flag2 ? -1 : this.renderInfos.size();
        final int i1 = flag2 ? -1 : 1;
        for (int j = k1; j != l; j += i1) {
            final RenderChunk renderchunk = ((RenderInfo) this.renderInfos.get(j)).chunk;

            // Chunks with no geometry in the pass are skipped and not counted.
            if (!renderchunk.getRenderInfo().isPassEmpty(pass)) {
                ++j1;
                this.chunkRenderer.collect(renderchunk, pass);
            }
        }
        // With nothing collected, the profiler section is closed and no GL state is touched.
        if (j1 == 0) {
            this.mc.profiler.endSection();
            return j1;
        } else {
            // As in renderEntities, best graphics with overlay fog turns fog off before drawing
            // the layer.
            if (GameDisplay.isBestGraphics() && this.mc.ingameOverlay.fogEnabled) {
                GlStateCache.disableFog();
            }
            this.mc.profiler.endStartSection(StringTableU.strings[ ~0x7c86 & 0x5be9 ] + pass);
            this.renderChunkLayer(pass);
            this.mc.profiler.endSection();
            return j1;
        }
    }

    /**
     * Draws everything collected for the layer between the overlay pass begin and end, wrapping
     * the draw in client-state setup when vertex buffer objects are usable.
     */
    private void renderChunkLayer(final EnumBlockRenderType layer) {
        this.mc.ingameOverlay.beginRenderPass();

        // Three client states are enabled, one of them on both texture units, with texture unit 0
        // active again at the end.
        if (GlCompat.canUseVertexBufferObjects()) {
            GL11.glEnableClientState(32884);
            GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
            GL11.glEnableClientState(32888);
            GlCompat.setClientActiveTexture(GlCompat.texture1Unit);
            GL11.glEnableClientState(32888);
            GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
            GL11.glEnableClientState(32886);
        }

        if (GameDisplay.isInLauncher()) {
            RenderPasses.enableVertexArrays(layer);
        }

        // Draws all chunks collected by renderLayerChunks for this layer.
        this.chunkRenderer.renderAll(layer);

        if (GameDisplay.isInLauncher()) {
            RenderPasses.disableVertexArrays(layer);
        }

        // Turns the states off again per element of the default format: position, each UV unit
        // selected by the element index, and colour, which also resets the cached colour.
        if (GlCompat.canUseVertexBufferObjects()) {
            for (final VertexFormatElement vertexformatelement : VertexFormats2.defaultFormat.getElements()) {
                final VertexFormatElementType vertexformatelementtype = vertexformatelement.getType();
                final int k = vertexformatelement.getIndex();

                switch (vertexformatelementtype) {
                    case POSITION:
                        GL11.glDisableClientState(32884);
                        continue;
                    case UV:
                        GlCompat.setClientActiveTexture(GlCompat.texture0Unit + k);
                        GL11.glDisableClientState(32888);
                        GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
                        continue;
                    case COLOR:
                        GL11.glDisableClientState(32886);
                        // Resets the cached colour after colour arrays are turned off, so the next
                        // draw does not inherit a stale value.
                        GlStateCache.resetColor();
                        continue;
                    default:
                        continue;
                }
            }
        }

        this.mc.ingameOverlay.endRenderPass();
    }

    /**
     * Only block hits are outlined. When BlockOutlineRenderer is active it draws instead;
     * otherwise a translucent black 2-pixel outline is drawn around the hit block.
     */
    public void renderBlockSelection(final EntityPlayer player, final Placement ray, final float partialTicks) {
        if (ray.kind == PlacementKind.BLOCK) {
            final BlockOutlineRenderer instance = BlockOutlineRenderer.instance;
            if (instance.isActive()) {
                instance.renderWorld(ray, player, this.world, partialTicks);
            } else {
                GlStateCache.enableBlend();
                GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
                GlStateCache.color(0.0F, 0.0F, 0.0F, 0.4F);
                GL11.glLineWidth(2.0F);
                GlStateCache.disableTexture2D();
                if (GameDisplay.isInLauncher()) {
                    FormatText.disableBlend();
                }
                GlStateCache.depthMask(false);
                final BlockPos blockpos = ray.getSource();
                final Block block = this.world.getBlockState(blockpos).getBlock();
                // Air and blocks outside the world border get no outline.
                if (block.getMaterial() != Material.air && this.world.getWorldBorder().contains(blockpos)) {
                    block.setBlockBounds((IBlockAccess) this.world, blockpos);
                    final double d0 = player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks;
                    final double d1 = player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks;
                    final double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks;
                    // The box is grown by about 0.002 on each side so the lines sit just outside
                    // the block faces, then moved by the negated interpolated player position into
                    // camera-relative space.
                    drawBlockOutline(block.getSelectedBoundingBox(this.world, blockpos).inflate(0.0020000000949949026D, 0.0020000000949949026D, 0.0020000000949949026D).offset(-d0, -d1, -d2));
                }
                GlStateCache.depthMask(true);
                GlStateCache.enableTexture2D();
                if (GameDisplay.isInLauncher()) {
                    FormatText.enableOverlayState();
                }
                GlStateCache.disableBlend();
            }
        }
    }

    /**
     * Draws the twelve edges of box: a closed bottom rectangle (five vertices back to the start),
     * the same at the top, then four vertical edges as vertex pairs.
     */
    public static void drawBlockOutline(AxisAlignedBB box) {
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = tessellator.getBuffer();
        buffer.begin(3, VertexFormats2.POSITION);
        buffer.setVertexPosition(box.minX, box.minY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.minY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.minY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.minY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.minY, box.minZ).beginVertex();
        tessellator.flushBuffer();
        buffer.begin(3, VertexFormats2.POSITION);
        buffer.setVertexPosition(box.minX, box.maxY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.maxY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.maxY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.maxY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.maxY, box.minZ).beginVertex();
        tessellator.flushBuffer();
        buffer.begin(1, VertexFormats2.POSITION);
        buffer.setVertexPosition(box.minX, box.minY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.maxY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.minY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.maxY, box.minZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.minY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.maxX, box.maxY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.minY, box.maxZ).beginVertex();
        buffer.setVertexPosition(box.minX, box.maxY, box.maxZ).beginVertex();
        tessellator.flushBuffer();
    }

    @Override
    public void markBlocksForUpdate(final int startX, final int startY, final int startZ, final int endX, final int endY, final int endZ) {
        // Widens the range by one block on every side, so chunks bordering the changed region are
        // rebuilt too.
        this.markRangeDirty(startX - 1, startY - 1, startZ - 1, endX + 1, endY + 1, endZ + 1);
    }

    /**
     * Draws the crack overlay for damaged blocks not handled by renderEntities. Offsets are the
     * interpolated entity position, and nothing is set up when there is no damage.
     */
    public void drawBlockDamageTexture(final BufferHolder tessellator, final VertexBuilder2 worldRendererIn, final Entity entityIn, final float partialTicks) {
        final double d0 = entityIn.prevPosX + (entityIn.posX - entityIn.prevPosX) * (double) partialTicks;
        final double d1 = entityIn.prevPosY + (entityIn.posY - entityIn.prevPosY) * (double) partialTicks;
        final double d2 = entityIn.prevPosZ + (entityIn.posZ - entityIn.prevPosZ) * (double) partialTicks;

        if (!this.blockDamage.isEmpty()) {
            this.textureManager.ensureUploaded(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            this.preRenderDamagedBlocks();
            worldRendererIn.begin(7, VertexFormats2.defaultFormat);
            // The builder offset moves block coordinates into camera space; it is reset to zero
            // after the flush so later users of the shared builder are unaffected.
            worldRendererIn.setOffset(-d0, -d1, -d2);
            worldRendererIn.disableColor();
            final Iterator it = this.blockDamage.values().iterator();

            while (it.hasNext()) {
                final BlockDamage crackdata = (BlockDamage) it.next();
                final BlockPos blockpos = crackdata.getPosition();
                final double d3 = (double) blockpos.getX() - d0;
                final double d4 = (double) blockpos.getY() - d1;
                final double d5 = (double) blockpos.getZ() - d2;
                final Block block = this.world.getBlockState(blockpos).getBlock();
                // These four block types get their cracks from renderEntities through their tile
                // entity, so they are skipped here.
                if (!(block instanceof RedstoneWire) && !(block instanceof EnderChestBlock) && !(block instanceof ContainerBlock) && !(block instanceof BossSpawnerBlock2)) {
                    // Entries more than 32 blocks (1024 squared) from the camera are removed from
                    // blockDamage while iterating. Example: a block 20, 20, 20 away gives 1200 and
                    // is dropped.
                    if (d3 * d3 + d4 * d4 + d5 * d5 > 1024.0D) {
                        it.remove();
                        continue;
                    }
                    final BlockState2 iblockstate = this.world.getBlockState(blockpos);
                    if (iblockstate.getBlock().getMaterial() != Material.air) {
                        final int stage = crackdata.getCount();
                        // The stage is always 0..9 because setBlockDestroyProgress stores no other
                        // value, so it stays inside the 10-entry array.
                        final AtlasSprite textureatlassprite = this.destroyStages[stage];
                        this.mc.getBlockRenderer().renderBlockDamage(iblockstate, blockpos, textureatlassprite, this.world);
                    }
                }
            }
            tessellator.flushBuffer();
            worldRendererIn.setOffset(0.0D, 0.0D, 0.0D);
            this.postRenderDamagedBlocks();
        }
    }

    /**
     * Renders the clouds, either flat or as fancy 3D clouds.
     */
    public void renderWeather(final float partialTicks, final int pass) {
        // Clouds are drawn only outside minimal mode and in worlds whose provider has sky light.
        // isRendererReady chooses the 3D clouds, otherwise a flat textured layer is drawn.
        if (!GameDisplay.isUseMinimal() && this.mc.world.provider.hasSkyLight()) {
            if (GameDisplay.isInLauncher()) {
                FormatText.beginTranslucentPass();
            }
            if (GameDisplay.isRendererReady()) {
                this.renderFancyClouds(partialTicks, pass);
            } else {
                this.cloudRenderer.update(false, this.ticks, partialTicks);
                // With f fixed at 0, every interpolation reduces to the previous-tick value and
                // drift advances in whole ticks only.
                final float f = 0.0F;
                GlStateCache.disableCull();
                final float f1 = (float) (this.mc.getRenderViewEntity().prevPosY + (this.mc.getRenderViewEntity().posY - this.mc.getRenderViewEntity().prevPosY) * (double) f);
                final BufferHolder tessellator = BufferHolder.getSharedInstance();
                final VertexBuilder2 buffer = tessellator.getBuffer();

                this.textureManager.ensureUploaded(cloudsTexture);

                GlStateCache.enableBlend();
                GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);

                // Geometry is rebuilt only when the cloud renderer asks; otherwise applyCamera
                // reuses what the last build left.
                if (this.cloudRenderer.needsRebuild()) {
                    this.cloudRenderer.startBuild();
                    final Vec3 vec3 = this.world.getCloudColor(f);
                    float f4 = (float) vec3.x;
                    float f5 = (float) vec3.y;
                    float f6 = (float) vec3.z;
                    // For the anaglyph passes (pass other than 2) the colour is remixed: the first
                    // channel becomes a 30/59/11 grey. Example: pure red (1,0,0) becomes (0.3,
                    // 0.3, 0.3).
                    if (pass != 2) {
                        final float f7 = (f4 * 30.0F + f5 * 59.0F + f6 * 11.0F) / 100.0F;
                        final float f8 = (f4 * 30.0F + f5 * 70.0F) / 100.0F;
                        final float f9 = (f4 * 30.0F + f6 * 70.0F) / 100.0F;
                        f4 = f7;
                        f5 = f8;
                        f6 = f9;
                    }
                    // Clouds drift 0.03 blocks per tick along X. Example: after 1000 ticks the X
                    // offset is 30 blocks.
                    final double d0 = (double) (this.ticks + f);
                    double d1 = this.mc.getRenderViewEntity().lastTickPosX + (this.mc.getRenderViewEntity().posX - this.mc.getRenderViewEntity().lastTickPosX) * (double) f + d0 * 0.029999999329447746D;
                    double d2 = this.mc.getRenderViewEntity().lastTickPosZ + (this.mc.getRenderViewEntity().posZ - this.mc.getRenderViewEntity().lastTickPosZ) * (double) f;
                    // Coordinates are wrapped into 0..2048 so the texture offsets stay small.
                    // Example: 5000 gives j = 2 and 904.
                    final int j = MathHelper.floor(d1 / 2048.0D);
                    final int k = MathHelper.floor(d2 / 2048.0D);
                    d1 = d1 - (double) (j * 2048);
                    d2 = d2 - (double) (k * 2048);
                    // Height of the layer relative to the camera's Y, raised by gammaValue * 128
                    // from the settings.
                    final float f10 = this.world.provider.getCloudHeight() - f1 + 0.33F + this.mc.gameSettings.gammaValue * 128.0F;
                    // 4.8828125E-4 is 1/2048, so these offsets fall in 0..1 of the texture.
                    // Example: 904 maps to about 0.441.
                    final float f11 = (float) (d1 * 4.8828125E-4D);
                    final float f12 = (float) (d2 * 4.8828125E-4D);
                    buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);

                    // A 16 by 16 grid of 32-block quads covering -256..256 on X and Z around the
                    // camera.
                    for (int k1 = -256; k1 < 256; k1 += 32) {
                        for (int l1 = -256; l1 < 256; l1 += 32) {
                            buffer.setVertexPosition((double) k1, (double) f10, (double) (l1 + 32))
                                    .setTexCoord((double) ((float) k1 * 4.8828125E-4F + f11), (double) ((float) (l1 + 32) * 4.8828125E-4F + f12))
                                    .setColorFloat(f4, f5, f6, 0.8F).beginVertex();
                            buffer.setVertexPosition((double) (k1 + 32), (double) f10, (double) (l1 + 32))
                                    .setTexCoord((double) ((float) (k1 + 32) * 4.8828125E-4F + f11), (double) ((float) (l1 + 32) * 4.8828125E-4F + f12))
                                    .setColorFloat(f4, f5, f6, 0.8F).beginVertex();
                            buffer.setVertexPosition((double) (k1 + 32), (double) f10, (double) l1)
                                    .setTexCoord((double) ((float) (k1 + 32) * 4.8828125E-4F + f11), (double) ((float) l1 * 4.8828125E-4F + f12))
                                    .setColorFloat(f4, f5, f6, 0.8F).beginVertex();
                            buffer.setVertexPosition((double) k1, (double) f10, (double) l1)
                                    .setTexCoord((double) ((float) k1 * 4.8828125E-4F + f11), (double) ((float) l1 * 4.8828125E-4F + f12))
                                    .setColorFloat(f4, f5, f6, 0.8F).beginVertex();
                        }
                    }

                    tessellator.flushBuffer();
                    this.cloudRenderer.finishBuild();
                }

                this.cloudRenderer.applyCamera();
                GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateCache.disableBlend();
                GlStateCache.enableCull();
            }
            if (GameDisplay.isInLauncher()) {
                FormatText.finishPass();
            }
        }
    }

    /** Renders the 3D clouds. */
    private void renderFancyClouds(final float partialTicks, final int pass){
        // Builds box-shaped clouds from 8 by 8 cells. Geometry is computed in cloud units and
        // scaled by 12 on X and Z.
        this.cloudRenderer.update(true, this.ticks, partialTicks);
        final float f = 0.0F;
        GlStateCache.disableCull();
        final float f1 = (float) (this.mc.getRenderViewEntity().prevPosY + (this.mc.getRenderViewEntity().posY - this.mc.getRenderViewEntity().prevPosY) * (double) f);
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 vertexbuffer = tessellator.getBuffer();
        final double d0 = this.ticks + f;
        // Positions are divided by 12 to match the scale(12, 1, 12) applied before drawing; Z gets
        // an extra 0.33 offset.
        final double d1 = (this.mc.getRenderViewEntity().lastTickPosX + (this.mc.getRenderViewEntity().posX - this.mc.getRenderViewEntity().lastTickPosX) * (double) f + d0 * 0.029999999329447746D) / 12.0D;
        final double d2 = (this.mc.getRenderViewEntity().lastTickPosZ + (this.mc.getRenderViewEntity().posZ - this.mc.getRenderViewEntity().lastTickPosZ) * (double) f) / 12.0D + 0.33000001311302185D;
        // Same relative height formula as the flat clouds.
        final float f3 = this.world.provider.getCloudHeight() - f1 + 0.33F + this.mc.gameSettings.gammaValue * 128.0F;
        // As in the flat path, positions are wrapped into 0..2048 before being split into texture
        // offset and sub-unit shift.
        final int i = MathHelper.floor(d1 / 2048.0D);
        final int j = MathHelper.floor(d2 / 2048.0D);
        final double d4 = d1 - (double) (i * 2048);
        final double d5 = d2 - (double) (j * 2048);
        this.textureManager.ensureUploaded(cloudsTexture);
        GlStateCache.enableBlend();
        GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
        final Vec3 vec3 = this.world.getCloudColor(f);
        float f4 = (float) vec3.x;
        float f5 = (float) vec3.y;
        float f6 = (float) vec3.z;
        if (pass != 2) {
            final float f7 = (f4 * 30.0F + f5 * 59.0F + f6 * 11.0F) / 100.0F;
            final float f8 = (f4 * 30.0F + f5 * 70.0F) / 100.0F;
            final float f9 = (f4 * 30.0F + f6 * 70.0F) / 100.0F;
            f4 = f7;
            f5 = f8;
            f6 = f9;
        }
        // Shading factors per face: 0.9 for X-facing sides, 0.7 for the bottom, 0.8 for Z-facing
        // sides, and the full colour for the top.
        final float f7 = f4 * 0.9F;
        final float f8 = f5 * 0.9F;
        final float f9 = f6 * 0.9F;
        final float f10 = f4 * 0.7F;
        final float f11 = f5 * 0.7F;
        final float f12 = f6 * 0.7F;
        final float f13 = f4 * 0.8F;
        final float f14 = f5 * 0.8F;
        final float f15 = f6 * 0.8F;
        // 0.00390625 is 1/256. The whole part of the position becomes the texture offset and the
        // fractional part shifts the geometry. Example: 100.75 gives 100/256 = 0.390625 and a
        // shift of 0.75.
        final float f16 = MathHelper.floor(d4) * 0.00390625F;
        final float f17 = MathHelper.floor(d5) * 0.00390625F;
        final float f18 = (float) (d4 - (double) MathHelper.floor(d4));
        final float f19 = (float) (d5 - (double) MathHelper.floor(d5));
        // The scale affects the draws that follow in this call; the geometry itself stays in cloud
        // units.
        GlStateCache.scale(12.0F, 1.0F, 12.0F);
        // first pass fills the depth buffer only, second pass writes colour
        for (int k = 0; k < 2; ++k) {
            if (k == 0) {
                GlStateCache.colorMask(false, false, false, false);
            } else {
                // Pass 0 writes green, blue and alpha, pass 1 writes red and alpha, and pass 2
                // writes all channels. Any other value keeps the all-false mask of the first
                // iteration.
                switch (pass) {
                    case 0:
                        GlStateCache.colorMask(false, true, true, true);
                        break;
                    case 1:
                        GlStateCache.colorMask(true, false, false, true);
                        break;
                    case 2:
                        GlStateCache.colorMask(true, true, true, true);
                        break;
                    default:
                        break;
                }
            }
            this.cloudRenderer.applyCamera();
        }
        // The rebuild covers cells -3..4 on both axes, 64 cells of 8 cloud units each (96 blocks
        // after scaling), and is flushed one cell at a time.
        if (this.cloudRenderer.needsRebuild()) {
            this.cloudRenderer.startBuild();
            for (int l = -3; l <= 4; ++l) {
                for (int i1 = -3; i1 <= 4; ++i1) {
                    vertexbuffer.begin(7, VertexFormats2.POSITION_TEX_COLOR_NORMAL);
                    final float f20 = l * 8;
                    final float f21 = i1 * 8;
                    final float f22 = f20 - f18;
                    final float f23 = f21 - f19;
                    // Bottoms are emitted while the layer is above about 5 units below the camera,
                    // and tops while it is at most 5 above, so a camera between the two gets both.
                    if (f3 > -5.0F) {
                        vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + 8.0F))
                                .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                .setColorFloat(f10, f11, f12, 0.8F).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 0.0F), (double) (f23 + 8.0F))
                                .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                .setColorFloat(f10, f11, f12, 0.8F).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 0.0F), (double) (f23 + 0.0F))
                                .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                .setColorFloat(f10, f11, f12, 0.8F).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + 0.0F))
                                .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                .setColorFloat(f10, f11, f12, 0.8F).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
                    }
                    // Tops are lowered by 1/1024 so they do not coincide with the bottom of a
                    // layer stacked above.
                    if (f3 <= 5.0F) {
                        vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 4.0F - 0.0009765625F), (double) (f23 + 8.0F))
                                .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                .setColorFloat(f4, f5, f6, 0.8F).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 4.0F - 0.0009765625F), (double) (f23 + 8.0F))
                                .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                .setColorFloat(f4, f5, f6, 0.8F).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 4.0F - 0.0009765625F), (double) (f23 + 0.0F))
                                .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                .setColorFloat(f4, f5, f6, 0.8F).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
                        vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 4.0F - 0.0009765625F), (double) (f23 + 0.0F))
                                .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                .setColorFloat(f4, f5, f6, 0.8F).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
                    }
                    // Cells 0..4 on X get eight 1-unit slices facing -X, and cells -3..1 get
                    // slices facing +X, moved 1/1024 inward.
                    if (l > -1) {
                        for (int i5 = 0; i5 < 8; i5++) {
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + 8.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 0.0F), (double) (f3 + 4.0F), (double) (f23 + 8.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 0.0F), (double) (f3 + 4.0F), (double) (f23 + 0.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + 0.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
                        }
                    }
                    if (l <= 1) {
                        for (int i5 = 0; i5 < 8; i5++) {
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 1.0F - 0.0009765625F), (double) (f3 + 0.0F), (double) (f23 + 8.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 1.0F - 0.0009765625F), (double) (f3 + 4.0F), (double) (f23 + 8.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 8.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 1.0F - 0.0009765625F), (double) (f3 + 4.0F), (double) (f23 + 0.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + i5 + 1.0F - 0.0009765625F), (double) (f3 + 0.0F), (double) (f23 + 0.0F))
                                    .setTexCoord((f20 + i5 + 0.5F) * 0.00390625F + f16, (f21 + 0.0F) * 0.00390625F + f17)
                                    .setColorFloat(f7, f8, f9, 0.8F).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
                        }
                    }
                    // The same slicing on Z: cells 0..4 get -Z faces and cells -3..1 get +Z faces.
                    if (i1 > -1) {
                        for (int i5 = 0; i5 < 8; i5++) {
                            vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 4.0F), (double) (f23 + i5 + 0.0F))
                                    .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 4.0F), (double) (f23 + i5 + 0.0F))
                                    .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 0.0F), (double) (f23 + i5 + 0.0F))
                                    .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + i5 + 0.0F))
                                    .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
                        }
                    }
                    if (i1 <= 1) {
                        for (int i5 = 0; i5 < 8; i5++) {
                            vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 4.0F), (double) (f23 + i5 + 1.0F - 0.0009765625F))
                                    .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 4.0F), (double) (f23 + i5 + 1.0F - 0.0009765625F))
                                    .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 8.0F), (double) (f3 + 0.0F), (double) (f23 + i5 + 1.0F - 0.0009765625F))
                                    .setTexCoord((f20 + 8.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
                            vertexbuffer.setVertexPosition((double) (f22 + 0.0F), (double) (f3 + 0.0F), (double) (f23 + i5 + 1.0F - 0.0009765625F))
                                    .setTexCoord((f20 + 0.0F) * 0.00390625F + f16, (f21 + i5 + 0.5F) * 0.00390625F + f17)
                                    .setColorFloat(f13, f14, f15, 0.8F).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
                        }
                    }
                    tessellator.flushBuffer();
                }
            }
            this.cloudRenderer.finishBuild();
        }
        GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.disableBlend();
        GlStateCache.enableCull();
    }

    public void renderWorldBorder(final Entity entityIn, final float partialTicks) {
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = tessellator.getBuffer();
        final MovementVisitor worldborder = this.world.getWorldBorder();
        // d0 is the render distance in blocks. The border is drawn only when the entity is within
        // d0 of at least one edge.
        final double d0 = this.mc.gameSettings.renderDistance * 16;

        if (entityIn.posX >= worldborder.getMaxX() - d0 || entityIn.posX <= worldborder.getMinX() + d0 || entityIn.posZ >= worldborder.getMaxZ() - d0 || entityIn.posZ <= worldborder.getMinZ() + d0) {
            // Opacity rises as the edge gets closer. Example: with d0 = 128 and the edge 64 away,
            // (1 - 0.5)^4 = 0.0625.
            final double d2 = Math.pow(1.0D - worldborder.getDistanceToEdge(entityIn) / d0, 4.0D);
            final double d3 = entityIn.prevPosX + (entityIn.posX - entityIn.prevPosX) * (double) partialTicks;
            final double d4 = entityIn.prevPosY + (entityIn.posY - entityIn.prevPosY) * (double) partialTicks;
            final double d5 = entityIn.prevPosZ + (entityIn.posZ - entityIn.prevPosZ) * (double) partialTicks;
            GlStateCache.enableBlend();
            GlStateCache.tryBlendFuncSeparate(770, 1, 1, 0);
            this.textureManager.ensureUploaded(worldBorderTexture);
            GlStateCache.depthMask(false);
            GlStateCache.pushMatrix();
            // The border status colour is split into its 8-bit red, green and blue bytes. Example:
            // 0xFF8000 gives 1.0, about 0.502 and 0.
            final int k = worldborder.getStatus().getColor();
            GlStateCache.color((k >> 16 & 255) / 255.0F, (k >> 8 & 255) / 255.0F, (k & 255) / 255.0F, (float) d2);
            GlStateCache.doPolygonOffset(-3.0F, -3.0F);
            GlStateCache.enablePolygonOffset();
            GlStateCache.alphaFunc(516, 0.1F);
            GlStateCache.enableAlpha();
            GlStateCache.disableCull();
            // A 3000 ms cycle gives a 0..1 offset that scrolls the texture on both axes.
            final float f3 = (float) (Minecraft.getSystemTime() % 3000L) / 3000.0F;

            buffer.begin(7, VertexFormats2.POSITION_TEX);
            buffer.setOffset(-d3, -d4, -d5);
            // Strips run along Z from d0 blocks before to d0 blocks past the camera, clamped to
            // the border.
            final double d6 = Math.max(MathHelper.floor(d5 - d0), worldborder.getMinZ());
            final double d7 = Math.min(MathHelper.ceiling(d5 + d0), worldborder.getMaxZ());

            // The +X wall is drawn as 1-block-wide strips from Y 0 to 256. U advances 0.5 per
            // block and V spans 128 over the 256 height, so texels stay square; the last strip can
            // be narrower.
            if (d3 > worldborder.getMaxX() - d0) {
                float f5 = 0.0F;
                double d8 = d6;
                while (d8 < d7) {
                    final double d9 = Math.min(1.0D, d7 - d8);
                    final float f6 = (float) d9 * 0.5F;
                    buffer.setVertexPosition(worldborder.getMaxX(), 256.0D, d8).setTexCoord(f3 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMaxX(), 256.0D, d8 + d9).setTexCoord(f3 + f6 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMaxX(), 0.0D, d8 + d9).setTexCoord(f3 + f6 + f5, f3 + 128.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMaxX(), 0.0D, d8).setTexCoord(f3 + f5, f3 + 128.0F).beginVertex();
                    d8 += 1.0D;
                    f5 += 0.5F;
                }
            }

            if (d3 < worldborder.getMinX() + d0) {
                float f5 = 0.0F;
                double d8 = d6;
                while (d8 < d7) {
                    final double d9 = Math.min(1.0D, d7 - d8);
                    final float f6 = (float) d9 * 0.5F;
                    buffer.setVertexPosition(worldborder.getMinX(), 256.0D, d8).setTexCoord(f3 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMinX(), 256.0D, d8 + d9).setTexCoord(f3 + f6 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMinX(), 0.0D, d8 + d9).setTexCoord(f3 + f6 + f5, f3 + 128.0F).beginVertex();
                    buffer.setVertexPosition(worldborder.getMinX(), 0.0D, d8).setTexCoord(f3 + f5, f3 + 128.0F).beginVertex();
                    d8 += 1.0D;
                    f5 += 0.5F;
                }
            }

            // Same strip scheme for the Z walls, with the strips running along X.
            final double d10 = Math.max(MathHelper.floor(d3 - d0), worldborder.getMinX());
            final double d11 = Math.min(MathHelper.ceiling(d3 + d0), worldborder.getMaxX());

            if (d5 > worldborder.getMaxZ() - d0) {
                float f5 = 0.0F;
                double d8 = d10;
                while (d8 < d11) {
                    final double d9 = Math.min(1.0D, d11 - d8);
                    final float f6 = (float) d9 * 0.5F;
                    buffer.setVertexPosition(d8, 256.0D, worldborder.getMaxZ()).setTexCoord(f3 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(d8 + d9, 256.0D, worldborder.getMaxZ()).setTexCoord(f3 + f6 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(d8 + d9, 0.0D, worldborder.getMaxZ()).setTexCoord(f3 + f6 + f5, f3 + 128.0F).beginVertex();
                    buffer.setVertexPosition(d8, 0.0D, worldborder.getMaxZ()).setTexCoord(f3 + f5, f3 + 128.0F).beginVertex();
                    d8 += 1.0D;
                    f5 += 0.5F;
                }
            }

            if (d5 < worldborder.getMinZ() + d0) {
                float f5 = 0.0F;
                double d8 = d10;
                while (d8 < d11) {
                    final double d9 = Math.min(1.0D, d11 - d8);
                    final float f6 = (float) d9 * 0.5F;
                    buffer.setVertexPosition(d8, 256.0D, worldborder.getMinZ()).setTexCoord(f3 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(d8 + d9, 256.0D, worldborder.getMinZ()).setTexCoord(f3 + f6 + f5, f3 + 0.0F).beginVertex();
                    buffer.setVertexPosition(d8 + d9, 0.0D, worldborder.getMinZ()).setTexCoord(f3 + f6 + f5, f3 + 128.0F).beginVertex();
                    buffer.setVertexPosition(d8, 0.0D, worldborder.getMinZ()).setTexCoord(f3 + f5, f3 + 128.0F).beginVertex();
                    d8 += 1.0D;
                    f5 += 0.5F;
                }
            }

            // After the flush, the builder offset is reset and every state changed above is
            // restored, including popping the matrix pushed earlier.
            tessellator.flushBuffer();
            buffer.setOffset(0.0D, 0.0D, 0.0D);
            GlStateCache.enableCull();
            GlStateCache.disableAlpha();
            GlStateCache.doPolygonOffset(0.0F, 0.0F);
            GlStateCache.disablePolygonOffset();
            GlStateCache.enableAlpha();
            GlStateCache.disableBlend();
            GlStateCache.popMatrix();
            GlStateCache.depthMask(true);
        }
    }

    protected boolean canUsePostProcessing(){
        // Outlines need all of these: gamma, launcher mode and samples off, both post-processing
        // objects loaded, and a spectator player holding the outline key.
        return !GameDisplay.isGammaEnabled() && !GameDisplay.isInLauncher() && !GameDisplay.hasSamples() && this.postProcessShader != null && this.postProcessor != null && this.mc.player != null && this.mc.player.isSpectatorMode() && this.mc.gameSettings.keySpectatorOutlines.isKeyDown();
    }

    /**
     * Drops block damage entries that have not been updated for 400 ticks.
     */
    private void removeOldDamage(final Iterator iterator) {
        while (iterator.hasNext()) {
            final int durability = ((BlockDamage) iterator.next()).getDurability();
            // Uses the tick stamp set by setBlockDestroyProgress; an entry survives until it is
            // more than 400 ticks old.
            if (this.ticks - durability > 400) {
                iterator.remove();
            }
        }
    }

    public void renderPostProcessing() {
        // Draws the outline framebuffer over the screen with alpha blending, under the same
        // conditions as the outline pass in renderEntities.
        if (this.canUsePostProcessing()){
            GlStateCache.enableBlend();
            GlStateCache.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE);
            this.postProcessShader.renderTexture(this.mc.displayWidth, this.mc.displayHeight, false);
            GlStateCache.disableBlend();
        }
    }

    @Override
    public void playEvent(final EntityPlayer player, final int type, final BlockPos blockPosIn, final int data) {
        // Plays the sound or particles for an event type; unknown types do nothing. The random
        // pitches here fall in 0.9..1.0 for the nextFloat*0.1+0.9 form and 0.8..1.2 for the
        // difference form.
        final Random random = this.world.rand;
        switch (type) {
            case 1000:
                this.world.playAudioAtBlock(blockPosIn, EndermiteStrings.strings[ 0x1376 & ~0x3c8b ], 1.0F, 1.0F, false);
                break;
            case 1001:
                this.world.playAudioAtBlock(blockPosIn, EndermiteStrings.strings[ 0x3374 & 0x375 ], 1.0F, 1.2F, false);
                break;
            case 1002:
                this.world.playAudioAtBlock(blockPosIn, StringTableQ.strings[ ~0x762b & 0x7f5 ], 1.0F, 1.2F, false);
                break;
            case 1003:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x372 & ~0x7087 ], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            case 1004:
                // Pitch is 2.6 plus a difference of two uniforms times 0.8, so it ranges from 1.8
                // to 3.4.
                this.world.playAudioAtBlock(blockPosIn, MessageKeys.strings[ 0x47b5 & 0x33f ], 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
                break;
            case 1005:
                if (Item.getItemById(data) instanceof RegistryItem) {
                    // For an item that is a RegistryItem, the record name is a string-table prefix
                    // plus the item's name; any other id stops the record with null.
                    this.world.playRecord(blockPosIn, MessageKeys.strings[ 0x4396 & ~0x7841 ] + ((RegistryItem) Item.getItemById(data)).name);
                    break;
                }
                this.world.playRecord(blockPosIn, (String) null);
                break;
            case 1006:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ ~0x3c8a & 0x379 ], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            case 1007:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x23f3 & 0x577a ], 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1008:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x13f3 & 0x437b ], 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1009:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x3373 & 0xb7b ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1010:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x6bf4 & ~0x788a ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1011:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x1375 & 0x4b7d ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1012:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x776 & 0x376 ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1014:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ ~0x5c08 & 0x377 ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1015:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x378 & ~0x7c81 ], 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1016:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x737f & 0xb79 ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1017:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x3fb & 0x37e ], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                break;
            case 1020:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ ~0x7c04 & 0x37f ], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            case 1021:
                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x437c & 0x77e ], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            case 1022:
                this.world.playAudioAtBlock(blockPosIn, Messages.strings[ 0x43f3 & 0x3cb ], 0.3F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            case 2000: {
                // data encodes a direction on a 3 by 3 grid: l and i1 each run -1..1. Example:
                // data 5 gives l = 5 % 3 - 1 = 1 and i1 = 5 / 3 % 3 - 1 = 0, so smoke leaves
                // towards +X.
                final int l = data % 3 - 1;
                final int i1 = data / 3 % 3 - 1;
                // The smoke origin is the block centre pushed 0.6 blocks towards the encoded side.
                final double d0 = (double) blockPosIn.getX() + (double) l * 0.6D + 0.5D;
                final double d1 = (double) blockPosIn.getY() + 0.5D;
                final double d2 = (double) blockPosIn.getZ() + (double) i1 * 0.6D + 0.5D;

                // Ten smoke particles spread across the face and moving outward with speeds of
                // 0.01..0.21 along the encoded direction.
                for (int k1 = 0; k1 < 10; ++k1) {
                    final double d3 = random.nextDouble() * 0.2D + 0.01D;
                    final double d4 = d0 + (double) l * 0.01D + (random.nextDouble() - 0.5D) * (double) i1 * 0.5D;
                    final double d5 = d1 + (random.nextDouble() - 0.5D) * 0.5D;
                    final double d6 = d2 + (double) i1 * 0.01D + (random.nextDouble() - 0.5D) * (double) l * 0.5D;
                    final double d7 = (double) l * d3 + random.nextGaussian() * 0.01D;
                    final double d8 = -0.03D + random.nextGaussian() * 0.01D;
                    final double d9 = (double) i1 * d3 + random.nextGaussian() * 0.01D;
                    this.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d4, d5, d6, d7, d8, d9);
                }

                // return and break have the same effect here because nothing follows the switch.
                return;
            }
            case 2001: {
                // The low 12 bits of data give the block id, and bits 12..19 the state metadata.
                // Example: data 8193 gives id 1 and metadata 2.
                final Block block = Block.getById(data & 4095);

                if (block.getMaterial() != Material.air) {
                    // The break sound plays at the block centre with volume (v + 1) / 2 and pitch
                    // 0.8 times the step sound's values.
                    this.mc.getRenderHelper().playSound(new EntityFactory(new ResourceLocation(block.stepSound.getBreakSoundName()), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getPitch() * 0.8F, (float) blockPosIn.getX() + 0.5F, (float) blockPosIn.getY() + 0.5F, (float) blockPosIn.getZ() + 0.5F));
                }

                // Break particles are added only when VideoSettings.INSTANCE.shadows is enabled.
                if (VideoSettings.INSTANCE.shadows.isEnabled()) {
                    this.mc.renderGlobal.addBlockBreakEffects(blockPosIn, block.getStateFromMeta(data >> 12 & 255));
                }

                break;
            }
            case 2002: {
                final double d10 = blockPosIn.getX();
                final double d11 = blockPosIn.getY();
                final double d12 = blockPosIn.getZ();

                // Eight item-crack particles for the potion item carrying data, flying outward
                // with random speeds.
                for (int j1 = 0; j1 < 8; ++j1) {
                    this.spawnParticle(EnumParticleTypes.ITEM_CRACK, d10, d11, d12, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, Item.getIdFromItem(Items.potion), data);
                }

                // The potion colour is split into 0..1 channels that tint the cloud of spell
                // particles below.
                final int j = Items.potion.getPotionColor(data);
                final float f = (j >> 16 & 255) / 255.0F;
                final float f1 = (j >> 8 & 255) / 255.0F;
                final float f2 = (j & 255) / 255.0F;
                EnumParticleTypes enumparticletypes = EnumParticleTypes.SPELL;

                if (Items.potion.isSplash(data)) {
                    enumparticletypes = EnumParticleTypes.SPELL_INSTANT;
                }

                // 100 particles at random angles, with radius 0..4 used as both outward speed and
                // particle scale.
                for (int k2 = 0; k2 < 100; ++k2) {
                    final double d14 = random.nextDouble() * 4.0D;
                    final double angle = random.nextDouble() * Math.PI * 2.0D;
                    final double a1 = Math.cos(angle) * d14;
                    final double a2 = 0.01D + random.nextDouble() * 0.5D;
                    final double a3 = Math.sin(angle) * d14;
                    final Particle entityfx = this.spawnParticle(enumparticletypes.getParticleId(), enumparticletypes.isIgnoreRange(), d10 + a1 * 0.1D, d11 + 0.3D, d12 + a3 * 0.1D, a1, a2, a3);

                    // The tint varies 0.75..1.0 per particle, and particles suppressed by
                    // spawnParticle return null and are skipped.
                    if (entityfx != null) {
                        final float f3 = 0.75F + random.nextFloat() * 0.25F;
                        entityfx.setColor(f * f3, f1 * f3, f2 * f3);
                        entityfx.scale((float) d14);
                    }
                }

                this.world.playAudioAtBlock(blockPosIn, StringTableU.strings[ 0x237d & 0xf7d ], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
                break;
            }
            case 2003: {
                final double d20 = (double) blockPosIn.getX() + 0.5D;
                final double d21 = (double) blockPosIn.getY();
                final double d22 = (double) blockPosIn.getZ() + 0.5D;

                for (int k3 = 0; k3 < 8; ++k3) {
                    this.spawnParticle(EnumParticleTypes.ITEM_CRACK, d20, d21, d22, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, Item.getIdFromItem(Items.enderEye));
                }

                // A ring of 40 steps of pi/20 around the block, each spawning two portal particles
                // 5 blocks out that move inward at speeds 5 and 7.
                for (double d13 = 0.0D; d13 < 6.283185307179586D; d13 += 0.15707963267948966D) {
                    this.spawnParticle(EnumParticleTypes.PORTAL, d20 + Math.cos(d13) * 5.0D, d21 - 0.4D, d22 + Math.sin(d13) * 5.0D, Math.cos(d13) * -5.0D, 0.0D, Math.sin(d13) * -5.0D);
                    this.spawnParticle(EnumParticleTypes.PORTAL, d20 + Math.cos(d13) * 5.0D, d21 - 0.4D, d22 + Math.sin(d13) * 5.0D, Math.cos(d13) * -7.0D, 0.0D, Math.sin(d13) * -7.0D);
                }

                return;
            }
            case 2004:
                // Twenty random points within one block of the centre, each with smoke and flame
                // spawned through the world.
                for (int l3 = 0; l3 < 20; ++l3) {
                    final double d23 = (double) blockPosIn.getX() + 0.5D + ((double) this.world.rand.nextFloat() - 0.5D) * 2.0D;
                    final double d24 = (double) blockPosIn.getY() + 0.5D + ((double) this.world.rand.nextFloat() - 0.5D) * 2.0D;
                    final double d25 = (double) blockPosIn.getZ() + 0.5D + ((double) this.world.rand.nextFloat() - 0.5D) * 2.0D;
                    this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d23, d24, d25, 0.0D, 0.0D, 0.0D, new int[0]);
                    this.world.spawnParticle(EnumParticleTypes.FLAME, d23, d24, d25, 0.0D, 0.0D, 0.0D, new int[0]);
                }

                return;
            case 2005:
                DyeColors.spawnParticles(this.world, blockPosIn, data);
                break;
            default:
                break;
        }
    }

    /** getRenderStats, the debug overlay's first renderer line. */
    public String getSoundDebugInfo() {
        return this.getRenderStats();
    }

    /** getDebugStats, the debug overlay's entity line. */
    public String getSoundDebugStats() {
        return this.getDebugStats();
    }

    /**
     * Returns a string with stats about current rendering
     */
    public String getRenderStats(){
        // The first number counts visible chunks whose render state is neither EMPTY nor empty;
        // the second is the size of the chunk cache array.
        final int arrLen = this.chunkCache.chunkArray.length;
        int arrUnRe = 0;
        for (final RenderInfo i : (List<RenderInfo>) this.renderInfos) {
            final ChunkRenderState state = i.chunk.renderInfo;
            if (state != ChunkRenderState.EMPTY && !state.isEmpty()) {
                ++arrUnRe;
            }
        }
        // Fills a string-table format with the non-empty count, cache size, a label chosen by
        // renderChunksMany, the render distance and the dispatcher's debug string.
        return String.format(StringTableU.strings[ 0x635e & ~0x7081 ], Integer.valueOf(arrUnRe), Integer.valueOf(arrLen), this.mc.renderChunksMany ? StringTableU.strings[ 0x535f & 0x35f ] : StringTableQ.strings[ 0x20d5 & 0x191f ], Integer.valueOf(this.renderDistanceChunks), this.chunkUpdateManager.getDebugString());
    }

    public String getDebugStats(){
        // The fourth number is visibleEntityCount minus culledEntities minus renderedEntities.
        // Example: 120 loaded, 0 culled, 45 rendered gives 75.
        return StringTableU.strings[ 0x76a & 0x2370 ] + this.renderedEntities + StringTableQ.strings[ 0xf & 0xa6 ] + this.visibleEntityCount + StringTableU.strings[ 0x5379 & 0x2363 ] + this.culledEntities + StringTableU.strings[ 0x136b & ~0x5419 ] + (this.visibleEntityCount - this.culledEntities - this.renderedEntities) + StringTableQ.strings[ ~0x7f10 & 0x20cb ] + GameDisplay.buildDebugString();
    }

    public void resizePostProcessing(int width, int height) {
        // Without shader support or a loaded group there is nothing to resize.
        if (GlCompat.shaderProgramsSupported && this.postProcessor != null) {
            this.postProcessor.resize(width, height);
        }
    }

    public void refreshLighting() {
        // Makes the cloud renderer rebuild its geometry on the next draw.
        this.cloudRenderer.invalidate();
    }

    /**
     * Captures the current clipping matrices and computes the world-space corners of the view frustum.
     */
    private void updateCameraOffset(double x, double y, double z){
        // Captures the current clipping matrices into a new frustum that setupChunkRender uses
        // from then on.
        this.thisFrustum = new ClippingFrustum();
        ((ClippingFrustum) this.thisFrustum).init();
        final Mat4 entmat = new Mat4(this.thisFrustum.modelviewMatrix);
        entmat.transpose();
        final Mat4 projmat = new Mat4(this.thisFrustum.projectionMatrix);
        projmat.transpose();
        // Both matrices are transposed, multiplied as projection times modelview and inverted,
        // giving a map from clip space back to world space.
        final Mat4 scrnproj = new Mat4();
        Mat4.mul(projmat, entmat, scrnproj);
        scrnproj.invert();
        this.cameraOffset.motionX = x;
        this.cameraOffset.motionY = y;
        this.cameraOffset.motionZ = z;
        // The eight corners of the clip-space cube, with -1 and +1 on each axis and w = 1.
        this.frustumCorners[0] = new Vector4f(-1.0F, -1.0F, -1.0F, 1.0F);
        this.frustumCorners[1] = new Vector4f(1.0F, -1.0F, -1.0F, 1.0F);
        this.frustumCorners[2] = new Vector4f(1.0F, 1.0F, -1.0F, 1.0F);
        this.frustumCorners[3] = new Vector4f(-1.0F, 1.0F, -1.0F, 1.0F);
        this.frustumCorners[4] = new Vector4f(-1.0F, -1.0F, 1.0F, 1.0F);
        this.frustumCorners[5] = new Vector4f(1.0F, -1.0F, 1.0F, 1.0F);
        this.frustumCorners[6] = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.frustumCorners[7] = new Vector4f(-1.0F, 1.0F, 1.0F, 1.0F);
        for (int i = 0; i < 8; i++) {
            Mat4.transform(scrnproj, this.frustumCorners[i], this.frustumCorners[i]);
            // Dividing by w completes the projective inverse, leaving world positions with w reset
            // to 1.
            this.frustumCorners[i].x /= this.frustumCorners[i].w;
            this.frustumCorners[i].y /= this.frustumCorners[i].w;
            this.frustumCorners[i].z /= this.frustumCorners[i].w;
            this.frustumCorners[i].w = 1.0F;
        }
    }

    @Override
    public void notifyLightSet(BlockPos pos) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        // Same 3x3x3 dirty region as markBlockForUpdate, so light changes on chunk edges also
        // rebuild the neighbours.
        this.markRangeDirty(i - 1, j - 1, k - 1, i + 1, j + 1, k + 1);
    }

    /**
     * Both sound callbacks have empty bodies here.
     */
    @Override
    public void playSoundAt(EntityPlayer player, final String name, final double x, final double y, final double z, final float volume, final float pitch){ }

    @Override
    public void playSound(final String soundName, final double x, final double y, final double z, final float volume, final float pitch) { }

    /**
     * Always reports no cloud fog for any position.
     */
    public boolean hasCloudFog(double x, double y, double z, float partialTicks) {
        return false;
    }

    public World2 getWorld() {
        return this.world;
    }

    /**
     * Draws one part of the sky, from its vertex buffer when those are used, else from its display
     * list. The buffer holds 3 floats (5126 is GL_FLOAT) with a 12-byte stride, matching
     * vertexBufferFormat's single position element; draw(7) draws GL_QUADS.
     */
    private void drawSkyPart(VertexBuffer vbo, int displayList) {
        if (this.useVbo) {
            vbo.bind();
            GL11.glEnableClientState(32884);
            GL11.glVertexPointer(3, 5126, 12, 0L);
            vbo.draw(7);
            vbo.unbind();
            GL11.glDisableClientState(32884);
        } else {
            GlStateCache.callList(displayList);
        }
    }

    /**
     * Renders the sky with the partial tick time. Args: partialTickTime, anaglyph pass (2 = no anaglyph)
     */
    public void renderSky(float partialTicks, int pass){
        // Dimension id 1 gets the textured box from renderUnderwaterOverlay instead of the sky
        // plane, sun, moon and stars.
        if (this.mc.world.provider.getDimensionId() == 1) {
            this.renderUnderwaterOverlay();
        } else if (this.mc.world.provider.hasSkyLight()) {
            GlStateCache.disableTexture2D();
            final boolean isLayeredGl = GameDisplay.isInLauncher();
            if (isLayeredGl) {
                FormatText.disableBlend();
            }
            // The sky colour for the view entity, passed through CustomColors.applyFogTint at one
            // block above its feet.
            final Vec3 vec3 = this.world.getSkyColorFor(this.mc.getRenderViewEntity(), partialTicks);
            final Vec3 vec32 = CustomColors.applyFogTint(vec3, this.mc.world, this.mc.getRenderViewEntity().posX, this.mc.getRenderViewEntity().posY + 1.0D, this.mc.getRenderViewEntity().posZ);
            if (isLayeredGl) {
                FormatText.updateSunColor(vec32);
            }
            float f = (float) vec32.x;
            float f1 = (float) vec32.y;
            float f2 = (float) vec32.z;
            // Anaglyph remix, as in the cloud code.
            if (pass != 2) {
                final float f3 = (f * 30.0F + f1 * 59.0F + f2 * 11.0F) / 100.0F;
                final float f4 = (f * 30.0F + f1 * 70.0F) / 100.0F;
                final float f5 = (f * 30.0F + f2 * 70.0F) / 100.0F;
                f = f3;
                f1 = f4;
                f2 = f5;
            }
            GlStateCache.color(f, f1, f2);
            final BufferHolder tessellator = BufferHolder.getSharedInstance();
            final VertexBuilder2 vertexbuffer = tessellator.getBuffer();
            GlStateCache.depthMask(false);
            GlStateCache.enableFog();

            if (isLayeredGl) {
                FormatText.enableFog();
            }

            GlStateCache.color(f, f1, f2);

            if (isLayeredGl) {
                FormatText.renderFinalScene();
            }

            // The sky plane is drawn only when GameDisplay.isWeatherEnabled() is true.
            if (GameDisplay.isWeatherEnabled()) {
                this.drawSkyPart(this.skyVBO, this.skyDisplayList);
            }

            GlStateCache.disableFog();

            if (isLayeredGl) {
                FormatText.disableFog();
            }

            GlStateCache.disableAlpha();
            GlStateCache.enableBlend();
            GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
            LightingSetup.disableLighting();
            // The sunrise and sunset colours can be null; then the glow is skipped.
            final float[] afloat = this.world.provider.calcSunriseSunsetColors(this.world.getCelestialAngle(partialTicks), partialTicks);

            if (afloat != null && GameDisplay.isSunriseEnabled()) {
                GlStateCache.disableTexture2D();

                if (isLayeredGl) {
                    FormatText.disableBlend();
                }

                // The fan is smooth-shaded, going from the coloured centre to transparent rim
                // vertices.
                GlStateCache.shadeModel(7425);
                GlStateCache.pushMatrix();
                GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                // The fan is flipped by 180 degrees when the sine of the celestial angle is
                // negative, putting it on the other horizon.
                GlStateCache.rotate(MathHelper.sin(this.world.getCelestialAngleRadians(partialTicks)) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
                GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                float f6 = afloat[0];
                float f7 = afloat[1];
                float f8 = afloat[2];

                if (pass != 2) {
                    final float f3 = (f6 * 30.0F + f7 * 59.0F + f8 * 11.0F) / 100.0F;
                    final float f4 = (f6 * 30.0F + f7 * 70.0F) / 100.0F;
                    final float f5 = (f6 * 30.0F + f8 * 70.0F) / 100.0F;
                    f6 = f3;
                    f7 = f4;
                    f8 = f5;
                }

                // One centre vertex 100 up, then 17 rim vertices (0..16 inclusive) at radius 120.
                // The last repeats the first and closes the fan; the rim tilts by -cos * 40 *
                // alpha.
                vertexbuffer.begin(6, VertexFormats2.POSITION_COLOR);
                vertexbuffer.setVertexPosition(0.0D, 100.0D, 0.0D).setColorFloat(f6, f7, f8, afloat[3]).beginVertex();
                final int j = 16;

                for (int j1 = 0; j1 <= j; ++j1) {
                    final float f21 = (float) j1 * 3.1415927F * 2.0F / (float) j;
                    final float f10 = MathHelper.sin(f21);
                    final float f11 = MathHelper.cos(f21);
                    vertexbuffer.setVertexPosition((double) (f10 * 120.0F), (double) (f11 * 120.0F), (double) (-f11 * 40.0F * afloat[3])).setColorFloat(afloat[0], afloat[1], afloat[2], 0.0F).beginVertex();
                }

                tessellator.flushBuffer();
                GlStateCache.popMatrix();
                GlStateCache.shadeModel(7424);
            }

            GlStateCache.enableTexture2D();

            if (isLayeredGl) {
                FormatText.enableOverlayState();
            }

            GlStateCache.tryBlendFuncSeparate(770, 1, 1, 0);
            GlStateCache.pushMatrix();
            // Sun, moon and stars fade with rain: alpha is 1 minus the rain strength.
            final float f12 = 1.0F - this.world.getRainStrength(partialTicks);
            GlStateCache.color(1.0F, 1.0F, 1.0F, f12);
            GlStateCache.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
            // Custom sky layers are drawn before the celestial rotation is applied.
            CustomSky.renderSkies(this.world, this.world.getCelestialAngle(partialTicks), f12);

            if (isLayeredGl) {
                FormatText.applyRotation();
            }

            // Everything after this turns with the time of day: a celestial angle of 0.25 rotates
            // 90 degrees.
            GlStateCache.rotate(this.world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);

            if (isLayeredGl) {
                FormatText.updateMatrixUniforms();
            }

            final float f13 = 30.0F;
            // The 60 by 60 sun quad at height 100 is drawn when GameDisplay.isShadowsEnabled() is
            // true.
            if (GameDisplay.isShadowsEnabled()) {
                this.textureManager.ensureUploaded(sunTexture);
                vertexbuffer.begin(7, VertexFormats2.POSITION_TEX);
                vertexbuffer.setVertexPosition((double) (-f13), 100.0D, (double) (-f13)).setTexCoord(0.0D, 0.0D).beginVertex();
                vertexbuffer.setVertexPosition((double) f13, 100.0D, (double) (-f13)).setTexCoord(1.0D, 0.0D).beginVertex();
                vertexbuffer.setVertexPosition((double) f13, 100.0D, (double) f13).setTexCoord(1.0D, 1.0D).beginVertex();
                vertexbuffer.setVertexPosition((double) (-f13), 100.0D, (double) f13).setTexCoord(0.0D, 1.0D).beginVertex();
                tessellator.flushBuffer();
            }

            final float f14 = 20.0F;

            // The moon is drawn only when GameDisplay.isLayeredGl() is true.
            if (GameDisplay.isLayeredGl()) {
                this.textureManager.ensureUploaded(moonTexture);
                // The moon texture is a 4 by 2 grid of phases. Example: phase 5 gives column 1 and
                // row 1, so U spans 0.25..0.5 and V 0.5..1.0, mirrored on U by the vertex order.
                final int k = this.world.getMoonPhase();
                final int l = k % 4;
                final int i1 = k / 4 % 2;
                final float f15 = l / 4.0F;
                final float f16 = i1 / 2.0F;
                final float f17 = (l + 1) / 4.0F;
                final float f18 = (i1 + 1) / 2.0F;
                vertexbuffer.begin(7, VertexFormats2.POSITION_TEX);
                vertexbuffer.setVertexPosition((double) (-f14), -100.0D, (double) f14).setTexCoord((double) f17, (double) f18).beginVertex();
                vertexbuffer.setVertexPosition((double) f14, -100.0D, (double) f14).setTexCoord((double) f15, (double) f18).beginVertex();
                vertexbuffer.setVertexPosition((double) f14, -100.0D, (double) (-f14)).setTexCoord((double) f15, (double) f16).beginVertex();
                vertexbuffer.setVertexPosition((double) (-f14), -100.0D, (double) (-f14)).setTexCoord((double) f17, (double) f16).beginVertex();
                tessellator.flushBuffer();
            }

            GlStateCache.disableTexture2D();

            if (isLayeredGl) {
                FormatText.disableBlend();
            }

            // Stars are dimmed by rain. They are skipped when dark, when turned off, or when
            // custom sky layers exist.
            final float f22 = this.world.getStarBrightness(partialTicks) * f12;

            if (f22 > 0.0F && GameDisplay.isStarsEnabled() && !CustomSky.hasSkyLayers(this.world)) {
                GlStateCache.color(f22, f22, f22, f22);

                this.drawSkyPart(this.starVBO, this.starDisplayList);
            }

            GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.disableBlend();
            GlStateCache.enableAlpha();
            GlStateCache.enableFog();

            if (isLayeredGl) {
                FormatText.enableFog();
            }

            // Pops the matrix pushed before the celestial draws.
            GlStateCache.popMatrix();
            GlStateCache.disableTexture2D();

            if (isLayeredGl) {
                FormatText.disableBlend();
            }

            GlStateCache.color(0.0F, 0.0F, 0.0F);
            // d3 is the player's height above the horizon; a negative value means the camera is
            // below it.
            final double d3 = this.mc.player.getPositionVec(partialTicks).y - this.world.getHorizon();

            // below the horizon: draw the dark void plane and box
            if (d3 < 0.0D) {
                GlStateCache.pushMatrix();
                GlStateCache.translate(0.0F, 12.0F, 0.0F);

                this.drawSkyPart(this.voidVBO, this.voidDisplayList);
                GlStateCache.popMatrix();
                // The dark box reaches from Y -1 down to -(d3 + 65). Example: 10 below the horizon
                // (d3 = -10) gives -55.
                final float f19 = -((float) (d3 + 65.0D));
                vertexbuffer.begin(7, VertexFormats2.POSITION_COLOR);
                vertexbuffer.setVertexPosition(-1.0D,       (double) f19, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        (double) f19, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        (double) f19, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       (double) f19, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        (double) f19, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        (double) f19, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       (double) f19, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       (double) f19, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(-1.0D,       -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                vertexbuffer.setVertexPosition(1.0D,        -1.0D, -1.0D).setColor(0, 0, 0, 255).beginVertex();
                tessellator.flushBuffer();
            }

            // The void plane is tinted from the sky colour, with a darker blue-shifted mix in the
            // nether.
            if (this.world.provider.isNetherWorld()) {
                GlStateCache.color(f * 0.2F + 0.04F, f1 * 0.2F + 0.04F, f2 * 0.6F + 0.1F);
            } else {
                GlStateCache.color(f, f1, f2);
            }

            // At render distances of 4 or less, the overlay's sky colour replaces the tint.
            if (this.mc.gameSettings.renderDistance <= 4) {
                GlStateCache.color(this.mc.ingameOverlay.skyRed, this.mc.ingameOverlay.skyGreen, this.mc.ingameOverlay.skyBlue);
            }

            GlStateCache.pushMatrix();
            // The void plane is moved by -(d3 - 16) so it keeps its height relative to the
            // horizon. Example: d3 = -10 moves it up 26.
            GlStateCache.translate(0.0F, -((float) (d3 - 16.0D)), 0.0F);

            if (GameDisplay.isWeatherEnabled()) {
                this.drawSkyPart(this.voidVBO, this.voidDisplayList);
            }

            GlStateCache.popMatrix();
            GlStateCache.enableTexture2D();

            if (isLayeredGl) {
                FormatText.enableOverlayState();
            }

            GlStateCache.depthMask(true);
        }
    }

    /**
     * Renders the sky box of the end dimension.
     */
    private void renderUnderwaterOverlay(){
        // Draws a cube of six 200-unit faces around the camera with the end sky texture repeated
        // 16 times and a dark grey tint, only when GameDisplay.isWeatherEnabled() is true.
        if (GameDisplay.isWeatherEnabled()) {
            GlStateCache.disableFog();
            GlStateCache.disableAlpha();
            GlStateCache.enableBlend();
            GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
            LightingSetup.disableLighting();
            GlStateCache.depthMask(false);
            this.textureManager.ensureUploaded(endSkyTexture);
            final BufferHolder tessellator = BufferHolder.getSharedInstance();
            final VertexBuilder2 vertexbuffer = tessellator.getBuffer();

            // Face 0 is the floor at Y -100, and faces 1..5 are that same quad rotated about X or
            // Z to form the other sides.
            for (int i = 0; i < 6; ++i) {
                GlStateCache.pushMatrix();
                if (i == 1) {
                    GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                }
                if (i == 2) {
                    GlStateCache.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
                }
                if (i == 3) {
                    GlStateCache.rotate(180.0F, 1.0F, 0.0F, 0.0F);
                }
                if (i == 4) {
                    GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                }
                if (i == 5) {
                    GlStateCache.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
                }

                vertexbuffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                vertexbuffer.setVertexPosition(-100.0D, -100.0D, -100.0D).setTexCoord(0.0D, 0.0D).setColor(40, 40, 40, 255).beginVertex();
                vertexbuffer.setVertexPosition(-100.0D, -100.0D, 100.0D).setTexCoord(0.0D, 16.0D).setColor(40, 40, 40, 255).beginVertex();
                vertexbuffer.setVertexPosition(100.0D, -100.0D, 100.0D).setTexCoord(16.0D, 16.0D).setColor(40, 40, 40, 255).beginVertex();
                vertexbuffer.setVertexPosition(100.0D, -100.0D, -100.0D).setTexCoord(16.0D, 0.0D).setColor(40, 40, 40, 255).beginVertex();
                tessellator.flushBuffer();
                GlStateCache.popMatrix();
            }

            GlStateCache.depthMask(true);
            GlStateCache.enableTexture2D();
            GlStateCache.enableAlpha();
        }
    }

    /**
     * A resource reload only refreshes the destroy-stage sprites; chunk geometry is untouched.
     */
    @Override
    public void reload(final ResourcePack resourceManager) {
        this.reloadTextures();
    }

    /**
     * reload runs the full renderer rebuild; setWorld calls it for a new world.
     */
    private void reload() {
        this.reloadRenderers();
    }

    private void reloadTextures(){
        final TextureAtlas textureatlas = this.mc.getTextureMap();

        // Looks up one atlas sprite per damage stage 0..9, named by a string-table prefix plus the
        // stage number.
        for (int i = 0; i < this.destroyStages.length; ++i) {
            this.destroyStages[i] = textureatlas.getSprite(StringTableU.strings[ 0xb58 & ~0x4c85 ] + i);
        }
    }

    /**
     * Rebuilds the star field in the form useVbo selects, freeing any old buffer or display list
     * first. The same vertices result either way because the seed is fixed.
     */
    private void buildStarDisplayList(){
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 buffer = tessellator.getBuffer();
        if (this.starVBO != null) {
            this.starVBO.delete();
        }
        if (this.starDisplayList >= 0) {
            GlUtil.deleteDisplayList(this.starDisplayList);
            this.starDisplayList = -1;
        }
        if (this.useVbo) {
            this.starVBO = new VertexBuffer(this.vertexBufferFormat);
            this.buildStarVertices(buffer);
            buffer.finishBuffer();
            buffer.reset();
            this.starVBO.upload(buffer.getByteBuffer());
        }else{
            this.starDisplayList = GlUtil.genDisplayLists(1);
            // The matrix push and pop surround the list compile.
            GlStateCache.pushMatrix();
            GL11.glNewList(this.starDisplayList, GL11.GL_COMPILE);
            this.buildStarVertices(buffer);
            tessellator.flushBuffer();
            GL11.glEndList();
            GlStateCache.popMatrix();
        }
    }

    private void buildStarVertices(final VertexBuilder2 vb){
        // fixed seed so the star field is identical every time
        final Random rand = new Random(10842L);
        vb.begin(7, VertexFormats2.POSITION);
        // 1500 random points are tried; only those accepted below become stars, so the count is
        // below 1500.
        for (int i = 0; i < 1500; ++i) {
            double d0 = rand.nextFloat() * 2.0F - 1.0F;
            double d1 = rand.nextFloat() * 2.0F - 1.0F;
            double d2 = rand.nextFloat() * 2.0F - 1.0F;
            // Half-size of each star quad, 0.15..0.25.
            final double d3 = 0.15F + rand.nextFloat() * 0.1F;
            final double d4 = d0 * d0 + d1 * d1 + d2 * d2;
            // Points inside the unit ball are kept, excluding those very near its centre, so the
            // normalising division stays well away from zero.
            if (d4 < 1.0D && d4 > 0.01D) {
                // Normalising and scaling by 100 puts each star on a sphere of radius 100.
                final double d5 = 1.0D / Math.sqrt(d4);
                d0 = d0 * d5;
                d1 = d1 * d5;
                d2 = d2 * d5;
                final double d6 = d0 * 100.0D;
                final double d7 = d1 * 100.0D;
                final double d8 = d2 * 100.0D;
                // Longitude and the angle from the vertical orient the quad towards the centre,
                // and a random roll angle turns it in its own plane.
                final double d9 = Math.atan2(d0, d2);
                final double d10 = Math.sin(d9);
                final double d11 = Math.cos(d9);
                final double d12 = Math.atan2(Math.sqrt(d0 * d0 + d2 * d2), d1);
                final double d13 = Math.sin(d12);
                final double d14 = Math.cos(d12);
                final double d15 = rand.nextDouble() * Math.PI * 2.0D;
                final double d16 = Math.sin(d15);
                final double d17 = Math.cos(d15);
                for (int j = 0; j < 4; ++j) {
                    final double d18 = 0.0D;
                    // The two bit tests give corner signs (-,-), (-,+), (+,+), (+,-) for j = 0..3,
                    // going around the quad.
                    final double d19 = ((j & 2) - 1) * d3;
                    final double d20 = ((j + 1 & 2) - 1) * d3;
                    final double d22 = d19 * d17 - d20 * d16;
                    final double d23 = d20 * d17 + d19 * d16;
                    final double d24 = d22 * d13 + d18 * d14;
                    final double d25 = d18 * d13 - d22 * d14;
                    final double d26 = d25 * d10 - d23 * d11;
                    final double d27 = d23 * d10 + d25 * d11;
                    vb.setVertexPosition(d6 + d26, d7 + d24, d8 + d27).beginVertex();
                }
            }
        }
    }

    /**
     * Rebuilds the void plane at height -16 with reversed winding, in the form useVbo selects.
     */
    public void buildVoidDisplayList(){
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 vertexBuffer = tessellator.getBuffer();
        if(this.voidVBO != null){
            this.voidVBO.delete();
        }
        if(this.voidDisplayList >= 0){
            GlUtil.deleteDisplayList(this.voidDisplayList);
            this.voidDisplayList = -1;
        }
        if(this.useVbo){
            this.voidVBO = new VertexBuffer(this.vertexBufferFormat);
            // Same grid as the sky plane but mirrored, so its faces point the opposite way.
            this.buildCloudPlane(vertexBuffer, -16.0F, true);
            vertexBuffer.finishBuffer();
            vertexBuffer.reset();
            this.voidVBO.upload(vertexBuffer.getByteBuffer());
        }else{
            this.voidDisplayList = GlUtil.genDisplayLists(1);
            GL11.glNewList(this.voidDisplayList, GL11.GL_COMPILE);
            this.buildCloudPlane(vertexBuffer, -16.0F, true);
            tessellator.flushBuffer();
            GL11.glEndList();
        }
    }

    /**
     * Unit vector from interpolated pitch and yaw in degrees, with pitch turned by 180 in
     * third-person view 2. Example: pitch 0 and yaw 0 give (0, 0, 1).
     */
    protected Vector3f getLookVector(final Entity entityIn, final double partialTicks){
        float f = (float) (entityIn.prevRotationPitch + (entityIn.rotationPitch - entityIn.prevRotationPitch) * partialTicks);
        final float f1 = (float) (entityIn.prevRotationYaw + (entityIn.rotationYaw - entityIn.prevRotationYaw) * partialTicks);

        if (Minecraft.getMinecraft().gameSettings.thirdPersonView == 2) {
            f += 180.0F;
        }

        final float f2 = MathHelper.cos(-f1 * 0.017453292F - 3.1415927F);
        final float f3 = MathHelper.sin(-f1 * 0.017453292F - 3.1415927F);
        final float f4 = -MathHelper.cos(-f * 0.017453292F);
        final float f5 = MathHelper.sin(-f * 0.017453292F);
        return new Vector3f(f3 * f4, f5, f2 * f4);
    }

    /**
     * Emits a flat grid of quads at the given height; mirrored planes reverse the winding.
     */
    private void buildCloudPlane(final VertexBuilder2 wri, final float yLevel, final boolean mirrorPlane){
        wri.begin(7, VertexFormats2.POSITION);
        // Thirteen positions per axis (-384..384 step 64) give 169 quads of 64 blocks covering
        // -384..448.
        for (int x = -384; x <= 384; x += 64) {
            for (int z = -384; z <= 384; z += 64) {
                float x1 = x;
                float x2 = x + 64;
                // Swapping the two X edges reverses the vertex order of every quad.
                if (mirrorPlane) {
                    x2 = x;
                    x1 = x + 64;
                }
                wri.setVertexPosition((double) x1, (double) yLevel, (double) z).beginVertex();
                wri.setVertexPosition((double) x2, (double) yLevel, (double) z).beginVertex();
                wri.setVertexPosition((double) x2, (double) yLevel, (double) (z + 64)).beginVertex();
                wri.setVertexPosition((double) x1, (double) yLevel, (double) (z + 64)).beginVertex();
            }
        }
    }

    /**
     * Makes the next setupChunkRender run the flood fill again.
     */
    public void setDisplayListEntitiesDirty(){
        this.needsTerrainUpdate = true;
    }

    /** setDisplayListEntitiesDirty, under the name the free-look camera calls after turning. */
    public void refresh() {
        this.setDisplayListEntitiesDirty();
    }

    /**
     * Same twelve-edge outline as drawBlockOutline, with every vertex in the given 0..255 colour.
     */
    public static void drawColoredBox(AxisAlignedBB box, int red, int green, int blue, int alpha){
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 wr = tessellator.getBuffer();
        wr.begin(3, VertexFormats2.POSITION_COLOR);
        wr.setVertexPosition(box.minX, box.minY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.minY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.minY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.minY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.minY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        tessellator.flushBuffer();
        wr.begin(3, VertexFormats2.POSITION_COLOR);
        wr.setVertexPosition(box.minX, box.maxY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.maxY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.maxY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.maxY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        tessellator.flushBuffer();
        wr.begin(1, VertexFormats2.POSITION_COLOR);
        wr.setVertexPosition(box.minX, box.minY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.maxY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.minY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.maxY, box.minZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.minY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.minY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        wr.setVertexPosition(box.minX, box.maxY, box.maxZ).setColor(red, green, blue, alpha).beginVertex();
        tessellator.flushBuffer();
    }

    /** The chunk renderer's name for updateSpawnedEntities. */
    public void notifyTileEntityChanges(Collection tileEntitiesToRemove, Collection tileEntitiesToAdd) {
        this.updateSpawnedEntities(tileEntitiesToRemove, tileEntitiesToAdd);
    }

    /**
     * Removals are applied before additions, so an entity in both collections ends up registered.
     */
    public void updateSpawnedEntities(Collection tileEntitiesToRemove, Collection tileEntitiesToAdd) {
        synchronized (this.spawnedEntities) {
            this.spawnedEntities.removeAll(tileEntitiesToRemove);
            this.spawnedEntities.addAll(tileEntitiesToAdd);
        }
    }

    private void markRangeDirty(final int startX, final int startY, final int startZ, final int endX, final int endY, final int endZ) {
        this.chunkCache.markRangeDirty(startX, startY, startZ, endX, endY, endZ);
        // A chunk built empty is left out of the visible list, so the list is rebuilt to take it in.
        this.setDisplayListEntitiesDirty();
    }

    /**
     * Rebuilds the chunk storage, e.g. after the render distance or VBO setting changed.
     */
    public void reloadRenderers() {
        // Does nothing without a world. Otherwise it reloads post-processing, applies leaf detail,
        // re-reads the render distance, and builds a new chunk cache.
        if (this.world != null) {
            this.initPostProcessing();
            this.needsTerrainUpdate = true;
            ((LeavesBlock) Blocks.leaves).setGraphicsLevel(GameDisplay.isLeavesFancy());
            ((LeavesBlock) Blocks.leaves2).setGraphicsLevel(GameDisplay.isLeavesFancy());
            RenderStateCache.reset();
            if (GameDisplay.isNotMinimal()) {
                TrackerManager.clear();
            }
            // The three distance fields are derived together here and nowhere else. Example: 12
            // chunks give 192 blocks and 36864 squared.
            this.renderDistanceChunks = this.mc.gameSettings.renderDistance;
            this.renderDistanceBlocks = this.renderDistanceChunks * 16;
            this.renderDistanceSq = this.renderDistanceBlocks * this.renderDistanceBlocks;
            // The chunk renderer and factory are replaced only when vertex buffer availability
            // changed, so both always use the same method.
            final boolean wasUsingVbo = this.useVbo;
            this.useVbo = GlCompat.canUseVertexBufferObjects();
            if (wasUsingVbo && !this.useVbo) {
                this.chunkRenderer = new DisplayListRenderer();
                this.chunkRenderFactory = new ListChunkRenderFactory();
            } else if (!wasUsingVbo && this.useVbo) {
                this.chunkRenderer = new VboChunkRenderContainer();
                this.chunkRenderFactory = new DefaultChunkRenderFactory();
            }
            // Sky, star and void geometry is rebuilt only on that change, since their storage form
            // depends on useVbo.
            if (wasUsingVbo != this.useVbo) {
                this.buildStarDisplayList();
                this.buildSkyDisplayList();
                this.buildVoidDisplayList();
            }
            // The old cache's GL resources are freed and the rebuild state cleared before the new
            // cache replaces it.
            if (this.chunkCache != null) {
                this.chunkCache.deleteGlResources();
            }
            this.clearChunkState();
            synchronized (this.spawnedEntities) {
                this.spawnedEntities.clear();
            }
            // The new cache uses the current render distance and factory and is centred on the
            // view entity when one exists.
            this.chunkCache = new WorldAccess(this.world, this.mc.gameSettings.renderDistance, this, this.chunkRenderFactory);
            if (this.world != null) {
                final Entity entity = this.mc.getRenderViewEntity();
                if (entity != null) {
                    this.chunkCache.setViewCenter(entity.posX, entity.posZ);
                }
            }
            // Makes renderEntities skip its next two calls.
            this.skipRenderFrames = 2;
        }
    }

    public WorldRenderer(Minecraft mc) {
        this.spawnedEntities = Sets.newHashSet();
        // A display list id of -1 means none exists yet, so the first build skips the delete.
        this.starDisplayList = -1;
        this.skyDisplayList = -1;
        this.voidDisplayList = -1;
        this.blockDamage = Maps.newHashMap();
        this.positionedSounds = Maps.newHashMap();
        this.destroyStages = new AtlasSprite[10];
        // Re-centre and movement markers start at minimum values, so the first setupChunkRender
        // always re-centres and requests a flood.
        this.lastViewX = Double.MIN_VALUE;
        this.lastRenderY = Double.MIN_VALUE;
        this.lastRenderX = Double.MIN_VALUE;
        this.lastChunkX = Integer.MIN_VALUE;
        this.lastChunkY = Integer.MIN_VALUE;
        this.lastChunkZ = Integer.MIN_VALUE;
        this.lastPlayerX = Double.MIN_VALUE;
        this.lastPlayerY = Double.MIN_VALUE;
        this.lastPlayerZ = Double.MIN_VALUE;
        this.lastPlayerPitch = Double.MIN_VALUE;
        this.lastPlayerYaw = Double.MIN_VALUE;
        this.chunkUpdateManager = new RenderDispatcher();
        this.renderDistanceChunks = -1;
        this.skipRenderFrames = 2;
        this.needsFrustumUpdate = false;
        this.frustumCorners = new Vector4f[8];
        this.cameraOffset = new Velocity();
        this.needsTerrainUpdate = true;
        this.chunksToResortTransparency = new LinkedHashSet<>();
        this.chunksToUpdateForced = new LinkedHashSet<>();
        this.chunkQueue = new ArrayDeque<>();
        this.renderInfosEntities = new ArrayList<>(1024);
        this.renderInfosTileEntities = new ArrayList<>(1024);
        this.renderInfosNormal = new ArrayList<>(1024);
        this.renderInfosEntitiesNormal = new ArrayList<>(1024);
        this.renderInfosTileEntitiesNormal = new ArrayList<>(1024);
        this.renderInfosShadow = new ArrayList<>(1024);
        this.renderInfosEntitiesShadow = new ArrayList<>(1024);
        this.renderInfosTileEntitiesShadow = new ArrayList<>(1024);
        this.renderDistanceBlocks = 0;
        this.renderDistanceSq = 0;
        this.cloudRenderer = new CloudRenderer(mc);
        this.mc = mc;
        this.renderManager = mc.getRenderManager();
        this.textureManager = mc.getTextureManager();
        // worldBorderTexture is bound while two texture parameters are set on it, then texture 0
        // is bound again.
        this.textureManager.ensureUploaded(worldBorderTexture);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GlStateCache.bindTexture(0);
        // Needs textureManager, assigned above, to fetch the destroy-stage sprites.
        this.reloadTextures();
        this.useVbo = GlCompat.canUseVertexBufferObjects();
        if (this.useVbo) {
            this.chunkRenderer = new VboChunkRenderContainer();
            this.chunkRenderFactory = new DefaultChunkRenderFactory();
        } else {
            this.chunkRenderer = new DisplayListRenderer();
            this.chunkRenderFactory = new ListChunkRenderFactory();
        }
        // The position-only format must exist before the builds below, which create their buffers
        // with it.
        this.vertexBufferFormat = new VertexFormat();
        this.vertexBufferFormat.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.POSITION, 3));
        // First build of the sky parts. Later rebuilds happen only in reloadRenderers when vertex
        // buffer availability changes.
        this.buildStarDisplayList();
        this.buildSkyDisplayList();
        this.buildVoidDisplayList();
    }
}
