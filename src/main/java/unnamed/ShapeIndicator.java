/*
 * Draws a crosshair in one of four modes picked by the mode setting, and reads its colours, sizes
 * and thickness from settings on every frame. renderCrosshair forwards to render. render may first
 * draw a dot in the outline colour, then draws the shape for the current mode around the given
 * centre, and last resets the GL colour. sizeA is the length of each part, sizeB is the gap from
 * the centre, and scaleF sets line thickness or ring width.
 */
package unnamed;

import java.awt.Color;

public class ShapeIndicator extends Module {
    private final Setting outline;
    public final Setting visible;
    private final Setting colorA;
    private final Setting mode;
    private final Setting sizeA;
    public static ShapeIndicator instance;
    private final Setting scaleF;
    private final Setting sizeB;
    private final Setting fade;

    public ShapeIndicator() {
        super(Strings.strings[~0x5c01 & ~0x6c01 & (~0x4000 & 0x3bdf)], 0x688f & 0x15e);
        new Setting(this, Strings.strings[~0x6020 & ~0x7000 & (0x73ff & 0x6fff)]);
        // Starts at index 0 of the four options, which picks the textured branch in render.
        Setting setting = new Setting(this, Strings.strings[0x5fed & ~0x2007 & (0x33e7 & 0x4bf6)]).setValue(Integer.valueOf(0 & 0x1840));
        String[] options = new String[0x45 & 0x2006];
        options[~0x7fa7 & 0x4a0] = Strings.strings[0x33e9 & 0x53e1 & (0x2ff7 & 0x2bf5)];
        options[9 & 0x2417] = Strings.strings[~0x4c08 & ~0x7c0c & (0x2bf6 & 0x4be7)];
        options[~0x52fd & 0x26e] = Strings.strings[0x57ef & ~0x1c10 & (0x7ff7 & ~0x600c)];
        options[0x5043 & 0x32f] = Strings.strings[~0x3401 & ~0x7c10 & (0x5bfe & ~0x6c0b)];
        this.mode = setting.setOptions(options);
        // Both colour settings default to opaque white.
        this.colorA = new Setting(this, Strings.strings[~0x6008 & ~0x6848 & (0x26ff & ~0x2c80)])
                .setColor(new Color(0x40ff & 0x30ff, 0x14ff & 0x6aff, 0xaff & 0x30ff, 0x50ff & 0x23ff).getRGB(), 0x420b & 0x110);
        this.sizeA = new Setting(this, Strings.strings[0x6bf7 & ~0x6418 & (0x13fd & 0x43fd)]).setValue(Integer.valueOf(0x94 & 0x1913)).setIntValues(0x142 & 0x280a, ~0x5be7 & 0x4198, ~0x3e78 & 0x1e11);
        this.sizeB = new Setting(this, Strings.strings[0x3f6 & 0x37f7 & (~0x2c10 & ~0xc19)]).setValue(Integer.valueOf(0x445 & 0x6394)).setIntValues(0x101a & 0x47e4, ~0x678f & 0x2620, 0x1d01 & 0x201b);
        // Defaults to 2.0, so arms start 2 units thick and the ring 2 units wide.
        this.scaleF = new Setting(this, Strings.strings[~0x3c08 & ~0x6c08 & (~0x7010 & 0x4fef)]).setValue(Float.valueOf(2.0f)).setFloatValues(0.4177215f * 1.1969697f, 12.631578f * 0.39583334f, 1.2972974f * 0.38541666f);
        new Setting(this, Strings.strings[0x7ffb & 0x7ef & (~0x7417 & ~0x7017)]);
        this.fade = new Setting(this, Strings.strings[~0x2400 & 0x27ff & (~0x5406 & ~0x5016)]).setBoolean((0x50a & 0x4a21) != 0);
        this.outline = new Setting(this, Strings.strings[~0x7401 & ~0x6405 & (~0x7414 & 0x63ee)]).setColor(new Color(~0x6f00 & 0x9ff, 0x10ff & 0x23ff, 0xff & 0xaff, 0xff & 0x45ff).getRGB(), ~0x5fcc & 0x84c);
        new Setting(this, Strings.strings[~0x1814 & 0x4feb & (~0x7c10 & ~0x5404)]);
        this.visible = new Setting(this, Strings.strings[0x2fee & 0x2bfe & (0x17ed & 0x17fd)]).setBoolean((~0x38fd & 0x2005) != 0);
        // Set last, after every setting field has been assigned.
        instance = this;
    }

