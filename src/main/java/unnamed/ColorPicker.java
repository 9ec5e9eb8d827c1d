/*
 * Lets the user edit a color stored as hue, saturation, brightness and alpha in hsba. updateLayout
 * places a centered 120x100 saturation/brightness box, a 10-pixel-high hue bar 6 pixels below it
 * and a 10-pixel-wide alpha bar 6 pixels to its right. onDrag records which region the pointer is
 * in, and resetDragFlags clears that record. Each renderContents frame first turns the mouse
 * position into the dragged component. It then draws the box, the bars, the markers and a preview
 * square, and reports the packed ARGB color to the listener.
 */
package unnamed;

import java.awt.Color;

import static org.lwjgl.opengl.GL11.*;

public class ColorPicker extends Screen {

    private int hueX;
    private int hueY;
    private int hueBarWidth;
    private int hueBarHeight;

    private int alphaX;
    private int alphaY;
    private int alphaBarWidth;
    private int alphaBarHeight;

    private int boxX, boxY, boxWidth, boxHeight;

    private final float[] hsba;
    private final ColorSelectListener listener;
    private final Screen parent;

    private boolean draggingBox;
    private boolean draggingHue;
    private boolean draggingAlpha;

    /**
     * Draws two smooth-shaded quads. The first runs from white on the left edge to the given color
     * on the right. The second runs from transparent black at the top to opaque black at the
     * bottom over it. Together they show saturation along x and brightness along y. Blending,
     * textures, alpha test and shade model are restored at the end.
     */
    private void drawGradientBox(int x, int y, int w, int h,
                                 float r, float g, float b, float a) {
        glEnable(GL_BLEND & ~0);
        glDisable(GL_TEXTURE_2D & ~0);
        glBlendFunc(GL_SRC_ALPHA & ~0, GL_ONE_MINUS_SRC_ALPHA & ~0);
        glShadeModel(GL_SMOOTH & ~0);

        glBegin(GL_POLYGON & ~0);
        glColor4f(1, 1, 1, 1);
        glVertex2f(x, y);
        glVertex2f(x, y + h);
        glColor4f(r, g, b, a);
        glVertex2f(x + w, y + h);
        glVertex2f(x + w, y);
        glEnd();

        // The alpha test is switched off for the overlay so its low-alpha fragments near the top
        // are blended instead of being dropped.
        glDisable(GL_ALPHA_TEST & ~0);
        glBegin(GL_POLYGON & ~0);
        glColor4f(0, 0, 0, 0);
        glVertex2f(x, y);
        glColor4f(0, 0, 0, 1);
        glVertex2f(x, y + h);
        glVertex2f(x + w, y + h);
        glColor4f(0, 0, 0, 0);
        glVertex2f(x + w, y);
        glEnd();

        glEnable(GL_ALPHA_TEST & ~0);
        glShadeModel(GL_FLAT & ~0);
        glEnable(GL_TEXTURE_2D & ~0);
        glDisable(GL_BLEND & ~0);
    }

    /**
     * Splits the bar into six segments, each spanning one sixth of the hue circle at full
     * saturation and brightness. The segments are h/6 or w/6 pixels long, with integer division.
     * With the 120x10 bar from updateLayout, the horizontal branch runs: six 20-pixel segments and
     * a 2-pixel white marker at x + w*hue.
     */
    private void drawHueBar(int x, int y, int w, int h, float hue) {
        int i = 0;
        if (h > w) {
            GuiComponent.drawRect(x, y, x + w, y + (4 & 0xffff), 0xffff0000 & 0xffffffff);
            y += 4;
            for (; i < 6; i++) {
                int startColor = Color.HSBtoRGB((float) i / 6.0f, 1.0f, 1.0f);
                int endColor = Color.HSBtoRGB((float) (i + 1) / 6.0f, 1.0f, 1.0f);
                drawFlatQuad(
                        x, y + i * (h / (6 & 0xffffffff)),
                        x + w, y + (i + (1 & 0xffffffff)) * (h / (6 & 0xffffffff)),
                        startColor, endColor
                );
            }
            // y was already moved down by 4 for the red cap, so subtracting 4 puts the marker at
            // the original y plus h*hue.
            int ky = (int) (y + h * hue) - (4 & 0xffffffff);
            GuiComponent.drawRect(x, ky - (1 & 0xffff), x + w, ky + (1 & 0xffffffff), 0xffffffff & 0xffffffff);
        } else {
            for (; i < 6; i++) {
                int startColor = Color.HSBtoRGB((float) i / 6.0f, 1.0f, 1.0f);
                int endColor = Color.HSBtoRGB((float) (i + 1) / 6.0f, 1.0f, 1.0f);
                drawQuad(
                        x + i * (w / (6 & 0xffffffff)), y,
                        x + (i + (1 & 0xffffffff)) * (w / (6 & 0xffffffff)), y + h,
                        startColor, endColor, (1 & 0xffffffff) != 0
                );
            }

            int kx = (int) (x + w * hue);
            GuiComponent.drawRect(kx - (1 & 0xffffffff), y, kx + (1 & 0xffffffff), y + h, 0xffffffff & 0xffffffff);
        }
    }

