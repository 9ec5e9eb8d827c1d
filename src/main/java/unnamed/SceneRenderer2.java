package unnamed;

import java.nio.FloatBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

/**
 * The per-frame world renderer: sets up the camera from the view entity, works out the fog and
 * sky colour, drives the world renderer through sky, terrain, entities, particles and clouds, then
 * draws the hand. It also keeps the lightmap, the mouse-over ray trace, the map renderer and the
 * screen overlay group.
 */
public class SceneRenderer2 implements ReloadListener, HandRenderer
{
    private static final Logger LOGGER = LogManager.getLogger();

    public final Minecraft mc;
    private final ResourcePack resourceManager;
    private final MapTextureManager mapRenderer;
    private final DynamicTexture lightmapTexture;
    private final ResourceLocation lightmapLocation;
    private final int[] lightmapColors;
    private final FloatBuffer fogColorBuffer = BufferUtils.createFloatBuffer(16);
    private boolean lightmapUpdateNeeded;
    private float torchFlicker;
    private float farPlaneDistance;
    private float fogBrightness;
    private float prevFogBrightness;
    /** The view's field of view factor from its speed and drawn bow, eased each tick, and the tick's before. */
    private float fovModifier = 1.0F;
    private float prevFovModifier = 1.0F;
    private UiAtlas overlayGroup;
    private ResourceLocation overlayLocation;

    /** Counts the terrain passes; each pass gets its own number. */
    public int frameCounter;
    /** True while the plain distance fog is set up, false under water or lava fog. */
    public boolean fogEnabled;
    public float skyRed;
    public float skyGreen;
    public float skyBlue;

    public SceneRenderer2(Minecraft mc, ResourceManager resourceManager)
    {
        this.mc = mc;
        this.resourceManager = resourceManager;
        this.mapRenderer = new MapTextureManager(mc.getTextureManager());
        this.lightmapTexture = new DynamicTexture(16, 16);
        this.lightmapLocation = mc.getTextureManager().getDynamicTextureLocation("lightMap", this.lightmapTexture);
        this.lightmapColors = this.lightmapTexture.getPixels();
        this.lightmapUpdateNeeded = true;
    }

    /** A loaded overlay group is built again from the new resources. */
    @Override
    public void reload(ResourcePack pack)
    {
        if (this.overlayGroup != null)
            this.loadOverlay(this.overlayLocation);
    }

    public MapTextureManager getMapRenderer()
    {
        return this.mapRenderer;
    }

    public boolean isOverlayActive()
    {
        return this.overlayGroup != null;
    }

    public boolean isChatVisible()
    {
        return this.isOverlayActive();
    }

    public UiAtlas getOverlayGroup()
    {
        return this.overlayGroup;
    }

    public UiAtlas getChatGui()
    {
        return this.getOverlayGroup();
    }

    public void loadOverlay(ResourceLocation location)
    {
        this.stopOverlay();

        try
        {
            this.overlayGroup = new UiAtlas(this.mc.getTextureManager(), this.resourceManager, this.mc.getFramebuffer(), location);
            this.overlayGroup.resize(this.mc.displayWidth, this.mc.displayHeight);
            this.overlayLocation = location;
        }
        catch (Exception e)
        {
            LOGGER.warn("Failed to load overlay " + location, e);
            this.overlayGroup = null;
        }
    }

    public void stopOverlay()
    {
        if (this.overlayGroup != null)
            this.overlayGroup.dispose();

        this.overlayGroup = null;
    }

    public void refresh()
    {
        this.stopOverlay();
    }

    private Entity getViewEntity()
    {
        Entity entity = this.mc.getRenderViewEntity();
        return entity != null ? entity : this.mc.player;
    }

    /** Once per tick: torch flicker, fog brightness and a fresh lightmap. */
    public void updateRenderer()
    {
        Entity view = this.getViewEntity();

        if (view == null)
            return;

        this.torchFlicker += (float)((Math.random() - Math.random()) * Math.random() * Math.random()) * 0.1F;
        this.torchFlicker *= 0.9F;
        this.prevFogBrightness = this.fogBrightness;
        float distance = this.mc.gameSettings.renderDistance / 32.0F;
        float target = view.getBrightness(1.0F) * (1.0F - distance) + distance;
        this.fogBrightness += (target - this.fogBrightness) * 0.1F;
        this.prevFovModifier = this.fovModifier;
        float fovTarget = view instanceof AbstractPlayerEntity ? ((AbstractPlayerEntity)view).getSpeedMultiplier() : 1.0F;
        this.fovModifier += (fovTarget - this.fovModifier) * 0.5F;
        this.lightmapUpdateNeeded = true;
    }

