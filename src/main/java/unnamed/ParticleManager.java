/*
 * Keeps live particles in four groups indexed by render type, each split into two lists by alpha,
 * plus a list of burst emitters. addParticle looks up a factory by particle id, builds the
 * particle and files it through addEffect, which caps each list and merges quad particles at the
 * same position. tick advances every list and drops dead entries. renderParticles draws groups 0
 * to 2 and renderLitParticles draws group 3. setWorld empties everything, and tick or render
 * failures become crash reports.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ParticleManager {
    /**
     * Passed to every factory and particle created here; setWorld replaces it.
     */
    protected World world;
    /**
     * Used only to scatter block-hit particles.
     */
    private final Random random;
    private final TextureManager textureManager;
    /**
     * Indexed as particleLayers[renderType][alphaIndex]; the constructor fills all 4 x 2 slots
     * with empty lists.
     */
    private final List[][] particleLayers;
    /**
     * Holds BurstParticle emitters from addDiggingEffect. They are ticked, but neither render
     * method draws them.
     */
    private final List pendingEffects;
    /**
     * Maps boxed particle ids to factories; registering a repeated id replaces the earlier
     * factory.
     */
    private final Map factories;
    /**
     * renderParticles binds this sheet for every group it draws except group 1.
     */
    private static final ResourceLocation particleSheet;

    public void tick() {
        for (int layer = 0; layer < 4; ++layer) {
            tickLayer(layer);
        }
        // Dead bursts are gathered in a side list and removed after the loop, because removing
        // from pendingEffects inside the for-each would throw ConcurrentModificationException.
        ArrayList pendingEffectsCopy = Lists.newArrayList();
        for (BurstParticle particle : (List<BurstParticle>) pendingEffects) {
            particle.tick();
            if (!particle.isDead) continue;
            pendingEffectsCopy.add(particle);
        }
        this.pendingEffects.removeAll(pendingEffectsCopy);
    }

    private void tickParticles(List list) {
        // Dead particles are collected during the pass and removed afterwards. size() is re-read
        // on every step, so anything appended during the pass is ticked in the same pass.
        ArrayList particlesCopy = Lists.newArrayList();
        for (int i = 0; i < list.size(); ++i) {
            Particle particle = (Particle)list.get(i);
            this.tickParticle(particle);
            if (!particle.isDead) continue;
            particlesCopy.add(particle);
        }
        // removeAll drops every entry equal to a collected particle.
        list.removeAll(particlesCopy);
    }

    /**
     * Empties all eight lists and the bursts, so no particle from the previous world survives; the
     * registered factories stay.
     */
    public void setWorld(World world) {
        this.world = world;
        for (int layer = 0; layer < 4; ++layer) {
            for (int layerIndex = 0; layerIndex < 2; ++layerIndex) {
                this.particleLayers[layer][layerIndex].clear();
            }
        }
        this.pendingEffects.clear();
    }

    public void addBlockHitEffect(BlockPos pos, Direction direction) {
        BlockState2 blockState = this.world.getBlockState(pos);
        Block block = blockState.getBlock();
        // Blocks with render type -1 get no hit particle.
        if (block.getRenderType() == -1) {
            return;
        }
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        float f = 0.1f;
        // Picks a point inside the block bounds, inset by 0.1 on every side. For example, a full
        // block at x=10 gives x in [10.1, 10.9).
        double particleX = (double)x + this.random.nextDouble() * (block.getMaxX() - block.getMinX() - (double)(f * 2.0f)) + (double)f + block.getMinX();
        double particleY = (double)y + this.random.nextDouble() * (block.getMaxY() - block.getMinY() - (double)(f * 2.0f)) + (double)f + block.getMinY();
        double particleZ = (double)z + this.random.nextDouble() * (block.getMaxZ() - block.getMinZ() - (double)(f * 2.0f)) + (double)f + block.getMinZ();
        // The axis of the hit face is then pinned 0.1 outside that face, so EAST on that block
        // gives x = 11.1. A direction matching none of the six keeps the interior point.
        if (direction == Direction.DOWN) {
            particleY = (double)y + block.getMinY() - (double)f;
        }
        if (direction == Direction.UP) {
            particleY = (double)y + block.getMaxY() + (double)f;
        }
        if (direction == Direction.NORTH) {
            particleZ = (double)z + block.getMinZ() - (double)f;
        }
        if (direction == Direction.SOUTH) {
            particleZ = (double)z + block.getMaxZ() + (double)f;
        }
        if (direction == Direction.WEST) {
            particleX = (double)x + block.getMinX() - (double)f;
        }
        if (direction == Direction.EAST) {
            particleX = (double)x + block.getMaxX() + (double)f;
        }
        // The particle starts with zero velocity before its motion and size are scaled.
        this.addEffect(new BlockDustParticle(this.world, particleX, particleY, particleZ, 0.0, 0.0, 0.0, blockState).withPos(pos).scaleMotion(0.2f).scale(0.6f));
    }

    public Particle addParticle(int id, double x, double y, double z, double motionX, double motionY, double motionZ, int ... data) {
        // The map key is the boxed id. An unknown id, or a factory returning null as
        // BlockDustFactory does for render type -1, gives null and adds nothing.
        EntityFactory2 entityFactory = (EntityFactory2)this.factories.get(id);
        if (entityFactory != null) {
            Particle entityFX = entityFactory.createEntity(id, this.world, x, y, z, motionX, motionY, motionZ, data);
            if (entityFX != null) {
                // The particle is returned even when addEffect drops it or merges it into an
                // existing one.
                this.addEffect(entityFX);
                return entityFX;
            }
        }
        return null;
    }

    private void registerFactories() {
        // Binds each type id to its factory. FlameFactory is registered under two ids as separate
        // instances. This runs from the constructor after the map exists.
        this.registerFactory(EnumParticleTypes.PARTICLE_1.getId(), new CustomFactory1());
        this.registerFactory(EnumParticleTypes.PARTICLE_2.getId(), new BubbleFactory2());
        this.registerFactory(EnumParticleTypes.PARTICLE_3.getId(), new CustomFactory2());
        this.registerFactory(EnumParticleTypes.PARTICLE_4.getId(), new BubbleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_5.getId(), new DripParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_6.getId(), new EntityFactoryA());
        this.registerFactory(EnumParticleTypes.PARTICLE_7.getId(), new FlameFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_8.getId(), new SmokeParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_9.getId(), new ScaledSmokeParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_10.getId(), new CustomFactory3());
        this.registerFactory(EnumParticleTypes.PARTICLE_11.getId(), new LargeExplosionParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_12.getId(), new CustomFactory4());
        this.registerFactory(EnumParticleTypes.PARTICLE_13.getId(), new CustomFactory5());
        this.registerFactory(EnumParticleTypes.PARTICLE_14.getId(), new CustomFactory6());
        this.registerFactory(EnumParticleTypes.PARTICLE_15.getId(), new CustomFactory7());
        this.registerFactory(EnumParticleTypes.PARTICLE_16.getId(), new CustomFactory8());
        this.registerFactory(EnumParticleTypes.PARTICLE_17.getId(), new CustomFactory9());
        this.registerFactory(EnumParticleTypes.PARTICLE_18.getId(), new CustomFactory10());
        this.registerFactory(EnumParticleTypes.PARTICLE_19.getId(), new OffsetDecayingParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_20.getId(), new ColoredFlameFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_21.getId(), new FlameFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_22.getId(), new SparkleParticleFactory2());
        this.registerFactory(EnumParticleTypes.PARTICLE_23.getId(), new ConvergeParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_24.getId(), new CustomFactory11());
        this.registerFactory(EnumParticleTypes.PARTICLE_25.getId(), new SmokeFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_26.getId(), new SmokeParticleFactory2());
        this.registerFactory(EnumParticleTypes.PARTICLE_27.getId(), new FadingQuadParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_28.getId(), new FadingFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_29.getId(), new CustomFactory12());
        this.registerFactory(EnumParticleTypes.PARTICLE_30.getId(), new BreakingFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_31.getId(), new CustomFactory13());
        this.registerFactory(EnumParticleTypes.PARTICLE_32.getId(), new DiggingFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_33.getId(), new DecayingParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_34.getId(), new ParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_35.getId(), new ItemCrackFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_36.getId(), new BlockDustParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_37.getId(), new BlockDustFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_38.getId(), new SpawnerParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_39.getId(), new SparkleParticleFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_40.getId(), new FireworkSparkFactory());
        this.registerFactory(EnumParticleTypes.PARTICLE_41.getId(), new ModelledEntityFactory());
    }

    public void renderParticles(Entity entity, float partialTicks) {
        // These values come from CameraHelper and are passed to each render call in the order f3,
        // f7, f4, f5, f6, not in the order they are declared.
        float f3 = CameraHelper.getLookX();
        float f4 = CameraHelper.getLookDirY();
        float f5 = CameraHelper.getLookDirZ();
        float f6 = CameraHelper.getLookZ();
        float f7 = CameraHelper.getSinPitch();
        // The interpolated viewer position goes into the static camera fields, which particle
        // render code such as TerrainParticle's subtracts from its own position.
        Particle.cameraX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        Particle.cameraY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        Particle.cameraZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(770, 771);
        GlStateCache.setAlphaFunc(516, 0.003921569f);
        // Only groups 0 to 2 are drawn here; group 3 is drawn by renderLitParticles.
        for (int layer = 0; layer < 3; ++layer) {
            final int layerIndex = layer;
            for (int layerIndex2 = 0; layerIndex2 < 2; ++layerIndex2) {
                // Empty lists are skipped before any state change, texture bind or buffer begin.
                if (this.particleLayers[layerIndex][layerIndex2].isEmpty()) continue;
                // Translucent lists draw without writing depth; opaque lists draw with depth
                // writes on.
                switch (layerIndex2) {
                    case 0: {
                        GlStateCache.setDepthMask(false);
                        break;
                    }
                    case 1: {
                        GlStateCache.setDepthMask(true);
                    }
                }
                // Group 1, TerrainParticle's render type, uses the texture atlas; groups 0 and 2
                // use the particle sheet.
                switch (layerIndex) {
                    case 1: {
                        this.textureManager.ensureUploaded(TextureAtlas.TEXTURE_ATLAS_LOCATION);
                        break;
                    }
                    default: {
                        this.textureManager.ensureUploaded(particleSheet);
                    }
                }
                GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                BufferHolder bufferBuilder = BufferHolder.getSharedInstance();
                VertexBuilder2 bufferbuilder = bufferBuilder.getBuffer();
                // Each non-empty list gets one begin and one flushBuffer on the shared buffer.
                bufferbuilder.begin(7, VertexFormats2.positionFormat);
                for (int particleIndex = 0; particleIndex < this.particleLayers[layerIndex][layerIndex2].size(); ++particleIndex) {
                    final Particle particle = (Particle)this.particleLayers[layerIndex][layerIndex2].get(particleIndex);
                    try {
                        particle.render(bufferbuilder, entity, partialTicks, f3, f7, f4, f5, f6);
                        continue;
                    }
                    catch (Throwable throwable) {
                        // Any Throwable from a particle becomes a crash report naming the particle
                        // and its group, and the WrappedException ends the whole render pass.
                        CrashReport crashReport = CrashReport.makeCrashReport(throwable, StringTable.strings[0x2557 & ~0x6f40]);
                        CrashReportCategory crashreportcategory = crashReport.addSection(StringTable.strings[0x959 & ~0x4b43]);
                        crashreportcategory.addDetail(StringTable.strings[0x1355 & 0x97], new ParticleInfoTask(this, particle));
                        crashreportcategory.addDetail(StringTable.strings[0x283e & 0x5416], new LayerIndexTask(this, layerIndex));
                        throw new WrappedException(crashReport);
                    }
                }
                bufferBuilder.flushBuffer();
            }
        }
        // Afterwards depth writes and blending are restored and the alpha function is reset with a
        // 0.1 reference.
        GlStateCache.setDepthMask(true);
        GlStateCache.disableBlend();
        GlStateCache.setAlphaFunc(516, 0.1f);
    }

    public void addEffect(Particle particle) {
        // Null is ignored, so factories may return null.
        if (particle == null) {
            return;
        }
        // FireworkSpark particles are dropped unless GameDisplay.isFrameRecording() is true.
        if (particle instanceof FireworkSpark && !GameDisplay.isFrameRecording()) {
            return;
        }
        // The render type selects the group and must be 0 to 3.
        int layer = particle.getRenderType();
        // Fully opaque particles go to index 1, translucent ones to index 0
        int layerIndex = particle.getAlpha() != 1.0f ? 0 : 1;
        // When a list has reached the cap from VideoSettings.borderWidth, its oldest entry is
        // evicted first, even if the new particle then merges. With one removal per call, a full
        // list stays at its size, for example 100 at a cap of 100, but a list already above a
        // lowered cap never shrinks.
        if (this.particleLayers[layer][layerIndex].size() >= VideoSettings.INSTANCE.borderWidth.getIntValue()) {
            this.particleLayers[layer][layerIndex].remove(0);
        }
        // Only QuadParticle instances try to merge; every other type is appended.
        if (!(particle instanceof QuadParticle) || !this.tryMergeEffect(particle, this.particleLayers[layer][layerIndex])) {
            this.particleLayers[layer][layerIndex].add(particle);
        }
    }

    // Restarts an existing quad particle at the same position instead of adding a duplicate
    private boolean tryMergeEffect(Particle particle, List<Particle> list) {
        for (Particle otherParticle : list) {
            // Positions must be exactly equal doubles, and only the first matching QuadParticle
            // has its age reset.
            if (!(otherParticle instanceof QuadParticle) || particle.posX != otherParticle.posX || particle.posY != otherParticle.posY || particle.posZ != otherParticle.posZ) continue;
            otherParticle.age = 0;
            return true;
        }
        return false;
    }

    public String describeCount() {
        // Counts the eight particle lists only; bursts in pendingEffects are not included.
        int totalCount = 0;
        for (int layer = 0; layer < 4; ++layer) {
            for (int layerIndex = 0; layerIndex < 2; ++layerIndex) {
                totalCount += this.particleLayers[layer][layerIndex].size();
            }
        }
        return StatusStringTable.strings[0xe1d & ~0x7fea] + totalCount;
    }

    private void moveToLayer(Particle particle, int layerIndex, int layerIndex2) {
        // Moves the particle from alpha list layerIndex to layerIndex2 in every group that
        // contains it. A particle found nowhere is left alone, and only its first occurrence in a
        // group is moved.
        for (int i = 0; i < 4; ++i) {
            if (!this.particleLayers[i][layerIndex].contains(particle)) continue;
            this.particleLayers[i][layerIndex].remove(particle);
            this.particleLayers[i][layerIndex2].add(particle);
        }
    }

    public void registerFactory(int id, EntityFactory2 entityFactory) {
        // HashMap.put replaces any factory already registered under this id.
        this.factories.put(id, entityFactory);
    }

    private void tickParticle(Particle particle) {
        try {
            // Any Throwable from a tick becomes a crash report with the particle's description and
            // its render type. The WrappedException then stops the rest of the tick pass.
            particle.tick();
        }
        catch (Throwable throwable) {
            CrashReport crashReport = CrashReport.makeCrashReport(throwable, StringTable.strings[~0x774c & 0x2613]);
            CrashReportCategory crashreportcategory = crashReport.addSection(StringTable.strings[0x5814 & 0x37]);
            int layer = particle.getRenderType();
            crashreportcategory.addDetail(StringTable.strings[0x5017 & 0x20bd], new ParticleDescriber(this, particle));
            crashreportcategory.addDetail(StringTable.strings[~0x7fe9 & 0x5436], new LayerNameTask(this, layer));
            throw new WrappedException(crashReport);
        }
    }

    /**
     * Air gets no break particles. Other blocks emit a 4x4x4 grid, 64 particles in all.
     */
    public void addBlockBreakEffects(BlockPos pos, BlockState2 state) {
        if (!(state.getBlock().getMaterial() != Material.air)) {
            return;
        }
        // Break particles use the state returned by getActualState at pos rather than the state
        // passed in.
        BlockState2 actualState = state.getBlock().getActualState(state, this.world, pos);
        int samples = 4;
        for (int x = 0; x < samples; ++x) {
            for (int y = 0; y < samples; ++y) {
                for (int z = 0; z < samples; ++z) {
                    double particleZ;
                    double particleY;
                    // Each grid cell centre sits at (i + 0.5) / 4, that is 0.125, 0.375, 0.625 or
                    // 0.875 into the block. The velocity is that offset minus 0.5, so index 0
                    // moves at -0.375 and index 3 at +0.375, outward from the centre.
                    double particleX = (double)pos.getX() + ((double)x + 0.5) / (double)samples;
                    // All 64 particles pass through addEffect, so a full list evicts one older
                    // particle per new one.
                    this.addEffect(new BlockDustParticle(this.world, particleX, particleY = (double)pos.getY() + ((double)y + 0.5) / (double)samples, particleZ = (double)pos.getZ() + ((double)z + 0.5) / (double)samples, particleX - (double)pos.getX() - 0.5, particleY - (double)pos.getY() - 0.5, particleZ - (double)pos.getZ() - 0.5, actualState).withPos(pos));
                }
            }
        }
    }

    public void addDiggingEffect(Entity entity, EnumParticleTypes particleType) {
        // Queued emitters are only ticked by tick and removed once dead; this call adds nothing to
        // the particle lists itself.
        this.pendingEffects.add(new BurstParticle(this.world, entity, particleType));
    }

    public void renderLitParticles(Entity entity, float partialTicks) {
        // Yaw and pitch are converted from degrees. f and f1 are the cosine and sine of yaw, and
        // f4 is the cosine of pitch. f2 and f3 are the sine of pitch times -sin(yaw) and cos(yaw).
        float f = MathHelper.cos(entity.rotationYaw * ((float)Math.PI / 180));
        float f1 = MathHelper.sin(entity.rotationYaw * ((float)Math.PI / 180));
        float f2 = -f1 * MathHelper.sin(entity.rotationPitch * ((float)Math.PI / 180));
        float f3 = f * MathHelper.sin(entity.rotationPitch * ((float)Math.PI / 180));
        float f4 = MathHelper.cos(entity.rotationPitch * ((float)Math.PI / 180));
        // Draws only group 3, in both alpha lists. It sets no GL state, binds no texture, neither
        // begins nor flushes the shared buffer, and leaves the camera fields as the last
        // renderParticles call set them.
        for (int layerIndex = 0; layerIndex < 2; ++layerIndex) {
            List list = this.particleLayers[3][layerIndex];
            if (list.isEmpty()) continue;
            VertexBuilder2 bufferbuilder = BufferHolder.getSharedInstance().getBuffer();
            for (int particleIndex = 0; particleIndex < list.size(); ++particleIndex) {
                Particle particle = (Particle)list.get(particleIndex);
                // The arguments go in the order f, f4, f1, f2, f3. Unlike in renderParticles, a
                // throw here propagates without a crash report.
                particle.render(bufferbuilder, entity, partialTicks, f, f4, f1, f2, f3);
            }
        }
    }

    public void moveToLayerZero(Particle particle) {
        // Moves the particle from the opaque list to the translucent list in whichever group holds
        // it.
        this.moveToLayer(particle, 1, 0);
    }

    public void moveToLayerOne(Particle particle) {
        // Moves the particle from the translucent list to the opaque list in whichever group holds
        // it.
        this.moveToLayer(particle, 0, 1);
    }

    private void tickLayer(int layer) {
        for (int layerIndex = 0; layerIndex < 2; ++layerIndex) {
            // Ticks a group's translucent list before its opaque list.
            this.tickParticles(this.particleLayers[layer][layerIndex]);
        }
    }

    public ParticleManager(World world, TextureManager textureManager) {
        this.random = new Random();
        this.particleLayers = new List[4][];
        this.pendingEffects = Lists.newArrayList();
        this.factories = Maps.newHashMap();
        this.world = world;
        this.textureManager = textureManager;
        // All eight lists must exist before registerFactories runs and before any other method
        // indexes them.
        for (int layer = 0; layer < 4; ++layer) {
            this.particleLayers[layer] = new List[2];
            for (int layerIndex = 0; layerIndex < 2; ++layerIndex) {
                this.particleLayers[layer][layerIndex] = Lists.newArrayList();
            }
        }
        this.registerFactories();
    }

    static {
        // Loaded once for the class and shared by every manager.
        particleSheet = new ResourceLocation(StringTable.strings[~0x7f66 & 0x611d]);
    }
}
