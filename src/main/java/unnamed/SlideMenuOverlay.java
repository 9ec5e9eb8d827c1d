/*
 * Draws a radial selection menu on the HUD while its key is held: a ring of six wedges per page,
 * each showing one entry of the mod manager's id-to-name map, with page arrows, a page caption and
 * a small cross that follows the player's look offset. open() saves the player's yaw and pitch and
 * captures the viewport. Each render() call pulls the camera back toward that saved direction,
 * turns the look offset into a cursor position, draws the page and marks the wedge under the
 * cursor in pendingSlot. updateScroll() pages with the mouse buttons through the animState phases,
 * and close(), reached when the key is released or the player is hurt, restores the saved view and
 * commits pendingSlot. The public draw helpers are the immediate-mode pieces that the ring drawing
 * is built from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class SlideMenuOverlay {
    private final Minecraft minecraft;
    /**
     * overlayTexture is bound for the wedge icons drawn in menu mode, iconTexture and frameTexture
     * for the two page arrows, and shadowTexture before the wedge quads.
     */
    private final ResourceLocation overlayTexture = new ResourceLocation(StringTableQ.table[320]);
    private final ResourceLocation frameTexture = new ResourceLocation(StringPool.strings[102]);
    private final ResourceLocation shadowTexture = new ResourceLocation(StringPool.strings[103]);
    private final ResourceLocation iconTexture = new ResourceLocation(StringPool.strings[101]);
    /**
     * True between open() and close(); it starts false, so render() draws nothing until open() has
     * run.
     */
    private boolean active = (1026 & 20560) != 0;
    /**
     * Yaw and pitch captured by open(); render() and dragCameraToTarget() measure the look offset
     * from them, and close() puts them back.
     */
    private float savedYaw = 0.0F;
    private float savedPitch = 0.0F;
    /**
     * Slot to commit on close(), where -1 means none. render() resets it to -1 each frame before
     * the wedges are drawn, so only a wedge hovered in that frame can set it.
     */
    private int pendingSlot = ~0 & ~0;
    /**
     * Selected page, starting at 0; updateScroll keeps it within 0..maxIndex.
     */
    private int scrollOffset = ~24169 & 16393;
    /**
     * Page drawn while a slide-out runs; it trails scrollOffset until updateScroll sets it equal
     * once the slide-out phase ends and no mouse button is held. It also decides which page arrows
     * are drawn.
     */
    private int hoverIndex = 3201 & 8228;
    // -1/1 while the page slides, -2/2 while it settles, 0 when idle
    private int animState = 0 & ~30015;
    /**
     * Start time of the current animState phase; each phase lasts a little over 100 ms, and the
     * arrow blink is timed from it as well.
     */
    private long animStart = 0L;
    /**
     * Name-to-number map from the mod manager, or null when the constructor's conditions fail, in
     * which case open() never activates the menu.
     */
    private final Map<String, Integer> slotIndices;
    /**
     * Set by open(); render() uses the elapsed time, capped at 2000 ms, to grow the ring radius.
     */
    private long openTime;
    /**
     * Captured only in open() and reused each frame after, so ring sizes and positions follow the
     * scaled size at that moment.
     */
    private ScaledResolution viewport;

    /**
     * Fills an axis-aligned rectangle with a packed ARGB color. The corners are swapped so that x1
     * >= x2 and y1 >= y2, so the two points may be passed in either order before the four vertices
     * are emitted as one quad.
     */
    public void drawColoredRect(double x1, double y1, double x2, double y2, int color) {

        if (x1 < x2) {
            double i = x1;
            x1 = x2;
            x2 = i;
        }

        if (y1 < y2) {
            double j = y1;
            y1 = y2;
            y2 = j;
        }

        // Each channel is unpacked from its byte and divided by 255 into 0..1; for 0x7FFFFFFF
        // alpha is 127/255, about 0.5, and red, green and blue are 1.
        float f3 = (float)(color >> 24 & 255) / (5100.0F * 0.05F);
        float f = (float)(color >> 16 & 255) / (163.5849F * 1.5588236F);
        float f1 = (float)(color >> 8 & 255) / (502.9167F * 0.5070422F);
        float f2 = (float)(color & 255) / (2.4166667F * 105.517235F);

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 vb = holder.getBuffer();

        // Texturing is turned off so the flat color shows; blending uses source alpha over
        // one-minus-source-alpha for color and keeps the source alpha as the result alpha.
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.setColor4f(f, f1, f2, f3);

        vb.begin(7, VertexFormats2.POSITION);
        vb.setVertexPosition(x1, y2, 0.0D).beginVertex();
        vb.setVertexPosition(x2, y2, 0.0D).beginVertex();
        vb.setVertexPosition(x2, y1, 0.0D).beginVertex();
        vb.setVertexPosition(x1, y1, 0.0D).beginVertex();

        holder.flushBuffer();

        // Texturing is turned back on and blending off regardless of their earlier state, so a
        // caller that needs blending must enable it again.
        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    /**
     * Same-side test: each cross product's sign is encoded as 1 for negative and 0 otherwise, and
     * the point counts as inside only when all three flags match, so either winding works. A point
     * exactly on an edge gives 0 there and is treated like the positive side.
     */
    private boolean isPointInTriangle(double px, double py, double ax, double ay, double bx, double by, double cx, double cy) {
        int d1 = this.crossProduct(px, py, ax, ay, bx, by) < 0.0D ? 1 : 16897 & ~32501;
        int d2 = this.crossProduct(px, py, bx, by, cx, cy) < 0.0D ? 23045 & 289 : 6656 & 9280;
        int d3 = this.crossProduct(px, py, cx, cy, ax, ay) < 0.0D ? 3345 & 1 : 4096 & ~30694;
        return d1 == d2 && d2 == d3 ? (16387 & ~32700) != 0 : (292 & 16384) != 0;
    }

    /**
     * Draws a tw by th region of the bound texture from texel (u, v), stretched to w by h at (x,
     * y). The matrix is scaled by w/tw and h/th and the position divided by the same ratios so it
     * lands at (x, y) after scaling. An alpha above 1 skips the alpha and blend setup, so the
     * current GL color applies.
     */
    public void drawScaledTexturedRect(double x, double y, double u, double v, double tw, double th, double w, double h, float alpha) {
        GL11.glPushMatrix();
        double ratioWidth = w / tw;
        double ratioHeight = h / th;
        GL11.glScaled(ratioWidth, ratioHeight, 0.0D);

        if (alpha <= 1.0F) {
            GlStateCache.enableAlphaTest();
            GlStateCache.enableBlend();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
        }
        this.drawTexturedQuad(x / ratioWidth, y / ratioHeight, u, v, x / ratioWidth + tw - x / ratioWidth, y / ratioHeight + th - y / ratioHeight);
        if (alpha <= 1.0F) {
            GlStateCache.disableAlphaTest();
            GlStateCache.disableBlend();
        }

        GL11.glPopMatrix();
    }


    /**
     * slotIndices is taken from the mod manager only when isSafeMode is true and both the manager
     * and its idToName map exist; otherwise it stays null and open() refuses to activate.
     */
    public SlideMenuOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
        if (this.minecraft.client.isSafeMode && minecraft.client.modManager != null && minecraft.client.modManager.idToName != null) {
            this.slotIndices = minecraft.client.modManager.nameToId;
        } else {
            this.slotIndices = null;
        }
    }

    /**
     * Twice the signed area of (p1, p2, p3), the 2D cross product of p1 - p3 and p2 - p3; its sign
     * tells which side of the line through p3 and p2 the point p1 lies on. For p1 (0, 1), p2 (0,
     * 0), p3 (1, 0) it gives 1.
     */
    private double crossProduct(double x1, double y1, double x2, double y2, double x3, double y3) {
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }

    /**
     * Scales the glyphs while keeping the text's top-left at (x, y) on screen, since the position
     * is divided by the same factor before the scale applies.
     */
    public void drawScaledString(String text, double x, double y, double scale) {
        GL11.glPushMatrix();
        GL11.glScaled(scale, scale, scale);
        this.drawStringAt(text, x / scale, y / scale);

        GL11.glPopMatrix();
    }

    /**
     * Draws a tw by th quad sampling the bound texture from texel (0, 0), stretched to w by h at
     * (x, y) like drawScaledTexturedRect; drawRect takes its third and fourth arguments as the far
     * corner, so adding tw gives a width of tw.
     */
    public void drawScaledRectAlpha(double x, double y, double tw, double th, double w, double h, float alpha) {
        GL11.glPushMatrix();
        double ratioWidth = w / tw;
        double ratioHeight = h / th;
        GL11.glScaled(ratioWidth, ratioHeight, 0.0D);
        if (alpha <= 1.0F) {
            GlStateCache.enableAlphaTest();
            GlStateCache.enableBlend();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
        }
        this.drawRect(x / ratioWidth, y / ratioHeight, x / ratioWidth + tw, y / ratioHeight + th);
        if (alpha <= 1.0F) {
            GlStateCache.disableAlphaTest();
            GlStateCache.disableBlend();
        }
        GL11.glPopMatrix();
    }


    /**
     * Emits one textured quad at (x, y) of the given size; texture coordinates are texel positions
     * times about 1/256, so regions are addressed in a 256-texel grid. For u 0 and width 9 the
     * right edge samples at about 0.035.
     */
    private void drawTexturedQuad(double x, double y, double u, double v, double width, double height) {
        float f = 0.72131145F * 0.0054154834F;
        float f1 = 1.0361446F * 0.0037699854F;

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 vb = holder.getBuffer();

        // Mode 7 is GL_QUADS; vertices go bottom-left, bottom-right, top-right, top-left in screen
        // space, where y grows downward.
        vb.begin(7, VertexFormats2.POSITION_TEX);
        vb.setVertexPosition(x + 0.0D, y + height, 0.0D).setTexCoord((float)(u + 0.0D) * f, (float)(v + height) * f1).beginVertex();
        vb.setVertexPosition(x + width, y + height, 0.0D).setTexCoord((float)(u + width) * f, (float)(v + height) * f1).beginVertex();
        vb.setVertexPosition(x + width, y + 0.0D, 0.0D).setTexCoord((float)(u + width) * f, (float)(v + 0.0D) * f1).beginVertex();
        vb.setVertexPosition(x + 0.0D, y + 0.0D, 0.0D).setTexCoord((float)(u + 0.0D) * f, (float)(v + 0.0D) * f1).beginVertex();
        holder.flushBuffer();
    }


    /**
     * Sneaking switches the ring into menu mode: icons are drawn and hover selection is off.
     */
    private boolean isInMenuMode() {
        return this.minecraft.player.isSneaking();
    }

    /**
     * Advances paging and its animation once per frame. A step starts only when animState is 0 and
     * hoverIndex has caught up with scrollOffset, so holding a button steps once: button 0 goes
     * back if a page exists before, button 1 forward up to maxIndex. Holding both can run both in
     * one call, with animState keeping the second direction.
     */
    private void updateScroll(int maxIndex) {
        if (this.hoverIndex == this.scrollOffset && this.animState == 0) {
            if (Mouse.isButtonDown(0) && this.scrollOffset > 0) {
                this.scrollOffset -= 16529 & 1057;
                this.animState = ~0 & ~0;
                this.animStart = System.currentTimeMillis();
            }

            if (Mouse.isButtonDown(~28734 & 41) && this.scrollOffset < maxIndex) {
                this.scrollOffset += ~32510 & 14385;
                this.animState = 1;
                this.animStart = System.currentTimeMillis();
            }
        } else if (!Mouse.isButtonDown(0) && !Mouse.isButtonDown(1) && this.animState != (~0 & ~0) && this.animState != (17667 & 4641)) {
            this.hoverIndex = this.scrollOffset;
        }

        // After 100 ms the slide-out phase (-1 or 1) doubles into the slide-in phase (-2 or 2)
        // with a fresh start time, and another 100 ms later returns to 0, so a full step takes a
        // little over 200 ms depending on frame timing.
        if ((this.animState == (~0 & ~0) || this.animState == 1) && this.animStart + 100L < System.currentTimeMillis()) {
            this.animState *= 2;
            this.animStart = System.currentTimeMillis();
        }

        if ((this.animState == (~1 & ~0) || this.animState == (2 & 19675)) && this.animStart + 100L < System.currentTimeMillis()) {
            this.animState = 24880 & ~30718;
            this.animStart = System.currentTimeMillis();
        }
    }


    /**
     * Draws a quad from corner (x, y) to corner (tw, th) with texture coordinates from 0 to the
     * quad's own size times about 1/256, so a 9 by 6 quad samples the top-left 9 by 6 texels of a
     * 256 grid.
     */
    public void drawRect(double x, double y, double tw, double th) {
        double u = 0.0D;
        double v = 0.0D;
        double width = tw - x;
        double height = th - y;
        float f = 0.64285713F * 0.006076389F;
        float f1 = 0.008184524F * 0.47727272F;

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 vertexBuffer = holder.getBuffer();

        vertexBuffer.begin(7, VertexFormats2.POSITION_TEX);

        vertexBuffer.setVertexPosition(x + 0.0D, y + height, 0.0D).setTexCoord((float)(u + 0.0D) * f, (float)(v + height) * f1).beginVertex();
        vertexBuffer.setVertexPosition(x + width, y + height, 0.0D).setTexCoord((float)(u + width) * f, (float)(v + height) * f1).beginVertex();
        vertexBuffer.setVertexPosition(x + width, y + 0.0D, 0.0D).setTexCoord((float)(u + width) * f, (float)(v + 0.0D) * f1).beginVertex();
        vertexBuffer.setVertexPosition(x + 0.0D, y + 0.0D, 0.0D).setTexCoord((float)(u + 0.0D) * f, (float)(v + 0.0D) * f1).beginVertex();

        holder.flushBuffer();
    }

    /**
     * Shifts x left by half the font's width for the text, centering it on x.
     */
    public void drawStringCentered(String text, double x, double y) {
        this.drawStringAt(text, x - this.minecraft.fontRenderer.getStringWidth(text) / 2, y);
    }

    /**
     * Does nothing unless active. Restores the view saved by open(); then, if a wedge was hovered
     * in the last render, sends the slot when the packet sender is connected and selects it
     * locally either way.
     */
    public void close() {
        if (this.active) {
            this.active = false;
            this.minecraft.player.rotationYaw = this.savedYaw;
            this.minecraft.player.rotationPitch = this.savedPitch;
            if (this.pendingSlot != (~0 & ~0)) {
                if (this.minecraft.client.packetSender.isConnected()) {
                    NamedIdPacket packet = new NamedIdPacket(this.minecraft.player.getName(), this.pendingSlot);
                    this.minecraft.client.packetSender.send(packet);
                }

                this.minecraft.client.selectSlot(this.minecraft.player.getEntityId(), this.pendingSlot);
            }
        }
    }

    public void drawStringAt(String text, double x, double y) {
        int color = 0xFFFFFF;
        this.minecraft.fontRenderer.drawString(text, (float)x, (float)y, color, true);
    }

    /**
     * Acts only when inactive, with the GUI shown and slotIndices non-null, so it runs once per
     * key hold. It starts a connection if none exists, resets to page 0 and stores the view and
     * time that render() and close() rely on; hoverIndex is left as is and updateScroll sets it to
     * 0 once no mouse button is held.
     */
    public void open() {
        if (!this.active && !this.minecraft.gameSettings.hideGui && this.slotIndices != null) {
            if (!this.minecraft.client.packetSender.isConnected()) {
                this.minecraft.client.packetSender.connect();
            }

            this.active = (221 & 19900) != 0;
            Minecraft minecraft = this.minecraft;
            this.viewport = minecraft.client.getViewport();
            this.scrollOffset = 0;
            this.savedYaw = this.minecraft.player.rotationYaw;
            this.savedPitch = this.minecraft.player.rotationPitch;
            this.openTime = System.currentTimeMillis();
        }
    }

    /**
     * Wraps the text and keeps at most maxLines lines; five wrapped lines with maxLines 2 return
     * the first two, and a shorter list is returned as the wrapper produced it.
     */
    public List<String> wrapTextLimited(String text, int maxWidth, int maxLines) {
        List<String> lines = this.wrapText(text, maxWidth);
        if (lines.size() < maxLines) {
            return lines;
        } else {
            List<String> limitedLines = new ArrayList<>();
            int lineCount = 0;

            for (String line : lines) {
                ++lineCount;
                limitedLines.add(line);
                if (lineCount >= maxLines) {
                    break;
                }
            }

            return limitedLines;
        }
    }

    /**
     * Returns the mapped number, or 0 when the id is absent, so an unknown actor still yields 0
     * rather than -1. Requires slotIndices non-null, which open() checks before any render.
     */
    private int lookupCount(String id) {
        return this.slotIndices.getOrDefault(id, 0);
    }

    /**
     * Alpha 1.0 is not above 1, so blending is switched on for this draw and off afterwards.
     */
    public void drawTexturedRect(double x, double y, double tw, double th, double w, double h) {
        this.drawScaledRectAlpha(x, y, tw, th, w, h, 1.0F);
    }

    /**
     * Draws wedge index of a segmentCount ring around (cx, cy): a shaded quad between inner and
     * outer radius, its outline, a small triangle and line near the center, and for a non-null
     * actor its icon (menu mode only) and caption. A wedge under the cursor is drawn lighter and,
     * outside menu mode, records its actor's slot in pendingSlot.
     */
    private void drawOrbitEntry(double cx, double cy, double radius, int segmentCount, int index, double playerX, double playerY, double playerDistance, ActorRenderer actor) {
        // angularPerSegment evaluates to 2π, a full turn, so each wedge spans 2π/segmentCount;
        // halfSegment trims 0.02 rad from each side of the quad, and offset, 5π/3, rotates where
        // index 0 starts.
        double angularPerSegment = 13.533014507771416 * 0.4642857142857143;
        double halfSegment = 8.285714285714286 * 0.0024137931034482756;
        double offset = angularPerSegment / (68.0 * 0.04411764705882353) + 0.1232876712328767 * 25.481807079117214;

        double outerX1 = cx + radius * Math.cos((double)index * angularPerSegment / (double)segmentCount + halfSegment + offset);
        double outerY1 = cy + radius * Math.sin((double)index * angularPerSegment / (double)segmentCount + halfSegment + offset);
        double outerX2 = cx + radius * Math.cos((double)(index + 1) * angularPerSegment / (double)segmentCount - halfSegment + offset);
        double outerY2 = cy + radius * Math.sin((double)(index + 1) * angularPerSegment / (double)segmentCount - halfSegment + offset);

        // The inner edge sits at a fifth of the radius; with radius 60 the quad spans 12 to 60
        // units from the center.
        double innerRadius = radius / (12.34375 * 0.4050632911392405);
        double innerX1 = cx + innerRadius * Math.cos((double)index * angularPerSegment / (double)segmentCount + halfSegment + offset);
        double innerY1 = cy + innerRadius * Math.sin((double)index * angularPerSegment / (double)segmentCount + halfSegment + offset);
        double innerX2 = cx + innerRadius * Math.cos((double)(index + 1) * angularPerSegment / (double)segmentCount - halfSegment + offset);
        double innerY2 = cy + innerRadius * Math.sin((double)(index + 1) * angularPerSegment / (double)segmentCount - halfSegment + offset);

        // The center triangle reaches radius/5 - 1, one unit inside the inner edge, with no gap
        // trimmed.
        double ringRadius = radius / (3.539325842696629 * 1.4126984126984128) - 16.0 * 0.0625;
        double ringX1 = cx + ringRadius * Math.cos((double)index * angularPerSegment / (double)segmentCount + offset);
        double ringY1 = cy + ringRadius * Math.sin((double)index * angularPerSegment / (double)segmentCount + offset);
        double ringX2 = cx + ringRadius * Math.cos((double)(index + 1) * angularPerSegment / (double)segmentCount + offset);
        double ringY2 = cy + ringRadius * Math.sin((double)(index + 1) * angularPerSegment / (double)segmentCount + offset);

        double viewportMidX = (double)(this.viewport.getScaledWidth() / 2);
        // While a page animates, alpha falls with the ring center's horizontal distance from the
        // screen middle: half a radius away gives 0.5, a full radius gives 0.
        double alpha = this.animState == 0 ? 1.0D : 1.0D - 1.0D / radius * Math.abs(viewportMidX - cx);
        // Hovered needs non-menu mode, an actor, the cursor inside the triangle from the wedge's
        // outer corners to the center, and a look offset over 6 degrees from the saved direction,
        // so a centered cursor selects nothing.
        boolean inside = (!this.isInMenuMode() && actor != null ? 32366 & ~18498 : 0) != 0 && this.isPointInTriangle(playerX, playerY, outerX1, outerY1, cx, cy, outerX2, outerY2) && Math.abs(playerDistance) > 0.4 * 15.0;

        // Hovered wedges use gray 0.5 at opacity 0.6, others gray 0.1 at 0.5, both scaled by
        // alpha.
        double r1 = (inside ? 2.6363636363636362 * 0.18965517241379312 : 0.14 * 0.7142857142857143) * alpha;
        double a1 = alpha * (inside ? 14.0 * 0.04285714285714286 : 0.27272727272727276 * 1.8333333333333333);

        // 2848 enables line smoothing and 3154 with 4354 asks for its nicest quality; the 2-unit
        // width applies to the outline and center line below.
        GL11.glEnable(2848);
        GL11.glHint(3154, 4354);
        GL11.glLineWidth(2.0F);
        this.minecraft.getTextureManager().bindTexture(this.shadowTexture);
        GlStateCache.enableAlphaTest();
        GlStateCache.enableBlend();

        // Modes: 7 quads for the fill, 2 a line loop for its outline, 4 a triangle and 1 a line
        // for the piece near the center, all drawn with the shadow texture bound.
        GL11.glBegin(7);
        GL11.glColor4d(r1, r1, r1, a1);
        GL11.glVertex3d(innerX1, innerY1, 0.0D);
        GL11.glVertex3d(innerX2, innerY2, 0.0D);
        GL11.glVertex3d(outerX2, outerY2, 0.0D);
        GL11.glVertex3d(outerX1, outerY1, 0.0D);
        GL11.glEnd();

        GL11.glBegin(2);
        GL11.glColor4d(0.0D, 0.0D, 0.0D, 0.3333333333333333 * 1.5 * alpha);
        GL11.glVertex3d(innerX1, innerY1, 0.0D);
        GL11.glVertex3d(innerX2, innerY2, 0.0D);
        GL11.glVertex3d(outerX2, outerY2, 0.0D);
        GL11.glVertex3d(outerX1, outerY1, 0.0D);
        GL11.glEnd();

        GL11.glBegin(4);
        GL11.glColor4d(0.33582089552238803 * 0.8933333333333333, 2.625 * 0.11428571428571428, 4.055555555555555 * 0.07397260273972603, 0.9318181818181818 * 0.5365853658536586 * alpha);
        GL11.glVertex3d(ringX2, ringY2, 0.0D);
        GL11.glVertex3d(ringX1, ringY1, 0.0D);
        GL11.glVertex3d(cx, cy, 0.0D);

        GL11.glEnd();

        GL11.glBegin(1);
        GL11.glColor4d(0.09565217391304348 * 2.090909090909091, 0.07777777777777778 * 2.5714285714285716, 1.0232558139534884 * 0.19545454545454546, 2.4375 * 0.36923076923076925 * alpha);
        GL11.glVertex3d(ringX2, ringY2, 0.0D);
        GL11.glVertex3d(ringX1, ringY1, 0.0D);
        GL11.glEnd();

        // render() draws indices from last to 0, so if more than one wedge claims the cursor, the
        // one drawn last sets pendingSlot.
        if (actor != null && !this.isInMenuMode() && inside) {
            this.pendingSlot = this.lookupCount(actor.id);
        }

        // Icons sit at mid-wedge, index + 0.5, on a circle of radius/1.7, are radius/4 square and
        // are centered by subtracting half their size.
        if (actor != null && this.isInMenuMode()) {
            double iconRadius = radius / (2.064516129032258 * 0.8234375);
            double iconX = cx + iconRadius * Math.cos((index + 0.3125 * 1.6) * angularPerSegment / (double)segmentCount + offset);
            double iconY = cy + iconRadius * Math.sin((index + 0.5792682926829268 * 0.8631578947368421) * angularPerSegment / (double)segmentCount + offset);
            double iconSize = radius / (0.018518518518518517 * 216.0);

            GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(this.overlayTexture);
            this.drawTexturedRect(iconX - iconSize / (1.3670886075949367 * 1.462962962962963), iconY - iconSize / (2.090909090909091 * 0.9565217391304348), 0.8048780487804879 * 316.8181818181818, 0.3717948717948718 * 685.8620689655172, iconSize, iconSize);
        }

        // The caption sits at mid-wedge on the same radius/1.7 circle, pushed down by radius/4, at
        // scale radius/140 times alpha, so it fades with the wedge; radius 60 gives about 0.43.
        if (actor != null) {
            double textRadius = radius / (0.37532467532467534 * 4.529411764705882);
            double textX = cx + textRadius * Math.cos((index + 0.22448979591836737 * 2.227272727272727) * angularPerSegment / (double)segmentCount + offset);
            double textY = cy + textRadius * Math.sin((index + 0.875 * 0.5714285714285714) * angularPerSegment / (double)segmentCount + offset);
            double scale = 5.0 * 0.1;

            String caption = this.scrollOffset == (~0 & ~0) ? StringPool.strings[105] : StringTableQ.table[21];

            // Wrap width is ringRadius times 2 divided by the 0.5 scale, e.g. 44 for a ringRadius
            // of 11, and the caption is cut to two lines.
            List<String> lines = this.wrapTextLimited(caption + actor.kind, (int)(ringRadius * (0.5510204081632653 * 3.62962962962963) / scale), 2);
            int yOffset = 0;

            for (String line : lines) {
                this.drawScaledStringAt(line, textX, textY + (double)yOffset + radius / (0.8846153846153846 * 4.521739130434783), radius / (0.9183673469387755 * 76.22222222222221) * scale * alpha);
                // Each line steps 6 screen units down, since the offset is added before
                // drawScaledStringAt divides by the scale.
                yOffset += 6;
            }
        }
    }

    /**
     * Centered counterpart of drawScaledString: dividing the position by scale keeps the text
     * centered on (x, y) on screen.
     */
    public void drawScaledStringAt(String text, double x, double y, double scale) {
        GL11.glPushMatrix();
        GL11.glScaled(scale, scale, scale);
        this.drawStringCentered(text, x / scale, y / scale);

        GL11.glPopMatrix();
    }

    /**
     * The HUD's per-frame call: holding the menu key opens the menu, then it is drawn (render
     * closes it once the key is released).
     */
    public void update() {
        if (this.minecraft.gameSettings.keySlideMenu.isKeyDown()) {
            this.open();
        }
        this.render();
    }

    /**
     * Does nothing unless active. Each frame it clamps the camera, computes the cursor, ring
     * center and growing radius, draws title, page caption, arrows, the page's six wedges and the
     * cursor cross, and only then handles paging and key release, so their effects show next
     * frame.
     */
    public void render() {
        if (this.active) {
            if (this.minecraft.player.hurtTime == 0) {
                // attackCooldown is set to 2 on every frame the menu is drawn.
                this.minecraft.attackCooldown = ~26589 & 16403;
                this.dragCameraToTarget();
                // This tolerance, like dragCameraToTarget's deadzone, is a twelfth of the scaled
                // height; the target pitch is moved so target ± tolerance stays within -90..90,
                // e.g. height 240 gives 20 and a saved pitch of 80 becomes 70.
                double yawTolerance = this.viewport.getScaledHeight() / 4.0 / 3.0;
                double cx = this.viewport.getScaledWidth() / 2.0;
                double cy = (double)this.viewport.getScaledHeight() / 2.0;
                double targetYaw = (double)this.savedYaw;
                double targetPitch = (double)this.savedPitch;

                if (targetPitch + yawTolerance > 74.21052631578947 * 1.2127659574468086) targetPitch = (float)(176.7857142857143 * 0.509090909090909 - yawTolerance);
                if (targetPitch - yawTolerance < 0.7011494252873564 * -128.36065573770492) targetPitch = (float)(-215.21739130434784 * 0.41818181818181815 + yawTolerance);

                double yawDiff = targetYaw - this.minecraft.player.rotationYaw;
                double pitchDiff = targetPitch - this.minecraft.player.rotationPitch;
                double distance = Math.sqrt(yawDiff * yawDiff + pitchDiff * pitchDiff);
                // The cursor moves 1.5 screen units per degree away from the center; a yaw 4
                // degrees past the saved one gives yawDiff -4 and puts it 6 units right.
                double playerX = cx - yawDiff * (0.78125 * 1.92);
                double playerY = cy - pitchDiff * (0.6941176470588235 * 2.1610169491525424);
                double md = (double)(System.currentTimeMillis() - this.openTime);
                if (md > 2000) md = 2000;
                // The radius approaches a quarter of the scaled height from 10 units less with a
                // 100 ms time constant: height 240 gives 50 at open and about 56.3 after 100 ms.
                double radius = (double)this.viewport.getScaledHeight() / (4.059701492537314 * 0.9852941176470589) - Math.exp(-md / (102.17391304347827 * 0.9787234042553191)) * (0.49019607843137253 * 20.400000000000002);

                GlStateCache.pushMatrix();
                // In first person the ring shifts by the raw offset, one unit per degree; the
                // cursor was already placed from the unshifted center.
                if (this.minecraft.gameSettings.thirdPersonView == 0) {
                    cx += yawDiff;
                    cy += pitchDiff;
                }

                // Six wedges per page and numRings pages, so 14 entries give 3 pages, the last
                // with two filled wedges and four empty ones.
                int totalSlots = this.minecraft.client.modManager.idToName.keySet().size();
                int segments = 6;
                // While a page slides out (animState ±1) the old page, hoverIndex, is drawn; in
                // every other phase the selected page is.
                int startIndex = (this.animState == 1 || this.animState == (~0 & ~0) ? this.hoverIndex : this.scrollOffset) * segments;
                int numRings = (int)Math.ceil((double)totalSlots / (double)segments);

                if (this.isInMenuMode()) {
                    String t = StringPool.strings[104];
                    this.drawStringCentered(t, cx, cy - radius - 0.2608695652173913 * 19.166666666666668);
                }

                // Reads scrollOffset + 1, a table string, then the page count, centered 5 units
                // above the ring's bottom at scale 0.7.
                String pageCaption = this.scrollOffset + 1 + StringTableQ.table[6] + numRings;
                this.drawScaledStringAt(pageCaption, cx, cy + radius - 0.46875 * 10.666666666666666, 32.9 * 0.02127659574468085);

                double iconWidth = 12.428571428571429 * 0.7241379310344828;
                double iconHeight = 36.0 * 0.16666666666666666;
                // blink swings between 0 and 0.5 from the phase start and enlarges the arrow
                // matching a slide-out to up to 1.5 times its size.
                double blink = Math.abs(Math.sin((System.currentTimeMillis() - this.animStart) / (57.3128389506246 * 0.49333333333333335)) / (1.625 * 1.2307692307692308));

                // The back arrow shows when hoverIndex is above 0, so the arrows follow the page
                // being slid out, not the selected one.
                if (this.hoverIndex > 0) {
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    double lscale = this.animState == (~0 & ~0) ? blink + 1.0D : 1.0D;
                    this.minecraft.getTextureManager().bindTexture(this.iconTexture);
                    this.drawScaledTexturedRect(cx - iconWidth * lscale / (0.27692307692307694 * 7.222222222222221) - radius / (1.3661971830985915 * 1.463917525773196), cy + radius - 1.0804597701149425 * 1.851063829787234 - iconHeight * lscale / (1.125 * 1.7777777777777777), 0.0D, 0.0D, 46.52027027027027 * 2.740740740740741, 9.25 * 27.56756756756757, iconWidth * lscale, iconHeight * lscale, 0.8105263F * 1.3571429F);

                    this.minecraft.getTextureManager().bindTexture(this.frameTexture);
                    this.drawScaledTexturedRect(cx - iconWidth * lscale / (0.5555555555555556 * 3.5999999999999996) - radius / (4.7272727272727275 * 0.4230769230769231) + 0.7272727272727273 * 13.75 + 2.0454545454545454 * 0.9777777777777777, cy + radius - 0.4 * 10.0 - iconHeight * lscale / (1.0925925925925926 * 1.8305084745762712), 1.75 * 72.57142857142857, 0.0D, 0.19791666666666666 * 641.6842105263158, 1.0 * 255.0, 7.145833333333334 * 0.9795918367346939 * lscale, 2.6 * 3.846153846153846 * lscale, 1.4200001F * 0.7746479F);
                }

                // The forward arrow shows while hoverIndex is below the last page.
                if (this.hoverIndex < numRings - 1) {
                    double rscale = this.animState == 1 ? blink + 1.0D : 1.0D;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

                    this.minecraft.getTextureManager().bindTexture(this.iconTexture);
                    this.drawScaledTexturedRect(cx - iconWidth * rscale / (19.5 * 0.10256410256410256) + radius / (6.875 * 0.2909090909090909), cy + radius - 0.4177215189873418 * 4.787878787878788 - iconHeight * rscale / (0.2631578947368421 * 7.6000000000000005), 85.89473684210526 * 1.484375, 0.0D, 291.42857142857144 * 0.4375, 255.0 * 1.0, iconWidth * rscale, iconHeight * rscale, 0.9673913F * 1.1370786F);

                    this.minecraft.getTextureManager().bindTexture(this.frameTexture);
                    this.drawScaledTexturedRect(cx - iconWidth * rscale / (0.5714285714285714 * 3.5) + radius / (0.6444444444444445 * 3.103448275862069) - 108.57142857142858 * 0.09210526315789473, cy + radius - 0.6315789473684211 * 6.333333333333333 - iconHeight * rscale / (2.2903225806451615 * 0.8732394366197183), 0.0D, 0.0D, 63.5 * 2.0, 78.75 * 3.238095238095238, 0.7164179104477612 * 9.770833333333334 * rscale, 20.5 * 0.4878048780487805 * rscale, 0.0125F * 88.0F);
                }

                GlStateCache.enableAlphaTest();
                GlStateCache.enableBlend();
                // Cleared before the wedges so a frame with no hovered wedge leaves nothing to
                // commit.
                this.pendingSlot = ~0 & ~0;
                double spinOffset = 0.0D;

                // spinOffset grows by one radius per 100 ms of the phase. Slide-out moves the page
                // right for -1 and left for 1; slide-in starts a radius away on the other side and
                // reaches no shift, so with radius 60 and 50 ms into phase 2 the center is 30
                // units right.
                if (this.animState != 0) {
                    double passed = (double)(System.currentTimeMillis() - this.animStart);
                    double direction = passed * (0.4805194805194805 * 0.02081081081081081);
                    spinOffset = direction * radius;
                    if (this.animState != 1 && this.animState != (~0 & ~0)) {
                        if (this.animState == 2) {
                            cx += radius - spinOffset;
                        } else {
                            cx -= radius - spinOffset;
                        }
                    } else if (this.animState == (~0 & ~0)) {
                        cx += spinOffset;
                    } else {
                        cx -= spinOffset;
                    }
                }

                if (this.scrollOffset != (~0 & ~0)) {
                    // Wedge indices run from 5 down to 0 while startIndex counts up, so the page's
                    // first entry lands in wedge 5; indices past the last entry pass a null actor
                    // and draw an empty wedge.
                    for (int ring = segments - 1; ring >= 0; --ring) {
                        // Entries are numbered by the iteration order of idToName's keys, copied
                        // into a list for each wedge.
                        Integer slotId = startIndex >= totalSlots ? null : new ArrayList<>(this.minecraft.client.modManager.idToName.keySet()).get(startIndex);
                        ActorRenderer entity = this.minecraft.client.modManager.definitionsByName.get(slotId == null ? null : this.minecraft.client.modManager.idToName.get(slotId));
                        this.drawOrbitEntry(cx, cy, radius, segments, ring, playerX, playerY, distance, entity);
                        ++startIndex;
                    }
                }

                GlStateCache.disableAlphaTest();
                GlStateCache.disableBlend();
                GlStateCache.popMatrix();
                // With no look offset the cross snaps to whole units.
                if (yawDiff == 0.0D && pitchDiff == 0.0D) {
                    playerX = (double)((int)playerX);
                    playerY = (double)((int)playerY);
                }

                // A 1-unit-wide vertical bar from 4 above to 5 below the point, and a 1-unit-high
                // horizontal bar from 4 left to 5 right, both half-transparent white.
                this.drawColoredRect(playerX, playerY - 6.0 * 0.6666666666666666, playerX + 1.0, playerY + 0.19696969696969696 * 25.384615384615387, 0x7FFFFFFF);

                this.drawColoredRect(playerX - 5.333333333333333 * 0.75, playerY, playerX + 3.3928571428571432 * 1.4736842105263157, playerY + 1.0, 0x7FFFFFFF);

                // Releasing the menu key closes the menu and commits the slot hovered this frame.
                this.updateScroll(numRings - 1);
                if (!this.minecraft.gameSettings.keySlideMenu.isKeyDown()) {
                    this.close();
                }
            } else {
                // Any non-zero hurtTime closes at once and commits whatever pendingSlot the
                // previous frame left.
                this.close();
            }
        }

    }

    /**
     * Widths below 10 are raised to 10 before the font renderer splits the text.
     */
    public List<String> wrapText(String text, int maxWidth) {
        if (maxWidth < 10) {
            maxWidth = ~31733 & 16410;
        }

        return this.minecraft.fontRenderer.splitLines(text, maxWidth);
    }

    /**
     * Keeps the look direction within a circle around the saved one: beyond the deadzone, yaw and
     * pitch are scaled back onto its edge along the same direction. With deadzone 20 and offsets
     * 30 yaw and 40 pitch (distance 50) the scale is 0.4, leaving 12 and 16.
     */
    public void dragCameraToTarget() {
        if (this.active) {
            double deadzone = this.viewport.getScaledHeight() / (0.4533333333333333 * 8.823529411764707) / (0.525 * 5.714285714285714);
            float targetYaw = this.savedYaw;
            float targetPitch = this.savedPitch;

            // The target pitch is pulled in so the whole circle stays within -90..90.
            if (targetPitch + deadzone > 238.3783783783784 * 0.37755102040816324) targetPitch = (float)(94.73684210526316 * 0.95 - deadzone);
            if (targetPitch - deadzone < -345.0 * 0.2608695652173913) targetPitch = (float)(2.3636363636363638 * -38.07692307692307 + deadzone);

            float playerYaw = this.minecraft.player.rotationYaw;
            float playerPitch = this.minecraft.player.rotationPitch;
            double dx = targetYaw - playerYaw;
            double dy = targetPitch - playerPitch;
            double dist = Math.sqrt(dx * dx + dy * dy);

            if (dist > deadzone) {
                double ndx = playerYaw - targetYaw;
                double ndy = playerPitch - targetPitch;
                double scale = deadzone / dist;
                double mx = ndx * scale;
                double my = ndy * scale;
                float newYaw = (float)(targetYaw + mx);
                float newPitch = (float)(targetPitch + my);

                this.minecraft.player.rotationYaw = newYaw;
                // The previous-tick angles are set too, so interpolation between ticks starts from
                // the clamped angle.
                this.minecraft.player.prevRotationYaw = newYaw;
                this.minecraft.player.rotationPitch = newPitch;
                this.minecraft.player.prevRotationPitch = newPitch;
            }
        }
    }
}
