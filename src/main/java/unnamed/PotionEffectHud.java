/*
 * Draws the player's active effects as rows with an icon, a name with a tier suffix and a blinking
 * duration line. render draws the real effects when any exist. When there are none and the chat
 * screen is open, updatePosition draws two fixed sample entries at a fixed 97x44 size. drawEntries
 * does the drawing in both cases. Only the real path recomputes maxTextWidth and contentHeight,
 * which getWidth and getHeight report.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class PotionEffectHud extends Widget2
{
    private int contentHeight;
    private final Setting filterSetting;
    private final Setting shadowSetting;
    private final ResourceLocation iconTexture = new ResourceLocation(StringTable.strings[635]);
    private int maxTextWidth;

    @Override
    public int getHeight()
    {
        return this.contentHeight;
    }

    @Override
    public int getWidth()
    {
        return this.maxTextWidth;
    }

    @Override
    public void render(float x, float y)
    {
        if(this.client.player.getActivePotionEffects() != null && this.client.player.getActivePotionEffects().size() > 0)
        {
            this.drawEntries(this.client.player.getActivePotionEffects(), x, y, false);
        }
        else if(this.client.currentScreen instanceof GuiChat)
        {
            this.updatePosition(x, y);
        }
    }

    @Override
    public void updatePosition(float x, float y)
    {
        // Fixed preview size. drawEntries leaves it unchanged because preview is true.
        this.maxTextWidth = 97;
        this.contentHeight = 44;
        ArrayList list = new ArrayList<>();
        list.add(new EnchantmentInstance(Effect2.absorption.id, 500, 1));
        list.add(new EnchantmentInstance(Effect2.movementSpeed.id, 60));
        this.drawEntries(list, x, y, true);
    }

    public PotionEffectHud()
    {
        super(StringTable.strings[634], 20);
        new Setting(this, LabelPool.strings[617]);
        this.shadowSetting = (new Setting(this, StringTable.strings[636])).setBoolean(true);
        new Setting(this, StringTable.strings[637]);
        this.filterSetting = (new Setting(this, StringTable.strings[638])).setBoolean(true);
        this.setEnabled(true);
        this.setPosition(new ElementPosition(Anchor.EFFECTS, 1.0F, 38.0F));
    }

    // with the filter on, durations of ten seconds or less blink
    private boolean isVisible(int duration, int threshold)
    {
        // getLevel is treated as a tick count, divided by 20 for seconds. For 150 ticks, 7 seconds
        // is at most 10 and 150 % 20 = 10, so the line is hidden. The same test hides it in the
        // second half of every remaining second.
        return this.filterSetting.getBoolean() && duration / 20 <= threshold && duration % 20 >= 10 ? false : true;
    }

    private void drawEntries(Collection<EnchantmentInstance> effects, float x, float y, boolean preview)
    {
        if(effects != null)
        {
            GlStateCache.pushMatrix();
            GlStateCache.enableActiveTexture();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            int offsetY = (int) y;
            // Rows are 22 pixels high, which matches contentHeight = 22 per effect.
            int rowHeight = 22;
            if(!preview)
            {
                this.maxTextWidth = 0;
                this.contentHeight = 22 * effects.size();
            }

            for(EnchantmentInstance effect : effects)
            {
                // The effect type is used directly as an index into byId.
                Effect2 potion = Effect2.byId[effect.getType()];
                if(potion.hasIcon())
                {
                    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    this.client.getTextureManager().bindTexture(this.iconTexture);
                    // Icons sit 8 per row in 18-pixel cells starting at v = 198. Index 10 maps to
                    // u = 36, v = 216.
                    ColorUtil.INSTANCE.drawTexturedQuad(x + 6.0F, offsetY + 2, potion.getIconIndex() % 8 * 18, 198 + potion.getIconIndex() / 8 * 18, 18, 18);
                }

                String name = I18n2.translate(potion.getName(), new Object[0]);
                // Tiers 1 to 3 append a separator and a translated suffix. Any other tier shows
                // the bare name.
                if(effect.getTier() == 1)
                {
                    name = name + NamePool.strings[77] + I18n2.translate(StringTable.strings[309], new Object[0]);
                }
                else if(effect.getTier() == 2)
                {
                    name = name + NamePool.strings[77] + I18n2.translate(StringTable.strings[310], new Object[0]);
                }
                else if(effect.getTier() == 3)
                {
                    name = name + NamePool.strings[77] + I18n2.translate(StringTable.strings[311], new Object[0]);
                }

                FontDraw.drawString(name, x + 10.0F + 18.0F, offsetY + 3, 0xFFFFFF, this.shadowSetting.getBoolean());
                // The preview has no real countdown, so it blinks on system time instead. 50 ms is
                // treated as one tick, and the line shows in the first 10 of every 20.
                if(preview ? !this.filterSetting.getBoolean() || effect.getLevel() / 20 >= 10 || Minecraft.getSystemTime() / 50L % 20L < 10L : this.isVisible(effect.getLevel(), 10))
                {
                    FontDraw.drawString(Effect2.getDisplayName(effect), x + 10.0F + 18.0F, offsetY + 3 + 10, 0x7F7F7F, this.shadowSetting.getBoolean());
                }

                if(!preview)
                {
                    // Only the name is measured, 30 pixels from the panel's left edge. The
                    // duration line does not widen the panel.
                    this.maxTextWidth = Math.max(this.maxTextWidth, 30 + this.client.fontRenderer.getStringWidth(name));
                }

                offsetY += rowHeight;
            }

            GlStateCache.popMatrix();
        }
    }
}