    @Override
    public void updateLayout() {
        boxWidth = (120 & 0xffffffff);
        boxHeight = (100 & 0xffffffff);
        boxX = width / (2 & 0xffffffff) - boxWidth / (2 & 0xffffffff);
        boxY = height / (2 & 0xffffffff) - boxHeight / (2 & 0xffffffff);

        hueX = boxX;
        hueY = boxY + boxHeight + (6 & 0xffffffff);
        hueBarWidth = boxWidth;
        hueBarHeight = (10 & 0xffffffff);

        alphaX = boxX + boxWidth + (6 & 0xffffffff);
        alphaY = boxY;
        alphaBarWidth = (10 & 0xffffffff);
        alphaBarHeight = boxHeight;
    }

    @Override
    protected void resetDragFlags(int x, int y, int button) {
        boolean flag = (0 & 0xffffffff) != 0;
        draggingAlpha = flag;
        draggingHue = flag;
        draggingBox = flag;
    }

    /**
     * Normalises the RGB channels to 0..1 and adds alpha before packing. Example: red 255 with
     * alpha 0.5 becomes channel 1.0 and alpha byte 128, since Color rounds 0.5*255. The listener
     * is notified on each call, which renderContents makes every frame.
     */
    private int applyColor(Color baseColor, float alpha) {
        float r = baseColor.getRed() / (255.0f * (256.0f / 256.0f));
        float g = baseColor.getGreen() / (255.0f * (256.0f / 256.0f));
        float b = baseColor.getBlue() / (255.0f * (256.0f / 256.0f));
        int packed = new Color(r, g, b, alpha).getRGB();
        listener.onSelect(packed);
        return packed;
    }

    /**
     * Paints a checker background in step-sized squares, with step = w/2 (5 for the 10-pixel bar).
     * Then it overlays the color through drawQuad and draws a white marker for alpha.
     */
    private void drawSwatch(int x, int y, int w, int h, float r, float g, float b, float a) {
        boolean flip = (1 & 0xffffffff) != 0;
        int step = w / (2 & 0xffffffff);

        // i starts at -step and flip starts true, so iterations alternate. Drawing happens only
        // when flip is false, at i = 0, 2*step, 4*step and so on. Each drawn pass paints two rows
        // with the grey and white halves swapped, and the second row is clipped to y+h.
        for (int i = -step; i < h; i += step) {
            if (!flip) {
                GuiComponent.drawRect(x, y + i, x + w, y + i + step, 0xffffffff & 0xffffffff);
                GuiComponent.drawRect(x + step, y + i, x + w, y + i + step, 0xff909090 & 0xffffffff);
                if (i < h - step) {
                    int top = y + i + step, bottom = Math.min(y + h, y + i + step * (2 & 0xffffffff));
                    GuiComponent.drawRect(x, top, x + w, bottom, 0xff909090 & 0xffffffff);
                    GuiComponent.drawRect(x + step, top, x + w, bottom, 0xffffffff & 0xffffffff);
                }
            }
            // Toggles flip: the comparison is nonzero exactly when flip is false.
            flip = Boolean.compare(flip, true) != 0;
        }

        int baseColor = new Color(r, g, b, a).getRGB();
        drawQuad(x, y, x + w, y + h, baseColor, 0x00000000 & 0x000000ff, (0 & 0xffffffff) != 0);

        // Alpha 1 puts the marker at the top and 0 at the bottom. Example: h = 100, a = 0.25 gives
        // ky = y + 75.
        int ky = (int) (y + h - h * a);
        GuiComponent.drawRect(x, ky - (1 & 0xffff), x + w, ky + (1 & 0xffffffff), 0xffffffff & 0xffffffff);
    }

