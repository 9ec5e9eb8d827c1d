/*
 * Shows one folder of options as a grid of buttons: a label option opens a nested copy of the
 * screen for its own path, and any other option steps its value on each press. initGui loads the
 * options for the path and lays them out, buildLabel fits name and value into each button's width,
 * and refreshEntries rebuilds every label after a change. Any change sets needsSave, and pending
 * options are saved and applied once, either by button 200 or when the screen closes. Holding the
 * mouse still over an option shows a tooltip built by wrapTooltip, splitLines and wrapLines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderScreen extends ButtonScreen {
  /**
   * Its touchscreen flag decides whether the tooltip adds the internal-name, alias and
   * default-value lines.
   */
  private final GameSettings profile;
  /**
   * Set by every value change and cleared right after saving, so the options are written at most
   * once per batch of changes.
   */
  private boolean needsSave;
  /**
   * Set in the constructor and replaced by a translated string in initGui; drawn only when title
   * is null.
   */
  protected String defaultTitle;
  private final Screen parentScreen;
  /**
   * Only set when a path is given, so the root screen always falls back to defaultTitle.
   */
  private String title;
  /**
   * Folder whose options initGui loads; null for the root screen made by the two-argument
   * constructor.
   */
  private String path;
  private int lastMouseX;
  private int lastMouseY;
  /**
   * Time the mouse last moved more than 5 pixels; drawTooltip waits 700 ms after it.
   */
  private long hoverStartTime;

  /**
   * Draws the screen and all the components in it.
   */
  @Override
  public void drawScreen(final int n, final int n1, final float n2) {
    this.drawDefaultBackground();
    if (title != null) {
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 0xffffff);
    } else {
      this.drawCenteredString(this.fontRenderer, this.defaultTitle, this.width / 2, 15, 0xffffff);
    }
    super.drawScreen(n, n1, n2);
    // The tooltip only shows while the mouse stays in place; moving it restarts the timer
    if (Math.abs(n - lastMouseX) <= 5 && Math.abs(n1 - lastMouseY) <= 5) {
      this.drawTooltip(n, n1, buttonList);
    } else {
      lastMouseX = n;
      lastMouseY = n1;
      hoverStartTime = System.currentTimeMillis();
    }
  }

  /**
   * The box is 300 pixels wide, centred, and 94 pixels tall, with its top near a sixth of the
   * screen height. If the mouse is at or above 98 pixels below that top, the box moves down 105
   * pixels so it does not sit under the pointer. For a height of 240 the top is 33, so a mouse at
   * y 131 or less puts the box at 138 to 232.
   */
  private void drawTooltip(final int n, final int n1, final List list) {
    if (System.currentTimeMillis() < hoverStartTime + 700) {
      return;
    }
    final int n2 = this.width / 2 - 150;
    int n3 = this.height / 6 - 7;
    if (n1 <= n3 + 98) {
      n3 += 105;
    }
    final int n4 = n2 + 150 + 150;
    final int n5 = n3 + 84 + 10;
    final GuiButton buttonAt = this.getButtonAt(list, n, n1);
    if (buttonAt instanceof VariantLabel) {
      final VariantLabel variantLabel = (VariantLabel) buttonAt;
      // Wrapped to the box's inner width of 300 pixels; a group option yields null and no box is
      // drawn.
      final String[] wrapTooltip = this.wrapTooltip(variantLabel.getVariant(), n4 - n2);
      if (wrapTooltip == null) {
        return;
      }
      this.drawGradientRect(n2, n3, n4, n5, -536870912, -536870912);
      for (int i = 0; i < wrapTooltip.length; ++i) {
        final String s = wrapTooltip[i];
        int n6 = 14540253;
        // Lines ending in this marker are drawn in a second colour; the rest use the default.
        if (s.endsWith(StringTableQ.strings[~0x7f70 & 0x300f])) {
          n6 = 16719904;
        }
        // Lines start 5 pixels inside the box and are 11 pixels apart.
        this.fontRenderer.drawStringWithShadow(s, n2 + 5, n3 + 5 + i * 11, n6);
      }
    }
  }

  /**
   * n is the button width the label must fit in. Label options only get a fixed suffix and are
   * never shortened, since they have no value to show.
   */
  private String buildLabel(final Option option, final int n) {
    String s = option.getDisplayName();
    if (option instanceof LabelOption) {
      return s + StringTableQ.strings[0xfd & 0x6dff];
    }
    final BitmapFontRenderer fontRendererGame = GameDisplay.getGame().fontRenderer;
    // Width kept free for the separator and value, measured with the language code as sample text
    // plus 5 pixels of margin.
    final int n1 = fontRendererGame.getStringWidth(StringTableQ.strings[0x11dd & ~0x7ea6] + Strings2.getLanguageCode()) + 5;
    // Shorten the name until it fits next to the value
    while (fontRendererGame.getStringWidth(s) + n1 >= n && s.length() > 0) {
      s = s.substring(0, s.length() - 1);
    }
    // Unchanged options show this fixed text; changed ones show describeValue of the current
    // value. formatValue is appended in both cases.
    String describeValue = StringTableQ.strings[~0x7be2 & 0x4055];
    if (option.isChanged()) {
      describeValue = option.describeValue(option.getValue());
    }
    final String formatValue = option.formatValue(option.getValue());
    return s + StringTableQ.strings[0x1b5f & ~0x7ea6] + describeValue + formatValue;
  }

  /**
   * Called by the controls from the buttonList when activated. (Mouse pressed
   * for buttons)
   */
  @Override
  protected void actionPerformed(final GuiButton guiButton) {
    // Disabled buttons do nothing; option buttons are disabled in initGui when their option is not
    // enabled.
    if (guiButton.enabled) {
      // Option buttons get ids from 100 upwards, while 200 and 201 are the two bottom buttons.
      if (guiButton.id < 200 && guiButton instanceof VariantLabel) {
        final Option variant = ((VariantLabel) guiButton).getVariant();
        if (variant instanceof LabelOption) {
          final String name = variant.getName();
          // The child screen gets this screen as parent, so leaving it returns here, and it uses
          // the label option's name as its folder path.
          final FolderScreen folderScreen = new FolderScreen(this, profile, name);
          this.minecraft.displayGuiScreen(folderScreen);
          return;
        }
        // Shift resets to the default; a plain press steps forward. onButtonClicked steps the
        // other way.
        if (isShiftDown()) {
          variant.reset();
        } else {
          variant.nextValue();
        }
        this.refreshEntries();
        needsSave = true;
      }
      if (guiButton.id == 201) {
        final Option[] optionArray = FormatText.toOptionArray(FormatText.getDefaultOptions());
        // Resets every default option, last to first; needsSave is only set when the array has at
        // least one entry.
        for (int i = optionArray.length - 1; i >= 0; --i) {
          optionArray[i].reset();
          needsSave = true;
        }
        this.refreshEntries();
      }
      if (guiButton.id == 200) {
        if (needsSave) {
          FormatText.saveOptions();
          // Cleared before leaving so the check in onGuiClosed finds nothing left to save.
          needsSave = false;
          FormatText.applyOptions();
        }
        this.minecraft.displayGuiScreen(parentScreen);
      }
    }
  }

  @Override
  protected void onButtonClicked(final GuiButton guiButton) {
    if (guiButton instanceof VariantLabel) {
      final Option variant = ((VariantLabel) guiButton).getVariant();
      if (isShiftDown()) {
        variant.reset();
      } else {
        variant.previousValue();
      }
      this.refreshEntries();
      needsSave = true;
    }
  }

  /**
   * Splits each non-empty line to fit n pixels and flattens all pieces, in order, into one array;
   * null and empty lines drop out.
   */
  private String[] wrapLines(final int n, final List<String> list) {
    final BitmapFontRenderer fontRendererGame = GameDisplay.getGame().fontRenderer;
    final List list2 = new ArrayList();
    for (final String s : list) {
      if (s != null && s.length() > 0) {
        for (final String next : (List<String>) fontRendererGame.splitLines(s, n)) {
          list2.add(next);
        }
      }
    }
    return (String[]) list2.toArray(new String[0]);
  }

  /**
   * Lines in order: the display name, the option's own tooltip lines, then, only when the
   * profile's touchscreen flag is set, the internal name (only if it differs from the display
   * name), the aliases (if any) and the default value (if one exists). A disabled option shows a
   * translated text in place of its default value.
   */
  private String[] wrapTooltip(final Option option, final int n) {
    if (option instanceof GroupOption) {
      return null;
    }
    final String displayName = option.getDisplayName();
    final String[] splitLines = this.splitLines(GameDisplay.nullToEmpty(option.getTooltip()).trim());
    String s = null;
    if (!displayName.equals(option.getName()) && profile.touchscreen) {
      s = ShaderStringTable.strings[0xa1e & ~0x4da5] + Strings2.translate(ShaderStringTable.strings[0x61f & 0x221b])
              + StringTableQ.strings[~0x76a6 & 0x51ff] + option.getName();
    }
    String s2 = null;
    if (option.getAliases() != null && profile.touchscreen) {
      s2 = ShaderStringTable.strings[0x69e & 0x533a] + Strings2.translate(ShaderStringTable.strings[0x169e & 0x421c])
              + StringTableQ.strings[~0x7484 & 0x2559] + GameDisplay.joinObjects(option.getAliases());
    }
    String string = null;
    if (option.getDefaultValue() != null && profile.touchscreen) {
      final String s3 = option.isEnabled() ? option.formatValue(option.getDefaultValue())
              : Strings2.translate(ShaderStringTable.strings[0x33f & 0x21d]);
      string = ShaderStringTable.strings[~0x3de5 & 0x35a] + Strings2.getScriptName() + StringTableQ.strings[0x71df & ~0x7ea6] + s3;
    }
    final List list = new ArrayList();
    list.add(displayName);
    list.addAll(Arrays.asList(splitLines));
    if (s != null) {
      list.add(s);
    }
    if (s2 != null) {
      list.add(s2);
    }
    if (string != null) {
      list.add(string);
    }
    return this.wrapLines(n, list);
  }

  /**
   * An empty or missing tooltip yields no lines. Otherwise a leading marker is removed, the rest
   * is split at a separator (a regular expression, as String.split takes), and each piece is
   * trimmed, given a fixed prefix and stripped of a trailing marker.
   */
  private String[] splitLines(String stripSuffix) {
    if (stripSuffix.length() <= 0) {
      return new String[0];
    }
    stripSuffix = StringUtils2.stripPrefix(stripSuffix, ShaderStringTable.strings[~0x2da0 & 0x2a3e]);
    final String[] split = stripSuffix.split(ShaderStringTable.strings[0x4a1f & 0x129f]);
    for (int i = 0; i < split.length; ++i) {
      split[i] = LiteralPool.values[0x41c & ~0x5fe3] + split[i].trim();
      split[i] = StringUtils2.stripSuffix(split[i], StringTableQ.strings[0x42d & ~0x7df2]);
    }
    return split;
  }

  /**
   * Adds the buttons (and other controls) to the screen in question.
   */
  @Override
  public void initGui() {
    this.defaultTitle = I18n2.translate(ShaderStringTable.strings[~0x6d62 & 0x61b]);
    final int buttonId = 100;
    final int firstButtonTop = 30;
    final int verticalSpacing = 20;
    final int n = 120;
    final int buttonHeight = 20;
    // Column count: two by default; with more than 18 options it is length / 9 + 1, so 27 options
    // give 4 columns and 19 give 3.
    int n2 = 2;
    final Option[] loadOptions = FormatText.loadOptions(this.path);
    if (loadOptions != null) {
      if (loadOptions.length > 18) {
        n2 = loadOptions.length / 9 + 1;
      }
      // Grid position comes from the array index, so null or hidden options still take a cell and
      // leave gaps.
      for (int i = 0; i < loadOptions.length; ++i) {
        final Option option = loadOptions[i];
        if (option != null && option.isVisible()) {
          final int n3 = i % n2;
          final int n4 = i / n2;
          // Each column is at most 200 pixels wide and the grid is centred. For width 427 with 2
          // columns: column 200, offset 13, second column x 218, button width 190.
          final int n5 = Math.min(this.width / n2, 200);
          final int n6 = (this.width - n5 * n2) / 2;
          final int n7 = n3 * n5 + 5 + n6;
          final int n8 = firstButtonTop + n4 * verticalSpacing;
          final int n9 = n5 - 10;
          // The label is fitted to the same width the button is given, matching what
          // refreshEntries later passes.
          final String buildLabel = this.buildLabel(option, n9);
          final VariantLabel variantLabel = new VariantLabel(buttonId + i, n7, n8, n9, buttonHeight, option, buildLabel);
          variantLabel.enabled = option.isEnabled();
          this.buttonList.add(variantLabel);
        }
      }
    }
    // Two 120-pixel buttons sit 20 pixels either side of the centre, below the grid area.
    this.buttonList.add(new GuiButton(201, this.width / 2 - n - 20, this.height / 6 + 168 + 11, n, buttonHeight,
            I18n2.translate(LiteralPool.values[0x751 & ~0x1dec])));
    this.buttonList.add(new GuiButton(200, this.width / 2 + 20, this.height / 6 + 168 + 11, n, buttonHeight,
            I18n2.translate(StringTableQ.strings[0x387e & ~0x7b03])));
  }

  /**
   * Rebuilds each option button's text from its option's current value; group options first get
   * ensureValidValue so the label does not show an invalid choice.
   */
  private void refreshEntries() {
    for (final GuiButton guiButton : this.buttonList) {
      if (!(guiButton instanceof VariantLabel)) {
        continue;
      }
      final VariantLabel variantLabel = (VariantLabel) guiButton;
      final Option variant = variantLabel.getVariant();
      if (variant instanceof GroupOption) {
        ((GroupOption) variant).ensureValidValue();
      }
      variantLabel.message = this.buildLabel(variant, variantLabel.getWidth());
    }
  }

  /**
   * Builds the root screen: no path and no title, so the default title is drawn.
   */
  FolderScreen(final Screen screen, final GameSettings gameSettings) {
    lastMouseX = 0;
    lastMouseY = 0;
    hoverStartTime = 0L;
    path = null;
    title = null;
    needsSave = false;
    defaultTitle = ShaderStringTable.strings[~0x55e7 & 0x618];
    parentScreen = screen;
    profile = gameSettings;
  }

  public FolderScreen(final Screen screen, final GameSettings gameSettings, final String path) {
    this(screen, gameSettings);
    this.path = path;
    if (path != null) {
      // The title is formatted from a fixed prefix joined to the path, with the path passed as
      // well.
      title = FormatText.formatTitle(StringTableQ.strings[~0x6756 & 0x238f] + path, path);
    }
  }

  /**
   * Called when the screen is unloaded.
   */
  @Override
  public void onGuiClosed() {
    super.onGuiClosed();
    // Covers leaving by any other route than button 200, so changes are still saved and applied.
    if (needsSave) {
      FormatText.saveOptions();
      needsSave = false;
      FormatText.applyOptions();
    }
  }
}
