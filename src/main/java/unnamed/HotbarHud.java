/*
 * Draws a fading, hotbar-shaped strip for a SpectatorMenu: nine item slots, a highlight on the
 * selected one, and the selected item's name above it. Every selection change (cycleSelection,
 * selectSlot, a successful scrollSelection) stamps lastChangeTime, and getFadeAlpha turns the time
 * since that stamp into the alpha used by render and renderSelectedItemName. render draws through
 * renderHotbar, which calls renderSlot per slot, and closes the menu once alpha reaches 0. The
 * menu is created with this object as its callback; onMenuClosed drops the reference and zeroes
 * the timer, so hasSelection reports whether a menu is open.
 */
package unnamed;

public class HotbarHud extends GuiComponent implements SpectatorMenuCallback {
    private static final ResourceLocation hotbarTexture = new ResourceLocation(ShaderStringTable.strings[0x63ed & 0xf8d]);
    public static final ResourceLocation widgetsTexture = new ResourceLocation(i.q[0x45d2 & 0x23f4]);
    private final Minecraft game;
    private SpectatorMenu selection;
    /**
     * System time in milliseconds of the most recent selection change; 0 after the menu closes.
     */
    private long lastChangeTime;

    // Fully visible for 3 seconds after the last change, then fades out over 2 seconds.
    private float getFadeAlpha() {
        // l is the time left before the fade ends; e.g. 4000 ms after the change l is 1000, giving
        // 1000 / 2000 = 0.5, and the float divisor keeps the division from being integer.
        long l = this.lastChangeTime - Minecraft.getSystemTime() + 5000L;
        return MathHelper.clamp(l / 2000.0F, 0.0F, 1.0F);
    }

    public boolean hasSelection() {
        return this.selection != null;
    }

    @Override
    public void onMenuClosed(final SpectatorMenu menu) {
        this.selection = null;
        // With a zero stamp, l is 5000 minus the current system time, so alpha clamps to 0 for any
        // time past 5000 ms.
        this.lastChangeTime = 0L;
    }

    public HotbarHud(final Minecraft client) {
        this.game = client;
    }

    public void cycleSelection() {
        // Stamped before anything else so the strip comes back at full alpha even when no slot
        // changes.
        this.lastChangeTime = Minecraft.getSystemTime();
        if (this.hasSelection()) {
            final int i = this.selection.getSelectedSlot();
            // A slot of -1 means nothing is selected, so nothing is passed on; without a menu the
            // first call only opens one.
            if (i != -1) {
                this.selection.selectSlot(i);
            }
        }
        else {
            this.selection = new SpectatorMenu(this);
        }
    }