    /**
     * Fills the 16x16 lightmap: x is block light, y is sky light. Sky light follows the sun,
     * block light is warm and flickers, and the brightness setting lifts the dark end.
     */
    private void updateLightmap()
    {
        World2 world = this.mc.world;

        if (!this.lightmapUpdateNeeded || world == null)
            return;

        float[] table = world.provider.getLightBrightness();
        float sun = world.getSunBrightness(1.0F);
        boolean flash = world.getSkyFlashTime() > 0;
        float gamma = this.mc.gameSettings.brightness;
        // Night vision (id 16) lifts the colours fully, fading over its last ten seconds.
        EnchantmentInstance vision = this.mc.player == null ? null : this.mc.player.getActiveEffect(Effect2.nightVision);
        float nightVision = vision == null ? 0.0F : Math.min(1.0F, vision.getLevel() / 200.0F);
        // A pack's lightmap for this dimension, when it has one, stands for the computed colours.
        boolean custom = CustomColors.fillLightmap(world, this.torchFlicker, this.lightmapColors, vision != null);

        for (int i = 0; !custom && i < 256; ++i)
        {
            float sky = table[i / 16] * (flash ? 1.0F : sun * 0.95F + 0.05F);
            float block = table[i % 16] * (1.5F + this.torchFlicker * 0.1F);
            float[] rgb = new float[] {sky * (sun * 0.65F + 0.35F) + block, sky * (sun * 0.65F + 0.35F) + block * (block * 0.6F + 0.4F), sky + block * block * block};
            float top = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));

            for (int c = 0; top > 0.0F && top < 1.0F && c < 3; ++c)
                rgb[c] += (rgb[c] / top - rgb[c]) * nightVision;

            for (int c = 0; c < 3; ++c)
            {
                float v = Math.min(1.0F, Math.max(0.0F, rgb[c] * 0.96F + 0.03F));
                float lifted = 1.0F - (1.0F - v) * (1.0F - v) * (1.0F - v) * (1.0F - v);
                rgb[c] = v + (lifted - v) * gamma;
            }

