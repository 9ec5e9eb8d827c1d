/*
 * Scrollable list of preset names from FormatText whose selection tracks
 * FormatText.selectedPreset. Clicking an entry selects that preset, applies the options and has
 * the owning screen update its buttons' enabled state. The owner reloads the list now and then and
 * calls updateScreen on every update, so a preset changed elsewhere is reflected here.
 */
package unnamed;

import java.util.ArrayList;

class PresetList extends ScrollList {
  final OptionsScreen2 owner;
  private ArrayList entries;
  private int selectedIndex;
  /**
   * Click time already handled, kept so one click is acted on only once.
   */
  private long lastSeenTick;

  public PresetList(final OptionsScreen2 owner, final int n, final int n2, final int n3, final int n4, final int n5) {
    super(owner.getMinecraft(), n, n2, n3, n4, n5);
    lastSeenTick = 0L;
    this.owner = owner;
    // Must run before the scroll below, since it sets selectedIndex.
    this.reloadEntries();
    scrollAmount = 0.0f;
    // Scroll so that the selected entry is roughly centred
    final int n6 = selectedIndex * n5;
    final int n7 = (n4 - n3) / 2;
    if (n6 > n7) {
      this.scrollBy(n6 - n7);
    }
  }

  @Override
  protected int getEntryCount() {
    return entries.size();
  }

  @Override
  protected boolean isSelected(final int n) {
    return n == selectedIndex;
  }

  @Override
  protected void onEntryClick(final int n, final boolean b, final int n2, final int n3) {
    // A repeat event for the same entry with the same click time is ignored; a new click, even on
    // the same entry, selects again.
    if (n != selectedIndex || lastClickTime != lastSeenTick) {
      selectedIndex = n;
      lastSeenTick = lastClickTime;
      FormatText.selectPreset((String) entries.get(n), owner);
      FormatText.applyOptions();
      owner.updateEnabledStates();
    }
  }

  @Override
  protected void drawEntry(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
    String s = (String) entries.get(n);
    // The default and custom presets show translated names; every other preset shows its raw name.
    if (s.equals(FormatText.presetDefault)) {
      s = Strings2.translate(MessagePool.values[0x1f7 & ~0x7a0e]);
    } else if (s.equals(FormatText.presetCustom)) {
      s = Strings2.translate(MessagePool.values[~0x4e09 & 0x4ff3]);
    }
    owner.drawCenteredText(s, width / 2, n3 + 1, 16777215);
  }

  /**
   * Picks the first entry equal to the selected preset, or 0 if there is none.
   */
  public void reloadEntries() {
    entries = FormatText.getPresetNames();
    selectedIndex = 0;
    for (int size = entries.size(), i = 0; i < size; ++i) {
      if (entries.get(i).equals(FormatText.selectedPreset)) {
        selectedIndex = i;
        break;
      }
    }
  }

  /**
   * The screen's per-tick call: the selection follows FormatText.selectedPreset, which the other
   * controls may have changed, falling back to the first entry as reloadEntries does.
   */
  public void updateScreen() {
    selectedIndex = Math.max(0, entries.indexOf(FormatText.selectedPreset));
  }

  @Override
  protected int getScrollbarX() {
    // The scrollbar is 6 pixels in from the list's right edge.
    return width - 6;
  }

  @Override
  protected int getContentHeight() {
    // Content height assumes 18 pixels per entry.
    return this.getEntryCount() * 18;
  }

  @Override
  public int getListWidth() {
    return width - 20;
  }

  @Override
  protected void drawBackground() {
  }
}
