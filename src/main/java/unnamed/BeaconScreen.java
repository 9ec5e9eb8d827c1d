/*
 * Builds the screen for choosing effects from a tiered table by reading three integer fields of
 * the properties inventory, laying out one row of effect buttons per table row, and writing the
 * player's pick back into fields 1 and 2. initGui adds the confirm and cancel buttons and sets
 * buttonsPending. The next updateScreen that finds field 0 at zero or above then adds the effect
 * buttons. Each effect click stores the choice, clears the list and reruns initGui and
 * updateScreen, so the rebuilt buttons show the new selection; confirm sends fields 1 and 2 on and
 * closes the screen.
 */
package unnamed;

import io.netty.buffer.Unpooled;

public class BeaconScreen extends GuiContainer {
    /**
     * True from initGui until the first updateScreen that builds the effect buttons, so they are
     * added once per rebuild and not on every tick.
     */
    private boolean buttonsPending;
    /**
     * Kept so updateScreen can enable or disable it on every tick.
     */
    private ConfirmButton confirmButton;
    /**
     * Shared with the button classes, which bind it to draw their frames.
     */
    static final ResourceLocation background = new ResourceLocation(StringTable4.strings[~0x7c56 & 0x438d]);
    /**
     * Field 0 decides which rows are usable, field 1 holds the pick for rows 0 to 2, and field 2
     * holds the pick for row 3.
     */
    private final IInventory properties;

    /**
     * buttonList is initialized here.
     */
    @Override
    public void initGui() {
        super.initGui();
        buttonList.add(confirmButton = new ConfirmButton(this, -1, guiLeft + 164, guiTop + 107));
        buttonList.add(new CancelButton(this, -2, guiLeft + 190, guiTop + 107));
        // The next updateScreen adds the effect buttons again; confirm starts disabled until
        // updateScreen checks the slot and the pick.
        buttonsPending = true;
        confirmButton.enabled = false;
    }