    @Override
    public void renderContents(int mouseX, int mouseY, float partialTicks) {
        if (draggingHue) {
            if (hueBarWidth > hueBarHeight) {
                // With the default layout the bar is wider than tall, so this branch runs.
                // Example: mouse 30 pixels right of hueX gives hue 30/120 = 0.25. Clamping keeps
                // hue within 0..1 when the pointer leaves the bar mid-drag.
                float clamped = Math.min(Math.max(hueX, mouseX), hueX + hueBarWidth);
                hsba[0 & 0xffffffff] = (clamped - hueX) / hueBarWidth;
            } else {
                float clamped = Math.min(Math.max(hueY, mouseY), hueY + hueBarHeight);
                hsba[0 & 0xffffffff] = (clamped - hueY) / hueBarHeight;
            }
        }
        if (draggingAlpha) {
            if (alphaBarWidth > alphaBarHeight) {
                float clamped = Math.min(Math.max(alphaX, mouseX), alphaX + alphaBarWidth);
                hsba[3 & 0xffffffff] = 1.0f - (clamped - alphaX) / alphaBarWidth;
            } else {
                // The alpha bar is taller than wide, so this branch runs: the top edge gives alpha
                // 1 and the bottom gives 0.
                float clamped = Math.min(Math.max(alphaY, mouseY), alphaY + alphaBarHeight);
                hsba[3 & 0xffffffff] = 1.0f - (clamped - alphaY) / alphaBarHeight;
            }
        }
        if (draggingBox) {
            float clampedX = Math.min(Math.max(boxX, mouseX), boxX + boxWidth);
            float clampedY = Math.min(Math.max(boxY, mouseY), boxY + boxHeight);
            // Saturation grows to the right and brightness grows upward. Example: mouse at
            // boxX+60, boxY+25 gives saturation 0.5 and brightness 0.75.
            hsba[1 & 0xffffffff] = (clampedX - boxX) / boxWidth;
            hsba[2 & 0xffffffff] = 1.0f - (clampedY - boxY) / boxHeight;
        }

        // The preview square goes at the corner diagonal to the box, sharing the alpha bar's x and
        // the hue bar's y.
        int pvX = boxX + boxWidth + (6 & 0xffffffff);
        int pvY = boxY + boxHeight + (6 & 0xffffffff);
        int pvW = (10 & 0xffffffff);
        int pvH = (10 & 0xffffffff);
        GuiComponent.drawRect(
                boxX - (2 & 0xffffffff),
                boxY - (2 & 0xffffffff),
                boxX + boxWidth + (2 & 0xffffffff),
                boxY + boxHeight + (2 & 0xffffffff),
                0xfc000000 & 0xffffffff
        );
        GuiComponent.drawRect(
                hueX - (2 & 0xffffffff),
                hueY - (2 & 0xffffffff),
                hueX + hueBarWidth + (2 & 0xffffffff),
                hueY + hueBarHeight + (2 & 0xffffffff),
                0xfc000000 & 0xffffffff
        );
        GuiComponent.drawRect(
                alphaX - (2 & 0xffffffff),
                alphaY - (2 & 0xffffffff),
                alphaX + alphaBarWidth + (2 & 0xffffffff),
                alphaY + alphaBarHeight + (2 & 0xffffffff),
                0xfc000000 & 0xffffffff
        );
        // Builds the pure hue at full saturation and brightness and splits it into 0..1 channels.
        // These feed the box's right-hand color and the swatch, independent of the current
        // saturation and brightness.
        int baseRGB = Color.HSBtoRGB(hsba[0 & 0xffffffff], 1.0f, 1.0f);
        float bright00 = ((baseRGB >> (16 & 0xffffffff)) & (255 & 0xffffffff)) / (255.0f * (256.0f / 256.0f));
        float bright01 = ((baseRGB >> (8 & 0xffffffff)) & (255 & 0xffffffff)) / (255.0f * (256.0f / 256.0f));
        float bright02 = (baseRGB & (255 & 0xffffffff)) / (255.0f * (256.0f / 256.0f));
        drawGradientBox(boxX, boxY, boxWidth, boxHeight, bright00, bright01, bright02, hsba[3 & 0xffffffff]);
        drawHueBar(hueX, hueY, hueBarWidth, hueBarHeight, hsba[0 & 0xffffffff]);
        drawSwatch(alphaX, alphaY, alphaBarWidth, alphaBarHeight, bright00, bright01, bright02, hsba[3 & 0xffffffff]);

        // The final color uses all four hsba components, unlike the pure-hue channels above.
        int finalColor = applyColor(
                new Color(Color.HSBtoRGB(hsba[0 & 0xffffffff], hsba[1 & 0xffffffff], hsba[2 & 0xffffffff])),
                hsba[3 & 0xffffffff]
        );

        GuiComponent.drawRect(
                pvX - (2 & 0xffffffff),
                pvY - (2 & 0xffffffff),
                pvX + pvW + (2 & 0xffffffff),
                pvY + pvH + (2 & 0xffffffff),
                0xfc000000 & 0xffffffff
        );
        GuiComponent.drawRect(pvX, pvY, pvX + pvW, pvY + pvH, finalColor);

        // A 4x4 white marker at the saturation/brightness point, mirroring the mapping used while
        // dragging the box.
        int kx = (int) (boxX + boxWidth * hsba[1 & 0xffffffff]);
        int ky = (int) (boxY + boxHeight - boxHeight * hsba[2 & 0xffffffff]);
        GuiComponent.drawRect(kx - (2 & 0xffffffff), ky - (2 & 0xffffffff), kx + (2 & 0xffffffff), ky + (2 & 0xffffffff), 0xffffffff & 0xffffffff);

        int startRow = 1 & 0xffffffff;
        // Runs for rows 1 through boxHeight/10 - 1, which is 9 rows for height 100, at 14-pixel
        // spacing from boxY.
        for (int row = startRow; row < boxHeight / (10 & 0xffffffff); row++) {
            GuiComponent.drawRect(
                    pvX - (2 & 0xffffffff),
                    boxY + row * (14 & 0xffffffff),
                    pvX + (12 & 0xffffffff),
                    boxY + row * (14 & 0xffffffff),
                    0xfc000000 & 0xffffffff
            );
        }
    }

