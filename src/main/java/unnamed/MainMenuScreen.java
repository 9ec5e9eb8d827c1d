/*
 * Shows a non-pausing screen with a scaled title, the player's score and one or two buttons that
 * respawn the player or leave the world. initButtons disables every button, and updateScreen
 * re-enables them on the twentieth update. actionPerformed either acts at once or opens a
 * ConfirmScreen whose answer returns through onResult. Hardcore worlds get a single button and an
 * extra line of text.
 */
package unnamed;

import java.util.Iterator;

public class MainMenuScreen extends Screen implements ConfirmCallback 
{
   /**
    * Counts updates since the screen was created; only the value 20 is acted on.
    */
   private int tickCount;

   @Override
   public void onResult(boolean confirmed, int id) 
   {
      // Confirming leaves the world and opens MainMenuScreen3; declining respawns the player and
      // closes the screen instead of returning here.
      if (confirmed) 
      {
         this.mc.world.disconnect();
         this.mc.loadWorld((World2)null);
         this.mc.displayGuiScreen(new MainMenuScreen3());
      }
      else 
      {
         this.mc.player.respawn();
         this.mc.displayGuiScreen((Screen)null);
      }

   }

   @Override
   public void updateScreen() 
   {
      super.updateScreen();
      ++this.tickCount;
      // The equality check fires once, so the buttons stay inert for the first 19 updates and then
      // all become clickable together.
      if (this.tickCount == 20) 
      {
         Iterator iterator = this.buttonList.iterator();

         while(iterator.hasNext()) 
         {
            GuiButton button = (GuiButton)iterator.next();
            button.enabled = true;
         }
      }

   }

   @Override
   protected void actionPerformed(GuiButton button) 
   {
      switch(button.id) 
      {
      case 0:
         this.mc.player.respawn();
         this.mc.displayGuiScreen((Screen)null);
         break;
      case 1:
         // Hardcore worlds ask to respawn, which has the server delete the world, and leave
         // without asking; others go through a ConfirmScreen whose answer reaches onResult with id 0.
         if (this.mc.world.getWorldInfo().isHardcore()) 
         {
            this.mc.player.respawn();
            this.mc.world.disconnect();
            this.mc.loadWorld((World2)null);
            this.mc.displayGuiScreen(new MainMenuScreen3());
         }
         else 
         {
            ConfirmScreen confirm = new ConfirmScreen(this, I18n2.translate(StringTable3.strings[~0x7d35 & 0x6c8b]), CommonStrings.strings[0x21d & ~0x3ea8], I18n2.translate(StringTable3.strings[~0x5f66 & 0x1089]), I18n2.translate(StringTable3.strings[~0x6f71 & 0xb8]), 0);
            this.mc.displayGuiScreen(confirm);
            // Passes the same 20 that updateScreen waits for to the confirm screen's delay.
            confirm.setDelay(20);
         }
      }

   }

   @Override
   public boolean doesPauseGame() 
   {
      return false;
   }

   /**
    * Left empty without calling super, so no key, Escape included, acts on this screen.
    */
   @Override
   protected void keyTyped(char typedChar, int keyCode) 
   {
   }

   @Override
   public void initButtons() 
   {
      this.buttonList.clear();
      if (this.mc.world.getWorldInfo().isHardcore()) 
      {
         // Hardcore shows only button 1, with a label chosen by isWorldLoaded; either label leads
         // to the hardcore branch of actionPerformed.
         if (this.mc.isWorldLoaded()) 
         {
            this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n2.translate(StringTable3.strings[0xc86 & 0x10a6])));
         }
         else 
         {
            this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n2.translate(StringTable3.strings[0x18f & 0xa87])));
         }
      }
      else 
      {
         this.buttonList.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 72, I18n2.translate(StringTable3.strings[0x15d9 & 0x8c])));
         this.buttonList.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 96, I18n2.translate(StringTable3.strings[0x10c9 & 0x40ab])));
         // Index 1 is the id-1 button added just above; it is disabled when getSession() returns
         // null.
         if (this.mc.getSession() == null)
            this.buttonList.get(1).enabled = false;
      }

      Iterator iterator = this.buttonList.iterator();

      while(iterator.hasNext()) 
      {
         GuiButton button = (GuiButton)iterator.next();
         button.enabled = false;
      }

   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) 
   {
      this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
      GlStateCache.pushMatrix();
      // Under the doubled scale, coordinates are halved: x width/2/2 lands at the screen centre
      // width/2, and y 30 appears at 60.
      GlStateCache.scale3f(2.0F, 2.0F, 2.0F);
      boolean hardcore = this.mc.world.getWorldInfo().isHardcore();
      String paused = hardcore ? I18n2.translate(StringTable3.strings[~0x7974 & 0x58bb]) : I18n2.translate(StringTable3.strings[0x288c & 0x2ae]);
      this.drawCenteredString(this.fontRenderer, paused, this.width / 2 / 2, 30, 16777215);
      GlStateCache.popMatrix();
      if (hardcore) 
      {
         this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[0xb9d & 0x8d]), this.width / 2, 144, 16777215);
      }

      // Joins the translated label, a separator, ActionTarget.HIGHLIGHT and the player's score,
      // drawn unscaled at y 100 after popMatrix.
      this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable3.strings[0x20ae & ~0x3370]) + CommonStrings.strings[0x615d & 0x195b] + ActionTarget.HIGHLIGHT + this.mc.player.getScore(), this.width / 2, 100, 16777215);
      // super.render runs last, so the buttons are drawn over the gradient and text.
      super.render(mouseX, mouseY, partialTicks);
   }
}
