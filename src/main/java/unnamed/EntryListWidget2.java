/*
 * Scrollable list that shows the owner's layers, one 24-pixel row each. Row 0 is the last layer,
 * so rows run in reverse of the spec's order. The selection is stored as a row index, and each
 * click makes the owner refresh its buttons. Each row draws an 18-pixel slot from the button
 * texture, the layer's item icon and name, and a right-aligned layer count.
 */
package unnamed;

class EntryListWidget2 extends ScrollList
{
    final EntryListScreen owner;
    /**
     * Row index of the selected entry, -1 when none; EntryListScreen reads and clamps it directly.
     */
    public int selectedIndex = -1;

    public EntryListWidget2(EntryListScreen owner)
    {
        super(owner.minecraft, owner.width, owner.height, 43, owner.height - 60, 24);
        this.owner = owner;
    }

    @Override
    protected void onEntryClick(int entryIndex, boolean doubleClick, int xx, int yy)
    {
        this.selectedIndex = entryIndex;
        this.owner.updateButtons();
    }

    @Override
    protected boolean isSelected(int slotIndex)
    {
        return slotIndex == this.selectedIndex;
    }

    @Override
    protected int getSize()
    {
        return this.owner.entries.getLayers().size();
    }

    private void drawItemStack(int x, int y, ItemStack stack)
    {
        // The slot box is drawn one pixel in and the item two pixels in from the row origin.
        this.drawBox(x + 1, y + 1);
        GlStateCache.enableRescaleNormal();

        // Empty rows still get the slot box; lighting is set up only around an actual item draw.
        if (stack != null && stack.getItem() != null)
        {
            LightingSetup.setupLightingTransform();
            this.owner.itemRenderer.renderItemIntoGui(stack, x + 2, y + 2);
            LightingSetup.disableLighting();
        }

        GlStateCache.disableRescaleNormal();
    }

    @Override
    protected void drawBackground()
    {
    }

    @Override
    protected void drawEntry(int slotIndex, int x, int y, int entryHeight, int mouseX, int mouseY)
    {
        // Reverse lookup: row 0 shows the last layer in the spec.
        Layer layer = this.owner.entries.getLayers().get(this.owner.entries.getLayers().size() - slotIndex - 1);
        BlockState2 iblockstate = layer.getBlockState();
        Block block = iblockstate.getBlock();
        Item item = Item.getItemFromBlock(block);
        // There is no stack for blockTX or for blocks without an item; the name then comes from
        // the string table.
        ItemStack itemstack = block != Blocks.blockTX && item != null ? new ItemStack(item, 1, block.getMetaFromState(iblockstate)) : null;
        String s = itemstack == null ? StringTableQ.strings[0x402d & 0x27f] : item.getDisplayName(itemstack);

        // Blocks without an item of their own get a bucket icon (two blocks map to the water
        // bucket, two to the lava bucket) and take the block's localized name.
        if (item == null)
        {
            if (block == Blocks.blockTo || block == Blocks.blockSL)
            {
                item = Items.waterBucket;
            }
            else if (block == Blocks.blockRL || block == Blocks.blockTD)
            {
                item = Items.lavaBucket;
            }

            if (item != null)
            {
                itemstack = new ItemStack(item, 1, block.getMetaFromState(iblockstate));
                s = block.getLocalizedName();
            }
        }

        this.drawItemStack(x, y, itemstack);
        this.owner.fontRenderer.drawString(s, x + 18 + 5, y + 3, 16777215);
        String s1;

        // The count label uses one key for the first row, another for the last row and a third for
        // the rest; with a single layer, row 0 takes the first key.
        if (slotIndex == 0)
        {
            s1 = I18n2.translate(StringTableQ.strings[0x1af & 0x3e], layer.getLayerCount());
        }
        else if (slotIndex == this.owner.entries.getLayers().size() - 1)
        {
            s1 = I18n2.translate(StringTableQ.strings[0xa6f & ~0x3b50], layer.getLayerCount());
        }
        else
        {
            s1 = I18n2.translate(StringTableQ.strings[0x9f8 & 0x3032], layer.getLayerCount());
        }

        // The right edge at x+215 matches the header label position in EntryListScreen.drawScreen.
        this.owner.fontRenderer.drawString(s1, x + 2 + 213 - this.owner.fontRenderer.getStringWidth(s1), y + 3, 16777215);
    }

    @Override
    protected int getScrollbarX()
    {
        return this.width - 70;
    }

    private void drawBox(int x, int y)
    {
        this.drawQuad(x, y, 0, 0);
    }

    private void drawQuad(int x, int y, int textureX, int textureY)
    {
        // Draws an 18x18 quad: begin mode 7 is GL_QUADS, and 0.0078125 is 1/128, so texture
        // coordinates are pixels scaled to a 128-wide texture space; for example, 18 maps to
        // 0.140625.
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(GuiComponent.BUTTON_TEXTURES);
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(7, VertexFormats2.POSITION_TEX);
        vertexbuffer.setVertexPosition((double)x, (double)(y + 18), (double)this.owner.zLevel).setTexCoord((float)(textureX + 0) * 0.0078125F, (float)(textureY + 18) * 0.0078125F).beginVertex();
        vertexbuffer.setVertexPosition((double)(x + 18), (double)(y + 18), (double)this.owner.zLevel).setTexCoord((float)(textureX + 18) * 0.0078125F, (float)(textureY + 18) * 0.0078125F).beginVertex();
        vertexbuffer.setVertexPosition((double)(x + 18), (double)(y + 0), (double)this.owner.zLevel).setTexCoord((float)(textureX + 18) * 0.0078125F, (float)(textureY + 0) * 0.0078125F).beginVertex();
        vertexbuffer.setVertexPosition((double)(x + 0), (double)(y + 0), (double)this.owner.zLevel).setTexCoord((float)(textureX + 0) * 0.0078125F, (float)(textureY + 0) * 0.0078125F).beginVertex();
        tessellator.flushBuffer();
    }
}
