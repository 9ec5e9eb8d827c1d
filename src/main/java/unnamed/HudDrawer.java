/*
 * Draws a two-layer panel at pX, pY inside a pushed matrix, with blending on and lighting and
 * alpha testing off. It binds the panel texture, draws a base quad, sets a tint from the toolbar
 * icon colour, and then draws a second quad before popping the matrix.
 */
package unnamed;

public class HudDrawer {
    public static void drawHud(int pX, int pY) {
        GlStateCache.pushMatrix();

        GlStateCache.enableBlend();
        GlStateCache.disableLighting();
        GlStateCache.disableAlphaTest();

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        Minecraft.getMinecraft().getTextureManager().bindTexture(Client.texturePanel);

        ColorUtil.drawTexture(pX - (~0x3140 & 0xde) - (0x116 & ~0x73d1), pY - (0x41a & 0x5818) - (~0x7fc6 & 0x7a01), 0.0F, 0.0F, 0x5afd & 0x204d, ~0x7fa5 & 0x4738, 38.809525F * 4.2F, 0.44186047F * 54.31579F);
        // The tint is set between the two draws, so it comes after the base quad.
        ColorUtil.drawTint(Client.getToolbarIconColor(~0x3200 & 0x20ff));
        ColorUtil.drawTexture(pX - (0x4f & ~0x4ab0) - (0x4157 & 0x16a5), pY - (0x3019 & 0x451a) - (0x1842 & 0x4313), 5.1875F * 14.650602F, 0.36144578F * 66.4F, ~0x77ad & 0x372, 0x818 & ~0x1ba5, 0.86734694F * 182.1647F, 6.0F * 4.0F);

        GlStateCache.popMatrix();
    }

}
