/*
 * Draws a banner-like tile entity: it picks standing or wall placement, sways the board with world
 * time, and binds a composite texture built from the entity's patterns. Composite textures live in
 * a static map keyed by the description string, capped at 256 entries; when it is full, entries
 * unused for over 60 seconds are evicted and their GL textures deleted. If the map stays full, or
 * the description is empty, getTexture returns null and render skips the board while still
 * balancing its matrix push and pop.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerRenderer extends TileRendererBase<ContainerTileEntity>
{
    private static final ResourceLocation baseTexture = new ResourceLocation(StringTable.strings[0x41a6 & 0x5a6]);
    private final BannerModel model = new BannerModel();
    /**
     * Shared by every instance; the lastUsed of each entry drives eviction.
     */
    private static final Map<String, CachedTexture> textureCache = Maps.<String, CachedTexture>newHashMap();

    private ResourceLocation getTexture(ContainerTileEntity tileEntity)
    {
        String s = tileEntity.getDescription();

        if (s.isEmpty())
        {
            return null;
        }
        else
        {
            CachedTexture cachedTexture = textureCache.get(s);

            if (cachedTexture == null)
            {
                // Eviction runs only on a miss with 256 or more entries, and removes through the
                // iterator so the map is not changed under the loop.
                if (textureCache.size() >= 256)
                {
                    long i = System.currentTimeMillis();
                    Iterator<String> iterator = textureCache.keySet().iterator();

                    while (iterator.hasNext())
                    {
                        String s1 = iterator.next();
                        CachedTexture tileentitybannertextureitem = textureCache.get(s1);

                        if (i - tileentitybannertextureitem.lastUsed > 60000L)
                        {
                            Minecraft.getMinecraft().getTextureManager().deleteTexture(tileentitybannertextureitem.texture);
                            iterator.remove();
                        }
                    }

                    // Still full means every entry was used within the last minute, so this banner
                    // is not drawn this frame and the cache does not grow.
                    if (textureCache.size() >= 256)
                    {
                        return null;
                    }
                }

                List<BannerPattern> list = tileEntity.getEffects();
                List list1 = tileEntity.getDurations();
                List<String> list2 = Lists.<String>newArrayList();

                for (BannerPattern bannerpattern : list)
                {
                    // One layer name per pattern, in the order getEffects returns them.
                    list2.add(StringTable.strings[0x4bef & 0x35a5] + bannerpattern.getPattern() + StringTableQ.strings[0x4134 & 0x23f4]);
                }

                cachedTexture = new CachedTexture();
                cachedTexture.texture = new ResourceLocation(s);
                Minecraft.getMinecraft().getTextureManager().loadTexture(cachedTexture.texture, new BannerTexture(baseTexture, list2, list1));
                textureCache.put(s, cachedTexture);
            }

            // Set on hits and new entries alike, so eviction measures time since last use.
            cachedTexture.lastUsed = System.currentTimeMillis();
            return cachedTexture.texture;
        }
    }

    /** The turn of a banner or sign hung on a wall, from its facing id. */
    static float getWallAngle(int i)
    {
        // Ids 2, 4 and 5 give 180, 90 and -90; any other id, 3 included, keeps 0.
        float f1 = 0.0F;

        if (i == 2)
        {
            f1 = 180.0F;
        }

        if (i == 4)
        {
            f1 = 90.0F;
        }

        if (i == 5)
        {
            f1 = -90.0F;
        }

        return f1;
    }

    @Override
    public void render(ContainerTileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        boolean flag1;
        int i;
        long j;

        if (tileEntity.getWorld() != null)
        {
            flag1 = tileEntity.getCachedState() == Blocks.blockSG;
            i = tileEntity.getCachedId();
            j = tileEntity.getWorld().getWorldTime();
        }
        else
        {
            // Without a world, the standing form is used with rotation 0 and time 0.
            flag1 = true;
            i = 0;
            j = 0L;
        }

        GlStateCache.pushMatrix();
        float f = 0.6666667F;

        if (flag1)
        {
            GlStateCache.translate3f((float)x + 0.5F, (float)y + 0.75F * f, (float)z + 0.5F);
            // The id counts sixteenths of a turn: i = 4 gives -90 degrees.
            GlStateCache.rotate(-(i * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
            this.model.pole.showModel = true;
        }
        else
        {
            GlStateCache.translate3f((float)x + 0.5F, (float)y - 0.25F * f, (float)z + 0.5F);
            GlStateCache.rotate(-getWallAngle(i), 0.0F, 1.0F, 0.0F);
            GlStateCache.translate3f(0.0F, -0.3125F, -0.4375F);
            this.model.pole.showModel = false;
        }

        BlockPos blockpos = tileEntity.getPosition();
        // Weighting the coordinates gives each banner its own phase; at (1, 2, 3) the offset is 7
        // + 18 + 39 = 64.
        float f2 = (float)(blockpos.getX() * 7 + blockpos.getY() * 9 + blockpos.getZ() * 13) + (float)j + partialTicks;
        // The cosine repeats every 100 units of f2, so the board swings around X between -0.0225π
        // and -0.0025π radians once per 100 ticks.
        this.model.board.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(f2 * (float)Math.PI * 0.02F)) * (float)Math.PI;
        GlStateCache.enableRescaleNormal();
        ResourceLocation resourcelocation = this.getTexture(tileEntity);

        if (resourcelocation != null)
        {
            this.bindTexture(resourcelocation);
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(f, -f, -f);
            this.model.renderBoard();
            GlStateCache.popMatrix();
        }

        // Colour is reset before the pop so later draws start from white.
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.popMatrix();
    }
}
