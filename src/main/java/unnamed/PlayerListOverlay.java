/*
 * Container screen that draws a column of active potion effects to the left of the GUI. initGui
 * calls updateLayout, which records whether the player has effects and, depending on the layout
 * setting, shifts guiLeft right. drawScreen draws the list after the container only when that flag
 * is set. The flag is refreshed only in initGui.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class PlayerListOverlay extends GuiContainer
{
  private boolean hasPlayers;

  protected void updateLayout()
  {
    int keyCode = ClientMain.instance.settings.getInventoryLayout();
    boolean hasEffects = !this.mc.player.getActivePotionEffects().isEmpty();
    // Layout 2 always shifts and layout 1 never does; any other value shifts only when effects
    // exist. Example: width 480 and xSize 176 give 160 + (480 − 176 − 200) / 2 = 212.
    if ((keyCode == 1 || !hasEffects) && keyCode != 2) {
      this.hasPlayers = hasEffects;
    }
    else {
      this.guiLeft = (160 + (this.width - this.xSize - 200) / 2);
      this.hasPlayers = hasEffects;
    }
} 

  public PlayerListOverlay(Container tab) { super(tab); }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    super.drawScreen(mouseX, mouseY, partialTicks);
    if (this.hasPlayers)
      drawPlayerList(); 
  }

  @Override
  public void initGui() {
    super.initGui();
    updateLayout();
  }

  private void drawPlayerList()
  {
    // The panel starts 124 pixels left of the container, and rows stack downward from its top.
    int i = this.guiLeft - 124;
    int j = this.guiTop;
    Collection collection = this.mc.player.getActivePotionEffects();

    if (!collection.isEmpty())
    {
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateCache.disableLighting();
      int k = 33;

      // More than five effects squeeze the rows into 132 pixels: seven effects give 132 / 6 = 22.
      if (collection.size() > 5)
      {
        k = 132 / (collection.size() - 1);
      }

      for (Iterator localIterator = collection.iterator(); localIterator.hasNext(); ) { Object obj = localIterator.next();
        EnchantmentInstance effect = (EnchantmentInstance)obj;
        Effect2 potion = Effect2.byId[effect.getType()];
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(inventoryBackground);
        drawTexturedRect(i, j, 0, 166, 140, 32);

        if (potion.hasIcon())
        {
          int l = potion.getIconIndex();
          // Icons are 18-pixel cells, eight per row, starting at v = 198. Index 10 is column 2,
          // row 1, so it is drawn from (36, 216).
          drawTexturedRect(i + 6, j + 7, l % 8 * 18, 198 + l / 8 * 18, 18, 18);
        }

        String s = I18n2.translate(potion.getName());

        // Tiers 1 to 3 append a suffix; tier 0 and anything above 3 show the bare name.
        if (effect.getTier() == 1)
        {
          s = s + StringPool.strings[0x15d & 0x40cd] + I18n2.translate(StringStore.strings[0x137 & ~0x564a]);
        }
        else if (effect.getTier() == 2)
        {
          s = s + StringPool.strings[0x404d & 0x14ed] + I18n2.translate(StringStore.strings[0x1537 & ~0x7ec9]);
        }
        else if (effect.getTier() == 3)
        {
          s = s + StringPool.strings[0x605d & 0x16ed] + I18n2.translate(StringStore.strings[0x63b7 & 0x537]);
        }

        FontDraw.drawString(s, i + 10 + 18, j + 6, 16777215);
        String s1 = Effect2.getDisplayName(effect);
        FontDraw.drawString(s1, i + 10 + 18, j + 6 + 10, 8355711);
        j += k;
      }
    }
  }
}
