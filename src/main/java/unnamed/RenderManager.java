/*
 * Entity rendering is dispatched and framed here. The constructor registers one renderer per
 * entity class plus named humanoid renderers. setupCamera stores the camera entity, angles and
 * interpolated position for the frame, and setRenderOffset sets the origin subtracted from world
 * positions. renderEntity(entity, partialTicks, hideDebugBox) interpolates the position, loads the
 * entity's lightmap and calls renderEntityInternal. renderEntityInternal draws through the
 * renderer, optionally draws debug boxes and turns any failure into a WrappedException carrying a
 * crash report. Nothing is drawn while game is null.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

/**
 * Chooses a renderer for each entity and holds the per-frame camera state. Non-player entities are
 * matched by class, walking up superclasses. AbstractPlayerEntity entities are matched by display
 * name, falling back to playerRenderer.
 */
public class RenderManager {
   /**
    * Raw map from Class to EntityRenderer2. It grows at run time because getEntityRenderer stores
    * superclass matches, and setRendererMap can replace it whole.
    */
   private Map renderers = Maps.newHashMap();
   public final HumanoidRenderer playerRenderer;
   private BitmapFontRenderer renderContext;
   public TextureManager game;
   /** The same manager as game, under the name the item renderers read. */
   public TextureManager textureManager;
   public Entity targetEntity;
   public Entity cameraEntity;
   public float cameraYaw;
   public float cameraPitch;
   private double renderOffsetX;
   private double renderOffsetY;
   private double renderOffsetZ;
   public World world;
   public GameSettings cameraView;
   /**
    * When true, doRender is skipped, and the value is passed to LayerOwner renderers as
    * setRenderOutlines.
    */
   private boolean skipLighting = false;
   public double cameraX;
   public double cameraY;
   public double cameraZ;
   /**
    * Private and read or written only through getRenderEnabled and setRenderEnabled.
    */
   private boolean renderEnabled = true;
   private boolean debugBoxes = false;
   /**
    * Keys are the strings AbstractPlayerEntity.getSkinType returns. SceneRenderer.installAll
    * receives this mutable map at the end of construction.
    */
   private final Map renderersByName = Maps.newHashMap();

