/*
 * Draws a module's widget inside a frame at the widget's own position and scale, for laying out
 * widgets on screen. Each render recomputes the scaled bounds from the owner, updates hover, and
 * marks the hovered owner in DragLayoutScreen.draggedWidget. It then draws the frame and the
 * widget. When the owner has settings and the frame is hovered, it also draws an edit icon in the
 * bottom-right corner that opens the owner's edit screen.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Clickable frame that draws its owning widget in place, at the widget's scale, and shows an edit
 * icon on hover. The owner is cast to Widget2, so it must be one.
 */
public class ExpandableButton extends Component {

    /**
     * Position and size come from this module on every frame; the zero bounds passed to the
     * superclass are never used for drawing.
     */
    private final Module owner;

    public ExpandableButton(Module owner, Consumer callback) {
        super(0, 0, 0, 0, callback);
        this.owner = owner;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        if (enabled) {
            // The frame covers the widget's size times its scale, truncated to int; for example,
            // 40×12 at scale 1.5 gives 60×18.
            float scale = ((Widget2) owner).scale.getFloatValue();
            int w = (int) (((Widget2) owner).getWidth() * scale);
            int h = (int) (((Widget2) owner).getHeight() * scale);
            float x = SwitchedSizeUtil.scaleOffset(owner,(int)owner.getX(),w);
            float y = SwitchedSizeUtil.offsetFromSize(owner,(int)owner.getY(),h);
            hovered = mouseX >= x && mouseY >= y && mouseX <= x + w && mouseY <= y + h;
            if (hovered) {
                // Only ever set here, never cleared, so it keeps pointing at the last owner that
                // was hovered.
                DragLayoutScreen.draggedWidget = owner;
            }
            RenderUtil.drawRect(x, y, x + w, y + h,
                    hovered ? Client.getToolbarIconColor(50)
                            : new Color(20, 20, 20, 50).getRGB());
            RenderUtil.drawBorder(x, y, x + w, y + h,
                    hovered ? Client.getToolbarIconColor(255)
                            : new Color(0, 0, 0, 255).getRGB());
            // Scales about the frame's top-left corner by translating to the origin, scaling, and
            // translating back. The widget drawn at (x, y) in unscaled units then fills w × h. At
            // scale 1 the matrix push is skipped.
            if (scale != 1f) {
                GL11.glPushMatrix();
                GL11.glTranslatef(x, y, 0);
                GL11.glScalef(scale, scale, 0);
                GL11.glTranslatef(-x, -y, 0);
            }
            ((Widget2) owner).render(x, y);
            if (scale != 1f) GL11.glPopMatrix();
            if (owner.settings.size() > 0 && hovered) {
                // The icon is 10 px when the frame is taller than 10 px, otherwise 8 px.
                int size = h > 10 ? 10 : 8;
                GlStateCache.enableBlend();
                RenderUtil.drawTint(new Color(0, 0, 0, 150).getRGB());
                mc.getTextureManager().bindTexture(new ResourceLocation(StringTable5.strings[288]));
                RenderUtil.drawTexture(x + w - size + 1, y + h - size + 1, 0, 0, size, size, size, size);
                // The cursor test is strict on all four edges. Mouse.isButtonDown polls the
                // current button state, so openEditScreen runs on every frame the left button is
                // held over the icon.
                if (mouseX > x + w - size && mouseX < x + w && mouseY > y + h - size && mouseY < y + h) {
                    RenderUtil.drawTint(Client.getToolbarIconColor(255));
                    if (Mouse.isButtonDown(0)) owner.openEditScreen();
                } else {
                    // Resets the tint to white so the icon draws untinted when the cursor is not
                    // on it.
                    GlStateCache.setColor4f(1, 1, 1, 1);
                }
                mc.getTextureManager().bindTexture(new ResourceLocation(StringTable5.strings[288]));
                RenderUtil.drawTexture(x + w - size, y + h - size, 0, 0, size, size, size, size);
            }
        }
    }
}
