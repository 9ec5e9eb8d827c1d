/*
 * Draws one item row of the HUD strip: its label, name and widths are worked out once at
 * construction from HudBar's settings, and each draw renders the icon, an optional durability bar,
 * an optional inventory count and two text lines. For damageable stacks, the label is the
 * remaining durability, either joined to the maximum by a separator string or shown as a
 * percentage. updateLabels reads HudBar.instance, so entries can be built only after a HudBar
 * exists. Drawing switches GL state around each part and sets the colour back to opaque white at
 * the end.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemEntry
{
    private final Minecraft game;
    public final ItemStack stack;
    public final int iconWidth;
    public final int minWidth;
    public final int padding;
    /**
     * True for armor-slot entries and false for the held item; picks which HudBar setting decides
     * whether the durability label is built.
     */
    private final boolean alignRight;
    private int labelWidth;
    private int nameWidth;
    /**
     * Base for the offset of the second text line in draw.
     */
    private int rowWidth;
    private int totalWidth;
    /**
     * Stays the empty constant unless updateLabels builds a durability label.
     */
    private String label;
    private String itemName;
    
    public int getWidth()
    {
    	return this.totalWidth;
    }
    
    /**
     * Emits one quad (GL mode 7, quads) with corners in the order top-left, bottom-left,
     * bottom-right, top-right, gives each vertex the same four colour components, then flushes the
     * shared buffer to draw it at once.
     */
    public static void drawRect(VertexBuilder2 buffer, float x, float y, int width, int height, int color, int shade1, int shade2, int alpha)
    {
        buffer.begin(7, VertexFormats2.POSITION_COLOR);
        buffer.setVertexPosition(x + 0.0F, y + 0.0F, 0.0D).setColor(color, shade1, shade2, alpha).beginVertex();
        buffer.setVertexPosition(x + 0.0F, y + (float)height, 0.0D).setColor(color, shade1, shade2, alpha).beginVertex();
        buffer.setVertexPosition(x + (float)width, y + (float)height, 0.0D).setColor(color, shade1, shade2, alpha).beginVertex();
        buffer.setVertexPosition(x + (float)width, y + 0.0F, 0.0D).setColor(color, shade1, shade2, alpha).beginVertex();
        BufferHolder.getSharedInstance().flushBuffer();
    }
    
    /**
     * Replaces every match of a pattern with a constant string; widths are always measured on this
     * result.
     */
    public String stripFormatting(String s)
    {
        return s.replaceAll(TextStrings.strings[696], StringTableQ.strings[21]);
    }
    
    /**
     * Does nothing for a null stack or when both flags are false. draw passes the showIcon setting
     * as displayDurability and showShadow as displayCount.
     */
    public void drawDetails(BitmapFontRenderer fontRenderer, ItemStack stack, float x, float y, boolean displayDurability, boolean displayCount)
    {
        if(stack != null && (displayDurability || displayCount))
        {
            if(stack.isDamaged() && displayDurability)
            {
                // durability bar: black background, dark bar, then the coloured remaining part
                int damageWidth = (int)Math.round(13.0D - (double)stack.getItemDamage() * 13.0D / (double)stack.getMaxDamage());
                int healthColor = (int)Math.round(255.0D - (double)stack.getItemDamage() * 255.0D / (double)stack.getMaxDamage());
                // Lighting, depth, texture, alpha test and blend are turned off so the bars draw
                // as flat colour over the icon; all except blend are turned back on afterwards.
                GlStateCache.disableLighting();
                GlStateCache.disableDepthTest();
                GlStateCache.disableActiveTexture();
                GlStateCache.disableAlphaTest();
                GlStateCache.disableBlend();
                VertexBuilder2 buffer = BufferHolder.getSharedInstance().getBuffer();
                drawRect(buffer, x + 2.0F, y + 13.0F, 13, 2, 0, 0, 0, 255);
                // Second layer colour, e.g. with healthColor 191: (64 / 4, 64, 0) = (16, 64, 0);
                // the top layer then gets (64, 191, 0) across damageWidth pixels.
                drawRect(buffer, x + 2.0F, y + 13.0F, 12, 1, (255 - healthColor) / 4, 64, 0, 255);
                drawRect(buffer, x + 2.0F, y + 13.0F, damageWidth, 1, 255 - healthColor, healthColor, 0, 255);
                GlStateCache.enableAlphaTest();
                GlStateCache.enableActiveTexture();
                GlStateCache.enableLighting();
                GlStateCache.enableDepthTest();
            }

            if(displayCount)
            {
                int count = 0;

                // Stackable items count matching item and damage in the main slots; a bow counts
                // arrows of any damage; anything else keeps 0 and draws no text.
                if(stack.getStackLimit() > 1)
                {
                	count = this.countItems(this.game.player, stack.getItem(), stack.getItemDamage());
                }
                else if(stack.getItem().equals(Items.bow))
                {
                	count = this.countItems(this.game.player, Items.arrow);
                }

                // Counts of 0 or 1 draw nothing, so a lone single item shows no number.
                if(count > 1)
                {
                    String s = StringTableQ.strings[21] + count;
                    GlStateCache.disableLighting();
                    GlStateCache.disableDepthTest();
                    GlStateCache.disableBlend();
                    // Right-aligned so the text ends at x + 17, drawn at y + 9.
                    fontRenderer.drawStringWithShadow(s, x + 19.0F - 2.0F - (float)fontRenderer.getStringWidth(s), y + 6.0F + 3.0F, 16777215);
                    GlStateCache.enableLighting();
                    GlStateCache.enableDepthTest();
                }
            }
        }
    }
    
    /**
     * Adds stackSize over every non-null main slot whose item equals the given one; damage -1
     * matches any damage, otherwise damage must be equal.
     */
    public int countItems(EntityPlayer player, Item item, int damage)
    {
        int count = 0;

        for(int i = 0; i < player.inventory.mainSlots.length; ++i)
        {
            if(player.inventory.mainSlots[i] != null && item.equals(player.inventory.mainSlots[i].getItem()) && (damage == -1 || player.inventory.mainSlots[i].getItemDamage() == damage))
            {
                count += player.inventory.mainSlots[i].stackSize;
            }
        }

        return count;
    }

    public int countItems(EntityPlayer player, Item item)
    {
        // -1 is the wildcard damage understood by the three-argument overload.
        return this.countItems(player, item, -1);
    }
    
    private void updateLabels()
    {
        HudBar p = HudBar.instance;
        // Vertical mode allows two lines, e.g. with font height 9 and minWidth 16: vertical gives
        // max(18, 16) = 18, otherwise max(9, 16) = 16.
        this.rowWidth = p.vertical.getBoolean() ? Math.max(Minecraft.getMinecraft().fontRenderer.fontHeight * 2, this.minWidth) : Math.max(this.game.fontRenderer.fontHeight, this.minWidth);

        if(this.stack != null)
        {
            // A label is built only for damageable stacks when the setting for this entry's kind
            // is on: slot entries use alignRight, the held item uses alignRightInactive.
            if((this.alignRight && p.alignRight.getBoolean() || !this.alignRight && p.alignRightInactive.getBoolean()) && this.stack.isDamageableItem())
            {
                // E.g. max damage 250 and damage 50 give maximum 251 and amount 201; spacing 0
                // gives 201 joined to 251 by a separator (or 201 alone when showCount is off),
                // otherwise integer percent 20100 / 251 = 80 plus a suffix.
                int maxStackSize = this.stack.getMaxDamage() + 1;
                int amount = maxStackSize - this.stack.getItemDamage();

                if(p.spacing.getIntValue() == 0)
                {
                    this.label = amount + (p.showCount.getBoolean() ? StringTableQ.strings[6] + maxStackSize : StringTableQ.strings[21]);
                }
                else
                {
                    this.label = amount * 100 / maxStackSize + TextStrings.strings[5];
                }
            }

            this.labelWidth = this.game.fontRenderer.getStringWidth(this.stripFormatting(this.label));
            // E.g. padding 2 and icon width 16 give 20 plus the label width.
            this.totalWidth = this.padding + this.iconWidth + this.padding + this.labelWidth;

            // In vertical mode the name is read and the wider of name and label sets the text part
            // of totalWidth.
            if(p.vertical.getBoolean())
            {
                this.itemName = this.stack.getDisplayNameString();
                this.totalWidth = this.padding + this.iconWidth + this.padding + Math.max(this.game.fontRenderer.getStringWidth(this.stripFormatting(this.itemName)), this.labelWidth);
            }

            // Outside vertical mode itemName is still the empty constant from the constructor. A
            // null stack leaves every width at 0.
            this.nameWidth = this.game.fontRenderer.getStringWidth(this.stripFormatting(this.itemName));
        }
    }
    
    public ItemEntry(Minecraft game, ItemStack stack, int iconWidth, int minWidth, int padding, boolean alignRight)
    {
        // Both strings need a value before updateLabels measures them.
        this.itemName = StringTableQ.strings[21];
        this.label = StringTableQ.strings[21];
        this.game = game;
        this.stack = stack;
        this.iconWidth = iconWidth;
        this.minWidth = minWidth;
        this.padding = padding;
        this.alignRight = alignRight;
        this.updateLabels();
    }
    public void draw(float x, float y)
    {
        MobRenderer renderer = this.game.getItemRenderer();
        HudBar p = HudBar.instance;

        // Sizing 1 draws the text first and places the icon after the wider of name and label.
        // Otherwise the icon comes first and the text follows at iconWidth + padding.
        if(p.sizing.getIntValue() == 1)
        {
            // The suffix is included when measuring, so the icon starts right after the wider of
            // the two drawn strings.
            String name = this.itemName + TextStrings.strings[697];
            String label = this.label + TextStrings.strings[697];
            float nameWidth = (float)this.game.fontRenderer.getStringWidth(this.stripFormatting(name));
            float labelWidth = (float)this.game.fontRenderer.getStringWidth(this.stripFormatting(label));
            float textWidth = Math.max(nameWidth, labelWidth);
            this.game.fontRenderer.drawStringWithShadow(name, x, y, 16777215);
            // Second line offset: rowWidth / 2 in vertical mode, else rowWidth / 4, e.g. 18 gives
            // 9 and 16 gives 4.
            this.game.fontRenderer.drawStringWithShadow(label, x, y + (float)(p.vertical.getBoolean() ? this.rowWidth / 2 : this.rowWidth / 4), 16777215);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.enableRescaleNormal();
            GlStateCache.enableBlend();
            // GL constants 770 and 771 are source alpha and one minus source alpha; 1 and 0 are
            // one and zero for the alpha channel.
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            LightingSetup.setupLightingTransform();
            // Set before each item render call.
            renderer.yOffset = 200.0F;

            // Coordinates are cut to int for the item renderer.
            renderer.renderItemAndEffectIntoGui(this.stack, (int)(x + textWidth), (int)y);
            this.drawDetails(this.game.fontRenderer, this.stack, x + textWidth, y, p.showIcon.getBoolean(), p.showShadow.getBoolean());
            LightingSetup.disableLighting();
            GlStateCache.disableRescaleNormal();
            GlStateCache.disableBlend();
        }
        else
        {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.enableRescaleNormal();
            GlStateCache.enableBlend();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            LightingSetup.setupLightingTransform();

            renderer.yOffset = 200.0F;

            renderer.renderItemAndEffectIntoGui(this.stack, (int)x, (int)y);
            this.drawDetails(this.game.fontRenderer, this.stack, x, y, p.showIcon.getBoolean(), p.showShadow.getBoolean());
            LightingSetup.disableLighting();
            GlStateCache.disableRescaleNormal();
            GlStateCache.disableBlend();

            this.game.fontRenderer.drawStringWithShadow(this.itemName + TextStrings.strings[697], x + (float)this.iconWidth + (float)this.padding, y, 16777215);
            this.game.fontRenderer.drawStringWithShadow(this.label + TextStrings.strings[697], x + (float)this.iconWidth + (float)this.padding, y + (float)(p.vertical.getBoolean() ? this.rowWidth / 2 : this.rowWidth / 4), 16777215);
        }

        // Leaves the colour opaque white for whatever draws next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    
    public int getRowWidth()
    {
    	return this.rowWidth;
    }
}