    public void renderCrosshair(InGameHud hud, int centerX, int centerY, int pointX, int pointY) {
        this.render(hud, centerX, centerY, pointX, pointY);
    }

    public void render(InGameHud hud, int centerX, int centerY, int pointX, int pointY) {
        int color = this.colorA.getColorValue();
        int sizeAValue = this.sizeA.getIntValue();
        int sizeBValue = this.sizeB.getIntValue();
        float scale = this.scaleF.getFloatValue();
        // The dot is drawn before the shape, so the shape paints over it; it sits about 0.1 left
        // of the centre.
        if (this.fade.getBoolean()) {
            LineDraw.drawPoint((float) centerX - 0.45000002f * 0.22222222f, (float) centerY, 2.0208333f * 1.4845362f, this.outline.getColorValue());
        }
        switch (this.mode.getIntValue()) {
            case 0:
                LineDraw.drawTint(color);
                // Mode 0 draws a textured rectangle at pointX, pointY rather than at the centre,
                // and ignores both size settings.
                hud.drawTexturedModalRect(pointX, pointY, 0x68 & 0x2610, 0 & ~0x2657, ~0x1fe7 & 0x1b77, 0x455 & 0x3810);
                break;
            case 1:
                // four arms around the centre
                float half = scale / 2.0f;
                // Each arm spans from sizeB to sizeB+sizeA out from the centre and is scale wide;
                // with centre (100, 100), sizeA 4, sizeB 2 and scale 2, the top arm covers x 99 to
                // 101 and y 94 to 98.
                LineDraw.drawLine((float) centerX - half, (float) (centerY - sizeBValue - sizeAValue), (float) centerX + half, (float) (centerY - sizeBValue), color, (~0x36e6 & 0x10c1) != 0);
                LineDraw.drawLine((float) centerX - half, (float) (centerY + sizeBValue), (float) centerX + half, (float) (centerY + sizeBValue + sizeAValue), color, (~0x5ffe & 0x1207) != 0);
                LineDraw.drawLine((float) (centerX - sizeBValue - sizeAValue), (float) centerY - half, (float) (centerX - sizeBValue), (float) centerY + half, color, (0x1425 & 0x809) != 0);
                LineDraw.drawLine((float) (centerX + sizeBValue), (float) centerY - half, (float) (centerX + sizeBValue + sizeAValue), (float) centerY + half, color, (0x281 & 0x3149) != 0);
                break;
            case 2:
                // The ring runs from radius sizeB out to sizeB+scale, leaving a hole of radius
                // sizeB at the centre.
                LineDraw.drawRing((float) centerX, (float) centerY, (float) sizeBValue, ((float) sizeBValue) + scale, color, (0x15 & 0x4043) != 0);
                break;
            case 3:
                // Eight floats hold four x,y points: (cx-a, cy+a), (cx, cy) twice, then (cx+a,
                // cy+a), making a V with its tip on the centre; centre (100, 100) and sizeA 5 give
                // (95, 105), (100, 100), (105, 105).
                float[] points = new float[0x8aa & 0x1008];
                points[~0x5cfb & 0x1010] = (float) (centerX - sizeAValue);
                points[0xc03 & 0x24d] = (float) (centerY + sizeAValue);
                points[0x2082 & 0x1312] = (float) centerX;
                points[0x2193 & 0x1c03] = (float) centerY;
                points[~0x4dfb & 0x41be] = (float) centerX;
                points[~0x3be8 & 0x214d] = (float) centerY;
                points[0x26 & 0xd86] = (float) (centerX + sizeAValue);
                points[0x6467 & 0x987] = (float) (centerY + sizeAValue);
                LineDraw.drawLineStrip(points, scale, color, (0x481 & -1890) != 0);
                break;
        }
        // Resets the current colour to opaque white so this shape's colour does not tint whatever
        // is drawn next.
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