            this.lightmapColors[i] = 0xFF000000 | (int)(rgb[0] * 255.0F) << 16 | (int)(rgb[1] * 255.0F) << 8 | (int)(rgb[2] * 255.0F);
        }

        this.lightmapTexture.upload();
        this.lightmapUpdateNeeded = false;
    }

    /** Binds the lightmap on the second texture unit, mapping packed light 0..240 onto its texels. */
    public void beginRenderPass()
    {
        GlStateCache.setActiveTexture(GlCompat.texture1Unit);
        GlStateCache.setMatrixMode(GL11.GL_TEXTURE);
        GlStateCache.loadIdentity();
        float scale = 1.0F / 256.0F;
        GlStateCache.scale3f(scale, scale, scale);
        GlStateCache.translate3f(8.0F, 8.0F, 8.0F);
        GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
        this.mc.getTextureManager().bindTexture(this.lightmapLocation);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.enableTexture2D();
        GlStateCache.setActiveTexture(GlCompat.texture0Unit);
    }

    public void endRenderPass()
    {
        GlStateCache.setActiveTexture(GlCompat.texture1Unit);
        GlStateCache.disableTexture2D();
        GlStateCache.setActiveTexture(GlCompat.texture0Unit);
    }

    private float getFov(float partialTicks, boolean hand)
    {
        float fov = hand ? 70.0F : this.mc.gameSettings.fovDegrees * (this.prevFovModifier + (this.fovModifier - this.prevFovModifier) * partialTicks);
        Entity view = this.getViewEntity();

        if (this.mc.world != null && CameraHelper.getBlockAtCamera(this.mc.world, view, partialTicks).getMaterial() == Material.water)
            fov = fov * 60.0F / 70.0F;

        return fov;
    }

    /** Perspective projection for the world, then the view turned and lifted to the entity's eyes. */
    public void setupCameraProjection(float partialTicks)
    {
        Entity view = this.getViewEntity();
        this.farPlaneDistance = (float)(this.mc.gameSettings.renderDistance * 16);
        GlStateCache.setMatrixMode(GL11.GL_PROJECTION);
        GlStateCache.loadIdentity();
        Project.gluPerspective(this.getFov(partialTicks, false), (float)this.mc.displayWidth / (float)this.mc.displayHeight, 0.05F, this.farPlaneDistance * 2.0F);
        GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
        GlStateCache.loadIdentity();
        float pitch = view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks;
        float yaw = view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks;

        if (this.mc.gameSettings.thirdPersonView > 0)
        {
            // Third person stands four blocks back; the front view turns round to face the entity.
            GlStateCache.translate3f(0.0F, 0.0F, -4.0F);

            if (this.mc.gameSettings.thirdPersonView == 2)
            {
                GlStateCache.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                pitch = -pitch;
            }
        }

        GlStateCache.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateCache.rotate(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
        GlStateCache.translate3f(0.0F, -view.getEyeHeight(), 0.0F);
    }

    /** Blends the world's fog colour toward the sky colour with distance, then darkens for rain and liquids. */
    private void updateFogColor(float partialTicks)
    {
        World2 world = this.mc.world;
        Entity view = this.getViewEntity();
        float distance = 1.0F - (float)Math.pow(0.25F + 0.75F * this.mc.gameSettings.renderDistance / 32.0F, 0.25D);
        Vec3 sky = CustomColors.applyWeatherFog(world.getSkyColorFor(view, partialTicks), world, view);
        Vec3 fog = CustomColors.applyDimensionFog(world.getFogColor(partialTicks), world, view);
        this.skyRed = (float)(fog.x + (sky.x - fog.x) * distance);
        this.skyGreen = (float)(fog.y + (sky.y - fog.y) * distance);
        this.skyBlue = (float)(fog.z + (sky.z - fog.z) * distance);
        float rain = 1.0F - world.getRainStrength(partialTicks) * 0.5F;
        Material material = CameraHelper.getBlockAtCamera(world, view, partialTicks).getMaterial();

        if (material == Material.water)
        {
            Vec3 water = CustomColors.getNightFogColor(world, view.posX, view.posY + view.getEyeHeight(), view.posZ);
            this.skyRed = water != null ? (float)water.x : 0.02F;
            this.skyGreen = water != null ? (float)water.y : 0.02F;
            this.skyBlue = water != null ? (float)water.z : 0.2F;
            rain = 1.0F;
        }
        else if (material == Material.lava)
        {
            this.skyRed = 0.6F;
            this.skyGreen = 0.1F;
            this.skyBlue = 0.0F;
            rain = 1.0F;
        }

        float brightness = (this.prevFogBrightness + (this.fogBrightness - this.prevFogBrightness) * partialTicks) * rain;

        if (material != Material.water && material != Material.lava)
        {
            this.skyRed *= brightness;
            this.skyGreen *= brightness;
            this.skyBlue *= brightness;
        }

        GlStateCache.setClearColor(this.skyRed, this.skyGreen, this.skyBlue, 0.0F);
    }

    /** Pass -1 is the sky, drawn with near fog; pass 0 the terrain. */
    private void setupFog(int pass, float partialTicks)
    {
        Entity view = this.getViewEntity();
        this.fogColorBuffer.clear();
        this.fogColorBuffer.put(this.skyRed).put(this.skyGreen).put(this.skyBlue).put(1.0F);
        this.fogColorBuffer.flip();
        GL11.glFog(GL11.GL_FOG_COLOR, this.fogColorBuffer);
        GL11.glNormal3f(0.0F, -1.0F, 0.0F);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Material material = CameraHelper.getBlockAtCamera(this.mc.world, view, partialTicks).getMaterial();
        this.fogEnabled = false;

        if (material == Material.water)
        {
            GlStateCache.setFogMode(GL11.GL_EXP);
            GlStateCache.setFogDensity(0.1F);
        }
        else if (material == Material.lava)
        {
            GlStateCache.setFogMode(GL11.GL_EXP);
            GlStateCache.setFogDensity(2.0F);
        }
        else
        {
            this.fogEnabled = true;
            GlStateCache.setFogMode(GL11.GL_LINEAR);
            float start = pass == -1 ? 0.0F : this.farPlaneDistance * 0.75F;
            float end = this.farPlaneDistance;

            if (this.mc.world.provider.doesXZShowFog((int)view.posX, (int)view.posZ))
            {
                start = this.farPlaneDistance * 0.05F;
                end = Math.min(this.farPlaneDistance, 192.0F) * 0.5F;
            }

            GlStateCache.setFogStart(start);
            GlStateCache.setFogEnd(end);
        }

        GlStateCache.enableColorMaterial();
        GlStateCache.enableFog();
        GlStateCache.setColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
    }

    /**
     * Renders the world for one frame started at frameStartNano, then the overlay group over it
     * when one is loaded. Chunk work may use the frame's share of the frame rate limit.
     */
    public void renderWorld(float partialTicks, long frameStartNano)
    {
        Entity view = this.getViewEntity();

        if (view == null || this.mc.world == null)
            return;

        this.updateLightmap();
        GlStateCache.enableDepthTest();
        GlStateCache.enableAlphaTest();
        GlStateCache.setAlphaFunc(GL11.GL_GREATER, 0.5F);
        this.mc.profiler.startSection("world");
        this.renderWorldPass(view, partialTicks, frameStartNano + 1000000000L / Math.max(30, this.mc.gameSettings.maxFps));
        // The screens and the HUD are drawn without a pack's programs.
        FormatText.setRenderPass(0);
        this.mc.profiler.endSection();

        if (this.overlayGroup != null)
        {
            GlStateCache.setMatrixMode(GL11.GL_TEXTURE);
            GlStateCache.pushMatrix();
            GlStateCache.loadIdentity();
            this.overlayGroup.render(partialTicks);
            GlStateCache.popMatrix();
            this.mc.getFramebuffer().bindFramebuffer(true);
        }
    }

    private void renderWorldPass(Entity view, float partialTicks, long finishTimeNano)
    {
        WorldRenderer worldRenderer = this.mc.soundHandler;
        ParticleManager particles = this.mc.renderGlobal;
        boolean spectator = this.mc.player != null && this.mc.player.isSpectatorView();
        // A pack with a shadow program first draws the shadow map from the light's view.
        RenderPasses.resetPassState();
        RenderPasses.beginShadowPass();
        RenderPasses.renderReflection(this, partialTicks);
        RenderPasses.endShadowPass();
        GlStateCache.setViewport(0, 0, this.mc.displayWidth, this.mc.displayHeight);
        GlStateCache.enableCullFace();
        this.updateFogColor(partialTicks);
        GlStateCache.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        this.setupCameraProjection(partialTicks);
        CameraHelper.updateLookVectors(this.mc.player, this.mc.gameSettings.thirdPersonView == 2);
        FrustumCuller culler = new FrustumCuller();
        double x = view.prevPosX + (view.posX - view.prevPosX) * partialTicks;
        double y = view.prevPosY + (view.posY - view.prevPosY) * partialTicks;
        double z = view.prevPosZ + (view.posZ - view.prevPosZ) * partialTicks;
        RenderPasses.translate(culler, x, y, z);

        if (this.mc.gameSettings.renderDistance >= 4)
        {
            this.setupFog(-1, partialTicks);
            worldRenderer.renderSky(partialTicks, 2);
        }

        this.setupFog(0, partialTicks);
        GlStateCache.setShadeModel(GL11.GL_SMOOTH);
        this.mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        RenderPasses.renderLayer(worldRenderer, view, partialTicks, culler, this.frameCounter++, spectator);
        worldRenderer.updateChunks(finishTimeNano);
        GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
        GlStateCache.pushMatrix();
        GlStateCache.disableAlphaTest();
        // The terrain program draws the solid and cutout layers; textured_lit follows them.
        RenderPasses.endDepthPass();
        worldRenderer.renderChunkLayer(EnumBlockRenderType.SOLID, partialTicks, 2, view);
        GlStateCache.enableAlphaTest();
        worldRenderer.renderChunkLayer(EnumBlockRenderType.CUTOUT_MIPPED, partialTicks, 2, view);
        worldRenderer.renderChunkLayer(EnumBlockRenderType.CUTOUT, partialTicks, 2, view);
        RenderPasses.beginDepthPass();
        GlStateCache.setShadeModel(GL11.GL_FLAT);
        GlStateCache.setAlphaFunc(GL11.GL_GREATER, 0.1F);
        GlStateCache.popMatrix();
        GlStateCache.pushMatrix();
        LightingSetup.enableLighting();
        worldRenderer.renderEntities(view, culler, partialTicks);
        LightingSetup.disableLighting();
        this.endRenderPass();
        GlStateCache.popMatrix();

        if (view instanceof EntityPlayer && this.mc.objectMouseOver != null && !this.mc.gameSettings.hideGui)
            worldRenderer.renderBlockSelection((EntityPlayer)view, this.mc.objectMouseOver, partialTicks);

        worldRenderer.drawBlockDamageTexture(BufferHolder.getSharedInstance(), BufferHolder.getSharedInstance().getBuffer(), view, partialTicks);
        GlStateCache.disableBlend();
        this.beginRenderPass();
        particles.renderLitParticles(view, partialTicks);
        this.setupFog(0, partialTicks);
        particles.renderParticles(view, partialTicks);
        this.endRenderPass();
        GlStateCache.setDepthMask(false);
        GlStateCache.enableCullFace();
        GlStateCache.enableBlend();
        GlStateCache.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateCache.setAlphaFunc(GL11.GL_GREATER, 0.1F);
        GlStateCache.setShadeModel(GL11.GL_SMOOTH);
        this.mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        FormatText.beginWater();
        worldRenderer.renderChunkLayer(EnumBlockRenderType.TRANSLUCENT, partialTicks, 2, view);
        RenderPasses.beginDepthPass();
        GlStateCache.setShadeModel(GL11.GL_FLAT);
        GlStateCache.setDepthMask(true);
        GlStateCache.enableCullFace();
        GlStateCache.disableBlend();
        worldRenderer.renderWeather(partialTicks, 2);
        worldRenderer.renderWorldBorder(view, partialTicks);
        GlStateCache.disableFog();
        GlStateCache.clear(GL11.GL_DEPTH_BUFFER_BIT);
        RenderPasses.renderOverlay(this, partialTicks, FormatText.renderingInProgress);
        worldRenderer.renderPostProcessing();
    }

    /** The hand after the world: with a pack, its programs draw the held item and the overlay. */
    @Override
    public void render(float partialTicks)
    {
        if (!GameDisplay.useShaders)
        {
            this.renderWorld(partialTicks, true, true, false);
            return;
        }

        RenderPasses.renderWithoutShadow(this, partialTicks);
        RenderPasses.renderTranslucent(this, partialTicks);
        RenderPasses.renderAlternatePass(this, partialTicks);
    }

    /**
     * Draws the first-person view: the held item when renderItem is set (blended when translucent)
     * and, when renderOverlay is set, the fire tint over the screen while the viewer burns.
     */
    public void renderWorld(float partialTicks, boolean renderItem, boolean renderOverlay, boolean translucent)
    {
        Entity view = this.getViewEntity();

        if (this.mc.gameSettings.thirdPersonView != 0 || this.mc.gameSettings.hideGui || this.mc.player == null || view != this.mc.player)
            return;

        GlStateCache.setMatrixMode(GL11.GL_PROJECTION);
        GlStateCache.loadIdentity();
        Project.gluPerspective(this.getFov(partialTicks, true), (float)this.mc.displayWidth / (float)this.mc.displayHeight, 0.05F, this.farPlaneDistance * 2.0F);
        GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
        GlStateCache.loadIdentity();
        GlStateCache.pushMatrix();
        ItemStack stack = this.mc.player.getHeldItem();
        // The hand is lit as the place the player stands in.
        int light = this.mc.player.getLightColor(partialTicks);
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)(light % 65536), (float)(light / 65536));

        if (renderItem && stack != null)
        {
            this.beginRenderPass();
            LightingSetup.enableLighting();

            if (translucent)
            {
                RenderPasses.beginBlendPass();
                GlStateCache.enableBlend();
                GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            }

            MapDataState mapData = stack.getItem() == Items.filledMap ? Items.filledMap.getMapData(stack, this.mc.world) : null;

            if (mapData != null)
            {
                // A known map is drawn as its map with its markers: the 128-unit canvas upright, one
                // unit wide and whole in the middle of the view.
                GlStateCache.translate3f(0.0F, 0.0F, -1.25F);
                GlStateCache.rotate(180.0F, 1.0F, 0.0F, 0.0F);
                GlStateCache.scale3f(0.0078125F, 0.0078125F, 0.0078125F);
                GlStateCache.translate3f(-64.0F, -64.0F, 0.0F);
                this.mapRenderer.render(mapData, false);
            }
            else
            {
                GlStateCache.translate3f(0.56F, -0.52F, -0.72F);
                this.mc.getItemRenderer().renderItem(stack, TransformType.FIRST_PERSON_RIGHT);
            }

            if (translucent)
                GlStateCache.disableBlend();

            LightingSetup.disableLighting();
            this.endRenderPass();
        }
        else if (renderItem)
        {
            // An empty hand shows the bare right arm, reaching forward from the lower right.
            this.beginRenderPass();
            LightingSetup.enableLighting();
            this.mc.getTextureManager().bindTexture(this.mc.player.getKey());
            GlStateCache.translate3f(0.1F, -0.35F, -0.2F);
            GlStateCache.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            ((HumanoidRenderer)this.mc.getRenderManager().getRenderer(this.mc.player)).renderRightArm(this.mc.player);
            LightingSetup.disableLighting();
            this.endRenderPass();
        }

        GlStateCache.popMatrix();

        if (renderOverlay && view.isBurning())
        {
            this.setupOverlayRendering();
            ScaledResolution resolution = new ScaledResolution(this.mc);
            GlStateCache.disableTexture2D();
            GlStateCache.enableBlend();
            GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GlStateCache.setColor4f(1.0F, 0.45F, 0.1F, 0.3F);
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glVertex2d(0.0D, resolution.getScaledHeightDouble());
            GL11.glVertex2d(resolution.getScaledWidthDouble(), resolution.getScaledHeightDouble());
            GL11.glVertex2d(resolution.getScaledWidthDouble(), 0.0D);
            GL11.glVertex2d(0.0D, 0.0D);
            GL11.glEnd();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.disableBlend();
            GlStateCache.enableTexture2D();
        }
    }

    /** Orthographic projection in scaled GUI units, origin top left. */
    public void setupOverlayRendering()
    {
        ScaledResolution resolution = new ScaledResolution(this.mc);
        GlStateCache.clear(GL11.GL_DEPTH_BUFFER_BIT);
        GlStateCache.setMatrixMode(GL11.GL_PROJECTION);
        GlStateCache.loadIdentity();
        GlStateCache.setOrtho(0.0D, resolution.getScaledWidthDouble(), resolution.getScaledHeightDouble(), 0.0D, 1000.0D, 3000.0D);
        GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
        GlStateCache.loadIdentity();
        GlStateCache.translate3f(0.0F, 0.0F, -2000.0F);
    }

    /**
     * Traces the view entity's look: the block within reach, unless a collidable entity is hit
     * nearer along the same ray. A hit entity also becomes mc.pointedEntity.
     */
    public Placement getMouseOver(float partialTicks)
    {
        Entity view = this.getViewEntity();

        if (view == null || this.mc.world == null)
            return null;

        this.mc.pointedEntity = null;
        double reach = this.mc.playerController.getBlockReachDistance();
        Placement hit = view.rayTrace(reach, partialTicks);
        Vec3 eyes = view.getInterpolatedPos(partialTicks);
        double nearest = hit != null ? hit.state.distanceTo(eyes) : reach;
        Vec3 look = view.getLook(partialTicks);
        Vec3 end = eyes.addVector(look.x * reach, look.y * reach, look.z * reach);
        AxisAlignedBB sweep = view.getEntityBoundingBox().addCoord(look.x * reach, look.y * reach, look.z * reach).expand(1.0D, 1.0D, 1.0D);
        List<Entity> candidates = this.mc.world.getEntitiesExcludingFiltered(view, sweep, new ItemStackFilter(this));
        Entity pointed = null;
        Vec3 pointedAt = null;

        for (Entity entity : candidates)
        {
            float border = entity.getCollisionBorderSize();
            AxisAlignedBB box = entity.getEntityBoundingBox().expand(border, border, border);
            Placement intercept = box.calculateIntercept(eyes, end);

            if (box.isVecInside(eyes))
            {
                // Standing inside an entity's box points at it at distance zero.
                pointed = entity;
                pointedAt = intercept == null ? eyes : intercept.state;
                nearest = 0.0D;
            }
            else if (intercept != null)
            {
                double distance = eyes.distanceTo(intercept.state);

                if (distance < nearest)
                {
                    pointed = entity;
                    pointedAt = intercept.state;
                    nearest = distance;
                }
            }
        }

        if (pointed != null)
        {
            this.mc.pointedEntity = pointed;
            return new Placement(pointed, pointedAt);
        }

        return hit;
    }
}
