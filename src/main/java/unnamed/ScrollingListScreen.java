/*
 * Shows the modules as a grid of toggle buttons, three per row. A search field filters them by
 * matching its text as a wildcard pattern against each module's name and its settings' names.
 * While the field has focus, the grid is rebuilt on every key, and the same TextField is kept so
 * its text and focus survive. The scroll position is copied each frame into the static savedState
 * and restored on rebuild. Key repeat is on while the screen is open, and ModuleConfig is saved on
 * close.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ScrollingListScreen extends BaseEditorScreen
{
    /**
     * Shared by all instances: written in drawScreen, read in refreshLayout, and zeroed by
     * BaseEditorScreen on some exits.
     */
    public static int savedState = 0;
    /**
     * Used as the column count, as the scroll bar's items per row, and as an Interpolator
     * argument.
     */
    private final int unusedFlag = 3;
    private int scrollOffset2;
    private TextField focusedWidget;
    private boolean needsRefresh;
    private int yCursor;
    private int column;

    public ScrollingListScreen(final Screen returnScreen) {
        super(returnScreen);
    }

    private int getSpan() {
        return this.width / 2 + this.getLeftBound() / 2 - (this.width / 2 - this.getLeftBound() / 2 + 16);
    }

    private int getOffsetX(final int offset) {
        return this.width / 2 + this.getLeftBound() / 2 - offset - (this.width / 2 - this.getLeftBound() / 2 + 18 + offset);
    }

    private int getOffsetY(final int offset) {
        return this.height / 2 + this.getTopBound() / 2 + offset - (this.height / 2 - this.getTopBound() / 2 - offset);
    }

    private double scaleOffset(final double fraction, final int offset) {
        // Rows are offset + 10 apart, starting 20 px below the panel top. With the 33 passed by
        // addEntry, row 1 is at top + 20 and row 2 at top + 63, matching the 43 slot height given
        // to the scroll bar.
        return this.height / 2 - this.getTopBound() / 2 + 20 + (fraction - 1.0) * (offset + 10);
    }

    @Override
    public void initGui() {
        // The first init has no field yet and creates one; later inits reuse it.
        this.refreshLayout(this.needsRefresh);
        this.needsRefresh = true;
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
        ModuleConfig.instance.save();
    }

    @Override
    protected void keyTyped(final char typedChar, final int code) {
        // super runs first so the field receives the key before the grid is rebuilt. initGui must
        // already have run, because focusedWidget is only set in refreshLayout.
        super.keyTyped(typedChar, code);
        if (this.focusedWidget.isFocused()) {
            this.refreshLayout(true);
        }
    }

    /**
     * hasText means reuse the existing search field rather than create a new one.
     */
    public void refreshLayout(final boolean hasText) {
        this.yCursor = 1;
        this.column = 1;
        this.scrollOffset2 = this.getOffsetX(this.getSpan() / 6) / 8;
        this.components.clear();
        this.containers.clear();
        if (hasText) {
            this.components.add(this.focusedWidget);
            this.focusedWidget.x = this.width / 2 + this.getLeftBound() / 2 - 104;
            this.focusedWidget.y = this.height / 2 - this.getTopBound() / 2 + 4;
        }
        else {
            this.components.add(this.focusedWidget = new TextField(this.width / 2 + this.getLeftBound() / 2 - 104, this.height / 2 - this.getTopBound() / 2 + 4, 100, 10, StringTable.strings[653], this));
        }
        final LinkedHashSet<Module> modules = new LinkedHashSet<Module>(ModuleManager.instance.modules);
        final LinkedHashSet<Module> unmatched = Sets.newLinkedHashSet();
        // modules matching the search text by name or by one of their settings get an entry
        modules.forEach(module -> {
            if (!Client.toWildcardPattern(this.focusedWidget.getText()).matcher(module.displayName).find()
                    && module.settings.stream().noneMatch(setting -> Client.toWildcardPattern(this.focusedWidget.getText()).matcher(setting.getName()).find())) {
                unmatched.add(module);
            }
            else {
                this.addEntry(module);
            }
        });
        // Only on rebuilds are unmatched modules dropped from the set the scroll bar counts; on
        // the first build every module counts.
        if (hasText) {
            modules.removeAll(unmatched);
        }
        super.initGui();
        final int width = this.width;
        final int height = this.height;
        final int top = this.height / 2 - this.getTopBound() / 2 + 20;
        final int bottom = this.height / 2 + this.getTopBound() / 2 - 20;
        final int scrollbarX = this.width / 2 + this.getLeftBound() / 2 - 4;
        this.setScrollBar(new ListContentWidget(modules, width, height, top, bottom, 43, scrollbarX, this.unusedFlag));
        // Restores the position saved by the last drawScreen once the new scroll bar exists.
        this.setScrollOffset(ScrollingListScreen.savedState);
        Keyboard.enableRepeatEvents(true);
    }

    private void addEntry(final Module module) {
        final int minWidth = 90;
        final int padding = 15;
        final int startX = this.width / 2 - this.getLeftBound() / 2 + 18 + padding;
        final Interpolator interpolator = new Interpolator(startX, this.getOffsetX(padding), this.scrollOffset2, this.unusedFlag);
        // Entry width is at least 90, and its x comes from the interpolator at the current column.
        final int max = Math.max(minWidth, interpolator.computeSteps());
        final int entryHeight = 23;
        final int value = interpolator.valueAt(this.column - 1);
        final int scaledOffset = (int)this.scaleOffset(this.yCursor, entryHeight + 10);
        this.components.add(new FadingIconButton(value + 1, scaledOffset + 1, max, entryHeight, module, button -> {
            // Toggles only when no other component is hovered, so a click on the small settings
            // icon near the button's bottom right corner does not also switch the module.
            if (this.components.stream().filter(entry -> entry != button).noneMatch(entry -> entry.hovered)) {
                module.setEnabled(!module.isEnabled());
                module.playClickSound();
            }
        }));
        if (module.settings.size() > 0) {
            this.components.add(new IconButton2(value + max - 8, scaledOffset + entryHeight - 8, 6, 6, IconStrings.strings[382], 14, true, module, button -> module.openEditScreen()));
        }
        // Columns run from 1 to 3 and then wrap to a new row, so the fourth module lands in column
        // 1 of row 2.
        this.column += 1;
        if (this.column > this.unusedFlag) {
            this.column = 1;
            this.yCursor += 1;
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float gameTimer) {
        this.drawBackground();
        // Saved every frame so the value is current whenever the screen closes.
        ScrollingListScreen.savedState = this.getScrollOffset();
        final ScaledResolution renderer = this.minecraft.client.getGuiScale();
        final int left = (this.width / 2 - this.getLeftBound() / 2) * renderer.getScaleFactor();
        final int top = (this.height / 2 - this.getTopBound() / 2 + 1) * renderer.getScaleFactor();
        final int scissorWidth = (this.width / 2 + this.getLeftBound() / 2) * renderer.getScaleFactor() - left;
        // The clip ends 20 px above the panel bottom, matching the scroll bar's bottom set in
        // refreshLayout.
        final int scissorHeight = (this.height / 2 + this.getTopBound() / 2 - 20) * renderer.getScaleFactor() - top;
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        this.applyScissor(renderer, left, top, scissorWidth, scissorHeight);
        super.drawScreen(mouseX, mouseY, gameTimer);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }
}
