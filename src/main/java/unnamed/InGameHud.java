/*
 * Draws the in-game heads-up layer for the local player and keeps its timers running. tick()
 * advances the shared ticks counter and counts down the overlay message, title and held-item-name
 * timers; render(partialTicks) reads those timers and interpolates with partialTicks to fade the
 * texts in and out. render draws in a fixed order: full-screen overlays, then the hotbar or
 * spectator bar, crosshair, status icons, sleep fade, the bar above the hotbar, the held item
 * name, the debug overlay, the timed texts, chat and the player list. The setters only change
 * fields, so their effect appears on the next render.
 */
package unnamed;

import java.util.Random;

public class InGameHud extends GuiComponent
{
    /**
     * Texture locations are built once at class load from shared string tables; each masked index
     * expression is a compile-time constant.
     */
    private static final ResourceLocation VIGNETTE_TEXTURE = new ResourceLocation(MessageKeys.strings[0x3cc & ~0x7497]);
    private static final ResourceLocation WIDGETS_TEXTURE = new ResourceLocation(ShaderStringTable.strings[0x38d & ~0x5c72]);
    private static final ResourceLocation PUMPKIN_TEXTURE = new ResourceLocation(StringTableU.strings[0xfaf & 0x1af]);
    /**
     * Reseeded from ticks on every renderStatusBars call, so the heart and food jitter is the same
     * in every frame of one tick and changes only when ticks advances.
     */
    private final Random random = new Random();
    private final Minecraft minecraft;
    private final MobRenderer itemRenderer;
    private final DebugOverlay debugOverlay;
    /**
     * Incremented once per tick(); it drives the health blink window, the regeneration wave, the
     * food jitter and the random seed, and is passed to chat drawing.
     */
    private int ticks;
    public String overlayMessage = StringTableQ.strings[0x10d5 & 0x4817];
    /**
     * Set to 60 by setOverlayMessage and decremented in tick(); render fades the message out over
     * its last 20 ticks.
     */
    public int overlayMessageTime;
    /**
     * When true, render cycles the message colour through hues instead of drawing it white.
     */
    private boolean overlayMessageTinted;
    /**
     * Reset to 40 when the selected stack changes and counted down while it stays the same; render
     * fades the name out over the last 10 ticks.
     */
    private int heldItemTooltipTicks;
    /**
     * The selected stack seen on the previous tick, used to detect a change of selection.
     */
    private ItemStack hoveredStack;
    private final ChatHud experienceBar;
    /**
     * Remaining title display ticks, counting down from fadeInTime + stayTime + fadeOutTime; zero
     * means no title is shown.
     */
    private int titleTicks;
    private String title;
    private String subtitle;
    /**
     * fadeInTime, stayTime and fadeOutTime default to 10, 70 and 20 through resetTitleTimes.
     */
    private int fadeInTime;
    private int stayTime;
    private int fadeOutTime;
    /**
     * Eased by 1% of the gap toward 1 minus the player brightness on each vignette draw, so it
     * changes gradually rather than jumping.
     */
    private float vignetteBrightness = 1.0F;
    /**
     * Rounded-up health from the previous status-bar draw, compared against the current value to
     * detect damage or healing.
     */
    private int lastHealth;
    /**
     * The health value drawn as the blinking overlay; it lags behind and catches up only after a
     * second with no damage or healing.
     */
    private int displayHealth;
    private long lastHealthCheckTime;
    /**
     * Tick value at which the heart blink stops; hearts blink only while ticks is below it.
     */
    private long healthBlinkEnd;
    private final HotbarHud spectatorGui;
    private final PlayerTabOverlay hudItems;
    /**
     * Assigned in render to the chosen sidebar objective while the overlay switch is enabled; this
     * class does not clear it.
     */
    public Objective highlightedSlot;

    /**
     * Title and subtitle start from the string table, and titleTicks starts at 0, so no title
     * shows until setTitles starts one. The PlayerTabOverlay receives this instance as well as
     * minecraft.
     */
    public InGameHud(Minecraft minecraft)
    {
        this.title = StringTableQ.strings[0x4bd5 & 0x1d];
        this.subtitle = StringTableQ.strings[0x95 & ~0x73c2];
        this.lastHealth = 0;
        this.displayHealth = 0;
        this.lastHealthCheckTime = 0L;
        this.healthBlinkEnd = 0L;
        this.minecraft = minecraft;
        this.itemRenderer = minecraft.getItemRenderer();
        this.debugOverlay = new DebugOverlay(minecraft);
        this.spectatorGui = new HotbarHud(minecraft);
        this.experienceBar = new ChatHud(minecraft);
        this.hudItems = new PlayerTabOverlay(minecraft, this);
        // Default fade times must be in place before any setTitles call computes a duration from
        // them.
        this.resetTitleTimes();
    }

    /**
     * Stretches the portal block sprite over the whole screen with alpha taken from progress.
     * Below 1, progress is raised to the fourth power and mapped into 0.2..1: 0.5 gives 0.0625 *
     * 0.8 + 0.2 = 0.25. A value of 1 or more is used as is.
     */
    private void renderFireOverlay(float progress, ScaledResolution resolution)
    {
        if (progress < 1.0F)
        {
            progress = progress * progress;
            progress = progress * progress;
            progress = progress * 0.8F + 0.2F;
        }

        // Depth test and depth writes are turned off so the quad covers everything; they and the
        // alpha test are restored at the end.
        GlStateCache.disableAlphaTest();
        GlStateCache.disableDepthTest();
        GlStateCache.setDepthMask(false);
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, progress);
        this.minecraft.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        AtlasSprite textureatlassprite = this.minecraft.getEffectRenderer().getModelShapes().getTexture(Blocks.portal.getDefaultState());
        float f = textureatlassprite.getU0();
        float f1 = textureatlassprite.getV0();
        float f2 = textureatlassprite.getU1();
        float f3 = textureatlassprite.getV1();
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = tessellator.getBuffer();
        worldrenderer.begin(7, VertexFormats2.POSITION_TEX);
        // Corners go bottom-left, bottom-right, top-right, top-left at depth -90, mapping the
        // sprite's u0..u1 and v0..v1 onto the screen rectangle.
        worldrenderer.pos(0.0D, (double)resolution.getScaledHeight(), -90.0D).tex((double)f, (double)f3).endVertex();
        worldrenderer.pos((double)resolution.getScaledWidth(), (double)resolution.getScaledHeight(), -90.0D).tex((double)f2, (double)f3).endVertex();
        worldrenderer.pos((double)resolution.getScaledWidth(), 0.0D, -90.0D).tex((double)f2, (double)f1).endVertex();
        worldrenderer.pos(0.0D, 0.0D, -90.0D).tex((double)f, (double)f1).endVertex();
        tessellator.draw();
        GlStateCache.setDepthMask(true);
        GlStateCache.enableDepthTest();
        GlStateCache.enableAlphaTest();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public int getTicks()
    {
        return ticks;
    }