    /**
     * Draw the background layer for the GuiContainer (everything behind the items)
     */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(background);
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
        // Raises the item icons so they draw over the background; it is reset to 0 after the four
        // icons so later item drawing is not shifted.
        this.itemRenderer.yOffset = 100.0F;
        this.itemRenderer.renderItemIntoGui(new ItemStack(Items.emerald), i + 42, j + 109);
        this.itemRenderer.renderItemIntoGui(new ItemStack(Items.diamond), i + 42 + 22, j + 109);
        this.itemRenderer.renderItemIntoGui(new ItemStack(Items.goldIngot), i + 42 + 44, j + 109);
        this.itemRenderer.renderItemIntoGui(new ItemStack(Items.ironIngot), i + 42 + 66, j + 109);
        this.itemRenderer.yOffset = 0.0F;
    }

    public BeaconScreen(PlayerInventory playerInventory, IInventory properties) {
        super(new PlayerContainer(playerInventory, properties));
        this.properties = properties;
        this.xSize = 230;
        this.ySize = 219;
    }

    /**
     * Updates the gui button list so the buttons are disabled or enabled depending on the tileEntity values.
     */
    @Override
    public void updateScreen() {
        super.updateScreen();
        int i = this.properties.getField(0);
        int j = this.properties.getField(1);
        int k = this.properties.getField(2);
        // A negative field 0 means the values are not known yet, so building waits for a later
        // tick.
        if (this.buttonsPending && i >= 0) {
            this.buttonsPending = false;

            for (int i1 = 0; i1 <= 2; ++i1) {
                int l = BeaconTile.TIER_EFFECTS[i1].length;
                // Row width is l buttons of 22 plus 2-pixel gaps; e.g. l = 2 gives 46, so with the
                // centre at guiLeft + 76 the buttons start at guiLeft + 53 and guiLeft + 77.
                int l1 = l * 22 + (l - 1) * 2;

                for (int j1 = 0; j1 < l; ++j1) {
                    int i2 = BeaconTile.TIER_EFFECTS[i1][j1].id;
                    // The id packs the row above the low 8 bits and the effect id into them, and
                    // handleButton splits them again.
                    EffectButton effectbtn = new EffectButton(this, i1 << 8 | i2, this.guiLeft + 76 + j1 * 24 - l1 / 2, this.guiTop + 22 + i1 * 25, i2, i1);
                    this.buttonList.add(effectbtn);

                    // Row i1 is usable only while i1 < field 0; e.g. field 0 = 2 enables rows 0
                    // and 1. Only enabled buttons are marked selected.
                    if (i1 >= i) {
                        effectbtn.enabled = false;
                    } else if (i2 == j) {
                        effectbtn.setSelected(true);
                    }
                }
            }

            int k1 = 3;
            // One slot more than the row's effects, reserved for the button for the current
            // primary effect, so centring counts that slot even when the button is not added.
            int j2 = BeaconTile.TIER_EFFECTS[k1].length + 1;
            int k2 = j2 * 22 + (j2 - 1) * 2;

            for (int i3 = 0; i3 < j2 - 1; ++i3) {
                int l2 = BeaconTile.TIER_EFFECTS[k1][i3].id;
                EffectButton secondaryButton = new EffectButton(this, k1 << 8 | l2, this.guiLeft + 167 + i3 * 24 - k2 / 2, this.guiTop + 47, l2, k1);
                this.buttonList.add(secondaryButton);

                // This row needs field 0 of at least 4.
                if (k1 >= i) {
                    secondaryButton.enabled = false;
                } else if (l2 == k) {
                    secondaryButton.setSelected(true);
                }
            }

            // Extra button in the last row for the currently chosen primary effect
            if (j > 0) {
                // Placed in the reserved last slot with the primary effect's id, so picking it
                // sets field 2 to the same effect as field 1.
                EffectButton primaryUpgradeButton = new EffectButton(this, k1 << 8 | j, this.guiLeft + 167 + (j2 - 1) * 24 - k2 / 2, this.guiTop + 47, j, k1);
                this.buttonList.add(primaryUpgradeButton);

                if (k1 >= i) {
                    primaryUpgradeButton.enabled = false;
                } else if (j == k) {
                    primaryUpgradeButton.setSelected(true);
                }
            }
        }

        // Runs on every tick, so confirm follows slot 0 and the primary pick without a rebuild.
        this.confirmButton.enabled = this.properties.getStackInSlot(0) != null && j > 0;
    }

    /**
     * Fires when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void handleButton(GuiButton button) {
        if (button.id == -2) {
            // Cancel closes the screen without sending anything.
            this.minecraft.displayGuiScreen((Screen) null);
        } else if (button.id == -1) {
            String s = StringTable4.strings[~0x6c19 & 0x2b97];
            PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
            // The buffer holds field 1 and then field 2 as two ints, and the receiver must read
            // them in that order.
            packetbuffer.writeInt(this.properties.getField(1));
            packetbuffer.writeInt(this.properties.getField(2));
            this.minecraft.getNetHandler().sendPacket(new PluginMessagePacket(s, packetbuffer));
            this.minecraft.displayGuiScreen((Screen) null);
        } else if (button instanceof EffectButton) {
            // Clicking the button that is already selected does nothing, which skips a rebuild.
            if (((EffectButton)button).isSelected()) {
                return;
            }

            int j = button.id;
            int l = j & 255;

            // Rows 0 to 2 set field 1 and row 3 sets field 2; e.g. id 0x305 sets field 2 to 5.
            if (j >> 8 < 3) {
                this.properties.setField(1, l);
            } else {
                this.properties.setField(2, l);
            }

            // initGui only adds buttons, so without this clear the confirm, cancel and effect
            // buttons would be added twice.
            this.buttonList.clear();
            this.initGui();
            this.updateScreen();
        }
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        LightingSetup.disableLighting();
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable4.strings[0xfa7 & 0x238f]), 62, 10, 14737632);
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable4.strings[~0x7c63 & 0x13c8]), 169, 10, 14737632);

        // Shows the tooltip of the first hovered button; the mouse is shifted by guiLeft and
        // guiTop to match this layer's coordinates.
        for (GuiButton guibutton : this.buttonList) {
            if (guibutton.isHovered()) {
                guibutton.mouseClicked(mouseX - this.guiLeft, mouseY - this.guiTop);
                break;
            }
        }

        // Restores the lighting that was turned off at the top, for the drawing that follows.
        LightingSetup.setupLightingTransform();
    }
}