   public RenderManager(TextureManager game, MobRenderer mobRenderer) {
      this.game = game;
      this.textureManager = game;
      this.renderers.put(CaveSpider.class, new BabyMobRenderer(this));
      this.renderers.put(Spider.class, new SpiderRenderer<>(this));
      this.renderers.put(Pig.class, new TropicalFishRenderer(this, new ModelHorse(), 0.7F));
      this.renderers.put(DyeableAnimal.class, new CubeRenderer(this, new ModelPigBaby(), 0.7F));
      this.renderers.put(Cow.class, new FishRenderer(this, new Minecraft2(), 0.7F));
      this.renderers.put(MushroomCow.class, new ItemEntityRenderer(this, new Minecraft2(), 0.7F));
      this.renderers.put(Wolf.class, new BossRenderer(this, new BossModel(), 0.5F));
      this.renderers.put(Chicken.class, new BounceRenderer(this, new ModelHumanoid2(), 0.3F));
      this.renderers.put(EntityPlayer2.class, new TextureVariantRenderer(this, new ModelPlayerArmed(), 0.4F));
      this.renderers.put(PanickyAnimal.class, new ProjectileRenderer(this, new ModelHumanoid(), 0.3F));
      this.renderers.put(FlyingMob.class, new FlyingMobRenderer(this));
      this.renderers.put(Endermite.class, new HorseRenderer(this));
      this.renderers.put(Creeper2.class, new CreeperRenderer(this));
      this.renderers.put(Enderman.class, new JitteringMobRenderer(this));
      this.renderers.put(RangedMob.class, new RangedMobRenderer(this));
      this.renderers.put(MagmaCube.class, new SlimeRenderer(this));
      this.renderers.put(Witch.class, new HeadLayerRenderer(this));
      this.renderers.put(Blaze.class, new PassiveMobRenderer(this));
      this.renderers.put(OwnedAngerableMonster.class, new GenericMobRenderer(this));
      this.renderers.put(Zombie.class, new BoatRenderer(this));
      this.renderers.put(SkeletonTrap.class, new SkeletonRenderer(this));
      this.renderers.put(SlimeBase.class, new BeamHost(this, new HeadAccessoriesModel(16), 0.25F));
      this.renderers.put(SlimeEntity.class, new ScaledEntityRenderer(this));
      this.renderers.put(HeavyMob.class, new ArmoredMobRenderer(this, new BoatModel(), 0.5F, 6.0F));
      this.renderers.put(Ghast.class, new CreeperRenderer2(this));
      this.renderers.put(Bat.class, new BatRenderer(this, new SquidModel(), 0.7F));
      this.renderers.put(TradingVillager.class, new TradingVillagerRenderer(this));
      this.renderers.put(VillageDefender.class, new TiltingMobRenderer(this));
      this.renderers.put(Bat2.class, new SmallMobRenderer(this));
      this.renderers.put(SwarmMonster.class, new LeashRenderer(this));
      this.renderers.put(DragonEntity.class, new BeamRenderer(this));
      this.renderers.put(PrimedTnt.class, new AnimatedEntityRenderer(this));
      this.renderers.put(WitherBoss.class, new TieredRenderer(this));
      // The Entity.class entry ends the superclass walk in getEntityRenderer, so any entity class
      // reaches a renderer.
      this.renderers.put(Entity.class, new WrappedEntityRenderer(this));
      this.renderers.put(Painting.class, new ChestRenderer(this));
      this.renderers.put(ItemFrame.class, new ItemEntityRenderer3(this, mobRenderer));
      this.renderers.put(LeashKnot.class, new CubeRenderer2(this));
      this.renderers.put(ProjectileArrow.class, new ArrowRenderer(this));
      this.renderers.put(RegisteredEntity.class, new ThrownItemRendererBase<>(this, Items.egg, mobRenderer));
      this.renderers.put(ThrownEgg.class, new ThrownItemRendererBase<>(this, Items.snowball, mobRenderer));
      this.renderers.put(EnderEye.class, new ThrownItemRendererBase<>(this, Items.enderEye, mobRenderer));
      this.renderers.put(ThrownEnderPearl.class, new ThrownItemRendererBase<>(this, Items.enderPearl, mobRenderer));
      this.renderers.put(ThrownPotion.class, new ItemEntityRenderer2(this, mobRenderer));
      this.renderers.put(ThrownExpBottle.class, new ThrownItemRendererBase<>(this, Items.experienceBottle, mobRenderer));
      this.renderers.put(FireworkRocketEntity.class, new ThrownItemRendererBase<>(this, Items.fireworks, mobRenderer));
      this.renderers.put(ExplosiveProjectile.class, new ScaledSpriteRenderer(this, 2.0F));
      this.renderers.put(ThrownSnowball.class, new ScaledSpriteRenderer(this, 0.5F));
      this.renderers.put(Arrow.class, new BobbingEntityRenderer(this));
      this.renderers.put(ItemEntity.class, new StackedItemRenderer(this, mobRenderer));
      this.renderers.put(ExperienceOrb.class, new OrbRenderer(this));
      this.renderers.put(Grenade.class, new GrenadeRenderer(this));
      this.renderers.put(EntityFallingBlock.class, new HeldBlockRenderer(this));
      this.renderers.put(ItemHolderEntity.class, new ModelEntityRenderer(this));
      this.renderers.put(Ocelot.class, new LivingRenderer<>(this));
      this.renderers.put(BrainEntity.class, new ItemFrameRenderer(this));
      this.renderers.put(Minecart.class, new LivingRenderer<>(this));
      this.renderers.put(Boat.class, new HurtTiltRenderer(this));
      this.renderers.put(FishingHook.class, new FishingBobberRenderer(this));
      this.renderers.put(Horse.class, new VariantMobRenderer(this, new HorseModel(), 0.75F));
      this.renderers.put(LightningBolt.class, new RandomBeamRenderer(this));
      // The default player renderer is kept in a field as well as in the name map, because
      // getRenderer falls back to it for unknown names.
      this.playerRenderer = new HumanoidRenderer(this);
      this.renderersByName.put(StringPool.strings[~0x7a06 & 0x8fd], this.playerRenderer);
      this.renderersByName.put(StringPool.strings[~0x7f06 & 0xf8], new HumanoidRenderer(this, true));
      SceneRenderer.installAll(this.renderersByName);
   }

   public BitmapFontRenderer getRenderContext() {
      return this.renderContext;
   }

   public boolean getDebugBoxes() {
      return this.debugBoxes;
   }

