/*
 * Scroll list over the static TemplateSelectScreen.templates list. Each row draws an 18×18 slot
 * background, the template's item icon and its title. A click stores the row index, refreshes the
 * owner's confirm button and copies the template's data into the owner's name field. selectedSlot
 * is the only selection state, and -1 means no row is picked.
 */
package unnamed;

class SlotList extends ScrollList 
{
    public int selectedSlot = -1;
    final TemplateSelectScreen owner;

    @Override
    protected boolean isSelected(int index) 
    {
        return index == this.selectedSlot;
    }

    @Override
    protected void drawEntry(int index, int x, int y, int height, int mouseX, int mouseY) 
    {
        // Rows index the shared static list directly, so index must stay below getSlotCount(),
        // which reads the same list.
        TemplateEntry template = TemplateSelectScreen.templates.get(index);
        this.drawItemInSlot(x, y, template.category, template.variant);
        // The title starts after the 18-unit slot plus a 5-unit gap, at x + 23, and 6 units down.
        this.owner.fontRenderer.drawString(template.title, x + 18 + 5, y + 6, 16777215);
    }

    private void drawItemInSlot(int x, int y, Item item, int variant) 
    {
        this.drawSlotHighlight(x + 1, y + 1);
        // Rescale-normal and lighting are switched on only around the item draw and switched off
        // again in reverse order.
        GlStateCache.enableRescaleNormal();
        LightingSetup.setupLightingTransform();
        this.owner.itemRenderer.renderItemIntoGui(new ItemStack(item, 1, variant), x + 2, y + 2);
        LightingSetup.disableLighting();
        GlStateCache.disableRescaleNormal();
    }

    @Override
    protected void onEntryClick(int index, boolean doubleClick, int mouseX, int mouseY) 
    {
        this.selectedSlot = index;
        this.owner.updateConfirmButton();
        // Reads the index back through owner.templateList.selectedSlot, so the copied data matches
        // the clicked row only when that field is this list.
        this.owner.nameField.setText(TemplateSelectScreen.templates.get(this.owner.templateList.selectedSlot).data);
    }

    @Override
    protected int getSlotCount() 
    {
        return TemplateSelectScreen.templates.size();
    }

    @Override
    protected void drawBackground() 
    {
    }

    private void drawSlotHighlight(int x, int y) 
    {
        this.drawSlotBackground(x, y, 0, 0);
    }

    private void drawSlotBackground(int x, int y, int textureX, int textureY) 
    {
        // Texture coordinates are pixels times 1/128, so the 18-unit slot covers 18/128 = 0.140625
        // of the texture from textureX, textureY.
        float scaleU = 0.0078125F;
        float scaleV = 0.0078125F;
        int offsetU = 0;
        int offsetV = 0;
        int slotWidth = 18;
        int slotHeight = 18;
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(GuiComponent.BUTTON_TEXTURES);
        BufferHolder vertex = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = vertex.getBuffer();
        // Vertices go bottom-left, bottom-right, top-right, top-left at the owner's zLevel, and
        // flushBuffer then draws them.
        buffer.begin(7, VertexFormats2.POSITION_TEX);
        buffer.setVertexPosition((double)x, (double)(y + slotHeight), (double)this.owner.zLevel).setTexCoord((float)(textureX + offsetU) * scaleU, (float)(textureY + slotHeight) * scaleV).beginVertex();
        buffer.setVertexPosition((double)(x + slotWidth), (double)(y + slotHeight), (double)this.owner.zLevel).setTexCoord((float)(textureX + slotWidth) * scaleU, (float)(textureY + slotHeight) * scaleV).beginVertex();
        buffer.setVertexPosition((double)(x + slotWidth), (double)y, (double)this.owner.zLevel).setTexCoord((float)(textureX + slotWidth) * scaleU, (float)(textureY + offsetV) * scaleV).beginVertex();
        buffer.setVertexPosition((double)x, (double)y, (double)this.owner.zLevel).setTexCoord((float)(textureX + offsetU) * scaleU, (float)(textureY + offsetV) * scaleV).beginVertex();
        vertex.flushBuffer();
    }

    public SlotList(TemplateSelectScreen template) 
    {
        super(template.mc, template.width, template.height, 80, template.height - 37, 24);
        this.owner = template;
    }
}
