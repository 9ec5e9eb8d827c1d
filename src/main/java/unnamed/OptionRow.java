/*
 * Holds the one or two widgets of a single list row and relays the row's draw, click, drag and
 * release events to them by widget type. Each draw first moves both widgets to the row's y and
 * then draws them, while a release only moves them. Buttons get clicks and drags, text fields get
 * clicks only, and text blocks are only moved and drawn. The field focused records whichever
 * widget last accepted a click, and OptionsPageList reads it after a click to decide which widget
 * is selected.
 */
package unnamed;

public class OptionRow implements ListEntry {
  /**
   * This client instance is handed to the draw and click calls of buttons and text blocks.
   */
  private final Minecraft context = Minecraft.getMinecraft();
  final GuiComponent right;
  final GuiComponent left;
  /**
   * Only set by clickField and clickClickable, and never cleared, so it keeps the last widget that
   * took a click until another one does.
   */
  GuiComponent focused;

  /**
   * Drags reach buttons only, as a mouseReleased at the pointer position; text fields and text
   * blocks ignore drags.
   */
  private void positionWidget(final GuiComponent component, final int mouseX, final int mouseY, final int mouseEvent) {
    if (component != null && component instanceof GuiButton) {
      this.setPosition((GuiButton) component, mouseX, mouseY, mouseEvent);
    }
  }

  @Override
  public void drawEntry(
      final int entryID,
      final int pos,
      final int relativeY,
      final int slotHeight,
      final int par5,
      final int mouseX,
      final int mouseY,
      final boolean isMouseOver
  ) {
    // Both widgets take the row's y every frame, so a widget's y always holds where it was last
    // drawn; OptionsPageList's Tab scrolling depends on that value.
    this.updateWidget(this.left, relativeY, mouseX, mouseY, false);
    this.updateWidget(this.right, relativeY, mouseX, mouseY, false);
  }

  private void setPosition(final GuiButton btn, final int mouseX, final int mouseY, final int mouseEvent) {
    btn.mouseReleased(mouseX, mouseY);
  }

  public GuiComponent getLeft() {
    return this.left;
  }

  private void updateButton(final TextBlock btn, final int y, final int mouseX, final int mouseY, final boolean flag) {
    btn.y = y;
    if (!flag) {
      btn.render(this.context, mouseX, mouseY);
    }
  }

  /**
   * When flag is true the widget is only moved and not drawn. A null widget, or one of any other
   * type, is skipped.
   */
  private void updateWidget(final GuiComponent component, final int relativeY, final int mouseX, final int mouseY, final boolean flag) {
    if (component != null) {
      if (component instanceof GuiButton) {
        this.updateClickable((GuiButton) component, relativeY, mouseX, mouseY, flag);
      } else if (component instanceof TextInputField) {
        this.updateField((TextInputField) component, relativeY, flag);
      } else if (component instanceof TextBlock) {
        this.updateButton((TextBlock) component, relativeY, mouseX, mouseY, flag);
      }
    }
  }

  public GuiComponent getRight() {
    return this.right;
  }

  @Override
  public void mouseReleased(final int entryID, final int pos, final int mouseY) {
    // Here mouseY stands in as the row's y, and flag true moves the widgets without drawing them,
    // so the zero mouse coordinates are never used.
    this.updateWidget(this.left, mouseY, 0, 0, true);
    this.updateWidget(this.right, mouseY, 0, 0, true);
  }

  @Override
  public boolean mouseClicked(final int entryID, final int mouseX, final int mouseY, final int mouseEvent, final int relativeX, final int relativeY) {
    // Both clicks run before the results are combined, so the right widget still gets the click
    // when the left one took it; if both accept, focused ends up as the right widget.
    final boolean flag = this.clickWidget(this.left, mouseX, mouseY, mouseEvent);
    final boolean flag2 = this.clickWidget(this.right, mouseX, mouseY, mouseEvent);
    return flag || flag2;
  }

  /**
   * Returns true only when a button accepts the click. A text field click always returns false,
   * even when the field takes focus.
   */
  private boolean clickWidget(final GuiComponent component, final int mouseX, final int mouseY, final int mouseEvent) {
    if (component == null) {
      return false;
    } else {
      if (component instanceof GuiButton) {
        return this.clickClickable((GuiButton) component, mouseX, mouseY, mouseEvent);
      }

      if (component instanceof TextInputField) {
        this.clickField((TextInputField) component, mouseX, mouseY, mouseEvent);
      }

      return false;
    }
  }

  public OptionRow(final GuiComponent left, final GuiComponent right) {
    this.left = left;
    this.right = right;
  }

  /**
   * focused changes only if the field reports focus after the click, so a click that misses the
   * field leaves the earlier focused widget in place.
   */
  private void clickField(final TextInputField field, final int mouseX, final int mouseY, final int mouseEvent) {
    field.mouseClicked(mouseX, mouseY, mouseEvent);
    if (field.isFocused()) {
      this.focused = field;
    }
  }

  private void updateClickable(final GuiButton btn, final int relativeY, final int mouseX, final int mouseY, final boolean flag) {
    btn.y = relativeY;
    if (!flag) {
      btn.drawButton(this.context, mouseX, mouseY);
    }
  }

  @Override
  public void mouseDragged(final int entryID, final int mouseX, final int mouseY, final int mouseEvent, final int relativeX, final int relativeY) {
    this.positionWidget(this.left, mouseX, mouseY, mouseEvent);
    this.positionWidget(this.right, mouseX, mouseY, mouseEvent);
  }

  private void updateField(final TextInputField field, final int relativeY, final boolean flag) {
    field.y = relativeY;
    if (!flag) {
      field.drawTextBox();
    }
  }

  /**
   * focused is set only when the button reports that it accepted the click.
   */
  private boolean clickClickable(final GuiButton btn, final int mouseX, final int mouseY, final int mouseEvent) {
    final boolean flag = btn.mouseClicked(this.context, mouseX, mouseY);
    if (flag) {
      this.focused = btn;
    }

    return flag;
  }
}