   public Map<String, HumanoidRenderer> getRenderersByName() {
      // This is a read-only view: changes made through the manager show through, and writes by
      // callers throw UnsupportedOperationException.
      return Collections.unmodifiableMap(this.renderersByName);
   }

   public void setWorld(World world) {
      this.world = world;
   }

   /**
    * Squared distance avoids a square root. For example, a camera at (0,0,0) and a point at
    * (3,4,0) give 25.
    */
   public double distanceSquaredToCamera(double x, double y, double z) {
      double dx = x - this.cameraX;
      double dy = y - this.cameraY;
      double dz = z - this.cameraZ;
      return dx * dx + dy * dy + dz * dz;
   }

   public void setRenderOffset(double x, double y, double z) {
      this.renderOffsetX = x;
      this.renderOffsetY = y;
      this.renderOffsetZ = z;
   }

   /**
    * Players are looked up by skin type, and an unknown or null name falls back to playerRenderer.
    * Every other entity is matched by its runtime class.
    */
   public EntityRenderer2 getRenderer(Entity entity) {
      if(!(entity instanceof AbstractPlayerEntity)) {
         return this.getEntityRenderer(entity.getClass());
      } else {
         String name = ((AbstractPlayerEntity)entity).getSkinType();
         HumanoidRenderer target = (HumanoidRenderer)this.renderersByName.get(name);
         return (EntityRenderer2)(target != null?target:this.playerRenderer);
      }
   }

