/*
 * Adds handling for mouse button code 1 on top of the base screen's click handling. A button-1
 * click is hit-tested against the screen's buttons, and if it lands on a visible, enabled one,
 * that button plays its press sound and is passed to onButtonClicked, which subclasses override.
 */
package unnamed;

import java.util.List;

public class ButtonScreen extends Screen {
   /**
    * Returns the first visible button in list order whose rectangle contains the point, or null if
    * none does. The right and bottom edges are exclusive, so a button at x=10 with width 20 covers
    * x 10 to 29.
    */
   protected static GuiButton getButtonAt(List<GuiButton> buttonList, int x, int y) {
      for (GuiButton guibutton : buttonList) {
         if (guibutton.visible) {
            int width = OptionsMenuScreen.getButtonWidth(guibutton);
            int height = OptionsMenuScreen.getButtonHeight(guibutton);
            if (x >= guibutton.x && y >= guibutton.y && x < guibutton.x + width && y < guibutton.y + height) {
               return guibutton;
            }
         }
      }

      return null;
   }

   protected void onButtonClicked(GuiButton button) {
   }

   @Override
   protected void mouseClicked(int x, int y, int button) {
      // The base handling runs first for every button code; this class only adds the button-1 path
      // after it.
      super.mouseClicked(x, y, button);
      if (button == 1) {
         int mouseX = x;
         int mouseY = y;
         GuiButton clickedButton = getButtonAt(this.buttons, mouseX, mouseY);
         if (clickedButton != null && clickedButton.enabled) {
            clickedButton.playPressSound(this.minecraft.getSoundHandler());
            this.onButtonClicked(clickedButton);
         }
      }

   }
}
