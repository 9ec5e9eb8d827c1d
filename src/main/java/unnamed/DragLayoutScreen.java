package unnamed;

import java.awt.Color;

import org.lwjgl.input.Mouse;

/**
 * HUD layout screen: each enabled HUD module becomes a draggable button, and empty-space drags
 * draw a selection box.
 */
public class DragLayoutScreen extends ScrollableGui {

    /**
     * Static, so it outlives the screen; cleared in onGuiClosed. Key presses move it.
     */
    public static Module draggedWidget;

    private final Screen parent;
    private Module dragged;
    private int dragOffsetX;
    private int dragOffsetY;

    private ScaledResolution scaler;

    private int selectStartX;
    private int selectStartY;

    @Override
    protected void mouseClicked(final int clickX, final int clickY, final int button) {
        super.mouseClicked(clickX, clickY, button);
        // A selection box starts only when the click is not over a module button.
        if(components.stream()
                .filter(n -> n instanceof ExpandableButton)
                .noneMatch(n -> n.hovered)) {
            this.selectStartX = clickX;
            this.selectStartY = clickY;
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // 0 means no selection, so a box started at x or y 0 is never drawn.
        selectStartX = 0;
        selectStartY = 0;
        if(dragged != null) {
            // The anchor is updated before the final position, so the offset is computed against
            // the new anchor.
            dragged.updateAnchor();
            dragWidget(mouseX, mouseY);
            dragged = null;
        }
    }

    private void dragWidget(int mouseX, int mouseY) {
        // The stored offset is the cursor relative to the clamped anchor point, plus the grab
        // offset from the click. This keeps the grab point under the cursor.
        final float offsetX = mouseX - SwitchedSizeUtil.scaleOffset(this.dragged, this.dragged.getPosition().getAnchor().resolveX(this.scaler.getScaledWidth()), ((Widget2) this.dragged).getWidth()) + this.dragOffsetX;
        final float offsetY = mouseY - SwitchedSizeUtil.offsetFromSize(this.dragged, this.dragged.getPosition().getAnchor().resolveY(this.scaler.getScaledHeight()), ((Widget2) this.dragged).getHeight()) + this.dragOffsetY;
        this.dragged.setPosition(new ElementPosition(this.dragged.getPosition().getAnchor(), offsetX, offsetY));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        if(draggedWidget != null) {
            float dx = 0;
            float dy = 0;
            // Any other key leaves dx and dy at 0 and rewrites the same position.
            switch(keyCode) {
                case 200:
                    dy -= 1.0f;
                    break;
                case 208:
                    dy += 1.0f;
                    break;
                case 205:
                    dx += 1.0f;
                    break;
                case 203:
                    dx -= 1.0f;
                    break;
            }

            float newX = draggedWidget.getPosition().getOffsetX() + dx;
            float newY = draggedWidget.getPosition().getOffsetY() + dy;
            draggedWidget.setPosition(new ElementPosition(draggedWidget.getPosition().getAnchor(), newX, newY));
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        // Captured once per init; dragWidget resolves anchors with this scale.
        scaler = mc.client.getGuiScale();
        components.clear();

        for(Module entry : ModuleManager.instance.modules) {
            if(entry.isHud() && entry.isEnabled()) {
                components.add(new ExpandableButton(entry, owner -> {
                    dragged = entry;
                    // Raw mouse coordinates are in physical pixels with y measured from the
                    // bottom. They are flipped and divided by the scale factor to match GUI
                    // coordinates.
                    final float mouseX = (float) Mouse.getX() / scaler.getScaleFactor();
                    final float mouseY = (float) (mc.displayHeight - Mouse.getY()) / scaler.getScaleFactor();
                    // Negative distance from the module's corner to the cursor, minus the clamp
                    // correction; dragWidget adds it back.
                    dragOffsetX = (int)(-(mouseX - entry.getX()) - SwitchedSizeUtil.scaleSize(entry, ((Widget2) entry).getWidth()));
                    dragOffsetY = (int)(-(mouseY - entry.getY()) - SwitchedSizeUtil.scaleSizeAlt(entry, ((Widget2) entry).getHeight()));
                }));
            }
        }

        containers.clear();
        // The first button returns to the parent screen; the other two do nothing.
        containers.add(new FlowLayout(
                        width / 2 - 36, height - 25,
                        width / 2 + 36, height - 7,
                        13, 14,
                        LayoutOrientation.HORIZONTAL)
                        .setSpacing(2, 2)
                        .addComponent(new RippleButton(14, 14,
                                        ScreenStringTable.strings[380],
                                        o -> mc.displayGuiScreen(parent)),
                                LayoutSide.CENTER)
                        .addComponent(new RippleButton(14, 14,
                                        ScreenStringTable.strings[381],
                                        o -> {}),
                                LayoutSide.CENTER, false)
                        .addComponent(new RippleButton(14, 14,
                                        ScreenStringTable.strings[382],
                                        o -> {}),
                                LayoutSide.CENTER, false));
    }

    public DragLayoutScreen(final Screen parent) {
        this.parent = parent;
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        ShapeDraw.drawRect(0, 0, width, height, new Color(0, 0, 0, 100).getRGB());
        // The module follows the cursor only while the left button is held; mouseReleased sets its
        // final position.
        if(dragged != null && Mouse.isButtonDown(0)) {
            dragWidget(mouseX, mouseY);
        }
        if(Mouse.isButtonDown(0)) {
            // The box is drawn only after the pointer has moved on both axes from the start point.
            if (selectStartX != 0 && selectStartY != 0
                    && selectStartX != mouseX && selectStartY != mouseY) {
                ShapeDraw.drawRect(selectStartX, selectStartY, mouseX, mouseY, new Color(150, 150, 150, 100).getRGB());
                ShapeDraw.drawRect((float) Math.min(selectStartX, mouseX), (float) Math.min(selectStartY, mouseY),
                        (float) Math.max(selectStartX, mouseX), (float) Math.max(selectStartY, mouseY),
                        new Color(150, 150, 150, 150).getRGB());
            }
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        draggedWidget = null;
        ModuleConfig.instance.save();
    }
}
