/*
 * Lists the resource pack repository entries in reverse order as a HUD panel. Each entry gets an
 * optional icon and up to two wrapped description lines. render makes two passes over the list.
 * The first pass measures the widest text into maxTextWidth, which getWidth returns. The second
 * pass draws every row at that shared width. getHeight uses the same 32-pixel row and 2-pixel gap
 * that render steps by.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

public class PlayerListHud extends Widget2
{
    private final Setting descriptionSetting;
    private int maxTextWidth;
    private final Setting backgroundSetting;
    private final Setting iconSetting;

    @Override
    public int getHeight()
    {
        // n rows of 32 plus n-1 gaps of 2, so 3 entries give 96 + 4 = 100.
        return client.getResourcePackRepository().getEntries().size() * 32 + (client.getResourcePackRepository().getEntries().size() - 1) * 2;
    }

    @Override
    public int getWidth()
    {
        return this.maxTextWidth;
    }

    public PlayerListHud()
    {
        super(StringPool.strings[847]);
        new Setting(this, StringPool.strings[848]);
        this.iconSetting = (new Setting(this, StringPool.strings[849])).setBoolean(true);
        this.descriptionSetting = (new Setting(this, StringPool.strings[850])).setBoolean(true);
        this.backgroundSetting = (new Setting(this, StringPool.strings[851])).setBoolean(true);
    }

    @Override
    public void render(float x, float y)
    {
        GlStateCache.pushMatrix();
        // Reset on every frame, so the width follows the current entries and settings.
        this.maxTextWidth = 0;
        int offsetY = 0;

        for (ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.client.getResourcePackRepository().getEntries()))
        {
            // The 38 extra pixels leave room for the 32-pixel icon and padding. Without the icon
            // only 4 pixels are added.
            this.maxTextWidth = Math.max(this.maxTextWidth, this.client.fontRenderer.getStringWidth(entry.getName()) + (this.iconSetting.getBoolean() ? 38 : 4));
            if(this.descriptionSetting.getBoolean())
            {
                // Wrapped at 157 pixels. Only the first two lines are measured, matching what the
                // drawing pass shows.
                List lines = this.client.fontRenderer.splitText(entry.getDescription(), 157);

                for(int line = 0; line < 2 && line < lines.size(); ++line)
                {
                    this.maxTextWidth = Math.max(this.maxTextWidth, this.client.fontRenderer.getStringWidth((String) lines.get(line)) + (this.iconSetting.getBoolean() ? 38 : 4));
                }
            }
        }

        // The second pass runs in the same reversed order and uses the final measured width for
        // the backgrounds.
        for (ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.client.getResourcePackRepository().getEntries()))
        {
            if(this.backgroundSetting.getBoolean())
            {
                ShapeDraw.drawRect(x, y + offsetY, x + this.maxTextWidth, y + offsetY + 32.0F, new Color(0, 0, 0, 100).getRGB());
            }

            if(this.iconSetting.getBoolean())
            {
                entry.renderIcon(this.client.getTextureManager());
                GlStateCache.enableBlend();
                // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour. 1 and 0 are
                // ONE and ZERO for alpha.
                GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
                GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                ColorUtil.drawTexture(x, y + offsetY, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
                GlStateCache.enableActiveTexture();
            }

            // Without a description the name moves down 10 pixels to sit mid-row.
            FontDraw.drawString(entry.getName(), x + (this.iconSetting.getBoolean() ? 36 : 2), y + (this.descriptionSetting.getBoolean() ? 0 : 10) + offsetY + 1.0F, 0xFFFFFF, true);
            if(this.descriptionSetting.getBoolean())
            {
                List lines = this.client.fontRenderer.splitText(entry.getDescription(), 157);

                for(int line = 0; line < 2 && line < lines.size(); ++line)
                {
                    // Gray description lines sit 11 and 21 pixels below the row top.
                    FontDraw.drawString(lines.get(line), x + (this.iconSetting.getBoolean() ? 36 : 2), y + offsetY + 11.0F + 10 * line, 0x808080, true);
                }
            }

            // 34 is the 32-pixel row plus the 2-pixel gap, matching getHeight.
            offsetY += 34;
        }

        GlStateCache.popMatrix();
    }
}