   public boolean renderEntity(Entity entity, float partialTicks, boolean hideDebugBox) {
      // On an entity's first tick the previous position may be stale, so it is set to the current
      // one. This gives no interpolation on that frame.
      if(entity.ticksExisted == 0) {
         entity.prevPosX = entity.posX;
         entity.prevPosY = entity.posY;
         entity.prevPosZ = entity.posZ;
      }

      // Linear interpolation between ticks: prev 10, current 12 and partialTicks 0.25 give 10.5.
      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
      double y = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
      float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
      int light = entity.getBrightnessForRender(partialTicks);
      if(entity.isBurning()) {
         // 15728880 is 240*65536+240, so a burning entity gets 240 in both lightmap coordinates
         // whatever its surroundings.
         light = 15728880;
      }

      // Split the packed light value into its two lightmap coordinates
      int blockLight = light % 65536;
      int skyLight = light / 65536;
      GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)blockLight / 1.0F, (float)skyLight / 1.0F);
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Subtracting the render offset turns world coordinates into the offset-relative ones the
      // renderers draw at.
      return this.renderEntityInternal(entity, x - this.renderOffsetX, y - this.renderOffsetY, z - this.renderOffsetZ, yaw, partialTicks, hideDebugBox);
   }

   public Map getRendererMap() {
      return this.renderers;
   }

   public EntityRenderer2 getEntityRenderer(Class entityClass) {
      // For example, an unregistered subclass of Zombie gets Zombie's BoatRenderer on its first
      // lookup. The result is stored under the subclass, so later lookups are a single map get.
      EntityRenderer2 renderer = (EntityRenderer2)this.renderers.get(entityClass);
      // Fall back to the superclass renderer and cache it for this class
      if(renderer == null && entityClass != Entity.class) {
         renderer = this.getEntityRenderer(entityClass.getSuperclass());
         this.renderers.put(entityClass, renderer);
      }

      return renderer;
   }

   public void setDebugBoxes(boolean debugBoxes) {
      this.debugBoxes = debugBoxes;
   }

   /**
    * Returns true after drawing. With no renderer it returns true only when game is null; with
    * game null nothing is drawn and true is returned.
    */
   public boolean renderEntityInternal(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean hideDebugBox) {
      EntityRenderer2 renderer = null;

      try {
         renderer = this.getRenderer(entity);
         if(renderer != null && this.game != null) {
            try {
               // Outline mode is pushed to layered renderers before each draw, so a change to
               // skipLighting applies from the next entity.
               if(renderer instanceof LayerOwner) {
                  ((LayerOwner)renderer).setRenderOutlines(this.skipLighting);
               }

               renderer.renderEntity(entity, x, y, z, yaw, partialTicks);
            } catch (Throwable error) {
               // Each stage wraps its own failure. The outer catch then also catches that
               // WrappedException and builds a second report that adds the entity, renderer,
               // position, yaw and partial ticks.
               throw new WrappedException(CrashReport.makeCrashReport(error, SharedStrings.strings[0x77fc & 0x1fc]));
            }

            try {
               if(!this.skipLighting) {
                  renderer.doRender(entity, x, y, z, partialTicks);
               }
            } catch (Throwable error) {
               throw new WrappedException(CrashReport.makeCrashReport(error, SharedStrings.strings[~0x4e02 & 0x1ff]));
            }

            // Debug boxes need the flag on, a visible entity and a caller that has not asked to
            // hide them.
            if(this.debugBoxes && !entity.isInvisible() && !hideDebugBox) {
               try {
                  this.renderDebugBox(entity, x, y, z, partialTicks);
               } catch (Throwable error) {
                  throw new WrappedException(CrashReport.makeCrashReport(error, SharedStrings.strings[~0x7e01 & 0x3fe]));
               }
            }

            return true;
         } else {
            return this.game == null;
         }
      } catch (Throwable failure) {
         CrashReport report = CrashReport.makeCrashReport(failure, SharedStrings.strings[0x1fc & 0x9fe]);
         entity.addCrashInfo(report.addSection(SharedStrings.strings[0x1ff & ~0x5200]));
         CrashReportCategory category = report.addSection(SharedStrings.strings[0x221 & 0x4208]);
         category.addEntry(SharedStrings.strings[~0x7d7c & 0x3209], renderer);
         category.addEntry(ExtraStrings.strings[0x3fc & ~0x3c31], CrashReportCategory.describePosition(x, y, z));
         category.addEntry(SharedStrings.strings[0x21d9 & 0x1fb], yaw);
         category.addEntry(SharedStrings.strings[0x4212 & 0x2286], partialTicks);
         throw new WrappedException(report);
      }
   }

   /**
    * Unlike renderEntity(entity, partialTicks, hideDebugBox), this uses the position exactly as
    * given. It applies no interpolation, no render offset and no lightmap setup, and always allows
    * the debug box.
    */
   public boolean renderEntityAt(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      return this.renderEntityInternal(entity, x, y, z, yaw, partialTicks, false);
   }

   public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      return this.renderEntityAt(entity, x, y, z, yaw, partialTicks);
   }

   /**
    * Depth writes, texturing, lighting and culling are switched off for the lines and restored at
    * the end, with depth writes restored last.
    */
   private void renderDebugBox(Entity entity, double x, double y, double z, float partialTicks) {
      GlStateCache.setDepthMask(false);
      GlStateCache.disableActiveTexture();
      GlStateCache.disableLighting();
      GlStateCache.disableCullFace();
      GlStateCache.disableBlend();
      float halfWidth = entity.width / 2.0F;
      AxisAlignedBB box = entity.getEntityBoundingBox();
      // The bounding box is moved from world space into render space by swapping the entity's
      // world position for x, y, z.
      WorldRenderer.drawColoredBox(new AxisAlignedBB(box.minX - entity.posX + x, box.minY - entity.posY + y, box.minZ - entity.posZ + z, box.maxX - entity.posX + x, box.maxY - entity.posY + y, box.maxZ - entity.posZ + z), 255, 255, 255, 255);
      if(entity instanceof LivingEntity && !SettingsHolder.instance.debugSettings.isEnabled()) {
         // A red slab 0.02 tall at eye height marks the eyes of living entities.
         WorldRenderer.drawColoredBox(new AxisAlignedBB(x - (double)halfWidth, y + (double)entity.getEyeHeight() - 0.009999999776482582D, z - (double)halfWidth, x + (double)halfWidth, y + (double)entity.getEyeHeight() + 0.009999999776482582D, z + (double)halfWidth), 255, 0, 0, 255);
      }

      if(!SettingsHolder.instance.debugSettings.isEnabled()) {
         BufferHolder tessellator = BufferHolder.getSharedInstance();
         VertexBuilder2 buffer = tessellator.getBuffer();
         Vec3 look = entity.getLook(partialTicks);
         // Mode 3 is a GL line strip. A blue line runs from the eyes 2 blocks along the look
         // vector.
         buffer.begin(3, VertexFormats2.POSITION_COLOR);
         buffer.setVertexPosition(x, y + (double)entity.getEyeHeight(), z).setColor(0, 0, 255, 255).beginVertex();
         buffer.setVertexPosition(x + look.x * 2.0D, y + (double)entity.getEyeHeight() + look.y * 2.0D, z + look.z * 2.0D).setColor(0, 0, 255, 255).beginVertex();
         tessellator.flushBuffer();
      }

      GlStateCache.enableActiveTexture();
      GlStateCache.enableLighting();
      GlStateCache.enableCullFace();
      GlStateCache.disableBlend();
      GlStateCache.setDepthMask(true);
   }

   /**
    * cameraEntity must not be null. A LivingEntity for which isSleeping holds takes its yaw from
    * the bed's facing. If it is not on a bed, the previous yaw and pitch are kept. The camera
    * position is always interpolated.
    */
   public void setupCamera(World world, BitmapFontRenderer renderContext, Entity cameraEntity, Entity targetEntity, GameSettings cameraView, float partialTicks) {
      this.world = world;
      this.cameraView = cameraView;
      this.cameraEntity = cameraEntity;
      this.targetEntity = targetEntity;
      this.renderContext = renderContext;
      if(cameraEntity instanceof LivingEntity && ((LivingEntity)cameraEntity).isSleeping()) {
         BlockState2 state = world.getBlockState(new BlockPos(cameraEntity));
         if(state.getBlock() == Blocks.BED) {
            // Each horizontal index step is 90 degrees, offset by 180. For example, index 1 gives
            // yaw 270.
            this.cameraYaw = (float)(state.getValue(DoorBlock.FACING).getHorizontalIndex() * 90 + 180);
            this.cameraPitch = 0.0F;
         }
      } else {
         this.cameraYaw = cameraEntity.prevRotationYaw + (cameraEntity.rotationYaw - cameraEntity.prevRotationYaw) * partialTicks;
         this.cameraPitch = cameraEntity.prevRotationPitch + (cameraEntity.rotationPitch - cameraEntity.prevRotationPitch) * partialTicks;
      }

      // In the front view (thirdPersonView 2) the camera is turned to face the opposite way.
      if(cameraView.thirdPersonView == 2) {
         this.cameraYaw += 180.0F;
      }

      this.cameraX = cameraEntity.prevPosX + (cameraEntity.posX - cameraEntity.prevPosX) * (double)partialTicks;
      this.cameraY = cameraEntity.prevPosY + (cameraEntity.posY - cameraEntity.prevPosY) * (double)partialTicks;
      this.cameraZ = cameraEntity.prevPosZ + (cameraEntity.posZ - cameraEntity.prevPosZ) * (double)partialTicks;
   }

   public void setRenderEnabled(boolean renderEnabled) {
      this.renderEnabled = renderEnabled;
   }

   /**
    * Same as renderEntity with debug boxes allowed.
    */
   public boolean renderEntityFully(Entity entity, float partialTicks) {
      return this.renderEntity(entity, partialTicks, false);
   }

   /**
    * Outline rendering and skipped lighting share one flag; see skipLighting.
    */
   public void setRenderMode(boolean renderOutlines) {
      this.setSkipLighting(renderOutlines);
   }

   public void setSkipLighting(boolean skipLighting) {
      this.skipLighting = skipLighting;
   }

   public boolean getRenderEnabled() {
      return this.renderEnabled;
   }

   public boolean isEntityInFrustum(Entity entity, Culler culler, double camX, double camY, double camZ) {
      EntityRenderer2 renderer = this.getRenderer(entity);
      // An entity with no renderer counts as not visible.
      return renderer != null && renderer.shouldRender(entity, culler, camX, camY, camZ);
   }

   public void setRendererMap(Map renderers) {
      this.renderers = renderers;
   }

   /**
    * Despite the name, this calls renderNameIfVisible. It interpolates like renderEntity and sets
    * the same lightmap, but does not reset prev positions on the first tick.
    */
   public void renderEntityShadow(Entity entity, float partialTicks) {
      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
      double y = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
      EntityRenderer2 renderer = this.getRenderer(entity);
      if(renderer != null && this.game != null) {
         int light = entity.getBrightnessForRender(partialTicks);
         int blockLight = light % 65536;
         int skyLight = light / 65536;
         GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)blockLight / 1.0F, (float)skyLight / 1.0F);
         GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         renderer.renderNameIfVisible(entity, x - this.renderOffsetX, y - this.renderOffsetY, z - this.renderOffsetZ);
      }

   }

   public void setCameraYaw(float cameraYaw) {
      this.cameraYaw = cameraYaw;
   }
}
