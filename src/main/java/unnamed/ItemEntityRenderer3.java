/*
 * Draws an ItemFrame: first the frame block model, taken from one of two variants depending on
 * whether it holds a filled map, then the held item inside it, then a name tag for a named item.
 * The item goes through a temporary ItemEntity: maps are drawn by the map renderer over a fixed
 * background, compasses are set to point for the frame's own position and facing, and other items
 * go to the MobRenderer given at construction. Matrix pushes and pops are paired in each method,
 * so callers keep their transform.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemEntityRenderer3 extends EntityRenderer2
{
    private final Minecraft minecraft = Minecraft.getMinecraft();
    private static final ResourceLocation texture = new ResourceLocation(MessageKeys.strings[0x14fc & ~0x5e67]);
    private final MobRenderer itemRenderer;
    /**
     * Frame variant for any item except a filled map; altModel below is chosen for a filled map.
     */
    private final VariantKey model = new VariantKey(StringTableQ.strings[0x2ff & ~0x6d42], StringTableQ.strings[0x42bf & 0x2fe]);
    private final VariantKey altModel = new VariantKey(StringTableQ.strings[~0x7d42 & 0x17bd], StringTableQ.strings[0x62bf & ~0x7940]);

    protected void renderNameTag(ItemFrame entity, double x, double y, double z)
    {
        // The tag is drawn only with fancy graphics, a named item, and this frame as
        // this.context.targetEntity.
        if (Minecraft.isFancyGraphicsEnabled() && entity.getItem() != null && entity.getItem().hasDisplayName() && this.context.targetEntity == entity)
        {
            // f1 = 1.6/60, about 0.0267 blocks per font pixel.
            float f = 1.6F;
            float f1 = 0.016666668F * f;
            double d3 = entity.distanceSquaredTo(this.context.cameraEntity);
            // The range is compared squared: 32 gives 1024 when sneaking, 64 gives 4096 otherwise.
            float f2 = entity.isSneaking() ? 32.0F : 64.0F;

            if (d3 < f2 * f2)
            {
                String s = entity.getItem().getDisplayNameString();

                // Sneaking draws the tag here; otherwise the base renderNameTag does it with range
                // 64.
                if (entity.isSneaking())
                {
                    BitmapFontRenderer fontrenderer = getFontRenderer();
                    GlStateCache.pushMatrix();
                    GlStateCache.translate3f((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    GlStateCache.rotate(-this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
                    GlStateCache.rotate(this.context.cameraPitch, 1.0F, 0.0F, 0.0F);
                    GlStateCache.scale3f(-f1, -f1, f1);
                    GlStateCache.disableLighting();
                    // 0.25 divided by the scale lifts the tag 0.25 block in world units.
                    GlStateCache.translate3f(0.0F, 0.25F / f1, 0.0F);
                    // Depth writes are off for the backdrop and back on before the text, so only
                    // the text writes depth.
                    GlStateCache.setDepthMask(false);
                    GlStateCache.enableBlend();
                    // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, standard alpha
                    // blending for the translucent backdrop.
                    GlStateCache.setBlendFunc(770, 771);
                    BufferHolder precisionbufferbuilder = BufferHolder.getSharedInstance();
                    VertexBuilder2 precisionbufferbuilder1 = precisionbufferbuilder.getBuffer();
                    // Half the text width: for a 40-pixel name i = 20, and the quad spans x from
                    // -21 to 21 and y from -1 to 8.
                    int i = fontrenderer.getStringWidth(s) / 2;
                    // Texturing is off so the quad uses only its vertex colours, and is turned
                    // back on for the text.
                    GlStateCache.disableActiveTexture();
                    // Mode 7 is GL_QUADS, so the four vertices below form one quad.
                    precisionbufferbuilder1.begin(7, VertexFormats2.POSITION_COLOR);
                    precisionbufferbuilder1.setVertexPosition((double)(-i - 1), -1.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                    precisionbufferbuilder1.setVertexPosition((double)(-i - 1), 8.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                    precisionbufferbuilder1.setVertexPosition((double)(i + 1), 8.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                    precisionbufferbuilder1.setVertexPosition((double)(i + 1), -1.0D, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
                    precisionbufferbuilder.flushBuffer();
                    GlStateCache.enableActiveTexture();
                    GlStateCache.setDepthMask(true);
                    fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, 0, 553648127);
                    GlStateCache.enableLighting();
                    GlStateCache.disableBlend();
                    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateCache.popMatrix();
                }
                else
                {
                    renderNameTag(entity, s, x, y, z, 64);
                }
            }
        }
    }

    public ItemEntityRenderer3(RenderManager manager, MobRenderer itemRenderer)
    {
        super(manager);
        this.itemRenderer = itemRenderer;
    }

    private void renderItem(ItemFrame itemframe)
    {
        ItemStack itemstack = itemframe.getItem();

        if (itemstack != null)
        {
            // A temporary ItemEntity at the origin carries the stack to the item renderer; its
            // count is set to 1 and hoverStart to 0 before drawing.
            ItemEntity entityitem = new ItemEntity(itemframe.world, 0.0D, 0.0D, 0.0D, itemstack);
            Item item = entityitem.getItem().getItem();
            entityitem.getItem().stackSize = 1;
            entityitem.hoverStart = 0.0F;
            GlStateCache.pushMatrix();
            GlStateCache.disableLighting();
            int i = itemframe.getRotation();

            if (item instanceof MapItem)
            {
                // Maps take only right-angle turns: the rotation is taken mod 4 and doubled, so
                // rotation 5 becomes 2, that is 90 degrees.
                i = i % 4 * 2;
            }

            // Each rotation step is 45 degrees about Z.
            GlStateCache.rotate((float)i * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);

            if (item instanceof MapItem)
            {
                this.context.game.bindTexture(texture);
                GlStateCache.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                // A 1/128 scale with a -64 shift centres a 128-unit map on the frame.
                float f = 0.0078125F;
                GlStateCache.scale3f(f, f, f);
                GlStateCache.translate3f(-64.0F, -64.0F, 0.0F);
                MapDataState mapdata = Items.filledMap.getMapData(entityitem.getItem(), itemframe.world);
                GlStateCache.translate3f(0.0F, 0.0F, -1.0F);

                // With no map data only the transforms apply and nothing is drawn.
                if (mapdata != null)
                {
                    minecraft.ingameOverlay.getMapRenderer().render(mapdata, true);
                }
            }
            else
            {
                AtlasSprite texturatlassprite = null;

                if (item == Items.compass)
                {
                    texturatlassprite = minecraft.getTextureMap().getSprite(CompassTexture.textureName);

                    if (GameDisplay.isInLauncher())
                    {
                        ShaderTextureLoader.bindTexture(this.minecraft.getTextureManager(), TextureAtlas.TEXTURE_ATLAS_LOCATION);
                    }
                    else
                    {
                        this.minecraft.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
                    }

                    if (texturatlassprite instanceof CompassTexture)
                    {
                        CompassTexture compass = (CompassTexture)texturatlassprite;
                        // The sprite's angle and angularVelocity are saved, zeroed and restored
                        // around updateAngle, so the frame's update leaves those fields as they
                        // were. The facing angle is wrapped: horizontal index 1 gives 270, wrapped
                        // to -90.
                        double d0 = compass.angle;
                        double d1 = compass.angularVelocity;
                        compass.angle = 0.0D;
                        compass.angularVelocity = 0.0D;
                        compass.updateAngle(itemframe.world, itemframe.posX, itemframe.posZ, MathHelper.wrapDegrees(180 + itemframe.facingDirection.getHorizontalIndex() * 90), false, true);
                        compass.angle = d0;
                        compass.angularVelocity = d1;
                    }
                    else
                    {
                        // Only a CompassTexture is kept for the tick below.
                        texturatlassprite = null;
                    }
                }

                GlStateCache.scale3f(0.5F, 0.5F, 0.5F);

                // Items not drawn in 3D, and skulls, are turned 180 degrees about Y.
                if (!this.itemRenderer.shouldRenderIn3d(entityitem.getItem()) || item instanceof SkullItem)
                {
                    GlStateCache.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                }

                // Attributes are pushed and popped around the lighting change for the item draw.
                GlStateCache.pushAttrib();
                LightingSetup.applyLightingParams();
                this.itemRenderer.renderItem(entityitem.getItem(), TransformType.FIXED);
                LightingSetup.disableLighting();
                GlStateCache.popAttrib();

                // Ticked after drawing, and only for a compass sprite that has frames.
                if (texturatlassprite != null && texturatlassprite.getFrameCount() > 0)
                {
                    texturatlassprite.tick();
                }
            }

            GlStateCache.enableLighting();
            GlStateCache.popMatrix();
        }
    }

    protected ResourceLocation getTexture(ItemFrame entity)
    {
        return null;
    }

    @Override
    protected void renderNameIfVisible(Entity entity, double x, double y, double z)
    {
        renderNameTag((ItemFrame)entity, x, y, z);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return getTexture((ItemFrame)entity);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        renderEntity((ItemFrame)entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderEntity(ItemFrame entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateCache.pushMatrix();
        BlockPos blockpos = entity.getPosition();
        // x is the entity's offset from the camera, so subtracting posX and adding the block
        // coordinate gives the block corner relative to the camera, and +0.5 centres it: block 10,
        // posX 10.03 and x 2.03 give 2.0, then 2.5.
        double d3 = (double)blockpos.getX() - entity.posX + x;
        double d4 = (double)blockpos.getY() - entity.posY + y;
        double d5 = (double)blockpos.getZ() - entity.posZ + z;
        GlStateCache.translate3d(d3 + 0.5D, d4 + 0.5D, d5 + 0.5D);
        GlStateCache.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
        this.context.game.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        BlockRenderDispatcher blockrendererdispatcher = minecraft.getEffectRenderer();
        VariantRegistry modelmanager = blockrendererdispatcher.getBlockModels().getModelRegistry();
        ModelVariant iflatmodel;

        if (entity.getItem() != null && entity.getItem().getItem() == Items.filledMap)
        {
            iflatmodel = modelmanager.getVariant(altModel);
        }
        else
        {
            iflatmodel = modelmanager.getVariant(model);
        }

        GlStateCache.pushMatrix();
        // A half-block shift centres the unit-cube model on the pivot.
        GlStateCache.translate3f(-0.5F, -0.5F, -0.5F);
        blockrendererdispatcher.getBlockRenderer().renderModel(iflatmodel, 1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.popMatrix();
        // The item sits 0.4375 (7/16) block forward of the centre.
        GlStateCache.translate3f(0.0F, 0.0F, 0.4375F);
        renderItem(entity);
        GlStateCache.popMatrix();
        // The tag is offset 0.3 block along the facing and 0.25 block down.
        this.renderNameTag(entity, x + (double)((float)entity.facingDirection.getOffsetX() * 0.3F), y - 0.25D, z + (double)((float)entity.facingDirection.getOffsetZ() * 0.3F));
    }
}
