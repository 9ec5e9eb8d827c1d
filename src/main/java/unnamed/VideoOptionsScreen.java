/*
 * Builds a settings screen with one control per entry of the option array, laid out in a
 * two-column grid, plus a done button with id 200. Toggle buttons step their option by 1 and
 * refresh their label. The done button saves the settings and returns to the parent screen. After
 * any click except on one option, the screen is laid out again at the current scaled size.
 */
package unnamed;

public class VideoOptionsScreen extends Screen {
   @Override
   public void initGui() {
      this.title = I18n.translate(Literals.strings[0x11ba & ~0x70cc]);
      this.buttons.clear();

      for(int i = 0; i < buttonTypes.length; ++i) {
         ModelPart2 gameButton = buttonTypes[i];
         // Even indices go in the left column and odd ones in the right. For example, i = 3 gives
         // x = width/2 - 155 + 160 = width/2 + 5.
         int width = this.width / 2 - 155 + i % 2 * 160;
         // Each pair shares a row 21 pixels tall, so i = 3 falls in row 1 at height/6 + 21 - 12 =
         // height/6 + 9.
         int height = this.height / 6 + 21 * (i / 2) - 12;
         if (!gameButton.isSlider()) {
            this.buttons.add(new OptionButton(gameButton.getLabel(), width, height, gameButton, this.settings.formatOptionLabel(gameButton)));
         } else {
            this.buttons.add(new OptionSlider(gameButton.getLabel(), width, height, gameButton));
         }
      }

      // Placed below the grid of eight rows; id 200 is what actionPerformed tests for.
      this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTableQ.strings[0x607d & 0x97c])));
   }

   @Override
   protected void actionPerformed(GuiButton button) {
      if (button.enabled) {
         // The id < 200 check keeps the done button out of this branch.
         if (button.id < 200 && button instanceof OptionButton) {
            this.settings.applyIntOption(((OptionButton)button).getOption(), 1);
            // Assumes byId(button.id) returns the same option the button holds.
            button.message = this.settings.formatOptionLabel(ModelPart2.byId(button.id));
         }

         if (button.id == 200) {
            // Settings are saved before the screen is switched back to the parent.
            this.minecraft.gameSettings.saveOptions();
            this.minecraft.displayGuiScreen(this.parentScreen);
         }

         // every option except this one needs the screen laid out again
         if (button.id != ModelPart2.ROW2_RIGHT.ordinal()) {
            ScaledResolution scaledresolution = new ScaledResolution(this.minecraft);
            this.setWorldAndResolution(this.minecraft, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight());
         }
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.buttonList.handleHover(mouseX, mouseY, this.buttons);
   }

   /**
    * The array's order sets grid positions: entry i goes to row i/2, in the left or right column
    * by i % 2.
    */
   private static final ModelPart2[] buttonTypes = new ModelPart2[]{ModelPart2.ROW1_LEFT, ModelPart2.ROW1_RIGHT, ModelPart2.ROW2_LEFT, ModelPart2.ROW2_RIGHT, ModelPart2.ROW3_LEFT, ModelPart2.ROW3_RIGHT, ModelPart2.ROW4_LEFT, ModelPart2.ROW4_RIGHT, ModelPart2.ROW5_LEFT, ModelPart2.ROW5_RIGHT, ModelPart2.ROW6_LEFT, ModelPart2.ROW6_RIGHT, ModelPart2.ROW7_LEFT, ModelPart2.ROW7_RIGHT, ModelPart2.ROW8_LEFT, ModelPart2.ROW8_RIGHT};
   private final Screen parentScreen;
   protected String title;
   private final TooltipRenderer buttonList = new TooltipRenderer(this);
   private final GameSettings settings;

   public VideoOptionsScreen(Screen parentScreenIn, GameSettings settingsIn) {
      this.parentScreen = parentScreenIn;
      this.settings = settingsIn;
   }
}
