/*
 * Main menu screen that draws an animated, blurred cube-map panorama behind a logo, two centred
 * text buttons, a row of icon buttons and footer text, and routes button ids to other screens or
 * actions. Each tick, updateScreen advances fadeTimer, which drives the panorama's rotation, and
 * restarts the fade and spin timers when they stop. drawScreen reads those timers to animate the
 * white overlay, the rising spinning icon and the glow bar. The static openCount is bumped in
 * every initGui, and isOpen holds only while it equals one; that flag gates the fade-in, the
 * overlay and the update check. initGui must run before any drawing, because it creates
 * layoutHelper and blurTexture.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class MainMenuScreen3 extends Screen {
    public MainMenuScreen3() {
        this.staticIcon = new ResourceLocation(StringTableQ.strings[312]);
        this.fadeInTimer = new SeededFloatSource(750L);
        this.fadeOutTimer = new SeededFloatSource(400L);
        this.spinTimer = new PulseAnimation(4000L);
    }

    /**
     * Tick counter incremented in updateScreen. renderCubeMap adds partialTicks to it to get the
     * pitch and yaw of the panorama.
     */
    public int fadeTimer = 0;
    private final ResourceLocation logoTexture = new ResourceLocation(StringTableQ.strings[310]);
    /**
     * Indexed by the face loop in renderCubeMap after that face's rotation, so reordering the
     * entries changes which image lands on which side.
     */
    private static final ResourceLocation[] cubeFaceTextures = new ResourceLocation[]{
            new ResourceLocation(StringTableQ.strings[326]),
            new ResourceLocation(StringTableQ.strings[327]),
            new ResourceLocation(StringTableQ.strings[328]),
            new ResourceLocation(StringTableQ.strings[329]),
            new ResourceLocation(StringTableQ.strings[330]),
            new ResourceLocation(StringTableQ.strings[331])
    };
    /**
     * Scaled screen size, rebuilt on each initGui call. It is null until then, and drawScreen and
     * the icon buttons depend on it.
     */
    private ScaledResolution layoutHelper;
    private final ResourceLocation staticIcon;
    private final SeededFloatSource fadeInTimer;
    private final ResourceLocation spinIcon = new ResourceLocation(StringTableQ.strings[311]);
    private final PulseAnimation spinTimer;
    private final SeededFloatSource fadeOutTimer;
    /**
     * Static, so it counts initGui calls across every instance. Nothing here ever decrements it.
     */
    private static int openCount = 0;
    /**
     * 256x256 dynamic texture that renderBlur copies the framebuffer into. It is created once, in
     * initGui.
     */
    private ResourceLocation blurTexture;

    public boolean isOpen() {
        return MainMenuScreen3.openCount == 1;
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        // The ids match the buttons built in initGui. Ids 4 and 6 open links taken from the string
        // table, and id 8 asks the client to shut down.
        switch (button.id) {
            case 1:
                this.minecraft.displayGuiScreen(new WorldSelectionScreen(this));
                break;
            case 2:
                this.minecraft.displayGuiScreen(new ItemListEditScreen(this));
                break;
            case 3:
                this.minecraft.displayGuiScreen(new GameMenuScreen(this, this.minecraft.gameSettings));
                break;
            case 4:
                this.minecraft.client.openLink(StringTableQ.strings[324]);
                break;
            case 5:
                this.minecraft.displayGuiScreen(new LanguageSelectScreen(this, this.minecraft.gameSettings, this.minecraft.getTutorial()));
                break;
            case 6:
                this.minecraft.client.openLink(StringTableQ.strings[325]);
                break;
            case 7:
                this.minecraft.displayGuiScreen(new LoginScreen(this));
                break;
            case 8:
                this.minecraft.requestShutdown();
        }

        // Called for every id, after the switch has run.
        super.actionPerformed(button);
    }

    // 先在 256x256 视口中绘制立方体全景并模糊，再拉伸铺满屏幕
    public void renderPanorama(int mouseX, int mouseY, float partialTicks) {
        // The panorama and every blur pass are drawn in a 256x256 corner with the game framebuffer
        // unbound. That corner is exactly the region renderBlur copies back into blurTexture.
        this.minecraft.getFramebuffer().unbindFramebuffer();
        GlStateCache.setViewport(0, 0, 256, 256);
        this.renderCubeMap(mouseX, mouseY, partialTicks);
        // One call plus three loops of two gives seven renderBlur calls. Each call recopies the
        // previous result before smearing it again, so the blur accumulates.
        this.renderBlur(partialTicks);

        int passes = 3;

        for (int pass = 0; pass < passes; ++pass) {
            this.renderBlur(partialTicks);
            this.renderBlur(partialTicks);
        }

        // The quad below binds no texture of its own. It samples what the last renderBlur left
        // bound, which is blurTexture.
        this.minecraft.getFramebuffer().bindFramebuffer(true);
        GlStateCache.setViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        // scale is 120 divided by the larger dimension, so the larger side spans 240/256 of the
        // texture around its centre. For example, 480x270 gives scale 0.25, n = 120/256 ≈ 0.469
        // and m = 67.5/256 ≈ 0.264.
        float scale = this.width > this.height ? 120.0F / (float) this.width : 120.0F / (float) this.height;
        float m = (float) this.height * scale / 256.0F;
        float n = (float) this.width * scale / 256.0F;
        int w = this.width;
        int h = this.height;
        BufferHolder buffer = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = buffer.getBuffer();
        worldrenderer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
        // The first texture coordinate is offset by m, which comes from the height, and the second
        // by n, which comes from the width, both around the centre 0.5.
        worldrenderer.setVertexPosition(0.0D, h, (double) this.zLevel).setTexCoord(0.5F - m, 0.5F + n).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
        worldrenderer.setVertexPosition(w, h, (double) this.zLevel).setTexCoord(0.5F - m, 0.5F - n).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
        worldrenderer.setVertexPosition(w, 0.0D, (double) this.zLevel).setTexCoord(0.5F + m, 0.5F - n).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
        worldrenderer.setVertexPosition(0.0D, 0.0D, (double) this.zLevel).setTexCoord(0.5F + m, 0.5F + n).setColorFloat(1.0F, 1.0F, 1.0F, 1.0F).beginVertex();
        buffer.flushBuffer();
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    @Override
    public void updateScreen() {
        ++this.fadeTimer;
        // The fade-in is restarted whenever isOpen holds and the timer is not running.
        if (this.isOpen() && !this.fadeInTimer.isRunning()) {
            this.fadeInTimer.reset();
        }

        // The fade-out and spin restart together whenever the spin timer is idle. If isOpen holds,
        // the fade-in must have finished first.
        if ((!this.isOpen() || this.fadeInTimer.isFinished()) && !this.spinTimer.isRunning()) {
            this.fadeOutTimer.reset();
            this.spinTimer.reset();
            this.spinTimer.clearPendingReset();
        }
    }

    private void renderBlur(float partialTicks) {
        this.minecraft.getTextureManager().bindTexture(this.blurTexture);
        GL11.glTexParameteri(3553, 10241, 9729);
        GL11.glTexParameteri(3553, 10240, 9729);
        GL11.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, 256, 256);
        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        // Alpha writes stay off while the shifted copies blend, and are turned back on after the
        // flush.
        GlStateCache.setColorMask(true, true, true, false);
        BufferHolder buffer = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = buffer.getBuffer();
        worldrenderer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
        GlStateCache.disableAlphaTest();
        int sampleCount = 3;

        int passes = 3;

        // 每一层按水平偏移叠加，透明度逐层递减
        for (int pass = 0; pass < passes; ++pass) {
            // Passes 0, 1 and 2 give alpha 1, 1/2 and 1/3. Since sampleCount / 2 is 1 in integer
            // division, their texture offsets are -1/256, 0 and +1/256.
            float alpha = 1.0F / (float) (pass + 1);
            int w = this.width;
            int h = this.height;
            float offset = (float) (pass - sampleCount / 2) / 256.0F;
            worldrenderer.setVertexPosition((double) w, (double) h, (double) this.zLevel).setTexCoord(0.0F + offset, 1.0D).setColorFloat(1.0F, 1.0F, 1.0F, alpha).beginVertex();
            worldrenderer.setVertexPosition((double) w, 0.0D, (double) this.zLevel).setTexCoord(1.0F + offset, 1.0D).setColorFloat(1.0F, 1.0F, 1.0F, alpha).beginVertex();
            worldrenderer.setVertexPosition(0.0D, 0.0D, (double) this.zLevel).setTexCoord(1.0F + offset, 0.0D).setColorFloat(1.0F, 1.0F, 1.0F, alpha).beginVertex();
            worldrenderer.setVertexPosition(0.0D, (double) h, (double) this.zLevel).setTexCoord(0.0F + offset, 0.0D).setColorFloat(1.0F, 1.0F, 1.0F, alpha).beginVertex();
        }

        buffer.flushBuffer();
        GlStateCache.enableAlphaTest();
        GlStateCache.setColorMask(true, true, true, true);
    }

    private void renderCubeMap(int mouseX, int mouseY, float partialTicks) {
        BufferHolder buffer = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = buffer.getBuffer();
        // Two matrix stacks are pushed here and popped in the same order at the end. The
        // perspective uses a 120-degree field of view, aspect 1 and clip planes 0.05 to 10.
        GlStateCache.setMatrixMode(5889);
        GlStateCache.pushMatrix();
        GlStateCache.loadIdentity();
        Project.gluPerspective(120.0F, 1.0F, 0.05F, 10.0F);
        GlStateCache.setMatrixMode(5888);
        GlStateCache.pushMatrix();
        GlStateCache.loadIdentity();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
        GlStateCache.enableBlend();
        GlStateCache.disableAlphaTest();
        GlStateCache.disableCullFace();
        GlStateCache.setDepthMask(false);
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        // 64 panels on an 8x8 grid are stacked with tiny offsets. Column 0 gives (0/8 - 0.5)/64 ≈
        // -0.0078 and column 7 gives (7/8 - 0.5)/64 ≈ 0.0059, which softens the image.
        int gridSize = 8;
        int totalPanels = gridSize * gridSize;

        for (int p = 0; p < totalPanels; ++p) {
            GlStateCache.pushMatrix();
            float offsetX = ((float) (p % gridSize) / (float) gridSize - 0.5F) / 64.0F;
            float offsetY = ((float) (p / gridSize) / (float) gridSize - 0.5F) / 64.0F;
            float offsetZ = 0.0F;
            GlStateCache.translate3f(offsetX, offsetY, offsetZ);
            // Pitch swings between -5 and 45 degrees as the sine term runs over ±1, and yaw turns
            // 0.1 degree per tick.
            GlStateCache.rotate(MathHelper.sin(((float) this.fadeTimer + partialTicks) / 400.0F) * 25.0F + 20.0F, 1.0F, 0.0F, 0.0F);
            GlStateCache.rotate(-((float) this.fadeTimer + partialTicks) * 0.1F, 0.0F, 1.0F, 0.0F);

            // Face 0 is unrotated. Faces 1 to 3 turn about the y axis by 90, 180 and -90 degrees,
            // and faces 4 and 5 tilt by ±90 degrees about the x axis.
            for (int face = 0; face < 6; ++face) {
                GlStateCache.pushMatrix();
                if (face == 1) {
                    GlStateCache.rotate(90.0F, 0.0F, 1.0F, 0.0F);
                }

                if (face == 2) {
                    GlStateCache.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                }

                if (face == 3) {
                    GlStateCache.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
                }

                if (face == 4) {
                    GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                }

                if (face == 5) {
                    GlStateCache.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
                }

                this.minecraft.getTextureManager().bindTexture(MainMenuScreen3.cubeFaceTextures[face]);
                worldrenderer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                // Alpha falls as 255/(p+1): 255 for the first panel, 127 for the second and 3 for
                // the last.
                int alpha = 255 / (p + 1);
                worldrenderer.setVertexPosition(-1.0D, -1.0D, 1.0D).setTexCoord(0.0D, 0.0D).setColor(255, 255, 255, alpha).beginVertex();
                worldrenderer.setVertexPosition(1.0D, -1.0D, 1.0D).setTexCoord(1.0D, 0.0D).setColor(255, 255, 255, alpha).beginVertex();
                worldrenderer.setVertexPosition(1.0D, 1.0D, 1.0D).setTexCoord(1.0D, 1.0D).setColor(255, 255, 255, alpha).beginVertex();
                worldrenderer.setVertexPosition(-1.0D, 1.0D, 1.0D).setTexCoord(0.0D, 1.0D).setColor(255, 255, 255, alpha).beginVertex();
                buffer.flushBuffer();
                GlStateCache.popMatrix();
            }

            GlStateCache.popMatrix();
            // From the second panel on, only colour is blended and alpha writes stay off; the mask
            // is restored after the loop.
            GlStateCache.setColorMask(true, true, true, false);
        }

        worldrenderer.setOffset(0.0D, 0.0D, 0.0D);
        // Restores the masks, both matrix stacks and face culling that were changed above.
        GlStateCache.setColorMask(true, true, true, true);
        GlStateCache.setMatrixMode(5889);
        GlStateCache.popMatrix();
        GlStateCache.setMatrixMode(5888);
        GlStateCache.popMatrix();
        GlStateCache.setDepthMask(true);
        GlStateCache.enableCullFace();
        GlStateCache.enableDepthTest();
    }

    @Override
    public void initGui() {
        this.layoutHelper = new ScaledResolution(this.minecraft);
        // The 256x256 texture is registered on the first call only and reused afterwards.
        // renderBlur binds it, so drawing needs initGui to have run.
        if (this.blurTexture == null) {
            DynamicTexture blurSource = new DynamicTexture(256, 256);
            this.blurTexture = this.minecraft.getTextureManager().getDynamicTextureLocation(StringTableQ.strings[313], blurSource);
        }
        // Clearing first means repeated calls rebuild the buttons instead of adding duplicates.
        // The two text buttons use this.width and this.height, while the icon buttons use the
        // scaled size.
        this.buttonList.clear();
        this.buttonList.add(new ColoredButton(1, this.width / 2 - 50, this.height / 2, 100, 12, StringTableQ.strings[314]));
        this.buttonList.add(new ColoredButton(2, this.width / 2 - 50, this.height / 2 + 19, 100, 12, StringTableQ.strings[315]));
        // The top-right icons are each 23x17 at y 7, spaced 26 apart from scaled width minus 134
        // to minus 30. Button 5 is centred at the bottom, and button 7 is given a null texture.
        this.buttonList.add(new IconButton(3, this.layoutHelper.getScaledWidth() - 134, 7, 23, 17, new ResourceLocation(StringTableQ.strings[316])));
        this.buttonList.add(new IconButton(4, this.layoutHelper.getScaledWidth() - 108, 7, 23, 17, new ResourceLocation(StringTableQ.strings[317])));
        this.buttonList.add(new IconButton(5, this.layoutHelper.getScaledWidth() / 2 - 13, this.layoutHelper.getScaledHeight() - 17, 26, 18, 6.0F, new ResourceLocation(StringTableQ.strings[318])));
        this.buttonList.add(new IconButton(6, this.layoutHelper.getScaledWidth() - 82, 7, 23, 17, new ResourceLocation(StringTableQ.strings[319])));
        this.buttonList.add(new IconButton(7, this.layoutHelper.getScaledWidth() - 56, 7, 23, 17, 5.0F, null));
        this.buttonList.add(new IconButton(8, this.layoutHelper.getScaledWidth() - 30, 7, 23, 17, new ResourceLocation(StringTableQ.strings[320])));
        // Incremented on every call, so only the very first initGui makes isOpen true and triggers
        // checkForUpdate.
        ++MainMenuScreen3.openCount;
        if (this.isOpen()) {
            this.minecraft.client.textureManager.checkForUpdate();
        }
    }

    private void renderSpinningIcon(double screenWidth, double screenHeight, float progress) {
        float iconSize = 27.0F;
        double x = screenWidth / 2.0D - (double) iconSize;
        // The icon rises 35 units as progress goes from 0 to 1.
        double y = screenHeight / 2.0D - (double) iconSize - 35.0F * progress;
        GL11.glPushMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glTranslatef((float) x, (float) y, 1.0F);
        // Rotation pivots 27 units right of and below (x, y), which puts it on the horizontal
        // screen centre. spinTimer's value times 180 gives the angle, so a value of 1 is half a
        // turn.
        GL11.glTranslatef(iconSize, iconSize, iconSize);
        GL11.glRotatef(180.0F * this.spinTimer.getValue(), 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-iconSize, -iconSize, -iconSize);
        RenderUtil.drawTexturedRect(this.spinIcon, iconSize, 0.0F, 0.0F);
        GL11.glPopMatrix();
        // Drawn after popMatrix, so this image stays still over the rotating one.
        RenderUtil.drawTexturedRect(this.staticIcon, iconSize, (float) x, (float) y);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // While the client's displayRequested flag is set, the frame is spent clearing it and
        // calling downloadUpdate, and nothing is drawn.
        if (this.minecraft.client.displayRequested) {
            this.minecraft.client.displayRequested = false;
            this.minecraft.client.textureManager.downloadUpdate(this.minecraft);
        } else {
            GL11.glDisable(3008);
            this.renderPanorama(mouseX, mouseY, 1.0F);
            GL11.glEnable(3008);
            GlStateCache.disableLighting();
            this.drawGradientRect(0, 0, this.layoutHelper.getScaledWidth(), this.layoutHelper.getScaledHeight(), 1610612735, 805306367);
            this.drawGradientRect(0, 0, this.layoutHelper.getScaledWidth(), 160, -553648128, 0);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            RenderUtil.drawTexturedQuad(this.logoTexture, 10.0F, 8.0F, 6.0F);
            this.minecraft.client.fontRegular.drawString(StringTableQ.strings[321], 36.0F, 8.0F, -1);
            // The major, minor and suffix version parts are joined with the same separator string
            // between each pair.
            String footerText = StringTableQ.strings[322] + this.minecraft.client.versionMajor + StringTableQ.strings[6] + this.minecraft.client.versionMinor + StringTableQ.strings[6] + this.minecraft.client.versionSuffix + StringTableQ.strings[75];
            this.minecraft.client.fontBold.drawString(footerText, 5.0F, (float) this.layoutHelper.getScaledHeight() - 12.0F, -1879048193);
            String rightText = StringTableQ.strings[323];
            // Right-aligned with a 5-unit margin by subtracting the text width from the scaled
            // width.
            this.minecraft.client.fontBold.drawString(rightText, (float) this.layoutHelper.getScaledWidth() - this.minecraft.client.fontBold.getStringWidth(rightText) - 5.0F, (float) this.layoutHelper.getScaledHeight() - 12.0F, -1879048193);
            super.drawScreen(mouseX, mouseY, partialTicks);
            // The rounded backing spans 70 units either side of the centre and ends at height/2 +
            // 51, below the second button's bottom edge at height/2 + 31.
            RenderHelper.drawRoundedRect(this.width / 2 - 50 - 20, this.layoutHelper.getScaledHeight() / 2 - 80, this.width / 2 - 50 + 100 + 20, this.height / 2 + 19 + 14 + 18, 10.0F, 788529152);
            // progress follows the fade-in while isOpen holds and is otherwise fixed at 1.
            float progress = this.isOpen() ? this.fadeInTimer.getValue() : 1.0F;
            if (this.isOpen()) {
                // The white overlay's alpha is 1 minus the fade-out value.
                this.drawRect(0, 0, this.layoutHelper.getScaledWidth(), this.layoutHelper.getScaledHeight(), (new Color(1.0F, 1.0F, 1.0F, 1.0F - this.fadeOutTimer.getValue())).getRGB());
            }

            this.renderSpinningIcon((double) this.layoutHelper.getScaledWidth(), (double) this.layoutHelper.getScaledHeight(), progress);
            float barX = this.layoutHelper.getScaledWidth() / 2.0F - 80.0F;
            float barY = this.layoutHelper.getScaledHeight() - 40.0F;
            // The glow bar is 160x10, centred, 40 units above the bottom. Its alpha is
            // 255*(1-progress), so progress 0.5 gives 127 and progress 1 makes it invisible.
            RenderUtil.drawCircleGlow(barX, barY, barX + 160.0F, barY + 10.0F, 8.0D, (new Color(218, 66, 83, (int) (255.0F * (1.0F - progress)))).getRGB());
        }
    }

    /**
     * Empty, so key presses are ignored on this screen.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }
}