    private void renderHotbar(ScaledResolution sr, float partialTicks)
    {

        // Nothing is drawn unless the camera entity is a player.
        if (this.minecraft.getRenderViewEntity() instanceof EntityPlayer)
        {
            GlStateCache.setColor4f(1F, 1F, 1F, 1F);

            this.minecraft.getTextureManager().bindTexture(WIDGETS_TEXTURE);
            EntityPlayer entityplayer = (EntityPlayer)this.minecraft.getRenderViewEntity();
            int i = sr.getScaledWidth() / 2;
            // zLevel is set to -90 for the background and selection frame, then restored before
            // the items are drawn.
            float f = this.zLevel;
            this.zLevel = -90.0F;
            this.drawTexturedModalRect(i - 91, sr.getScaledHeight() - 22, 0, 0, 182, 22);
            // The 24x22 selection frame sits one pixel left of and above its slot and moves 20
            // pixels per slot; slot 3 gives x = centre - 92 + 60 = centre - 32.
            this.drawTexturedModalRect(i - 91 - 1 + entityplayer.inventory.selectedSlot * 20, sr.getScaledHeight() - 22 - 1, 0, 22, 24, 22);
            this.zLevel = f;
            GlStateCache.enableRescaleNormal();
            GlStateCache.enableBlend();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            LightingSetup.setupLightingTransform();

            for (int j = 0; j < 9; ++j)
            {
                // Item slots start at centre - 88 and step 20 pixels; y is 19 pixels above the
                // bottom.
                int k = sr.getScaledWidth() / 2 - 90 + j * 20 + 2;
                int l = sr.getScaledHeight() - 16 - 3;
                this.renderHotbarSlot(j, k, l, partialTicks, entityplayer);
            }

            LightingSetup.disableLighting();
            GlStateCache.disableRescaleNormal();
            GlStateCache.disableBlend();
        }
    }

    /**
     * Works in one of four modes, checked in order: clear, new title, new subtitle, new timings.
     * Only a new title restarts the timer, using the timings already stored. A subtitle-only call
     * changes the text but does not start a display. A timings call stores the non-negative values
     * and restarts a running title with the new total; with the defaults, the total is 100 ticks.
     */
    public void setTitles(String newTitle, String newSubtitle, int fadeIn, int stay, int fadeOut)
    {
        // All arguments null or negative clears the current title
        if (newTitle == null && newSubtitle == null && fadeIn < 0 && stay < 0 && fadeOut < 0)
        {
            this.title = StringTableQ.strings[0x1115 & 0x24b7];
            this.subtitle = StringTableQ.strings[0x1515 & 0xa3f];
            this.titleTicks = 0;
        }
        else if (newTitle != null)
        {
            this.title = newTitle;
            // Any subtitle passed in the same call is ignored, because this branch is taken first.
            this.titleTicks = this.fadeInTime + this.stayTime + this.fadeOutTime;
        }
        else if (newSubtitle != null)
        {
            this.subtitle = newSubtitle;
        }
        else
        {
            if (fadeIn >= 0)
            {
                this.fadeInTime = fadeIn;
            }

            if (stay >= 0)
            {
                this.stayTime = stay;
            }

            if (fadeOut >= 0)
            {
                this.fadeOutTime = fadeOut;
            }

            // A title that is not already running is not started here; only its future length
            // changes.
            if (this.titleTicks > 0)
            {
                this.titleTicks = this.fadeInTime + this.stayTime + this.fadeOutTime;
            }
        }
    }

