package unnamed;

public class OptionsScreen extends Screen {
   @Override
   public void initGui() {
      this.title = I18n.translate(Literals.strings[0x11ba & ~0x70cc]);
      this.buttons.clear();

      for(int i = 0; i < buttonTypes.length; ++i) {
         GameOption gameButton = buttonTypes[i];
         int width = this.width / 2 - 155 + i % 2 * 160;
         int height = this.height / 6 + 21 * (i / 2) - 12;
         if (!gameButton.isSlider()) {
            this.buttons.add(new OptionValueButton(gameButton.getLabel(), width, height, gameButton, this.settings.formatOptionLabel(gameButton)));
         } else {
            this.buttons.add(new OptionSlider(gameButton.getLabel(), width, height, gameButton));
         }
      }

      this.buttons.add(new GuiButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(StringTableQ.strings[0x607d & 0x97c])));
   }

   @Override
   protected void actionPerformed(GuiButton button) {
      if (button.enabled) {
         if (button.id < 200 && button instanceof OptionButton) {
            this.settings.applyIntOption(((OptionButton)button).getOption(), 1);
            button.message = this.settings.formatOptionLabel(GameOption.byId(button.id));
         }

         if (button.id == 200) {
            this.minecraft.gameSettings.saveOptions();
            this.minecraft.displayGuiScreen(this.parentScreen);
         }

         // every option except this one needs the screen laid out again
         if (button.id != GameOption.ROW2_RIGHT.ordinal()) {
            GuiScale scaledresolution = new GuiScale(this.minecraft);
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

   private static final GameOption[] buttonTypes = new GameOption[]{GameOption.ROW1_LEFT, GameOption.ROW1_RIGHT, GameOption.ROW2_LEFT, GameOption.ROW2_RIGHT, GameOption.ROW3_LEFT, GameOption.ROW3_RIGHT, GameOption.ROW4_LEFT, GameOption.ROW4_RIGHT, GameOption.ROW5_LEFT, GameOption.ROW5_RIGHT, GameOption.ROW6_LEFT, GameOption.ROW6_RIGHT, GameOption.ROW7_LEFT, GameOption.ROW7_RIGHT, GameOption.ROW8_LEFT, GameOption.ROW8_RIGHT};
   private final Screen parentScreen;
   protected String title;
   private final TooltipRenderer buttonList = new TooltipRenderer(this);
   private final GameSettings settings;

   public OptionsScreen(Screen parentScreenIn, GameSettings settingsIn) {
      this.parentScreen = parentScreenIn;
      this.settings = settingsIn;
   }
}
