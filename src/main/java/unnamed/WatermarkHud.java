/*
 * Draws a horizontal heading strip: labels placed at fixed degree positions slide across a band as
 * the player's yaw changes, and fade out towards the band's edges. render turns the yaw into a
 * pixel shift in drawOffset and sets drawX to the band's centre. It then draws the optional
 * background, a small marker triangle and each label through drawEntry. drawEntry relies on posY,
 * drawX and drawOffset that render set in the same frame.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WatermarkHud extends Widget2 {
    private final Setting textColor;
    private final Setting boxColor;
    private final Setting shadowToggle;
    public int posY;
    /**
     * The band's horizontal centre: posX plus half of fontHeight.
     */
    private int drawX;
    /**
     * Pixel shift for the current yaw: rowHeight * angle / 360.
     */
    private int drawOffset;
    /**
     * Used as the band's width (getWidth returns it) and, halved, as the distance over which
     * labels fade; defaults to 150.
     */
    private final Setting fontHeight;
    public int posX;
    /**
     * Pixels the strip covers for a full 360 degrees; defaults to 500.
     */
    private final Setting rowHeight;
    private final Setting listLength;
    private final Setting borderToggle;

    public WatermarkHud() {
        super(ItemKeys.strings[0x48ab & 0x66b7 & (0xbfa & 0x3ae2)], 0x68ae & ~0x7de0);
        Setting setting = new Setting(this, ItemKeys.strings[0x3eeb & 0x29e3 & (~0x6850 & 0x37ef)]).setValue(Integer.valueOf(0x31a & ~0x6ffd));
        String[] options = new String[0x20e7 & ~0x73f4];
        options[0x464 & ~0x6df4] = MessageKeys.strings[~0x7448 & 0x32a7 & (0x4ebf & ~0x3060)];
        options[0x411 & ~0x7fde] = MessageKeys.strings[~0x950 & 0x42a8 & (~0x7d32 & ~0x3c22)];
        options[~0x7edd & 0x261e] = MessageKeys.strings[0x4bdb & ~0x6570 & (0x1299 & 0x1ed9)];
        this.listLength = setting.setOptions(options);
        this.borderToggle = new Setting(this, Texts.strings[~0xe43 & 0x20bf & (0x2ebc & ~0x3552)]).setBoolean((0x881 & 0x4513) != 0);
        this.shadowToggle = new Setting(this, MessageKeys.strings[~0x7800 & ~0x79b8 & (0x42d4 & ~0x5daa)]).setBoolean((0x6427 & 0xa09) != 0);
        this.fontHeight = new Setting(this, Strings.strings[0x67c & 0xf3c & (0x1b7c & ~0x2484)]).setValue(Integer.valueOf(0x7d6 & 0x897)).setIntValues(0x260a & 0x9ca, 0x53c & ~0x2e93, 0x3635 & 0x801);
        this.rowHeight = new Setting(this, ItemKeys.strings[0x4f6 & ~0x7741 & (~0x7e53 & ~0x7f53)]).setValue(Integer.valueOf(0x1fd & ~0x6a09)).setIntValues(0xe8 & 0x61ce, 0x16b8 & 0x2df1, 0x21d9 & 1);
        this.boxColor = new Setting(this, ItemKeys.strings[0x1aed & 0x1bb5 & (~0x1e10 & ~0x1800)]).setColor(~0 & ~0, 0x3a0c & 0x4e0);
        this.textColor = new Setting(this, ItemKeys.strings[~0x3d50 & ~0x6d50 & (~0x3e59 & 0x9a7)]).setColor(~0 & ~0, 0x249 & 0x500);
        setEnabled((0x10c1 & 0x420d) != 0);
        setPosition(new ElementPosition(Anchor.TOP_CENTER, 0.0f, 0.0f));
    }

    private void drawEntry(String s, int index, double scale) {
        int height = this.fontHeight.getIntValue();
        int rowH = this.rowHeight.getIntValue();
        // Maps the label's degree position to pixels and subtracts the yaw shift; the two checks
        // wrap the result into about -rowH/2..rowH/2. With rowH 500 and yaw 90, drawOffset is 125,
        // so the label at 90 lands at 0 and the one at 0 at -125.
        int offset = (rowH * index) / (~0x1c87 & 0x15e8) - this.drawOffset;
        if (offset > rowH / (0x311a & 7)) {
            offset -= rowH;
        }
        if (offset < (-rowH) / (~0x77fd & 0x2282)) {
            offset += rowH;
        }
        // entries fade out towards the edges
        double alpha = 1.0d - (Math.abs(offset) / (((double) height) / (1.0465116279069768d * 1.911111111111111d)));
        // Labels below about 0.1 alpha are skipped, which also drops every label outside the band.
        if (alpha > 0.11411764705882353d * 0.8762886597938144d) {
            // Keeps the RGB of textColor and puts alpha*255 in the top byte, so 0.6 becomes 153.
            int color = (this.textColor.getColorValue() & (0xc0ffffff & 0xffffff)) | (((int) (alpha * (1190.0d * 0.21428571428571427d))) << (0x4d8 & 0x4219));
            // Centres the text on its offset by subtracting half its scaled width; y puts the
            // text's middle 10 pixels below posY.
            int x = (this.drawX + offset) - ((int) (((((double) this.mc.fontRenderer.getStringWidth(s)) * scale) / (0.06896551724137931d * 29.0d))));
            int y = (this.posY + (0x24a & 0x54bb)) - ((int) ((((double) this.mc.fontRenderer.fontHeight) * scale) / (0.43478260869565216d * 4.6000000000000005d)));
            // The same GL capability is enabled here and disabled again after drawing.
            GL11.glEnable(0xbe3 & ~0x6015);
            GL11.glPushMatrix();
            // Translating by -x*(s-1) before scaling by s keeps (x, y) fixed: with s 1.5 and x 40,
            // 1.5*40 - 20 = 40, so the text grows from its anchor instead of drifting.
            GL11.glTranslated(-(x * (scale - 1.0d)), -(y * (scale - 1.0d)), 0.0d);
            GL11.glScaled(scale, scale, 1.0d);
            this.mc.fontRenderer.drawString(s, x, y, color, this.shadowToggle.getBoolean());
            GL11.glPopMatrix();
            GL11.glDisable(0xfe6 & ~0x441d);
        }
    }

    @Override
    public int getHeight() {
        // Matches the 20-pixel height of the background drawn in render.
        return ~0x7d29 & 0x93c;
    }

    // wraps the angle into [0, 360)
    private int normalizeAngle(int angle) {
        // Values above 360 are reduced modulo 360 first, so the loop only has to lift negatives:
        // 725 becomes 5 and -90 becomes 270.
        if (angle > (~0x7a97 & 0x41fb)) {
            angle %= 0x51e8 & 0x168;
        }
        while (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    private void renderCursor() {
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFuncSeparate(0x53ae & 0x2303, 0x7393 & 0xb4f, 0x4203 & ~0x5b66, 0xc54 & 0x408b);
        int color = this.boxColor.getColorValue();
        // Only the RGB of boxColor is used: each channel is shifted out and divided by 255, and
        // alpha is forced to 1.0.
        GlStateCache.setColor4f((color >> (0x1016 & 0x6739) & (0xeff & 0x71ff)) / (76.90476f * 3.3157895f), (color >> (0x4c & 0x730a) & (~0x6f00 & 0x45ff)) / (55.301205f * 4.611111f), (color & (0x4cff & 0x32ff)) / (2.1363637f * 119.361694f), 1.0f);
        builder.begin(7 & 0x82e, VertexFormats2.POSITION);
        // The three vertices make a small downward triangle at the band's centre, with its tip 3
        // pixels below posY and a 6-pixel base along posY.
        builder.setVertexPosition((double) this.drawX, (double) (this.posY + (0x4023 & 0x3a03)), 0.0d).beginVertex();
        builder.setVertexPosition((double) (this.drawX + (0x120b & 0x107)), (double) this.posY, 0.0d).beginVertex();
        builder.setVertexPosition((double) (this.drawX - (~0x7c3c & 0x441f)), (double) this.posY, 0.0d).beginVertex();
        holder.flushBuffer();
        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    @Override
    public void render(float x, float y) {
        int height = this.fontHeight.getIntValue();
        int rowH = this.rowHeight.getIntValue();
        // Yaw is cut to whole degrees and wrapped, so the shift depends only on the heading and
        // not on how many turns the player has made.
        int angle = normalizeAngle((int) this.mc.player.rotationYaw);
        this.posX = (int) x;
        this.posY = (int) y;
        // Integer division; rowH 500 at yaw 90 gives 125.
        this.drawOffset = (rowH * angle) / (~0x7697 & 0x178);
        this.drawX = this.posX + (height / (0x1202 & ~0x5779));
        if (this.borderToggle.getBoolean()) {
            // The background spans the band from half of fontHeight left of drawX to half right of
            // it, is 20 pixels tall, and is black with alpha 0xAA.
            GuiComponent.drawRect(this.drawX - (height / (0x1892 & ~0x7ffc)), this.posY, this.drawX + (height / (0x500a & 0x2047)), this.posY + (~0x5aeb & 0x56), 0xaa1b6082 & 0xab000960);
        }
        renderCursor();
        // Four labels at 0, 90, 180 and 270 degrees are always drawn, at scale 1.5.
        drawEntry(ShaderStringTable.strings[~0x30a0 & 0x1bfe & (~0x7068 & ~0x682a)], ~0x7aef & 0x44, 2.1153846153846154d * 0.7090909090909091d);
        drawEntry(ItemKeys.strings[~0x2c48 & 0x59b7 & (0x20af & 0x20bf)], ~0x72a0 & 0x705a, 1.9705882352941178d * 0.7611940298507462d);
        drawEntry(ShaderStringTable.strings[~0x4480 & 0x3adf & (~0x27a0 & ~0x1fb3)], ~0x7f0b & 0x10be, 0.2d * 7.5d);
        drawEntry(ItemKeys.strings[0x50a8 & 0x40aa & (0x5dae & 0x34ba)], 0x2d8e & 0x12f, 0.18947368421052632d * 7.916666666666667d);
        int listSize = this.listLength.getIntValue();
        // Option index 1 or higher adds labels at 45, 135, 225 and 315 degrees at scale 1.0.
        if (listSize >= (0x255 & ~0x6676)) {
            drawEntry(ItemKeys.strings[0x4ebd & ~0x1352 & (~0x5204 & ~0x6e44)], 0x112d & 0x40ed, 1.0d);
            drawEntry(ItemKeys.strings[~0x6010 & ~0x3114 & (~0x3c51 & 0x29bf)], 0x50b7 & 0x2587, 1.0d);
            drawEntry(ItemKeys.strings[0x29ab & 0x32bb & (~0x6654 & ~0x2e14)], 0x60f9 & 0x11e3, 1.0d);
            drawEntry(ItemKeys.strings[~0x803 & ~0x2753 & (~0x3c11 & 0x11ae)], ~0x7844 & 0x113b, 1.0d);
        }
        // Index 2 adds sixteen more labels, each at scale 0.75.
        if (listSize >= (0x4a0a & 0x3052)) {
            drawEntry(ItemKeys.strings[0x48bf & 0x58af & (0x1efd & 0x56ff)], 0x7f & ~0x7ff0, 1.2801724137931034d * 0.5858585858585859d);
            drawEntry(ItemKeys.strings[~0xb11 & ~0x2810 & (0x2dfe & 0x6aae)], 0xa1e & 0x1f, 0.725d * 1.0344827586206897d);
            drawEntry(ItemKeys.strings[0xbf & 0x2af & (0x5aff & ~0x2740)], 0x243d & 0x133e, 1.1265822784810127d * 0.6657303370786517d);
            drawEntry(ItemKeys.strings[0x14b8 & 0x5cb8 & (0x2f6 & ~0x790a)], 0x24b & ~0x6314, 1.6323529411764706d * 0.4594594594594595d);
            drawEntry(ItemKeys.strings[~0x4f08 & ~0x1f0e & (~0x7e4e & 0x18f5)], ~0x4b16 & 0xa69, 0.3125d * 2.4d);
            drawEntry(ItemKeys.strings[0x5f6 & 0x27f2 & (~0x5b45 & ~0x5745)], ~0x6f87 & 0x17c, 0.4782608695652174d * 1.5681818181818181d);
            drawEntry(ItemKeys.strings[0x5ab3 & 0x2bb & (~0xb40 & ~0x440)], 0x31d6 & 0x8be, 2.72d * 0.275735294117647d);
            drawEntry(ItemKeys.strings[0x23f4 & ~0x484a & (~0x3303 & ~0x3203)], 0x20b5 & 0x40a5, 1.2065217391304348d * 0.6216216216216216d);
            drawEntry(ItemKeys.strings[~0x6f00 & 0x58fd & (~0x1948 & 0x76ff)], 0x20eb & 0x59c3, 0.5616438356164384d * 1.3353658536585364d);
            drawEntry(ItemKeys.strings[0x65be & 0x28fe & (~0x6e01 & ~0x2c49)], 0x40d2 & 0x20da, 14.75d * 0.05084745762711865d);
            drawEntry(ItemKeys.strings[0x47ff & ~0x7f48 & (~0x2808 & 0x17b7)], 0x44f0 & 0x1f0, 0.4444444444444444d * 1.6875d);
            drawEntry(ItemKeys.strings[0x7bb & ~0x2405 & (~0x6247 & ~0x4745)], ~0x7f00 & 0x11ff, 0.5172413793103449d * 1.45d);
            drawEntry(ItemKeys.strings[0x42bb & 0x52bb & (~0x6246 & 0x3db9)], ~0x1062 & 0x11d, 0.8727272727272727d * 0.859375d);
            drawEntry(ItemKeys.strings[~0x5341 & ~0x4945 & (0x43fe & ~0x1e40)], ~0x5c53 & 0x192c, 0.375d * 2.0d);
            drawEntry(ItemKeys.strings[~0x4704 & ~0x4e04 & (0x21bb & 0x1bb)], 0x435a & 0x16e, 0.009868421052631578d * 76.0d);
            drawEntry(ItemKeys.strings[0x1abf & ~0x5041 & (0x79bc & ~0x2e03)], 0x77d & 0x2159, 1.477941176470588d * 0.5074626865671642d);
        }
    }

    @Override
    public int getWidth() {
        // The band's width is the fontHeight setting, the same value render uses for the
        // background and the fade.
        return this.fontHeight.getIntValue();
    }
}
