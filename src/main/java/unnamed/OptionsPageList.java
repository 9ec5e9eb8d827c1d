/*
 * Shows pages of option descriptions as a scrolling list of two-column rows. The constructor
 * builds one widget for every option on every page, stores it by option id, and then keeps rows
 * only for the current page. Switching pages rebuilds the rows from those stored widgets and hides
 * or shows widgets page by page, so each widget is created once and keeps its state. Clicks set
 * which widget is selected, and key input goes only to a selected text field: Tab moves between
 * fields and paste fills several fields at once. Widgets report value changes through the shared
 * OptionsCallback.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class OptionsPageList extends GuiSlot {
  /**
   * Holds the focused widget of the last clicked row, or the field reached by Tab; key input acts
   * only when it is a TextInputField.
   */
  private GuiComponent selected;
  /**
   * Text fields of all pages, in build order, which sets both the Tab order and the paste order.
   */
  private final List<TextInputField> fields = Lists.newArrayList();
  private int page;
  private final OptionsCallback callback;
  /**
   * Rows of the current page only after construction; getSize and getEntry read this list.
   */
  private final List<OptionRow> rows = Lists.<OptionRow>newArrayList();
  /**
   * Each inner array is one page; entries at even indexes go to the left column and odd ones to
   * the right.
   */
  private final Option2[][] pages;
  /**
   * Widgets of all pages keyed by option id; swapPage and refreshRows look them up here.
   */
  private final IntHashMap<GuiComponent> widgets = new IntHashMap();

  /**
   * Asking for the current page does nothing, so the scroll position and row state stay as they
   * are.
   */
  public void setPage(final int page) {
    if (page != this.page) {
      // The old index has to be saved before it is overwritten, because swapPage needs both pages.
      final int i = this.page;
      this.page = page;
      // refreshRows makes new OptionRow objects, so each row's remembered focused widget starts
      // over on a page change.
      this.refreshRows();
      this.swapPage(i, page);
      // Scrolling goes back to the top of the new page.
      this.scrollAmount = 0.0F;
    }
  }

  private Slider2 createSlider(final int x, final int y, final SliderOption option) {
    final Slider2 slider = new Slider2(
        this.callback,
        option.getId(),
        x,
        y,
        option.getLabel(),
        option.getDefaultValue(),
        option.getMinValue(),
        option.getMaxValue(),
        option.getType()
    );
    // The widget starts visible only if its option is enabled.
    slider.visible = option.getEnabled();
    return slider;
  }

  @Override
  public int getSize() {
    return this.rows.size();
  }

  public void nextPage() {
    // Stops at the last page; prevPage likewise stops at page 0.
    if (this.page < this.pages.length - 1) {
      this.setPage(this.page + 1);
    }
  }

  private TextInputField createTextField(final int x, final int y, final TextOption option) {
    // Text fields are a fixed 150 by 20 px; y is 0 until the row's first draw sets it.
    final TextInputField field = new TextInputField(option.getId(), this.game.fontRenderer, x, y, 150, 20);
    field.setText(option.getLabel());
    field.setResponseListener(this.callback);
    field.setVisible(option.getEnabled());
    // Never null, since TextOption replaces a missing validator with one that accepts all input.
    field.setTextFilter(option.getValidator());
    return field;
  }

  private TextBlock createButton(final int x, final int y, final ButtonOption option, final boolean width) {
    final TextBlock textblock;
    if (width) {
      // A button with no partner in its row spans the list: with a width of 400 and x 45 it is 310
      // px wide instead of 150.
      textblock = new TextBlock(this.game.fontRenderer, option.getId(), x, y, this.width - x * 2, 20, -1);
    } else {
      textblock = new TextBlock(this.game.fontRenderer, option.getId(), x, y, 150, 20, -1);
    }

    textblock.visible = option.getEnabled();
    textblock.addLine(option.getLabel());
    textblock.setCentered();
    return textblock;
  }

  /**
   * Hides the widgets of page x and shows those of page y. Empty option slots are skipped, and an
   * id with no widget returns null, which applyEnabled ignores.
   */
  private void swapPage(final int x, final int y) {
    for (final Option2 option : this.pages[x]) {
      if (option != null) {
        final GuiComponent guicomponent = this.widgets.get(option.getId());
        this.applyEnabled(guicomponent, false);
      }
    }

    for (final Option2 option1 : this.pages[y]) {
      if (option1 != null) {
        final GuiComponent guicomponent2 = this.widgets.get(option1.getId());
        this.applyEnabled(guicomponent2, true);
      }
    }
  }

  public OptionsPageList(
      final Minecraft game,
      final int width,
      final int height,
      final int scrollTop,
      final int scrollBottom,
      final int slotHeight,
      final OptionsCallback callback,
      final Option2[]... pages
  ) {
    super(game, width, height, scrollTop, scrollBottom, slotHeight);
    this.callback = callback;
    this.pages = pages;
    this.clickable = false;
    // buildOptions must come before refreshRows, since refreshRows only looks up widgets that
    // buildOptions stored.
    this.buildOptions();
    this.refreshRows();
  }

  /**
   * Sets the enabled flag of the button widgets in the current page's rows; text fields and text
   * blocks are left untouched.
   */
  public void setCursorBlink(final boolean flag) {
    for (final OptionRow optionsslot$option : this.rows) {
      if (optionsslot$option.left instanceof GuiButton) {
        ((GuiButton) optionsslot$option.left).enabled = flag;
      }

      if (optionsslot$option.right instanceof GuiButton) {
        ((GuiButton) optionsslot$option.right).enabled = flag;
      }
    }
  }

  @Override
  protected int getScrollbarX() {
    return super.getScrollbarX() + 32;
  }

  private ToggleButton createToggle(final int x, final int y, final BooleanOption3 option) {
    final ToggleButton togglebutton =
        new ToggleButton(this.callback, option.getId(), x, y, option.getLabel(), option.getChecked());
    togglebutton.visible = option.getEnabled();
    return togglebutton;
  }

  public int getPageCount() {
    return this.pages.length;
  }

  /**
   * Advances the cursor blink of every text field, on all pages.
   */
  public void updateScreen() {
    for (final TextInputField field : this.fields) {
      field.tick();
    }
  }

  /**
   * Every widget starts at y 0, since the row's drawEntry sets y. With a width of 400 the left
   * widget sits at x 45 and the right at 205. An option of any other type, or a null one, gives
   * null.
   */
  private GuiComponent createOption(final Option2 option, final int x, final boolean load) {
    return option instanceof SliderOption
        ? this.createSlider(this.width / 2 - 155 + x, 0, (SliderOption) option)
        : (
        option instanceof BooleanOption3
            ? this.createToggle(this.width / 2 - 155 + x, 0, (BooleanOption3) option)
            : (
            option instanceof TextOption
                ? this.createTextField(this.width / 2 - 155 + x, 0, (TextOption) option)
                : (
                option instanceof ButtonOption
                    ? this.createButton(this.width / 2 - 155 + x, 0, (ButtonOption) option, load)
                    : null
            )
        )
    );
  }

  public OptionRow getRow(final int index) {
    return this.rows.get(index);
  }

  /**
   * Shows or hides the widget by type; null and other types are ignored.
   */
  private void applyEnabled(final GuiComponent component, final boolean enabled) {
    if (component instanceof GuiButton) {
      ((GuiButton) component).visible = enabled;
    } else if (component instanceof TextInputField) {
      ((TextInputField) component).setVisible(enabled);
    } else if (component instanceof TextBlock) {
      ((TextBlock) component).visible = enabled;
    }
  }

  @Override
  public ListEntry getEntry(final int index) {
    return this.getRow(index);
  }

  /**
   * Does nothing unless the selected widget is a text field.
   */
  public void onKeyTyped(final char typedChar, final int keyCode) {
    if (this.selected instanceof TextInputField) {
      final TextInputField textinputfield = (TextInputField) this.selected;
      if (Screen.isPasteShortcut(keyCode)) {
        // Spread the pasted parts over the text fields, starting at the selected one and wrapping around
        final String[] astring = Screen.getClipboardText().split(StringPool.entries[0x4a8c & ~0x7d75]);
        // Trace: with 3 fields, field 1 selected and 4 parts, the parts fill fields 1, 2 and 0; j
        // then returns to 1 and the fourth part is dropped.
        final int i = this.fields.indexOf(this.selected);
        int j = i;

        for (final String s : astring) {
          this.fields.get(j).setText(s);
          if (j == this.fields.size() - 1) {
            j = 0;
          } else {
            ++j;
          }

          if (j == i) {
            break;
          }
        }

        return;
      } else if (keyCode != 15) {
        textinputfield.keyTyped(typedChar, keyCode);
      } else {
        // Tab moves focus to the next field, or the previous one while shift is held
        textinputfield.setFocused(false);
        int k = this.fields.indexOf(this.selected);
        if (Screen.isShiftKeyDown()) {
          // Tab wraps around both ends of the field list.
          if (k == 0) {
            k = this.fields.size() - 1;
          } else {
            --k;
          }
        } else if (k == this.fields.size() - 1) {
          k = 0;
        } else {
          ++k;
        }

        this.selected = this.fields.get(k);
        final TextInputField textinputfield1 = (TextInputField) this.selected;
        textinputfield1.setFocused(true);
        // Scrolls just enough to bring the newly focused field's bottom edge inside the list. A
        // field above the top scrolls up by the amount it overshoots.
        final int l = textinputfield1.y + this.entryHeight;
        // y holds the row position from the field's last draw, so the check uses where it was
        // shown in the last frame.
        final int i1 = textinputfield1.y;
        if (l > this.bottom) {
          this.scrollAmount += (float) (l - this.bottom);
        } else if (i1 < this.top) {
          this.scrollAmount -= (float) (this.top - i1);
        }
      }
    }
  }

  public GuiComponent getSelectedWidget() {
    return this.selected;
  }

  public void prevPage() {
    if (this.page > 0) {
      this.setPage(this.page - 1);
    }
  }

  /**
   * Pairs each page's options into rows, two at a time; with five options the third row has a null
   * right side. Widgets are registered only for options that produced a widget. The rows added
   * here are thrown away by the constructor's refreshRows and remain only as a side effect.
   */
  private void buildOptions() {
    for (final Option2[] options : this.pages) {
      for (int i = 0; i < options.length; i += 2) {
        final Option2 leftOption = options[i];
        final Option2 rightOption = i < options.length - 1 ? options[i + 1] : null;
        // The last argument is true when the other side of the row is empty, so a button there is
        // built at full width.
        final GuiComponent left = this.createOption(leftOption, 0, rightOption == null);
        final GuiComponent right = this.createOption(rightOption, 160, leftOption == null);
        final OptionRow row = new OptionRow(left, right);
        this.rows.add(row);
        if (leftOption != null && left != null) {
          this.widgets.put(leftOption.getId(), left);
          if (left instanceof TextInputField) {
            this.fields.add((TextInputField) left);
          }
        }

        if (rightOption != null && right != null) {
          this.widgets.put(rightOption.getId(), right);
          if (right instanceof TextInputField) {
            this.fields.add((TextInputField) right);
          }
        }
      }
    }
  }

  public int getPage() {
    return this.page;
  }

  public GuiComponent getWidget(final int id) {
    return this.widgets.get(id);
  }

  @Override
  public int getListWidth() {
    return 400;
  }

  /**
   * Rebuilds the rows from widgets that already exist, pairing options the same way buildOptions
   * does.
   */
  private void refreshRows() {
    this.rows.clear();

    for (int i = 0; i < this.pages[this.page].length; i += 2) {
      final Option2 leftOption = this.pages[this.page][i];
      final Option2 rightOption = i < this.pages[this.page].length - 1 ? this.pages[this.page][i + 1] : null;
      final GuiComponent left = this.widgets.get(leftOption.getId());
      final GuiComponent right = rightOption != null ? this.widgets.get(rightOption.getId()) : null;
      final OptionRow row = new OptionRow(left, right);
      this.rows.add(row);
    }
  }

  @Override
  public boolean mouseClicked(final int mouseX, final int mouseY, final int mouseEvent) {
    // The base class handles the click first; after that the row under the pointer decides the
    // selection.
    final boolean flag = super.mouseClicked(mouseX, mouseY, mouseEvent);
    final int i = this.getEntryAt(mouseX, mouseY);
    if (i >= 0) {
      final OptionRow optionsslot$option = this.getRow(i);
      // Takes focus from the previously selected text field when the clicked row's focused widget
      // is a different one.
      if (this.selected != optionsslot$option.focused && this.selected != null && this.selected instanceof TextInputField) {
        ((TextInputField) this.selected).setFocused(false);
      }

      // A click on a row that never focused a widget leaves the selection null.
      this.selected = optionsslot$option.focused;
    }

    return flag;
  }
}
