package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Finds the renderer of each kind of tile entity and draws tile entities relative to the camera.
 * One instance serves the whole client.
 */
public class RenderManager2 {
    public static final RenderManager2 instance = new RenderManager2();
    /**
     * The camera position the world renderer set for this frame.
     */
    public static double cameraPosX;
    public static double cameraPosY;
    public static double cameraPosZ;

    private final Map<Class<?>, TileRendererBase> renderers = Maps.newHashMap();
    public World world;
    public TextureManager textureManager;
    private BitmapFontRenderer fontRenderer;
    public Entity entity;
    /** The viewing entity's position, interpolated to this frame's partialTicks by update. */
    public double viewerX;
    public double viewerY;
    public double viewerZ;

    private RenderManager2() {
        this.renderers.put(ContainerTileEntity.class, new BannerRenderer());
        this.renderers.put(BeaconTile.class, new BeamRenderer2());
        this.renderers.put(BookTile.class, new BookRenderer());
        this.renderers.put(ChestTile.class, new ChestRenderer2());
        this.renderers.put(PlainTile.class, new EndPortalRenderer());
        this.renderers.put(ChestTile2.class, new EnderChestRenderer());
        this.renderers.put(StorageTileEntity.class, new ItemFrameRenderer2());
        this.renderers.put(PistonMoverEntity.class, new ShadowRenderer());
        this.renderers.put(SkullTileEntity.class, new SkullRenderer());
        this.renderers.put(MultiSlotDevice.class, new SignRenderer());
        for (TileRendererBase renderer : this.renderers.values()) {
            renderer.setRenderManager(this);
        }
    }

    /**
     * A tile entity class without its own renderer takes the one of its nearest superclass, and the
     * answer is remembered for the class.
     */
    public TileRendererBase getRenderer(TileEntity tileEntity) {
        if (tileEntity == null) {
            return null;
        }
        Class<?> type = tileEntity.getClass();
        TileRendererBase renderer = this.renderers.get(type);
        if (renderer == null && type != TileEntity.class) {
            Class<?> parent = type.getSuperclass();
            while (renderer == null && parent != null && parent != Object.class) {
                renderer = this.renderers.get(parent);
                parent = parent.getSuperclass();
            }
            this.renderers.put(type, renderer);
        }
        return renderer;
    }

    public void update(World world, TextureManager textureManager, BitmapFontRenderer fontRenderer, Entity entity, float partialTicks) {
        this.world = world;
        this.textureManager = textureManager;
        this.fontRenderer = fontRenderer;
        this.entity = entity;
        this.viewerX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
        this.viewerY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
        this.viewerZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
    }

    public BitmapFontRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    /**
     * Lights the tile entity with the packed block and sky light at its position, then draws it
     * at its place relative to the camera.
     */
    public void renderTileEntity(TileEntity tileEntity, float partialTicks, int destroyStage) {
        BlockPos pos = tileEntity.getPosition();
        int light = this.world.getCombinedLight(pos, 0);
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float) (light % 65536), (float) (light / 65536));
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderTileEntityAt(tileEntity, pos.getX() - cameraPosX, pos.getY() - cameraPosY, pos.getZ() - cameraPosZ, partialTicks, destroyStage);
    }

    /**
     * Tile entities without a renderer are skipped.
     */
    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        TileRendererBase renderer = this.getRenderer(tileEntity);
        if (renderer != null) {
            renderer.render(tileEntity, x, y, z, partialTicks, destroyStage);
        }
    }
}