    private void renderStatusBars(ScaledResolution resolution)
    {
        if (this.minecraft.getRenderViewEntity() instanceof EntityPlayer)
        {
            EntityPlayer entityplayer = (EntityPlayer)this.minecraft.getRenderViewEntity();
            // Health is rounded up to whole points, so 7.2 counts as 8, and each heart icon covers
            // two points.
            int i = MathHelper.ceil(entityplayer.getHealth());
            // The blink toggles every 3 ticks: 17 ticks remaining gives 17 / 3 = 5, which is odd,
            // so hearts are highlighted; 20 remaining gives 6, so they are not.
            boolean flag = this.healthBlinkEnd > (long)this.ticks && (this.healthBlinkEnd - (long)this.ticks) / 3L % 2L == 1L;

            // Only changes during the hurt-resistance window start a blink; a loss blinks for 20
            // ticks and a gain for 10.
            if (i < this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthCheckTime = Minecraft.getSystemTime();
                this.healthBlinkEnd = (long)(this.ticks + 20);
            }
            else if (i > this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthCheckTime = Minecraft.getSystemTime();
                this.healthBlinkEnd = (long)(this.ticks + 10);
            }

            // After more than 1000 ms with no such change, displayHealth catches up to the current
            // health.
            if (Minecraft.getSystemTime() - this.lastHealthCheckTime > 1000L)
            {
                this.lastHealth = i;
                this.displayHealth = i;
                this.lastHealthCheckTime = Minecraft.getSystemTime();
            }

            this.lastHealth = i;
            int j = this.displayHealth;
            this.random.setSeed((long)(this.ticks * 312871));
            int k = entityplayer.getFoodStats().getFoodLevel();
            AttributeInstance iattributeinstance = entityplayer.getEntityAttribute(Attributes.maxHealth);
            int l = resolution.getScaledWidth() / 2 - 91;
            int i1 = resolution.getScaledWidth() / 2 + 91;
            int j1 = resolution.getScaledHeight() - 39;
            float f = (float)iattributeinstance.getAttributeValue();
            float f1 = entityplayer.getAbsorptionAmount();
            // Number of heart rows for max health plus absorption at 20 points per row: 20 max and
            // 16 absorption give ceil(1.8) = 2 rows.
            int k1 = MathHelper.ceil((f + f1) / 2.0F / 10.0F);
            // Rows pack closer as their number grows: 1 row gives 11 pixels, 2 rows give 10, and
            // 10 rows would give 2, which is raised to the minimum of 3.
            int l1 = Math.max(10 - (k1 - 2), 3);
            // The armor row sits 10 pixels above the topmost heart row.
            int i2 = j1 - (k1 - 1) * l1 - 10;
            float f2 = f1;
            int j2 = entityplayer.getTotalArmorValue();
            int k2 = -1;

            if (entityplayer.isPotionActive(Effect2.regeneration))
            {
                // Picks the one heart lifted by 2 pixels, cycling with period ceil(max + 5); with
                // 20 max health the period is 25, so on some ticks the index matches no heart.
                k2 = this.ticks % MathHelper.ceil(f + 5.0F);
            }

            this.minecraft.profiler.startSection(StringTable.strings[0x4053 & ~0x4fee]);

            // Each of the 10 armor icons stands for 2 points: armor 7 gives full icons 0..2, a
            // half icon at 3 because 3 * 2 + 1 == 7, and empty icons after. No armor row is drawn
            // at 0.
            for (int l2 = 0; l2 < 10; ++l2)
            {
                if (j2 > 0)
                {
                    int i3 = l + l2 * 8;

                    if (l2 * 2 + 1 < j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 34, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 == j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 25, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 > j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 16, 9, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.endStartSection(StringTableQ.strings[0x52f9 & 0x2279]);

            // Hearts are drawn from the highest index down, so the topmost hearts are handled
            // first and take the absorption amount below.
            for (int i5 = MathHelper.ceil((f + f1) / 2.0F) - 1; i5 >= 0; --i5)
            {
                // The texture column base is shifted for poison, or otherwise for wither; poison
                // wins when both are active.
                int j5 = 16;

                if (entityplayer.isPotionActive(Effect2.poison))
                {
                    j5 += 36;
                }
                else if (entityplayer.isPotionActive(Effect2.wither))
                {
                    j5 += 72;
                }

                int k3 = 0;

                if (flag)
                {
                    k3 = 1;
                }

                // Row and column come from the heart index: index 12 gives row ceil(13 / 10) - 1 =
                // 1 and column 2, so x = l + 16.
                int l3 = MathHelper.ceil((float)(i5 + 1) / 10.0F) - 1;
                int i4 = l + i5 % 10 * 8;
                int j4 = j1 - l3 * l1;

                // At 4 health or less, each heart jitters down by 0 or 1 pixel, using the seeded
                // random.
                if (i <= 4)
                {
                    j4 += this.random.nextInt(2);
                }

                if (i5 == k2)
                {
                    j4 -= 2;
                }

                int k4 = 0;

                // Hardcore worlds use texture row 5, which is v = 45, for all heart variants.
                if (entityplayer.world.getWorldInfo().isHardcore())
                {
                    k4 = 5;
                }

                // Draws the heart container first, with the highlighted variant while blinking;
                // the fills are drawn over it.
                this.drawTexturedModalRect(i4, j4, 16 + k3 * 9, 9 * k4, 9, 9);

                if (!SettingsHolder.instance.disableHealthFlash.getValue() && flag)
                {
                    // The blink layer fills up to the lagging displayHealth, so the lost hearts
                    // stay visible while blinking.
                    if (i5 * 2 + 1 < j)
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 54, 9 * k4, 9, 9);
                    }

                    if (i5 * 2 + 1 == j)
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 63, 9 * k4, 9, 9);
                    }
                }

                // f2 holds the absorption still to draw. While it is positive, the heart is drawn
                // as an absorption heart and 2 is taken off. Example: 20 max and 3 absorption give
                // 12 hearts; index 11 starts with f2 = 3, odd and still equal to f1, so it gets
                // the half variant, and index 10 gets a full one.
                if (f2 <= 0.0F)
                {
                    if (i5 * 2 + 1 < i)
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 36, 9 * k4, 9, 9);
                    }

                    if (i5 * 2 + 1 == i)
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 45, 9 * k4, 9, 9);
                    }
                }
                else
                {
                    if (f2 == f1 && f1 % 2.0F == 1.0F)
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 153, 9 * k4, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(i4, j4, j5 + 144, 9 * k4, 9, 9);
                    }

                    f2 -= 2.0F;
                }
            }

            // With no mount, the food row is drawn; a living mount's hearts replace it; any other
            // mount gets neither.
            Entity entity = entityplayer.ridingEntity;

            if (entity == null)
            {
                this.minecraft.profiler.endStartSection(MessageKeys.strings[0x41f7 & 0x1e7]);

                for (int l5 = 0; l5 < 10; ++l5)
                {
                    int j3 = j1;
                    int l4 = 16;
                    int k5 = 0;

                    if (entityplayer.isPotionActive(Effect2.hunger))
                    {
                        l4 += 36;
                        // Hunger shifts both the fill columns and the background variant.
                        k5 = 13;
                    }

                    // With no saturation left, icons jitter by -1..1 pixels on ticks divisible by
                    // food * 3 + 1; at food 0 that is every tick.
                    if (entityplayer.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (k * 3 + 1) == 0)
                    {
                        j3 = j1 + (this.random.nextInt(3) - 1);
                    }

                    // Food icons are right-aligned: icon 0 sits at the bar's right edge minus 9,
                    // and each next icon is 8 pixels further left.
                    int k6 = i1 - l5 * 8 - 9;
                    this.drawTexturedModalRect(k6, j3, 16 + k5 * 9, 27, 9, 9);

                    if (l5 * 2 + 1 < k)
                    {
                        this.drawTexturedModalRect(k6, j3, l4 + 36, 27, 9, 9);
                    }

                    if (l5 * 2 + 1 == k)
                    {
                        this.drawTexturedModalRect(k6, j3, l4 + 45, 27, 9, 9);
                    }
                }
            }
            else if (entity instanceof LivingEntity)
            {
                this.minecraft.profiler.endStartSection(StringTableU.strings[0x11ad & ~0x5a40]);
                LivingEntity entitylivingbase = (LivingEntity)entity;
                int i6 = (int)Math.ceil((double)entitylivingbase.getHealth());
                float f3 = entitylivingbase.getMaxHealth();
                // The mount's heart count is max health rounded to a whole number, halved and
                // capped at 30: max 53 gives 53 / 2 = 26 hearts, drawn as rows of 10, 10 and 6.
                int i7 = (int)(f3 + 0.5F) / 2;

                if (i7 > 30)
                {
                    i7 = 30;
                }

                int j7 = j1;

                // k7 adds 20 health points per row, and each row is drawn 10 pixels above the
                // previous one.
                for (int k7 = 0; i7 > 0; k7 += 20)
                {
                    int l6 = Math.min(i7, 10);
                    i7 -= l6;

                    for (int i8 = 0; i8 < l6; ++i8)
                    {
                        int j8 = 52;
                        int k8 = 0;
                        int l8 = i1 - i8 * 8 - 9;
                        this.drawTexturedModalRect(l8, j7, j8 + k8 * 9, 9, 9, 9);

                        if (i8 * 2 + 1 + k7 < i6)
                        {
                            this.drawTexturedModalRect(l8, j7, j8 + 36, 9, 9, 9);
                        }

                        if (i8 * 2 + 1 + k7 == i6)
                        {
                            this.drawTexturedModalRect(l8, j7, j8 + 45, 9, 9, 9);
                        }
                    }

                    j7 -= 10;
                }
            }

            this.minecraft.profiler.endStartSection(MessageKeys.strings[0xb7 & ~0x7b18]);

            if (entityplayer.isInsideOfMaterial(Material.water))
            {
                int i9 = this.minecraft.player.getAir();
                // j9 is the number of full bubbles and k9 is 1 when one more bubble is popping.
                // Air 152 gives j9 = ceil(5.0) = 5 and ceil(5.07) - 5 = 1, so the sixth bubble is
                // popping; air 150 gives 5 and 0.
                int j9 = MathHelper.ceilDouble((double)(i9 - 2) * 10.0D / 300.0D);
                int k9 = MathHelper.ceilDouble((double)i9 * 10.0D / 300.0D) - j9;

                for (int l9 = 0; l9 < j9 + k9; ++l9)
                {
                    if (l9 < j9)
                    {
                        // Bubbles share the armor row's height and are right-aligned like the food
                        // icons.
                        this.drawTexturedModalRect(i1 - l9 * 8 - 9, i2, 16, 18, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(i1 - l9 * 8 - 9, i2, 25, 18, 9, 9);
                    }
                }
            }

            // Every branch above either switches sections with endStartSection or leaves the
            // current one open, so this single endSection closes whichever section is open.
            this.minecraft.profiler.endSection();
        }
    }

    /**
     * Draws a 182-pixel bar at x, 29 pixels above the bottom, filled in proportion to
     * player.foodSaturation (0.5 gives 91 pixels), but only when xpBarCap() is positive. It then
     * centers the foodLevel number above the bar when that number is positive.
     */
    private void renderMountHealthAndExpLevel(ScaledResolution resolution, int x)
    {
        this.minecraft.profiler.startSection(StringTableU.strings[~0x3a51 & 0x2baa]);
        // The bar is read from rows 64 (background) and 69 (fill) of this texture.
        this.minecraft.getTextureManager().bindTexture(OPTIONS_BACKGROUND);

        if (this.minecraft.player.xpBarCap() > 0)
        {
            int i = 182;
            int j = (int)(this.minecraft.player.foodSaturation * (float)(i + 1));
            int k = resolution.getScaledHeight() - 32 + 3;
            this.drawTexturedModalRect(x, k, 0, 64, i, 5);

            if (j > 0)
            {
                this.drawTexturedModalRect(x, k, 0, 69, j, 5);
            }
        }

        this.minecraft.profiler.endSection();

        if (this.minecraft.player.foodLevel > 0)
        {
            this.minecraft.profiler.startSection(StringTableU.strings[0x1ab & 0x61ab]);
            String s = StringTableQ.strings[~0x6f6a & 0x601d] + this.minecraft.player.foodLevel;
            int k1 = 8453920;

            // The text colour is replaced through CustomColors only when this display flag is on.
            if (GameDisplay.isAmbientOcclusion())
            {
                k1 = CustomColors.getFoliageColor(k1);
            }

            int l = (resolution.getScaledWidth() - this.getFontRenderer().getStringWidth(s)) / 2;
            int i1 = resolution.getScaledHeight() - 31 - 4;
            // Four copies in colour 0, each offset by one pixel, form an outline; the coloured
            // copy is drawn last so it sits on top.
            this.getFontRenderer().drawString(s, l + 1, i1, 0);
            this.getFontRenderer().drawString(s, l - 1, i1, 0);
            this.getFontRenderer().drawString(s, l, i1 + 1, 0);
            this.getFontRenderer().drawString(s, l, i1 - 1, 0);
            this.getFontRenderer().drawString(s, l, i1, k1);
            this.minecraft.profiler.endSection();
        }
    }

    public DebugOverlay getDebugOverlay()
    {
        return this.debugOverlay;
    }

    public ChatHud getChatHud()
    {
        return this.experienceBar;
    }

    /**
     * These defaults total 100 ticks of title display; they are set by the constructor and can be
     * called again to restore them.
     */
    public void resetTitleTimes()
    {
        this.fadeInTime = 10;
        this.stayTime = 70;
        this.fadeOutTime = 20;
    }

    /**
     * Counters are decremented before ticks is incremented, and the held-item check runs only when
     * a player exists.
     */
    public void tick()
    {
        if (this.overlayMessageTime > 0)
        {
            --this.overlayMessageTime;
        }

        if (this.titleTicks > 0)
        {
            --this.titleTicks;

            // When the timer runs out, title and subtitle are reset to the table values, as an
            // explicit clear in setTitles also does.
            if (this.titleTicks <= 0)
            {
                this.title = StringTableQ.strings[0x415 & ~0x2fe8];
                this.subtitle = StringTableQ.strings[0x4115 & 0x14f5];
            }
        }

        ++this.ticks;

        if (this.minecraft.player != null)
        {
            ItemStack itemstack = this.minecraft.player.inventory.getSelectedItem();

            if (itemstack == null)
            {
                this.heldItemTooltipTicks = 0;
            }
            else if (this.hoveredStack != null && itemstack.getItem() == this.hoveredStack.getItem() && ItemStack.areItemStackTagsEqual(itemstack, this.hoveredStack) && (itemstack.isDamageableItem() || itemstack.getMetadata() == this.hoveredStack.getMetadata()))
            {
                if (this.heldItemTooltipTicks > 0)
                {
                    --this.heldItemTooltipTicks;
                }
            }
            else
            {
                // A changed selection restarts the 40-tick name display; an empty hand stops it at
                // once.
                this.heldItemTooltipTicks = 40;
            }

            // Stored on every tick with a player present, so the next tick compares against this
            // stack.
            this.hoveredStack = itemstack;
        }
    }

    public void tickHudItems()
    {
        // Delegates to the player-list overlay; nothing here calls this method itself.
        this.hudItems.resetFooterHeader();
    }

    /**
     * Empty slots draw nothing. A stack with cooldown left is squashed around the point (x + 8, y
     * + 12): with cooldown 5 and partialTicks 0, f1 = 2, so it is scaled to 0.5 wide and 1.5 tall.
     */
    private void renderHotbarSlot(int slot, int x, int y, float partialTicks, EntityPlayer player)
    {
        ItemStack itemstack = player.inventory.mainSlots[slot];

        if (itemstack != null)
        {
            float f = (float)itemstack.cooldown - partialTicks;

            if (f > 0.0F)
            {
                GlStateCache.pushMatrix();
                float f1 = 1.0F + f / 5.0F;
                GlStateCache.translate3f((float)(x + 8), (float)(y + 12), 0.0F);
                GlStateCache.scale3f(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);
                GlStateCache.translate3f((float)(-(x + 8)), (float)(-(y + 12)), 0.0F);
            }

            this.itemRenderer.renderItemIntoGui(itemstack, x, y);

            // The same f > 0 test pairs the pop with the push above, so the overlays are drawn
            // unscaled.
            if (f > 0.0F)
            {
                GlStateCache.popMatrix();
            }

            this.itemRenderer.renderItemOverlays(this.minecraft.fontRenderer, itemstack, x, y);
        }
    }

    /**
     * Draws the whole pumpkin texture over the screen at full opacity, with the same depth
     * handling as the portal overlay.
     */
    private void renderPumpkinOverlay(ScaledResolution resolution)
    {
        GlStateCache.disableDepthTest();
        GlStateCache.setDepthMask(false);
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.disableAlphaTest();
        this.minecraft.getTextureManager().bindTexture(PUMPKIN_TEXTURE);
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 worldrenderer = tessellator.getBuffer();
        worldrenderer.begin(7, VertexFormats2.POSITION_TEX);
        worldrenderer.pos(0.0D, (double)resolution.getScaledHeight(), -90.0D).tex(0.0D, 1.0D).endVertex();
        worldrenderer.pos((double)resolution.getScaledWidth(), (double)resolution.getScaledHeight(), -90.0D).tex(1.0D, 1.0D).endVertex();
        worldrenderer.pos((double)resolution.getScaledWidth(), 0.0D, -90.0D).tex(1.0D, 0.0D).endVertex();
        worldrenderer.pos(0.0D, 0.0D, -90.0D).tex(0.0D, 0.0D).endVertex();
        tessellator.draw();
        GlStateCache.setDepthMask(true);
        GlStateCache.enableDepthTest();
        GlStateCache.enableAlphaTest();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Shows the held item's name 59 pixels above the bottom, or 14 pixels lower when the HUD is
     * hidden. Alpha is ticks * 25.6, capped at 255: 10 or more ticks gives 255 and 5 gives 128, so
     * the 40-tick display stays solid for 30 ticks and then fades. A custom display name gets the
     * ITALIC prefix.
     */
    private void renderHeldItemName(ScaledResolution resolution)
    {
        this.minecraft.profiler.startSection(StringTableU.strings[0x7ad & 0x21ec]);

        if (this.heldItemTooltipTicks > 0 && this.hoveredStack != null)
        {
            String s = this.hoveredStack.getDisplayNameString();

            if (this.hoveredStack.hasDisplayName())
            {
                s = ActionTarget.ITALIC + s;
            }

            int i = (resolution.getScaledWidth() - this.getFontRenderer().getStringWidth(s)) / 2;
            int j = resolution.getScaledHeight() - 59;

            if (!this.minecraft.playerController.shouldDrawHUD())
            {
                j += 14;
            }

            int k = (int)((float)this.heldItemTooltipTicks * 256.0F / 10.0F);

            if (k > 255)
            {
                k = 255;
            }

            if (k > 0)
            {
                GlStateCache.pushMatrix();
                GlStateCache.enableBlend();
                GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
                // 16777215 has all 24 colour bits set; adding k << 24 sets the alpha byte, and the
                // sum gives the intended bits even when the shift turns the int negative.
                this.getFontRenderer().drawStringWithShadow(s, (float)i, (float)j, 16777215 + (k << 24));
                GlStateCache.disableBlend();
                GlStateCache.popMatrix();
            }
        }

        this.minecraft.profiler.endSection();
    }

    public PlayerTabOverlay getHudItems()
    {
        return this.hudItems;
    }

    private BitmapFontRenderer getFontRenderer()
    {
        return this.minecraft.fontRenderer;
    }

    public void setOverlayMessage(String text, boolean tinted)
    {
        this.overlayMessage = text;
        // Each message lasts 60 ticks; a new message replaces the old one and restarts the timer.
        this.overlayMessageTime = 60;
        this.overlayMessageTinted = tinted;
    }

    public void setOverlayComponent(TextComponent component, boolean tinted)
    {
        // Formatting codes are dropped because only the unformatted text is passed on.
        this.setOverlayMessage(component.getUnformattedText(), tinted);
    }

    /**
     * render calls this only when GameDisplay.isVsyncActive() is true, and only that branch draws.
     * lightLevel becomes darkness, 1 minus brightness, clamped to 0..1.
     */
    private void renderVignette(float lightLevel, ScaledResolution scaledRes)
    {
        if (!GameDisplay.isVsyncActive())
        {
            GlStateCache.enableDepthTest();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        }
        else
        {
            lightLevel = MathHelper.clamp(1.0F - lightLevel, 0.0F, 1.0F);
            MovementVisitor worldborder = this.minecraft.world.getWorldBorder();
            float f = (float)worldborder.getDistanceToEdge(this.minecraft.player);
            // The warning distance is the larger of warningBlocks and how far the border moves
            // within the warning time, limited by the remaining size change.
            double d0 = Math.min(worldborder.getResizeSpeed() * (double)worldborder.getWarningTimeValue() * 1000.0D, Math.abs(worldborder.getTargetSize() - worldborder.getSizeNow()));
            double d1 = Math.max((double)worldborder.getWarningBlocks(), d0);
            float f1;

            if ((double)f < d1)
            {
                // Closer than the warning distance, the tint grows linearly: distance 2 with a
                // warning distance of 5 gives 0.6.
                f1 = 1.0F - (float)((double)f / d1);
            }
            else
            {
                f1 = 0.0F;
            }

            this.vignetteBrightness = (float)((double)this.vignetteBrightness + (double)(lightLevel - this.vignetteBrightness) * 0.01D);
            GlStateCache.disableDepthTest();
            GlStateCache.setDepthMask(false);
            // A different blend function is used for the vignette; the standard one is set again
            // at the end.
            GlStateCache.setBlendFuncSeparate(0, 769, 1, 0);

            if (f1 > 0.0F)
            {
                // The border warning uses a tint with no red channel, in place of the grey
                // brightness vignette.
                GlStateCache.setColor4f(0.0F, f1, f1, 1.0F);
            }
            else
            {
                GlStateCache.setColor4f(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
            }

            this.minecraft.getTextureManager().bindTexture(VIGNETTE_TEXTURE);
            BufferHolder tessellator = BufferHolder.getSharedInstance();
            VertexBuilder2 worldrenderer = tessellator.getBuffer();
            worldrenderer.begin(7, VertexFormats2.POSITION_TEX);
            worldrenderer.pos(0.0D, (double)scaledRes.getScaledHeight(), -90.0D).tex(0.0D, 1.0D).endVertex();
            worldrenderer.pos((double)scaledRes.getScaledWidth(), (double)scaledRes.getScaledHeight(), -90.0D).tex(1.0D, 1.0D).endVertex();
            worldrenderer.pos((double)scaledRes.getScaledWidth(), 0.0D, -90.0D).tex(1.0D, 0.0D).endVertex();
            worldrenderer.pos(0.0D, 0.0D, -90.0D).tex(0.0D, 0.0D).endVertex();
            tessellator.draw();
            GlStateCache.setDepthMask(true);
            GlStateCache.enableDepthTest();
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        }
    }

    public HotbarHud getSpectatorGui()
    {
        return this.spectatorGui;
    }

    /**
     * Scaled dimensions come from the client's own scale when customScaling is on, and otherwise
     * from a new ScaledResolution.
     */
    public void render(float partialTicks)
    {
        ScaledResolution scaledresolution = GameContext.instance.customScaling.getValue() ? this.minecraft.client.getGuiScale() : new ScaledResolution(this.minecraft);
        int i = scaledresolution.getScaledWidth();
        int j = scaledresolution.getScaledHeight();

        this.minecraft.ingameOverlay.setupOverlayRendering();
        GlStateCache.enableBlend();

        if (GameDisplay.isVsyncActive())
        {
            this.renderVignette(this.minecraft.player.getBrightness(partialTicks), scaledresolution);
        }
        else
        {
            GlStateCache.enableDepthTest();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        }

        ItemStack itemstack = this.minecraft.player.inventory.armorItemInSlot(3);

        // The pumpkin overlay needs first-person view and a pumpkin block item in armor slot 3.
        if (this.minecraft.gameSettings.thirdPersonView == 0 && itemstack != null && itemstack.getItem() == Item.getItemFromBlock(Blocks.pumpkin))
        {
            this.renderPumpkinOverlay(scaledresolution);
        }

        if (!this.minecraft.player.isPotionActive(Effect2.nausea))
        {
            // Portal intensity is interpolated between ticks: previous 0.2, current 0.4 and
            // partialTicks 0.5 give 0.3. The overlay is skipped entirely under nausea.
            float f = this.minecraft.player.prevPortalIntensity + (this.minecraft.player.portalIntensity - this.minecraft.player.prevPortalIntensity) * partialTicks;

            if (f > 0.0F)
            {
                this.renderFireOverlay(f, scaledresolution);
            }
        }

        if (this.minecraft.playerController.isSpectatorMode())
        {
            this.spectatorGui.render(scaledresolution, partialTicks);
        }
        else
        {
            this.renderHotbar(scaledresolution, partialTicks);
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Rebinding is needed because the hotbar bound WIDGETS_TEXTURE; the crosshair and status
        // icons read from this texture.
        this.minecraft.getTextureManager().bindTexture(OPTIONS_BACKGROUND);
        GlStateCache.enableBlend();

        // The ShapeIndicator crosshair takes priority over the plain one; both use a different
        // blend function, which is restored just after.
        if (ShapeIndicator.instance.isEnabled())
        {
            GlStateCache.setBlendFuncSeparate(775, 769, 1, 0);
            GlStateCache.enableAlphaTest();
            ShapeIndicator.instance.renderCrosshair(this, scaledresolution.getScaledWidth() / 2, scaledresolution.getScaledHeight() / 2, i / 2 - 7, j / 2 - 7);
        }
        else if (this.shouldRenderCrosshair())
        {
            GlStateCache.setBlendFuncSeparate(775, 769, 1, 0);
            GlStateCache.enableAlphaTest();
            this.drawTexturedModalRect(i / 2 - 7, j / 2 - 7, 0, 0, 16, 16);
        }

        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);

        // Status icons are drawn only when the player controller says the HUD should be drawn.
        if (this.minecraft.playerController.shouldDrawHUD())
        {
            this.renderStatusBars(scaledresolution);
        }

        GlStateCache.disableBlend();

        if (this.minecraft.player.getSleepTimer() > 0)
        {
            this.minecraft.profiler.startSection(StringTableU.strings[0x3ad & ~0x6e4a]);
            GlStateCache.disableDepthTest();
            GlStateCache.disableAlphaTest();
            int i1 = this.minecraft.player.getSleepTimer();
            // The darkening fraction rises to 1 at sleep timer 100 and then drops 0.1 per tick:
            // timer 50 gives 0.5, so alpha is 110, and timer 105 also gives 0.5.
            float f1 = (float)i1 / 100.0F;

            if (f1 > 1.0F)
            {
                f1 = 1.0F - (float)(i1 - 100) / 10.0F;
            }

            int j1 = (int)(220.0F * f1) << 24 | 1052704;
            drawRect(0, 0, i, j, j1);
            GlStateCache.enableAlphaTest();
            GlStateCache.enableDepthTest();
            this.minecraft.profiler.endSection();
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Left edge of the 182-pixel-wide bar, centred on the screen.
        int k = i / 2 - 91;

        // Riding a horse replaces the bar drawn by renderMountHealthAndExpLevel with the jump bar;
        // outside survival or adventure, neither is drawn.
        if (this.minecraft.player.isRidingHorse())
        {
            this.renderHorseJumpBar(scaledresolution, k);
        }
        else if (this.minecraft.playerController.gameIsSurvivalOrAdventure())
        {
            this.renderMountHealthAndExpLevel(scaledresolution, k);
        }

        if (this.minecraft.gameSettings.showHotbar && !this.minecraft.playerController.isSpectatorMode())
        {
            this.renderHeldItemName(scaledresolution);
        }
        else if (this.minecraft.player.isSpectatorMode())
        {
            this.spectatorGui.renderSelectedItem(scaledresolution);
        }

        if (this.debugOverlay.visible)
        {
            this.debugOverlay.render(scaledresolution);
        }

        if (this.overlayMessageTime > 0)
        {
            this.minecraft.profiler.startSection(StringTableU.strings[~0x5659 & 0x1e6]);
            float f2 = (float)this.overlayMessageTime - partialTicks;
            // Alpha fades over the last 20 ticks: 60 remaining gives 765, capped to 255, and 10
            // gives 127. The message is skipped at alpha 8 or below.
            int i2 = (int)(f2 * 255.0F / 20.0F);

            if (i2 > 255)
            {
                i2 = 255;
            }

            if (i2 > 8)
            {
                GlStateCache.pushMatrix();
                GlStateCache.translate3f((float)(i / 2), (float)(j - 68), 0.0F);
                GlStateCache.enableBlend();
                GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
                int k1 = 16777215;

                if (this.overlayMessageTinted)
                {
                    // The hue follows the remaining time divided by 50, so a tinted message shifts
                    // colour as it fades.
                    k1 = MathHelper.hsvToRgb(f2 / 50.0F, 0.7F, 0.6F) & 16777215;
                }

                // Masking with -16777216 keeps only the alpha byte before it is added to the
                // 24-bit colour; the text is centred on the translated origin.
                this.getFontRenderer().drawString(this.overlayMessage, -this.getFontRenderer().getStringWidth(this.overlayMessage) / 2, -4, k1 + (i2 << 24 & -16777216));
                GlStateCache.disableBlend();
                GlStateCache.popMatrix();
            }

            this.minecraft.profiler.endSection();
        }

        if (this.titleTicks > 0)
        {
            this.minecraft.profiler.startSection(StringTableU.strings[0x39b7 & 0x41e7]);
            float f3 = (float)this.titleTicks - partialTicks;
            int j2 = 255;

            // The title fades in while more than fadeOut + stay ticks remain, and fades out over
            // the final fadeOut ticks. With the defaults, 95 remaining gives 5 * 255 / 10 = 127 on
            // the way in, and 10 remaining gives 127 on the way out.
            if (this.titleTicks > this.fadeOutTime + this.stayTime)
            {
                float f4 = (float)(this.fadeInTime + this.stayTime + this.fadeOutTime) - f3;
                j2 = (int)(f4 * 255.0F / (float)this.fadeInTime);
            }

            if (this.titleTicks <= this.fadeOutTime)
            {
                j2 = (int)(f3 * 255.0F / (float)this.fadeOutTime);
            }

            j2 = MathHelper.clampInt(j2, 0, 255);

            if (j2 > 8)
            {
                GlStateCache.pushMatrix();
                GlStateCache.translate3f((float)(i / 2), (float)(j / 2), 0.0F);
                GlStateCache.enableBlend();
                GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
                GlStateCache.pushMatrix();
                // The title is drawn at 4x scale and the subtitle at 2x, both centred on the
                // screen centre and each in its own matrix push.
                GlStateCache.scale3f(4.0F, 4.0F, 4.0F);
                int l1 = j2 << 24 & -16777216;
                this.getFontRenderer().drawStringOptionalShadow(this.title, (float)(-this.getFontRenderer().getStringWidth(this.title) / 2), -10.0F, 16777215 | l1, true);
                GlStateCache.popMatrix();
                GlStateCache.pushMatrix();
                GlStateCache.scale3f(2.0F, 2.0F, 2.0F);
                this.getFontRenderer().drawStringOptionalShadow(this.subtitle, (float)(-this.getFontRenderer().getStringWidth(this.subtitle) / 2), 5.0F, 16777215 | l1, true);
                GlStateCache.popMatrix();
                GlStateCache.disableBlend();
                GlStateCache.popMatrix();
            }

            this.minecraft.profiler.endSection();
        }

        Scoreboard scoreboard = this.minecraft.world.getScoreboard();
        Objective scoreobjective = null;
        ScorePlayerTeam scoreplayerteam = scoreboard.getPlayerTeam(this.minecraft.player.getName());

        // A player's team with a colour index of 0 or more selects the team-specific sidebar slot
        // 3 + index; otherwise sidebar slot 1 is used.
        if (scoreplayerteam != null)
        {
            int k2 = scoreplayerteam.getColor().getColorIndex();

            if (k2 >= 0)
            {
                scoreobjective = scoreboard.getObjectiveInSlot(3 + k2);
            }
        }

        Objective scoreobjective1 = scoreobjective != null ? scoreobjective : scoreboard.getObjectiveInSlot(1);

        if (EntryListOverlay.instance.isEnabled() && scoreobjective1 != null)
        {
            this.highlightedSlot = scoreobjective1;
        }

        GlStateCache.enableBlend();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.disableAlphaTest();
        GlStateCache.pushMatrix();
        // Chat is drawn with its origin moved to 48 pixels above the bottom and is given the
        // current tick count.
        GlStateCache.translate3f(0.0F, (float)(j - 48), 0.0F);
        this.minecraft.profiler.startSection(StringTableU.strings[0x21ad & ~0x3c05]);
        this.experienceBar.drawChat(this.ticks);
        this.minecraft.profiler.endSection();
        GlStateCache.popMatrix();
        Objective scoreobjective2 = scoreboard.getObjectiveInSlot(0);

        // The player list is shown while its key is held, unless this is an integrated server with
        // one known player and no list objective.
        if (this.minecraft.gameSettings.keyPlayerList.isKeyDown() && (!this.minecraft.isIntegratedServerRunning() || this.minecraft.player.connection.getPlayerInfos().size() > 1 || scoreobjective2 != null))
        {
            this.hudItems.updatePlayerList(true);
            this.hudItems.renderPlayerList(i, scoreboard, scoreobjective2);
        }
        else
        {
            this.hudItems.updatePlayerList(false);
        }

        // Colour, lighting and alpha test are reset so that later rendering starts from a known
        // state.
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateCache.disableLighting();
        GlStateCache.enableAlphaTest();
    }

    /**
     * Uses the same bar placement as renderMountHealthAndExpLevel, reading rows 84 and 89, and
     * fills it in proportion to the jump power.
     */
    private void renderHorseJumpBar(ScaledResolution resolution, int x)
    {
        this.minecraft.profiler.startSection(StringTableU.strings[~0x7e46 & 0x43e9]);
        this.minecraft.getTextureManager().bindTexture(OPTIONS_BACKGROUND);
        float f = this.minecraft.player.getHorseJumpPower();
        int i = 182;
        int j = (int)(f * (float)(i + 1));
        int k = resolution.getScaledHeight() - 32 + 3;
        this.drawTexturedModalRect(x, k, 0, 84, i, 5);

        if (j > 0)
        {
            this.drawTexturedModalRect(x, k, 0, 89, j, 5);
        }

        this.minecraft.profiler.endSection();
    }

    /**
     * Outside spectator mode the crosshair always shows. In spectator mode it shows only when
     * pointing at an entity, or at a block whose tile entity is an IInventory.
     */
    private boolean shouldRenderCrosshair()
    {
        if (this.minecraft.playerController.isSpectatorMode())
        {
            if (this.minecraft.pointedEntity != null)
            {
                return true;
            }
            else
            {
                if (this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.kind == PlacementKind.BLOCK)
                {
                    BlockPos blockpos = this.minecraft.objectMouseOver.getSource();

                    if (this.minecraft.world.getTileEntity(blockpos) instanceof IInventory)
                    {
                        return true;
                    }
                }

                return false;
            }
        }
        else
        {
            return true;
        }
    }

    public void setRecordPlaying(String author)
    {
        this.setNowPlayingMessage(author);
    }

    public void setNowPlayingMessage(String author)
    {
        // Translated with the author as an argument and shown as a tinted overlay message, so it
        // cycles colour for 60 ticks.
        this.setOverlayMessage(I18n2.translate(StringTableU.strings[0x51ae & ~0x5211], author), true);
    }
}
