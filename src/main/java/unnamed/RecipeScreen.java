/*
 * Trading screen for a merchant. It draws the background, the merchant's name and the three stacks
 * of the selected recipe, and lets two arrow buttons page through the recipes. selectedIndex is
 * the shared state: actionPerformed clamps it and sends it to both the container and the server,
 * updateScreen enables each arrow only when a step that way stays in range, and the draw methods
 * read it to pick the recipe. initGui must run first, because it creates the buttons that
 * updateScreen changes.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RecipeScreen extends GuiContainer {
    private static final Logger logger = LogManager.getLogger();
    /**
     * ArrowButton2 also takes its sprites from this texture.
     */
    static final ResourceLocation background = new ResourceLocation(ShaderStringTable.strings[557]);
    private final Merchant container4;
    private final TextComponent nameSource;
    private ArrowButton2 nextButton;
    private ArrowButton2 prevButton;
    /**
     * Index of the recipe being shown. It starts at 0.
     */
    private int selectedIndex;

    public RecipeScreen(PlayerInventory playerInventory, Merchant merchant, World world) {
        super(new MerchantContainer(playerInventory, merchant, world));
        this.container4 = merchant;
        this.nameSource = merchant.getDisplayName();
    }

    public Merchant getContainer() {
        return this.container4;
    }

    @Override
    public void initGui() {
        super.initGui();
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        // Both arrows sit at top + 23. They start disabled, and updateScreen enables them once a
        // recipe list is available.
        this.buttonList.add(this.nextButton = new ArrowButton2(1, left + 120 + 27, top + 24 - 1, true));
        this.buttonList.add(this.prevButton = new ArrowButton2(2, left + 36 - 19, top + 24 - 1, false));
        this.nextButton.enabled = false;
        this.prevButton.enabled = false;
    }

    @Override
    protected void actionPerformed(GuiButton guiButton) {
        boolean changed = false;
        if (guiButton == this.nextButton) {
            // Clamped to the last recipe when a list exists. With 3 recipes, pressing next at
            // index 2 leaves it at 2.
            ++this.selectedIndex;
            RecipeList recipes = this.container4.getRecipes(this.minecraft.player);
            if (recipes != null && this.selectedIndex >= recipes.size()) {
                this.selectedIndex = recipes.size() - 1;
            }

            changed = true;
        } else if (guiButton == this.prevButton) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            changed = true;
        }

        // The container receives the new index locally, and the same index goes to the server as a
        // single int in a plugin message on a channel named by the string table.
        if (changed) {
            ((MerchantContainer) this.container).setRecipeIndex(this.selectedIndex);
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeInt(this.selectedIndex);
            this.minecraft.getNetHandler().sendPacket(new PluginMessagePacket(ShaderStringTable.strings[555], buffer));
        }

    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        String title = this.nameSource.getUnformattedText();
        // The title is centred at half of xSize minus half its width, and the second label sits at
        // ySize - 94.
        this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        this.fontRenderer.drawString(I18n2.translate(ShaderStringTable.strings[554]), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(background);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
        RecipeList recipes = this.container4.getRecipes(this.minecraft.player);
        if (recipes != null && !recipes.isEmpty()) {
            int index = this.selectedIndex;
            // An out-of-range index only skips the sold-out overlay, since the background has
            // already been drawn.
            if (index < 0 || index >= recipes.size()) {
                return;
            }

            MerchantRecipe recipe = recipes.get(index);
            // Sold-out recipes get the 28x21 sprite at (212, 0) drawn over both areas, at x 83, y
            // 21 and y 51. drawScreen shows hover text over the same two areas.
            if (recipe.isSoldOut()) {
                this.minecraft.getTextureManager().bindTexture(background);
                GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateCache.disableLighting();
                this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
                this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
            }
        }

    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        RecipeList recipes = this.container4.getRecipes(this.minecraft.player);
        if (recipes != null) {
            // With 3 recipes, index 0 enables only next and index 2 enables only previous. A null
            // list leaves both buttons as they were.
            this.nextButton.enabled = this.selectedIndex < recipes.size() - 1;
            this.prevButton.enabled = this.selectedIndex > 0;
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        RecipeList recipes = this.container4.getRecipes(this.minecraft.player);
        if (recipes != null && !recipes.isEmpty()) {
            int left = (this.width - this.xSize) / 2;
            int top = (this.height - this.ySize) / 2;
            MerchantRecipe recipe = recipes.get(this.selectedIndex);
            ItemStack firstBuyItem = recipe.getBuyingItem1();
            ItemStack secondBuyItem = recipe.getBuyingItem2();
            ItemStack sellItem = recipe.getSellingItem();
            GlStateCache.pushMatrix();
            LightingSetup.setupLightingTransform();
            GlStateCache.disableLighting();
            GlStateCache.enableRescaleNormal();
            GlStateCache.enableColorMaterial();
            GlStateCache.enableLighting();
            // Raised to 100 while the three stacks are drawn and set back to 0 afterwards.
            this.itemRenderer.yOffset = 100.0F;
            this.itemRenderer.renderItemAndEffectIntoGui(firstBuyItem, left + 36, top + 24);
            this.itemRenderer.renderItemOverlays(this.fontRenderer, firstBuyItem, left + 36, top + 24);
            // The second buy item is optional and is skipped when null.
            if (secondBuyItem != null) {
                this.itemRenderer.renderItemAndEffectIntoGui(secondBuyItem, left + 62, top + 24);
                this.itemRenderer.renderItemOverlays(this.fontRenderer, secondBuyItem, left + 62, top + 24);
            }

            this.itemRenderer.renderItemAndEffectIntoGui(sellItem, left + 120, top + 24);
            this.itemRenderer.renderItemOverlays(this.fontRenderer, sellItem, left + 120, top + 24);
            this.itemRenderer.yOffset = 0.0F;
            GlStateCache.disableLighting();
            // At most one tooltip is drawn per frame, checked in this order: first buy slot,
            // second buy slot, result slot, then the sold-out areas.
            if (this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && firstBuyItem != null) {
                this.renderToolTip(firstBuyItem, mouseX, mouseY);
            } else if (secondBuyItem != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY) && secondBuyItem != null) {
                this.renderToolTip(secondBuyItem, mouseX, mouseY);
            } else if (sellItem != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY) && sellItem != null) {
                this.renderToolTip(sellItem, mouseX, mouseY);
            } else if (recipe.isSoldOut() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
                this.drawHoveringText(I18n2.translate(ShaderStringTable.strings[556]), mouseX, mouseY);
            }

            // Pops the matrix pushed above and turns lighting and the depth test back on for
            // whatever draws next.
            GlStateCache.popMatrix();
            GlStateCache.enableLighting();
            GlStateCache.enableDepthTest();
            LightingSetup.applyLightingParams();
        }

    }
}