    protected void renderHotbar(final ScaledResolution resolution, final float f, final int j, final float y, final SpectatorMenuPage page) {
        GlStateCache.enableRescaleNormal();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, f);
        this.game.getTextureManager().bindTexture(HotbarHud.hotbarTexture);
        // The 182-pixel bar is centred on j, so its left edge is 91 pixels left of centre: 9 cells
        // of 20 plus 2 pixels of frame.
        this.drawTexturedQuad(j - 91, y, 0, 0, 182, 22);
        if (page.getSlot() >= 0) {
            // The 24-pixel highlight from row 22 of the texture sits one pixel left of and above
            // its cell so it frames the 20-pixel slot; slot 3 puts it at j - 32.
            this.drawTexturedQuad(j - 91 - 1 + page.getSlot() * 20, y - 1.0F, 0, 22, 24, 22);
        }
        LightingSetup.setupLightingTransform();
        for (int i = 0; i < 9; ++i) {
            // Icons start 2 pixels inside each cell: slot 0 at half the scaled width minus 88,
            // each next slot 20 pixels further right; y + 3 sets them inside the 22-pixel bar.
            this.renderSlot(i, resolution.getScaledWidth() / 2 - 90 + i * 20 + 2, y + 3.0f, f, page.getItem(i));
        }
        LightingSetup.disableLighting();
        GlStateCache.disableRescaleNormal();
        GlStateCache.disableBlend();
    }

    public void selectSlot(final int i) {
        this.lastChangeTime = Minecraft.getSystemTime();
        if (this.selection != null) {
            this.selection.selectSlot(i);
        }
        else {
            this.selection = new SpectatorMenu(this);
        }
    }

    public void scrollSelection(final int i) {
        int j;
        // Steps j by i from the selected slot past slots holding EMPTY_ITEM or a disabled item;
        // e.g. selected 2, i = 1, slot 3 empty, slot 4 enabled gives j = 4. With i = 0, j never
        // moves, so the loop ends only when the current slot is usable. selection must be non-null
        // here.
        for (j = this.selection.getSelectedSlot() + i; j >= 0 && j <= 8 && (this.selection.getItem(j) == SpectatorMenu.EMPTY_ITEM || !this.selection.getItem(j).isEnabled()); j += i) {}
        // Leaving 0..8 means no usable slot lay in that direction; selection and timer then stay
        // unchanged.
        if (j >= 0 && j <= 8) {
            this.selection.selectSlot(j);
            this.lastChangeTime = Minecraft.getSystemTime();
        }
    }

    public void renderSelectedItem(final ScaledResolution resolution) {
        this.renderSelectedItemName(resolution);
    }

    public void renderSelectedItemName(final ScaledResolution resolution) {
        // Alpha as 0..255; at 3 or less the name is not drawn.
        final int i = (int)(this.getFadeAlpha() * 255.0f);
        if (i > 3 && this.selection != null) {
            final SpectatorItem item = this.selection.getSelectedItem();
            // With no item in the selected slot the category prompt is shown instead.
            String s = (item != SpectatorMenu.EMPTY_ITEM) ? item.getName().getFormattedText() : this.selection.getCategory().getPrompt().getFormattedText();
            if (s != null) {
                final int j = (resolution.getScaledWidth() - this.game.fontRenderer.getStringWidth(s)) / 2;
                final int k = resolution.getScaledHeight() - 35;
                GlStateCache.pushMatrix();
                GlStateCache.enableBlend();
                GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
                // Alpha goes in the top byte over 16777215 (0xFFFFFF), so alpha 128 gives
                // 0x80FFFFFF.
                this.game.fontRenderer.drawStringWithShadow(s, j, k, 16777215 + (i << 24));
                GlStateCache.disableBlend();
                GlStateCache.popMatrix();
            }
        }
    }

    public void render(final ScaledResolution resolution, final float f) {
        if (this.selection != null) {
            final float f2 = this.getFadeAlpha();
            if (f2 <= 0.0f) {
                this.selection.close();
            }
            else {
                final int i = resolution.getScaledWidth() / 2;
                final float g = this.zLevel;
                // zLevel is swapped to -90 for the strip and restored afterwards so later GUI
                // drawing keeps its own depth.
                this.zLevel = -90.0f;
                // y slides with alpha: at alpha 1 the 22-pixel strip is fully on screen, at 0.5
                // only its top 11 pixels show.
                this.renderHotbar(resolution, f2, i, resolution.getScaledHeight() - 22.0f * f2, this.selection.getState());
                this.zLevel = g;
            }
        }
    }

    private void renderSlot(final int i, final int j, final float y, final float f, final SpectatorItem item) {
        this.game.getTextureManager().bindTexture(HotbarHud.widgetsTexture);
        if (item != SpectatorMenu.EMPTY_ITEM) {
            final int k = (int)(f * 255.0f);
            GlStateCache.pushMatrix();
            GlStateCache.translate3f(j, y, 0.0f);
            // Disabled items are drawn at a quarter of full brightness; the same factor and the
            // 0..255 alpha go to renderIcon.
            final float g = item.isEnabled() ? 1.0f : 0.25f;
            GlStateCache.setColor4f(g, g, g, f);
            item.renderIcon(g, k);
            GlStateCache.popMatrix();
            final String s = String.valueOf(GameSettings.keyCodeName(this.game.gameSettings.hotbarKeys[i].getKeyCode()));
            if (k > 3 && item.isEnabled()) {
                // The name of hotbar key i is right-aligned so it ends at j + 17, 9 pixels down,
                // and drawn only for enabled items with visible alpha.
                this.game.fontRenderer.drawStringWithShadow(s, j + 19 - 2 - this.game.fontRenderer.getStringWidth(s), y + 6.0f + 3.0f, 16777215 + (k << 24));
            }
        }
    }
}
