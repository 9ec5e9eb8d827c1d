/*
 * Draws a skull block for a tile entity: render unpacks the entity's facing, rotation, type and
 * profile and hands them to renderSkull, which binds a texture, picks one of two head models,
 * places and turns the model, and draws it. With a destroy stage, the crack texture replaces the
 * type's texture, and the texture matrix is pushed and scaled before drawing and popped after.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

public class SkullRenderer extends TileRendererBase<SkullTileEntity> {
    private static final ResourceLocation skeletonTexture;
    private static final ResourceLocation creeperTexture;
    private static final ResourceLocation defaultSkinTexture;
    public static SkullRenderer instance;
    private static final ResourceLocation witherTexture;
    private final HeadModel humanoidHeadModel;
    private final HeadModel skullModel;

    @Override
    public void render(final SkullTileEntity skullTileEntity, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        // The low three bits of the cached id, taken modulo the number of directions, give the
        // facing; rotation is in sixteenths of a turn, so rotation 4 becomes 4 * 360 / 16 = 90
        // degrees.
        this.renderSkull((float)x, (float)y, (float)z, Direction.values()[(skullTileEntity.getCachedId() & 0x7) % Direction.values().length], skullTileEntity.getRotation() * 360 / 16.0f, skullTileEntity.getSkullType(), skullTileEntity.getProfile(), destroyStage);
    }

    @Override
    public void setRenderManager(final RenderManager2 renderManager) {
        super.setRenderManager(renderManager);
        // The static instance points at whichever renderer was given a render manager last.
        SkullRenderer.instance = this;
    }

    public void renderSkull(final float offsetX, final float offsetY, final float offsetZ, final Direction facing, float yaw, final int skullType, final GameProfile gameprofile, final int destroyStage) {
        ModelBase modelbase = this.skullModel;
        if (destroyStage >= 0) {
            // destroyStage indexes the ten destroyStageTextures, so only 0 to 9 are valid; any
            // negative value takes the per-type branch instead.
            this.bindTexture(SkullRenderer.destroyStageTextures[destroyStage]);
            // 5890 and 5888 are the OpenGL texture and modelview matrix modes: the texture matrix
            // is pushed and scaled by 4 and 2, then modelview is made current again for the
            // drawing below.
            GlStateCache.setMatrixMode(5890);
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(4.0f, 2.0f, 1.0f);
            GlStateCache.translate3f(0.0625f, 0.0625f, 0.0625f);
            GlStateCache.setMatrixMode(5888);
        }
        else {
            switch (skullType) {
                default: {
                    this.bindTexture(SkullRenderer.defaultSkinTexture);
                    break;
                }
                case 1: {
                    this.bindTexture(SkullRenderer.skeletonTexture);
                    break;
                }
                case 4: {
                    this.bindTexture(SkullRenderer.creeperTexture);
                    break;
                }
                case 3: {
                    // Type 3 uses the humanoid head: a null profile keeps the default skin, a
                    // profile with a SKIN texture loads that skin, and otherwise DefaultPlayerSkin
                    // picks one of two skins from the parity of the profile UUID's hash.
                    modelbase = this.humanoidHeadModel;
                    ResourceLocation skinTexture = DefaultPlayerSkin.getDefaultSkin();
                    if (gameprofile != null) {
                        final Minecraft minecraft = Minecraft.getMinecraft();
                        final Map map = minecraft.getSkinManager().loadSkinTextures(gameprofile);
                        if (map.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                            skinTexture = minecraft.getSkinManager().loadSkin((MinecraftProfileTexture) map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN);
                        }
                        else {
                            skinTexture = DefaultPlayerSkin.getSkinFor(EntityPlayer.getUUIDFromProfile(gameprofile));
                        }
                    }
                    this.bindTexture(skinTexture);
                    break;
                }
                case 2: {
                    this.bindTexture(SkullRenderer.witherTexture);
                    modelbase = this.humanoidHeadModel;
                    break;
                }
            }
        }
        GlStateCache.pushMatrix();
        GlStateCache.disableCullFace();
        // Wall skulls sit 0.25 above the block base and 0.26 from the wall side; SOUTH, WEST and
        // the default branch, which takes every other non-UP facing, replace yaw with a fixed
        // angle, while NORTH keeps the yaw passed in.
        if (facing != Direction.UP) {
            switch (facing) {
                case NORTH:
                    GlStateCache.translate3f(offsetX + 0.5f, offsetY + 0.25f, offsetZ + 0.74f);
                    break;
                case SOUTH:
                    GlStateCache.translate3f(offsetX + 0.5f, offsetY + 0.25f, offsetZ + 0.26f);
                    yaw = 180.0f;
                    break;
                case WEST:
                    GlStateCache.translate3f(offsetX + 0.74f, offsetY + 0.25f, offsetZ + 0.5f);
                    yaw = 270.0f;
                    break;
                default:
                    GlStateCache.translate3f(offsetX + 0.26f, offsetY + 0.25f, offsetZ + 0.5f);
                    yaw = 90.0f;
                    break;
            }
        }
        else {
            GlStateCache.translate3f(offsetX + 0.5f, offsetY, offsetZ + 0.5f);
        }
        // Model units are sixteenths of a block; the -1, -1 scale flips the X and Y axes before
        // the model is drawn.
        final float scale = 0.0625f;
        GlStateCache.enableRescaleNormal();
        GlStateCache.scale3f(-1.0f, -1.0f, 1.0f);
        GlStateCache.enableAlphaTest();
        modelbase.render(null, 0.0f, 0.0f, 0.0f, yaw, 0.0f, scale);
        GlStateCache.popMatrix();
        // Pops the texture matrix pushed in the destroy-stage branch so its scaling does not carry
        // into later draws.
        if (destroyStage >= 0) {
            GlStateCache.setMatrixMode(5890);
            GlStateCache.popMatrix();
            GlStateCache.setMatrixMode(5888);
        }
    }

    public SkullRenderer() {
        this.skullModel = new HeadModel(0, 0, 64, 32);
        this.humanoidHeadModel = new HeadModel();
    }

    static {
        skeletonTexture = new ResourceLocation(StringTableQ.strings[0x288c & ~0x2d73]);
        witherTexture = new ResourceLocation(StringTable3.strings[0x38a & ~0x4e7c]);
        creeperTexture = new ResourceLocation(StringTable3.strings[~0x2e44 & 0x583]);
        defaultSkinTexture = new ResourceLocation(StringTableQ.strings[~0x6f74 & 0x1cb]);
    }
}