    @Override
    protected void onDrag(int x, int y, int button) {
        // Each flag is tested on its own. With the updateLayout positions the three regions do not
        // overlap, so at most one flag ends up true.
        draggingBox = isInside(boxX, boxY, boxX + boxWidth, boxY + boxHeight, x, y);
        draggingHue = isInside(hueX, hueY, hueX + hueBarWidth, hueY + hueBarHeight, x, y);
        draggingAlpha = isInside(alphaX, alphaY, alphaX + alphaBarWidth, alphaY + alphaBarHeight, x, y);
    }

    /**
     * The second Color argument is true, so the top byte of intColor is read as alpha. RGBtoHSB
     * writes hue, saturation and brightness into hsba[0..2]. Example: 0x80FF0000 gives hue 0,
     * saturation 1, brightness 1 and alpha 128/255, about 0.502.
     */
    public ColorPicker(Screen parent, int intColor, ColorSelectListener callback) {
        this.parent = parent;
        this.listener = callback;
        this.hsba = new float[4 & 0xffffffff];
        this.draggingBox = (0 & 0xffffffff) != 0;
        Color c = new Color(intColor, (1 & 0xffffffff) != 0);
        Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsba);
        hsba[3 & 0xffffffff] = c.getAlpha() / 255.0f;
    }

    @Override
    protected void onKeyPressed(char typedChar, int keyCode) {
        if (keyCode == (1 & 0xffffffff)) {
            mc.displayScreen(parent);
        }
    }

    /**
     * w and h are used as the right and bottom coordinates, not sizes, and callers pass x+w and
     * y+h. When vertical is true, the first color goes on the left vertices and the second on the
     * right, smoothly shaded between them. Otherwise the call is forwarded to drawFlatQuad.
     */
    private void drawQuad(int x, int y, int w, int h,
                          int colTopLeft, int colBottomRight, boolean vertical) {
        if (!vertical) {
            drawFlatQuad(x, y, w, h, colTopLeft, colBottomRight);
            return;
        }

        float bottomRightAlpha = (colTopLeft >> (24 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float bottomRightR = (colTopLeft >> (16 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float bottomRightG = (colTopLeft >> (8 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float bottomRightB = (colTopLeft & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float topLeftAlpha = (colBottomRight >> (24 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float topLeftR = (colBottomRight >> (16 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float topLeftG = (colBottomRight >> (8 & 0xffffffff) & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));
        float topLeftB = (colBottomRight & (255 & 0xffffffff)) / (255.0f * (255.0f / 255.0f));

        glEnable(GL_BLEND & ~0);
        glDisable(GL_TEXTURE_2D & ~0);
        glBlendFunc(GL_SRC_ALPHA & ~0, GL_ONE_MINUS_SRC_ALPHA & ~0);
        glShadeModel(GL_SMOOTH & ~0);

        glBegin(GL_POLYGON & ~0);
        glColor4f(bottomRightR, bottomRightG, bottomRightB, bottomRightAlpha);
        glVertex2f(x, y);
        glVertex2f(x, h);
        glColor4f(topLeftR, topLeftG, topLeftB, topLeftAlpha);
        glVertex2f(w, h);
        glVertex2f(w, y);
        glEnd();

        glShadeModel(GL_FLAT & ~0);
        glEnable(GL_TEXTURE_2D & ~0);
        glDisable(GL_BLEND & ~0);
    }

    /**
     * The minimum edges are inclusive and the maximum edges exclusive. Example: the 120-pixel hue
     * bar accepts x from hueX to hueX+119.
     */
    protected boolean isInside(int minX, int minY, int maxX, int maxY, int mx, int my) {
        return mx >= minX && my >= minY && mx < maxX && my < maxY ? (1 & 0xffffffff) != 0
                : (0 & 0xffffffff) != 0;
    }
}
