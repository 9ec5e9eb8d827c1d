package unnamed;

/**
 * Draws a sign's board and its four lines, each centred on the board. The line at selectedSlot is
 * marked for the edit screen's cursor.
 */
public class SignRenderer extends TileRendererBase<MultiSlotDevice>
{
    private static final ResourceLocation signTexture = new ResourceLocation(SignStrings.strings[0]);
    private final ModelShield model = new ModelShield();

    @Override
    public void render(MultiSlotDevice tileEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        GlStateCache.pushMatrix();
        float f = 0.6666667F;
        GlStateCache.translate3f((float)x + 0.5F, (float)y + 0.75F * f, (float)z + 0.5F);

        if (tileEntity.getCachedState() == Blocks.standingSign)
        {
            // The standing rotation is in sixteenths of a turn, as for a standing banner.
            GlStateCache.rotate(-(tileEntity.getCachedId() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
            this.model.handle.showModel = true;
        }
        else
        {
            // Turned, then moved back against the block that holds it.
            GlStateCache.rotate(-BannerRenderer.getWallAngle(tileEntity.getCachedId()), 0.0F, 1.0F, 0.0F);
            GlStateCache.translate3f(0.0F, -0.3125F, -0.4375F);
            this.model.handle.showModel = false;
        }

        if (destroyStage >= 0)
        {
            // The crack texture is repeated over the 64x32 board texture.
            this.bindTexture(destroyStageTextures[destroyStage]);
            GlStateCache.setMatrixMode(5890);
            GlStateCache.pushMatrix();
            GlStateCache.scale3f(4.0F, 2.0F, 1.0F);
            GlStateCache.translate3f(0.0625F, 0.0625F, 0.0625F);
            GlStateCache.setMatrixMode(5888);
        }
        else
        {
            this.bindTexture(signTexture);
        }

        GlStateCache.enableRescaleNormal();
        GlStateCache.pushMatrix();
        // The negative Y and Z scale flip model space into world space at 2/3 size.
        GlStateCache.scale3f(f, -f, -f);
        this.model.render();
        GlStateCache.popMatrix();

        if (destroyStage >= 0)
        {
            GlStateCache.setMatrixMode(5890);
            GlStateCache.popMatrix();
            GlStateCache.setMatrixMode(5888);
        }
        else
        {
            // To the board's centre, just in front of it, at 90 text pixels to the board's width.
            BitmapFontRenderer fontRenderer = this.getFontRenderer();
            float s = 0.016666668F * f;
            GlStateCache.translate3f(0.0F, 0.5F * f, 0.07F * f);
            GlStateCache.scale3f(s, -s, s);
            GlStateCache.setDepthMask(false);

            for (int j = 0; j < tileEntity.slots.length; ++j)
            {
                // A line left out of a sign's data (as /setblock may leave it) is null and drawn empty.
                String s1 = tileEntity.slots[j] == null ? "" : tileEntity.slots[j].getUnformattedText();

                if (j == tileEntity.selectedSlot)
                {
                    s1 = "> " + s1 + " <";
                }

                fontRenderer.drawString(s1, -fontRenderer.getStringWidth(s1) / 2, j * 10 - tileEntity.slots.length * 5, 0);
            }

            GlStateCache.setDepthMask(true);
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.popMatrix();
    }
}
