/*
 * Top-level settings screen: a PresetList of presets fills the left, a column of TypedLabel
 * buttons on the right toggles or cycles static values in FormatText, and three buttons run along
 * the bottom. Gamma, FOV and view distance move through fixed step arrays with wrap-around, and
 * indexOfStep maps any stored value onto a step. The list is reloaded about every 20 ticks through
 * refreshTicks, which tick counts down and drawScreen resets. The exiting flag makes sure options
 * are flushed once, whether the screen is left by button 202 or closed some other way.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;

public class OptionsScreen2 extends Screen {
  protected final Screen parentScreen;
  private PresetList entryList;
  protected String title;
  /**
   * Starts at -1 so the first frame reloads the list; after that each reload adds 20 and tick
   * subtracts 1.
   */
  private int refreshTicks;
  private boolean exiting;
  private static final String[] scaleLabels;
  private static final float[] scaleSteps;
  private static final String[] distanceLabels;
  private static final float[] distanceSteps;

  public Minecraft getMinecraft() {
    return this.minecraft;
  }

  /**
   * Returns the first step at or above n, or the last index if n is above them all. With
   * scaleSteps, 0.8 gives 2 (1.0), 1.0 gives 2, and 5.0 gives 4.
   */
  public static int indexOfStep(final float n, final float[] array) {
    for (int i = 0; i < array.length; ++i) {
      if (array[i] >= n) {
        return i;
      }
    }
    return array.length - 1;
  }

  /**
   * array2 must be at least as long as array; the static arrays are paired by index, five scale
   * labels and three distance labels.
   */
  public static String pickByStep(final float n, final float[] array, final String[] array2) {
    return array2[indexOfStep(n, array)];
  }

  public static String formatScale(final float n) {
    return pickByStep(n, OptionsScreen2.scaleSteps, OptionsScreen2.scaleLabels);
  }

  public static String formatDistance(final float n) {
    return pickByStep(n, OptionsScreen2.distanceSteps, OptionsScreen2.distanceLabels);
  }

  /**
   * Checks a system property, lower-cased, for fixed substrings in order, and the first match
   * wins; two substrings each map to 3 and two to 4, and no match returns 0.
   */
  public static int detectOsType() {
    final String lowerCase = System.getProperty(StringTableQ.strings[0x1d4 & ~0x6ae3]).toLowerCase();
    if (lowerCase.contains(TextPool.values[0xbf7 & ~0x5a19])) {
      return 1;
    }
    if (lowerCase.contains(TextPool.values[0x5e7 & ~0x5e18])) {
      return 2;
    }
    if (lowerCase.contains(TextPool.values[0x61e8 & 0x1dea])) {
      return 3;
    }
    if (lowerCase.contains(TextPool.values[~0x7e12 & 0x31eb])) {
      return 3;
    }
    if (lowerCase.contains(TextPool.values[~0x3a05 & 0x11ea])) {
      return 4;
    }
    if (lowerCase.contains(TextPool.values[0x11ef & 0x27eb])) {
      return 4;
    }
    return 0;
  }

  /**
   * Only 2 and 4 have their own name; every other value falls back to the language code.
   */
  public static String pickModeName(final int n) {
    if (n == 2) {
      return MessagePool.values[0xf9c & 0x42fc];
    }
    if (n == 4) {
      return MessagePool.values[0x69d & 0x4bbd];
    }
    return Strings2.getLanguageCode();
  }

  /**
   * Every button except ids 201 and 202 and the one whose id equals RESET's ordinal is enabled
   * only while in the launcher, button 203 included.
   */
  public void updateEnabledStates() {
    final boolean inLauncher = GameDisplay.isInLauncher();
    for (final GuiButton guiButton : this.buttonList) {
      if (guiButton.id == 201 || guiButton.id == 202 || guiButton.id == ElementKind.RESET.ordinal()) {
        continue;
      }
      guiButton.enabled = inLauncher;
    }
  }

  public OptionsScreen2(final Screen parentScreen) {
    title = StringTableQ.strings[~0x59ae & 0x420e];
    refreshTicks = -1;
    exiting = false;
    this.parentScreen = parentScreen;
  }

  /**
   * Draws the screen and all the components in it.
   */
  @Override
  public void drawScreen(final int n, final int n2, final float n3) {
    this.drawDefaultBackground();
    this.entryList.render(n, n2);
    // Reloading while drawing keeps the list in step with presets changed elsewhere.
    if (this.refreshTicks <= 0) {
      this.entryList.reloadEntries();
      this.refreshTicks += 20;
    }
    this.drawCenteredString(this.fontRenderer, this.title + StringTableQ.strings[0x8cd & 0x5f], this.width / 2, 15, 0xffffff);
    final String s = LiteralPool.values[~0x5cc0 & 0x5a33] + FormatText.infoPart1 + StringTableQ.strings[0x1eb & ~0x7d34]
            + FormatText.infoPart2 + StringTableQ.strings[~0x7d34 & 0x29cb] + FormatText.infoPart3;
    // A line that fits within the width less 5 is centred; a longer one is drawn from x 5 so its
    // start stays visible.
    if (this.fontRenderer.getStringWidth(s) < this.width - 5) {
      this.drawCenteredString(this.fontRenderer, s, this.width / 2, this.height - 40, 8421504);
    } else {
      this.drawString(this.fontRenderer, s, 5, this.height - 40, 8421504);
    }
    super.drawScreen(n, n2, n3);
  }

  /**
   * Both names are looked up first, then one is returned: the region name for true, the language
   * code for false.
   */
  public static String chooseLabel(final boolean b) {
    final String regionName = Strings2.getRegionName();
    final String languageCode = Strings2.getLanguageCode();
    return b ? regionName : languageCode;
  }

  /**
   * Called by the controls from the buttonList when activated. (Mouse pressed
   * for buttons)
   */
  @Override
  protected void actionPerformed(final GuiButton guiButton) {
    if (guiButton.enabled) {
      if (guiButton instanceof TypedLabel) {
        final TypedLabel typedLabel = (TypedLabel) guiButton;
        switch (typedLabel.getKind()) {
          case RESET: {
            FormatText.resetToDefaults();
            FormatText.applyOptions();
            break;
          }
          case FULLSCREEN: {
            FormatText.fullscreenEnabled = !FormatText.fullscreenEnabled;
            this.minecraft.scheduleAsyncTask();
            break;
          }
          case VSYNC: {
            FormatText.vsyncEnabled = !FormatText.vsyncEnabled;
            this.minecraft.scheduleAsyncTask();
            break;
          }
          case GAMMA: {
            final float gammaValue = FormatText.gammaValue;
            final float[] scaleSteps = OptionsScreen2.scaleSteps;
            // The stored gamma is mapped to a step, so a value between steps counts as the next
            // one up: 0.8 sits at 1.0 and a plain press moves to 1.4142135. Shift on 0.5 wraps to
            // 2.0.
            int indexOfStep = indexOfStep(gammaValue, scaleSteps);
            if (this.isShiftDown()) {
              if (--indexOfStep < 0) {
                indexOfStep = scaleSteps.length - 1;
              }
            } else if (++indexOfStep >= scaleSteps.length) {
              indexOfStep = 0;
            }
            FormatText.gammaValue = scaleSteps[indexOfStep];
            FormatText.applyGamma();
            break;
          }
          // FOV uses the same scale steps as gamma and the same wrap rules.
          case FOV: {
            final float fovValue = FormatText.fovValue;
            final float[] scaleSteps2 = OptionsScreen2.scaleSteps;
            int indexOfStep2 = indexOfStep(fovValue, scaleSteps2);
            if (this.isShiftDown()) {
              if (--indexOfStep2 < 0) {
                indexOfStep2 = scaleSteps2.length - 1;
              }
            } else if (++indexOfStep2 >= scaleSteps2.length) {
              indexOfStep2 = 0;
            }
            FormatText.fovValue = scaleSteps2[indexOfStep2];
            FormatText.applyFov();
            break;
          }
          // Same stepping over the three distance steps; only the stored value changes here, with
          // no apply call.
          case VIEW_DISTANCE: {
            final float viewDistance = FormatText.viewDistance;
            final float[] distanceSteps = OptionsScreen2.distanceSteps;
            int indexOfStep3 = indexOfStep(viewDistance, distanceSteps);
            if (this.isShiftDown()) {
              if (--indexOfStep3 < 0) {
                indexOfStep3 = distanceSteps.length - 1;
              }
            } else if (++indexOfStep3 >= distanceSteps.length) {
              indexOfStep3 = 0;
            }
            FormatText.viewDistance = distanceSteps[indexOfStep3];
            break;
          }
          case DEBUG: {
            FormatText.showDebug = !FormatText.showDebug;
            break;
          }
          case SELECTED_OPTION: {
            FormatText.selectedOption.nextValue();
            break;
          }
          case FALLBACK_OPTION: {
            FormatText.fallbackOption.nextValue();
            FormatText.refreshOptions();
            this.minecraft.scheduleAsyncTask();
            break;
          }
          case FPS: {
            FormatText.showFps = !FormatText.showFps;
            break;
          }
          case CLOUD_STYLE: {
            // Cycles 0, 1, 2, 0 and copies the new index into the current and saved fields so all
            // three agree.
            FormatText.cloudStyleIndex = (FormatText.cloudStyleIndex + 1) % 3;
            FormatText.cloudStyleCurrent = (FormatText.cloudStyleSaved = FormatText.cloudStyleIndex);
            typedLabel.message = MessagePool.values[0x3a5 & ~0x7556] + FormatText.cloudStyleNames[FormatText.cloudStyleIndex];
            ShaderTextureLoader.applyShaders();
            break;
          }
          case FANCY: {
            // Fancy and shadow toggle between 0 and 1, indexing the two on/off names.
            FormatText.fancyIndex = (FormatText.fancyIndex + 1) % 2;
            typedLabel.message = MessagePool.values[0x6a2 & 0x13fa] + FormatText.onOffNames[FormatText.fancyIndex];
            ShaderTextureLoader.applyShaders();
            break;
          }
          case SHADOW: {
            FormatText.shadowIndex = (FormatText.shadowIndex + 1) % 2;
            typedLabel.message = MessagePool.values[0x16b3 & 0x22ab] + FormatText.onOffNames[FormatText.shadowIndex];
            ShaderTextureLoader.applyShaders();
            break;
          }
          case COORDS: {
            FormatText.showCoords = !FormatText.showCoords;
            typedLabel.message = MessagePool.values[0x6a6 & 0x2a5] + chooseLabel(FormatText.showCoords);
            ShaderTextureLoader.applyShaders();
            break;
          }
          default: {}
        }
        typedLabel.refreshLabel();
      } else {
        switch (guiButton.id) {
          case 201: {
            try {
              final Desktop desktop = Desktop.getDesktop();
              desktop.browse(new File(this.minecraft.gameDir, FormatText.manualFile).toURI());
            } catch (Throwable t) {
              t.printStackTrace();
            }
            break;
          }
          case 202: {
            new File(FormatText.configDir, MessagePool.values[~0x7958 & 0x52ed]);
            FormatText.flushOptions();
            // Set before switching screens so onGuiClosed does not flush a second time.
            this.exiting = true;
            this.minecraft.displayGuiScreen(parentScreen);
            break;
          }
          case 203: {
            final FolderScreen folderScreen = new FolderScreen(this, GameDisplay.getSettings());
            GameDisplay.getGame().displayGuiScreen(folderScreen);
            break;
          }
          default: {
            // Other ids go to the list, which was given ids 7 and 8 in initGui.
            this.entryList.onButtonClick(guiButton);
            break;
          }
        }
      }
    }
  }

  /**
   * Adds the buttons (and other controls) to the screen in question.
   */
  @Override
  public void initGui() {
    this.title = I18n2.translate(MessagePool.values[0x16bf & 0x629e]);
    // Defaults are set up only the first time, while the preset cache is still null.
    if (FormatText.presetCache == null) {
      FormatText.initDefaults();
    }
    final int buttonId = 120;
    final int buttonHeight = 20;
    // The button column is 120 wide with 10 pixels of margin on the right; the list takes the
    // width left after 140 pixels. For width 427, buttons start at x 297 and the list is 287 wide.
    final int n = this.width - buttonId - 10;
    final int firstButtonTop = 30;
    final int verticalSpacing = 20;
    final int n2 = this.width - buttonId - 20;
    this.entryList = new PresetList(this, n2, this.height, firstButtonTop, this.height - 50, 16);
    this.entryList.setButtonIds(7, 8);
    this.buttonList.add(new TypedLabel(ElementKind.RESET, n, firstButtonTop, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.FULLSCREEN, n, firstButtonTop + verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.VSYNC, n, firstButtonTop + 2 * verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.GAMMA, n, firstButtonTop + 3 * verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.FOV, n, firstButtonTop + 4 * verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.VIEW_DISTANCE, n, firstButtonTop + 5 * verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.SELECTED_OPTION, n, firstButtonTop + 6 * verticalSpacing, buttonId, buttonHeight));
    this.buttonList.add(new TypedLabel(ElementKind.FALLBACK_OPTION, n, firstButtonTop + 7 * verticalSpacing, buttonId, buttonHeight));
    // Bottom buttons are up to 150 wide, centred at a quarter and three quarters of the list
    // width; for a list 287 wide each is 133 wide, at x 5 and 147.
    final int n3 = Math.min(150, n2 / 2 - 10);
    this.buttonList.add(new GuiButton(201, n2 / 4 - n3 / 2, this.height - 25, n3, buttonHeight,
            Strings2.translate(MessagePool.values[~0x5d60 & 0x6bf])));
    this.buttonList.add(new GuiButton(202, n2 / 4 * 3 - n3 / 2, this.height - 25, n3, buttonHeight,
            I18n2.translate(StringTableQ.strings[0x7c & ~0x6701])));
    this.buttonList.add(new GuiButton(203, n, this.height - 25, buttonId, buttonHeight,
            Strings2.translate(MessagePool.values[0x1aa4 & ~0x5d04])));
    // Run last so the buttons just added get the launcher-dependent state.
    this.updateEnabledStates();
  }

  /**
   * Called when the screen is unloaded.
   */
  @Override
  public void onGuiClosed() {
    super.onGuiClosed();
    if (!this.exiting) {
      FormatText.flushOptions();
    }
  }

  @Override
  public void updateScreen() {
    super.updateScreen();
    // Lets the list's selection follow the current preset each update.
    this.entryList.updateScreen();
  }

  @Override
  public void tick() {
    super.tick();
    --this.refreshTicks;
  }

  /**
   * Public so PresetList can draw entry names with this screen's font renderer.
   */
  public void drawCenteredText(final String s, final int n, final int n2, final int n3) {
    this.drawCenteredString(this.fontRenderer, s, n, n2, n3);
  }

  static {
    scaleLabels = new String[] { MessagePool.values[0xbb6 & 0x12a6], MessagePool.values[~0x7d58 & 0x16e7],
            MessagePool.values[0x4afe & 0x12a9], MessagePool.values[0x42eb & ~0x7d46], MessagePool.values[~0x7c55 & 0x12ba] };
    // Scale steps double every two steps, from 0.5 to 2.0, with 1.0 in the middle.
    scaleSteps = new float[] { 0.5f, 0.70710677f, 1.0f, 1.4142135f, 2.0f };
    distanceLabels = new String[] { MessagePool.values[0xeb6 & 0x23e6], MessagePool.values[~0x3d56 & 0x1be8],
            MessagePool.values[~0x7d55 & 0x22bf] };
    // Distance steps double each time, from 1/16 to 1/4.
    distanceSteps = new float[] { 0.0625f, 0.125f, 0.25f };
  }
}
