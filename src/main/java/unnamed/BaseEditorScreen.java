/*
 * Shared base for the centred settings panels: it sizes the panel from the window, adds a narrow
 * vertical button strip on the panel's left edge, draws the dimmed backdrop and the panel, and
 * builds one widget per Setting according to its type. Subclasses fill components first and then
 * call initGui, which appends the strip. Screen changes made through openScreen record their
 * destination in currentScreen, so onGuiClosed can tell a hop between editors from a real exit;
 * only a real exit ticks the overlay and may reset ScrollingListScreen.savedState.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseEditorScreen extends ScrollableGui
{
    protected final Screen returnScreen;
    private Screen currentScreen;
    protected ScaledResolution renderer;

    /**
     * Panel width is two thirds of the window, but never under 356. Width 960 gives 640, while
     * width 480 gives 320, which is raised to 356.
     */
    protected int getLeftBound() {
        return Math.max(356, this.width - this.width / 3);
    }

    @Override
    public void initGui() {
        super.initGui();
        this.renderer = this.minecraft.client.getGuiScale();
        // The strip is 16 px wide at the panel's left edge, which is why drawBackground starts the
        // rounded panel 18 px in. The first button opens no screen. The back button is passed
        // returnScreen != null, the no-op button is passed false, and the detail button is passed
        // false when this already is a ScrollingDetailScreen.
        this.containers.add(new FlowLayout(this.width / 2 - this.getLeftBound() / 2, this.height / 2 - this.getTopBound() / 2, this.width / 2 - this.getLeftBound() / 2 + 16, this.height / 2 + this.getTopBound() / 2, 3, 14, LayoutOrientation.VERTICAL).setSpacing(1, 1).addComponent(new RippleButton(14, 14, StringTable.strings[789], param1 -> this.openScreen((Screen)null)), LayoutSide.START).addComponent(new RippleButton(14, 14, IconStrings.strings[380], param1 -> this.openScreen(this.returnScreen)), LayoutSide.START, this.returnScreen != null).addComponent(new RippleButton(14, 14, StringTable.strings[790], param1 -> {}), LayoutSide.END, false).addComponent(new RippleButton(14, 14, IconStrings.strings[382], param1 -> this.openScreen(new ScrollingDetailScreen(this))), LayoutSide.END, !(this instanceof ScrollingDetailScreen)).addComponent(new RippleButton(14, 14, IconStrings.strings[381], param1 -> this.openScreen(new DragLayoutScreen(this))), LayoutSide.END));
        if (GameContext.currentModule.overlaySetting.getBoolean()) {
            OverlayManager.INSTANCE.updateOverlay(1.227848f * 4.072165f);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // tickEnabled goes false while the pointer is over the saturation, hue or alpha panel of
        // any colour picker, and is true when no picker exists.
        this.tickEnabled = this.components.stream().filter(param0 -> param0 instanceof ConfigWidget).noneMatch(param1 -> {
            final ConfigWidget colorPickerPanel = (ConfigWidget)param1;
            return colorPickerPanel.saturationPanel.hovered || colorPickerPanel.huePanel.hovered || colorPickerPanel.alphaPanel.hovered;
        });
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Counts as an exit from the editors when going to no screen, to a non-editor, or back to
        // returnScreen, or when there is no returnScreen. currentScreen changes only in
        // openScreen, so a close made any other way is judged by the last destination set, which
        // starts as null.
        if (this.currentScreen == null || !(this.currentScreen instanceof BaseEditorScreen) || this.currentScreen == this.returnScreen || this.returnScreen == null) {
            // Within an exit, savedState survives only a step back to returnScreen.
            if (this.currentScreen != this.returnScreen) {
                ScrollingListScreen.savedState = 0;
            }
            OverlayManager.INSTANCE.tickOverlay();
        }
    }

    @Override
    protected void keyTyped(final char typedChar, final int code) {
        // Escape goes back unless a key bind widget is waiting for a key
        if (code == 1 && (this.components.stream().noneMatch(keyBindWidgets2 -> keyBindWidgets2 instanceof KeyBindWidget2) || this.components.stream().filter(keyBindWidgets2 -> keyBindWidgets2 instanceof KeyBindWidget2).noneMatch(keyBindWidget2 -> ((KeyBindWidget2)keyBindWidget2).listening))) {
            this.openScreen(this.returnScreen);
            // Going back to a screen needs the cursor released; going back to the game keeps it captured.
            if (this.minecraft.currentScreen != null) {
                this.minecraft.ungrabMouseCursor();
            }
        }
        else {
            // A listening key bind widget receives Escape here as an ordinary key.
            super.keyTyped(typedChar, code);
        }
    }

    protected void openScreen(final Screen openTo) {
        // Set before displayGuiScreen, so onGuiClosed, if it runs during the switch, already sees
        // the destination.
        this.currentScreen = openTo;
        this.minecraft.displayGuiScreen(openTo);
    }

    protected void addComponent(final Setting setting, final int x, final int y) {
        // Settings without values become a plain text label drawn 7 px left of x.
        if (setting.hasValues()) {
            Component component = null;
            switch (setting.getType()) {
                case COLOR: {
                    // Opening the picker grows the scroll content by 37 and moves later rows down
                    // 34, and closing reverses both, so the two changes must stay paired. The
                    // value callback builds a ColorCycle from currentRgb with selectedIndex as
                    // alpha, plus the brightness and opacity bar values.
                    component = new ConfigWidget(x + 1, y + 1, 10, 10, this.getLeftBound() - 100, 0, setting, (main, checked) -> {
                        if (checked) {
                            this.addContentHeight(37);
                        }
                        else {
                            this.addContentHeight(-37);
                        }
                        // shift every setting row below the picker by its expanded height
                        final AtomicBoolean b = new AtomicBoolean(false);
                        // The flag turns on at the picker's own entry, if it passes the type
                        // check, and stays on. The shift therefore relies on components iterating
                        // in row order, top to bottom, and the picker itself is not moved.
                        this.components.forEach(widget -> {
                            if ((widget instanceof SettingWidget || widget instanceof TextLabel) && (widget == main || b.get())) {
                                b.set(true);
                                if (widget != main) {
                                    widget.moveY(checked ? 34 : -34);
                                }
                            }
                        });
                    }, (target, picker) -> target.setValue(new ColorCycle(ColorUtil.withAlpha(((ConfigWidget)picker).currentRgb, ((ConfigWidget)picker).selectedIndex), ((ConfigWidget)picker).brightnessBar.value, (int)((ConfigWidget)picker).opacityBar.getValue())), this);
                    break;
                }
                case BOOLEAN: {
                    // Ignores the checked flag and negates the stored value, so each click flips
                    // it.
                    component = new CheckBox(x + 1, y + 1, 10, 10, setting, (main, checked) -> setting.setValue(Boolean.valueOf(!setting.getBoolean())), this);
                    break;
                }
                case INTEGER: {
                    // The three getFloatAt values bound the slider, lerpClamped maps
                    // sliderPosition through them, and the int cast truncates the result. An x
                    // offset of the name width plus 6 places the slider to the right of its label.
                    component = new SliderWidget2(x + 1, y + 4, 75, 5, setting.getFloatAt(0), setting.getFloatAt(1), setting.getFloatAt(2), setting.getIntValue(), setting, (slider, drag) -> setting.setValue(Integer.valueOf((int)FastMath.lerpClamped(((SliderWidget2)drag).sliderPosition, setting.getFloatAt(0), setting.getFloatAt(1), setting.getFloatAt(2)))), this);
                    component.setXOffset((int)Client.fontRegular.getStringWidth(setting.getName()) + 6);
                    break;
                }
                case FLOAT: {
                    component = new SliderWidget2(x + 1, y + 4, 75, 5, setting.getFloatAt(0), setting.getFloatAt(1), setting.getFloatAt(2), setting.getFloatValue(), setting, (slider, drag) -> setting.setValue(Float.valueOf(FastMath.lerpClamped(((SliderWidget2)drag).sliderPosition, setting.getFloatAt(0), setting.getFloatAt(1), setting.getFloatAt(2)))), this);
                    component.setXOffset((int)Client.fontRegular.getStringWidth(setting.getName()) + 6);
                    break;
                }
                case KEYBIND: {
                    component = new KeyBindWidget2(x + 1, y + 1, 10, 10, setting, (main, widget) -> setting.setValue(new KeyBinding(((KeyBindWidget2)widget).keyCode)), this);
                    component.setXOffset((int)(Client.fontRegular.getStringWidth(setting.getName()) + 34.857143f * 0.114754096f));
                    break;
                }
                case OPTIONS: {
                    component = new ColorWidget(x + 1, y + 1, this.getLeftBound() - 145, 100, 10, setting.getIntValue(), setting, (main, adjust) -> setting.setValue(Integer.valueOf(((ColorWidget)adjust).index)), this);
                    break;
                }
                default:
                    break;
            }
            // An unhandled type leaves component null, so nothing is added.
            if (component == null) {
                return;
            }
            this.components.add(component);
        }
        else {
            this.components.add(new TextLabel(x - 7, y + 3, 0, 10, setting.getName(), true));
        }
    }

    /** Adds the list's scroll bar, which the scrolling components follow. */
    protected void addComponent(final ListContentWidget scrollBar) {
        this.setScrollBar(scrollBar);
    }

    public BaseEditorScreen(final Screen returnScreen) {
        this.returnScreen = returnScreen;
    }

    @Override
    public void drawBackground() {
        final Color color = new Color(0, 0, 0, 125);
        ColorUtil.drawRect(0, 0, this.width, this.height, color.getRGB());
        // Starting 18 px in clears the button strip that initGui places at the panel's left edge.
        final int left = this.width / 2 - this.getLeftBound() / 2 + 18;
        final int top = this.height / 2 - this.getTopBound() / 2;
        final int right = this.width / 2 + this.getLeftBound() / 2;
        final int bottom = this.height / 2 + this.getTopBound() / 2;
        ColorUtil.drawRoundedRect(left, top, right, bottom, 87.0f * 0.057471264f, new Color(0, 0, 0, 140).getRGB());
        if (GameContext.currentModule.hudSetting.getBoolean()) {
            HudDrawer.drawHud(this.width, this.height);
        }
    }

    /**
     * Panel height is two thirds of the window height; for example, 720 gives 480.
     */
    protected int getTopBound() {
        return this.height - this.height / 3;
    }
}
