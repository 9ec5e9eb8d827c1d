package unnamed;

/**
 * Player inventory screen. It draws the player model turned toward the pointer and switches to the
 * creative screen when in creative mode.
 */
public class PlayerInventoryScreen extends PlayerListOverlay {
    /**
     * The old X position of the mouse pointer
     */
    private float mouseX;
    /**
     * The old Y position of the mouse pointer
     */
    private float mouseY;

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 0) {
            this.minecraft.displayGuiScreen(new StatisticsScreen(this, this.minecraft.player.getStatFileWriter()));
        }

        if (button.id == 1) {
            this.minecraft.displayGuiScreen(new TabbedCollectionGui(this, this.minecraft.player.getStatFileWriter()));
        }
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(I18n2.translate(StringTable.strings[0x237F & 0x12FF | 0]), 86, 16, 4210752);
    }

    /**
     * Renders an entity on screen at the given position facing the given angles in the given size.
     */
    public static void drawEntityOnScreen(int posX, int posY, int scale, float mouseX, float mouseY, LivingEntity2 ent) {
        GlStateCache.enableColorMaterial();
        GlStateCache.pushMatrix();
        GlStateCache.translate3f(posX, posY, 50F);
        // The negative x scale mirrors the model. The 180 degree turn about z turns it upright.
        GlStateCache.scale3f(-scale, scale, scale);
        GlStateCache.rotate(180F, 0F, 0F, 1F);
        float f = ent.headYaw;
        float f1 = ent.rotationYaw;
        float f2 = ent.rotationPitch;
        float f3 = ent.prevRenderYawOffset;
        float f4 = ent.renderYawOffset;
        // Lighting is set up while turned 135 degrees, and the turn is then undone. This changes
        // the light direction but not the model's orientation.
        GlStateCache.rotate(135F, 0F, 1F, 0F);
        LightingSetup.applyLightingParams();
        GlStateCache.rotate(-135F, 0F, 1F, 0F);
        // atan keeps every angle bounded however far the pointer is. For example, an offset of 40
        // gives atan(1) * 20 ≈ 15.7 for the head and ≈ 31.4 for the body.
        GlStateCache.rotate(-(float) Math.atan((double) (mouseY / 40F)) * 20F, 1F, 0F, 0F);
        ent.headYaw = (float) Math.atan((double) (mouseX / 40F)) * 20F;
        ent.rotationYaw = (float) Math.atan((double) (mouseX / 40F)) * 40F;
        ent.rotationPitch = -(float) Math.atan((double) (mouseY / 40F)) * 20F;
        ent.renderYawOffset = ent.rotationYaw;
        ent.prevRenderYawOffset = ent.rotationYaw;
        GlStateCache.translate3f(0F, 0F, 0F);
        RenderManager rendermanager = Minecraft.getMinecraft().getShaderManager();
        rendermanager.setCameraYaw(180F);
        // Turned off only around this one render. Keep it paired with the re-enable below.
        rendermanager.setRenderEnabled(false);
        rendermanager.renderEntityAt(ent, 0D, 0D, 0D, 0F, 1F);
        rendermanager.setRenderEnabled(true);
        ent.headYaw = f;
        ent.rotationYaw = f1;
        ent.rotationPitch = f2;
        ent.prevRenderYawOffset = f3;
        ent.renderYawOffset = f4;
        GlStateCache.popMatrix();
        LightingSetup.disableLighting();
        GlStateCache.disableRescaleNormal();
        // Texture unit 1 is disabled, then unit 0 is made active again for later drawing.
        GlStateCache.setActiveTexture(GlCompat.texture1Unit);
        GlStateCache.disableActiveTexture();
        GlStateCache.setActiveTexture(GlCompat.texture0Unit);
    }

    public PlayerInventoryScreen(EntityPlayer player) {
        super(player.inventoryContainer);
        // Lets keyboard input reach the screen while the inventory is open.
        this.allowUserInput = true;
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateCache.setColor4f(1F, 1F, 1F, 1F);
        this.minecraft.getTextureManager().bindTexture(this.backgroundTexture);
        int i = this.guiLeft;
        int j = this.guiTop;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
        // The model's feet are at (i + 51, j + 75), drawn at scale 30. Pointer offsets are
        // measured from a point 50 pixels above the feet.
        drawEntityOnScreen(i + 51, j + 75, 30, i + 51 - this.mouseX, j + 75 - 50 - this.mouseY, this.minecraft.player);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen() {
        // Checked every update, so switching to creative mode replaces this screen.
        if (this.minecraft.playerController.isInCreativeMode()) {
            this.minecraft.displayGuiScreen(new CreativeInventory(this.minecraft.player));
        }

        this.updateLayout();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Args : None
     */
    @Override
    public void initGui() {
        this.buttons.clear();

        // In creative mode the superclass setup is skipped and the creative screen opens instead.
        if (this.minecraft.playerController.isInCreativeMode()) {
            this.minecraft.displayGuiScreen(new CreativeInventory(this.minecraft.player));
        } else {
            super.initGui();
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.mouseX = (float) mouseX;
        this.mouseY = (float) mouseY;
    }
}
