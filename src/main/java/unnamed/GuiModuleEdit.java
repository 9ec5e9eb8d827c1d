/*
 * An editor screen for one module's settings: initGui lays out one component per setting in rows
 * 17 pixels apart, then adds a list widget over the same settings. drawScreen paints the backdrop,
 * an optional module icon, the upper-cased name and a divider line, then draws the components
 * clipped to the panel area. The module config is saved when the screen closes.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class GuiModuleEdit extends BaseEditorScreen {

    // The Module to edit
    private final Module target;

    // The number of components added per row.
    private int countInRow;

    // The current row index.
    private int rowIndex;

    public GuiModuleEdit(Module target, Screen parent) {
        super(parent);
        this.target = target;
    }

    @Override
    public void initGui() {
        rowIndex = 1;
        countInRow = 1;
        components.clear();
        containers.clear();
        // countInRow starts at 1 and reaches 2 after every setting, so each setting gets its own
        // row.
        target.settings.forEach(setting -> {
            addComponent(setting, width / 2 - getLeftBound() / 2 + 35, (int) computeRowY(rowIndex, 17));
            countInRow += 1;
            if (countInRow > 1) {
                countInRow = 1;
                rowIndex += 1;
            }
        });

        super.initGui();


        addComponent(new ListContentWidget(target.settings,
                width, height,
                height / 2 - getTopBound() / 2 + 20,
                height / 2 + getTopBound() / 2 - 20,
                17, width / 2 + getLeftBound() / 2 - 4, 1));
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        ModuleConfig.instance.save();
    }

    // Draws the backdrop first, as the other editor screens do.
    private void refreshTarget() {
        this.drawBackground();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        refreshTarget();
        int labelOffset = 0;
        if (target.hasValidFile()) {
            mc.getTextureManager().bindTexture(target.getFile());
            // A sort index with all bits set, which is -1, falls back to 24; either way 4 is
            // subtracted, and the icon is centred in a 20-pixel slot, so a sort index of 16 gives
            // size 12 offset by 4.
            int size = (target.getSortIndex() == (Integer.MAX_VALUE | (Integer.MIN_VALUE)) ? 24 : target.getSortIndex()) - 4;
            GuiComponent.drawScaledTextureSimple(
                    width / 2 - getLeftBound() / 2 + 25 + (20 - size) / 2, height / 2 - getTopBound() / 2 + (20 - size) / 2, 0.0f, 0.0f, size, size, size, size
            );
            // When an icon is drawn, the name moves 16 pixels to the right.
            labelOffset = 16;
        }
        Client.fontBold.drawCenteredString(
                target.displayName.toUpperCase(),
                width / 2.0f - getLeftBound() / 2.0f + 30 + labelOffset,
                height / 2.0f - getTopBound() / 2.0f + 5,
                new Color(200, 200, 200, 200).getRGB()
        );

        ShapeDraw.drawRect(width / 2 - getLeftBound() / 2 + 18, height / 2 - getTopBound() / 2 + 19, width / 2 + getLeftBound() / 2, height / 2 - getTopBound() / 2 + 20, new Color(100, 100, 100, 100).getRGB());

        ScaledResolution resolution = mc.client.getGuiScale();
        int x = (width / 2 - getLeftBound() / 2) * resolution.getScaleFactor();
        int y = (height / 2 - getTopBound() / 2 + 1) * resolution.getScaleFactor();

        // The values are multiplied by the GUI scale factor to turn scaled coordinates into
        // pixels, and the clip ends 20 above the panel's bottom bound.
        applyScissor(resolution, x, y, (width / 2 + getLeftBound() / 2) * resolution.getScaleFactor() - x, (height / 2 + getTopBound() / 2 - 20) * resolution.getScaleFactor() - y);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Scissor testing is turned off after the components are drawn, so later drawing is not
        // clipped.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    private double computeRowY(double row, int i) {
        // Rows are 1-based: row 1 sits 25 below the panel top and each further row adds i, so row
        // 3 with a spacing of 17 lands 59 below.
        return height / 2.0f - getTopBound() / 2.0f + 25.0f + (row - 1) * i;
    }
}
