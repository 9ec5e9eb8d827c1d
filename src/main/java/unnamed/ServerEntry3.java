/*
 * Draws one server row in the list screen, with its favicon, name, message lines, version or
 * status text and a signal icon, and turns clicks on the icon area into edit, move-up or move-down
 * actions on the owning screen. The first drawEntry call marks the data and submits a ServerPinger
 * to a shared pool. The pinger then writes lastPing and the message text on the data object, and
 * later draws read those fields to pick the icon and tooltips. Icon text on the data is decoded
 * into a DynamicTexture registered under a per-ip location, and it is reloaded whenever that text
 * changes.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerEntry3 implements ListEntry {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * The pool keeps five core threads and queues further tasks, so at most five pings run at
     * once. The threads are daemons, so pending pings do not keep the JVM alive.
     */
    private static final ThreadPoolExecutor pingExecutor = new ScheduledThreadPoolExecutor(5, (new ThreadFactoryBuilder()).setNameFormat(StringTable5.strings[0x283b & ~0x7fc4]).setDaemon(true).build());
    private static final ResourceLocation unknownServerIcon = new ResourceLocation(StringTable5.strings[0x23c & 0x40bc]);
    private static final ResourceLocation widgetsTexture = new ResourceLocation(StringTable5.strings[0x3bd & 0x203f]);

    final ItemListEditScreen screen;
    private final Minecraft minecraft;
    final ServerEntry4 serverData;
    private final ResourceLocation iconLocation;
    private DynamicTexture favicon;
    private String lastFavicon;
    /**
     * Each entry keeps its own click time, so two quick clicks on different rows do not count as a
     * double click.
     */
    private long lastClickTime;

    public ServerEntry3(ItemListEditScreen listScreen, ServerEntry4 data) {
        this.screen = listScreen;
        this.serverData = data;
        this.minecraft = Minecraft.getMinecraft();
        // Every entry for the same ip builds an equal location, and the constructor adopts
        // whatever texture the manager already holds under it, cast to DynamicTexture.
        this.iconLocation = new ResourceLocation(StringTable5.strings[0x1833 & 0x33] + data.ip + StringTable5.strings[0x403c & ~0x7d4a]);
        this.favicon = (DynamicTexture)this.minecraft.getTextureManager().getTexture(this.iconLocation);
    }

    /**
     * The 32-pixel icon has three zones. The right part (16 < relX < 32) selects and edits; the
     * left part moves up when relY < 16 and down when relY > 16, with Shift passed through. Clicks
     * at exactly relX = 16 or relY = 16, or outside the icon, only select; for example, relX 10
     * and relY 20 on a row where isNotLast holds moves it down. Only these icon actions return
     * true.
     */
    @Override
    public boolean mouseClicked(int index, int mouseX, int mouseY, int button, int relX, int relY) {
        if (relX <= 32) {
            if (relX < 32 && relX > 16 && this.isEnabled()) {
                this.screen.selectIndex(index);
                this.screen.editSelected();
                return true;
            }

            if (relX < 16 && relY < 16 && this.screen.isAfterFirst(index)) {
                this.screen.moveItemUp(index, Screen.isShiftKeyDown());
                return true;
            }

            if (relX < 16 && relY > 16 && this.screen.isNotLast(index)) {
                this.screen.moveItemDown(index, Screen.isShiftKeyDown());
                return true;
            }
        }

        // Selection happens on this path whatever the timing, and the method returns false even
        // when the double click opens the editor.
        this.screen.selectIndex(index);
        // A second click within 250 ms counts as a double click
        if (Minecraft.getSystemTime() - this.lastClickTime < 250L) {
            this.screen.editSelected();
        }

        // The time is stored after the comparison, so a third quick click also pairs with the
        // second as a double click.
        this.lastClickTime = Minecraft.getSystemTime();
        return false;
    }

    @Override
    public void mouseReleased(int index, int mouseX, int mouseY) {}

    /**
     * This always returns true, so the edit zone and its button are always active.
     */
    private boolean isEnabled() {
        return true;
    }

    public ServerEntry4 getServerData() {
        return this.serverData;
    }

    @Override
    public void drawEntry(int index, int left, int top, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
        // acceptedTerms acts as a once-only ping flag. The first draw sets it, sets lastPing to
        // -2, fills resourcePackUrl and label with fixed LabelPool strings and queues the ping.
        // Later draws skip this block while the flag stays set.
        if (!this.serverData.acceptedTerms) {
            this.serverData.acceptedTerms = true;
            this.serverData.lastPing = -2L;
            this.serverData.resourcePackUrl = LabelPool.strings[0x1057 & 0x2415];
            this.serverData.label = LabelPool.strings[0x235 & 0x4515];
            pingExecutor.submit(new ServerPinger(this));
        }

        // A LabeledPanel also gets a 16x16 texture drawn 24 pixels left of the row, and its row
        // draws no move arrows further down.
        boolean isLabeled = this.serverData instanceof LabeledPanel;
        if (isLabeled) {
            LabeledPanel label = (LabeledPanel)this.serverData;
            GlStateCache.enableAlphaTest();
            this.minecraft.getTextureManager().bindTexture(label.titleLabel);
            GuiComponent.drawScaledTextureSimple(left - 24, top + 6, 0.0F, 0.0F, 16, 16, 16.0F, 16.0F);
            GlStateCache.disableAlphaTest();
        }

        // Compare the server's protocol version with 47
        int neverPinged = this.serverData.version > 47 ? 1 : 0;
        // At version 47 all three flags are 0. A higher version sets neverPinged, a lower one sets
        // outdatedClient, and either sets differentVersion; for example, version 5 gives 0, 1, 1.
        int outdatedClient = this.serverData.version < 47 ? 1 : 0;
        int differentVersion = neverPinged != 0 || outdatedClient != 0 ? 1 : 0;

        this.minecraft.fontRenderer.drawStringOptionalShadow(this.serverData.name, left + 32 + 3, top + 1, 16777215, true);
        // resourcePackUrl is the text shown under the name, wrapped to listWidth - 34 and cut to
        // its first two lines.
        List motdLines = this.minecraft.fontRenderer.splitLines(this.serverData.resourcePackUrl, listWidth - 32 - 2);

        for (int tooltip = 0; tooltip < Math.min(motdLines.size(), 2); ++tooltip) {
            this.minecraft.fontRenderer.drawStringOptionalShadow((String)motdLines.get(tooltip), left + 32 + 3, top + 12 + this.minecraft.fontRenderer.fontHeight * tooltip, 8421504, true);
        }

        // When versions differ, the right-hand text is the version name after colorPrefix;
        // otherwise it is label. It is right-aligned to end 17 pixels before the row's right edge,
        // which keeps the 15-pixel signal column clear.
        String rightText = differentVersion != 0 ? ActionTarget.colorPrefix + this.serverData.defaultVersionName : this.serverData.label;
        int rightTextWidth = this.minecraft.fontRenderer.getStringWidth(rightText);
        this.minecraft.fontRenderer.drawString(rightText, left + listWidth - rightTextWidth - 15 - 2, top + 1, 8421504);
        int image = 0;
        String playerListTooltip = null;
        int icon;
        String pingTooltip;

        // icon picks a row of the signal strip and image picks its column. A version mismatch
        // gives icon 5 and a tooltip chosen by which side is newer. A finished ping (lastPing not
        // -2) maps lastPing to an icon, and any other case counts as still pinging.
        if (differentVersion != 0) {
            icon = 5;
            pingTooltip = neverPinged != 0 ? StringTable5.strings[0x237 & ~0x7e4a] : StringTable5.strings[~0x7dc9 & 0x2536];
            playerListTooltip = this.serverData.motd;
        } else if (this.serverData.acceptedTerms && this.serverData.lastPing != -2L) {
            // Pick the signal icon from the ping time
            if (this.serverData.lastPing < 0L) {
                // A negative lastPing, which ServerPinger writes as -1, gets icon 5. Otherwise the
                // bounds 150, 300, 600 and 1000 give icons 0 to 4; for example, 420 gives icon 2.
                icon = 5;
            } else if (this.serverData.lastPing < 150L) {
                icon = 0;
            } else if (this.serverData.lastPing < 300L) {
                icon = 1;
            } else if (this.serverData.lastPing < 600L) {
                icon = 2;
            } else if (this.serverData.lastPing < 1000L) {
                icon = 3;
            } else {
                icon = 4;
            }

            if (this.serverData.lastPing < 0L) {
                pingTooltip = StringTable5.strings[0x287f & 0x15b7];
            } else {
                pingTooltip = this.serverData.lastPing + StringTable5.strings[0x878 & ~0x2fc3];
                playerListTooltip = this.serverData.motd;
            }
        } else {
            // Still pinging: cycle through the signal icons
            image = 1;
            // Because + binds before &, this is (time / 100 + index * 2) & 7, a counter from 0 to
            // 7. Values 5 to 7 fold to 3 to 1, giving the sequence 0,1,2,3,4,3,2,1. index * 2
            // shifts each row's phase; for example, time / 100 = 13 on row 1 gives 15 & 7 = 7,
            // which folds to 1.
            icon = (int)(Minecraft.getSystemTime() / 100L + index * 2 & 7L);
            if (icon > 4) {
                icon = 8 - icon;
            }

            pingTooltip = StringTable5.strings[0x54bd & 0x39];
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiComponent.OPTIONS_BACKGROUND);
        // The strip starts at v = 176 with 8-pixel rows and 10-pixel columns, so icon 2 in column
        // 1 reads u = 10, v = 192.
        GuiComponent.drawScaledTextureSimple(left + listWidth - 15, top, image * 10, 176 + icon * 8, 10, 8, 256.0F, 256.0F);
        // lastFavicon holds the last icon text loaded, so decoding runs only when the text
        // changes, and a null icon text never triggers a load here.
        if (this.serverData.getIcon() != null && !this.serverData.getIcon().equals(this.lastFavicon)) {
            this.lastFavicon = this.serverData.getIcon();
            this.loadFavicon();
            this.screen.getPlaylist().refresh();
        }

        if (this.favicon != null) {
            this.drawIcon(left, top, this.iconLocation);
        } else {
            this.drawIcon(left, top, unknownServerIcon);
        }

        // Hover tests use row-relative coordinates. The signal box (listWidth - 15 to listWidth -
        // 5, 0 to 8) shows pingTooltip, and the right-hand text box shows playerListTooltip, which
        // stays null while pinging.
        int hoverX = mouseX - left;
        int hoverY = mouseY - top;

        if (hoverX >= listWidth - 15 && hoverX <= listWidth - 5 && hoverY >= 0 && hoverY <= 8) {
            this.screen.setTooltip(pingTooltip);
        } else if (hoverX >= listWidth - rightTextWidth - 15 - 2 && hoverX <= listWidth - 15 - 2 && hoverY >= 0 && hoverY <= 8) {
            this.screen.setTooltip(playerListTooltip);
        }

        // Icon buttons appear only on the selected row or in touchscreen mode, over a dark box
        // covering the 32x32 icon. Each button uses its v = 32 frame while the mouse is inside the
        // matching zone that mouseClicked tests.
        if (this.minecraft.gameSettings.touchscreen || isSelected) {
            this.minecraft.getTextureManager().bindTexture(widgetsTexture);
            GuiComponent.drawRect(left, top, left + 32, top + 32, -1601138544);
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            int image1 = mouseX - left;
            int relY = mouseY - top;
            if (this.isEnabled()) {
                if (image1 < 32 && image1 > 16) {
                    GuiComponent.drawScaledTextureSimple(left, top, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                } else {
                    GuiComponent.drawScaledTextureSimple(left, top, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                }
            }

            if (!isLabeled) {
                if (this.screen.isAfterFirst(index)) {
                    if (image1 < 16 && relY < 16) {
                        GuiComponent.drawScaledTextureSimple(left, top, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    } else {
                        GuiComponent.drawScaledTextureSimple(left, top, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }

                if (this.screen.isNotLast(index)) {
                    if (image1 < 16 && relY > 16) {
                        GuiComponent.drawScaledTextureSimple(left, top, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    } else {
                        GuiComponent.drawScaledTextureSimple(left, top, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }
            }
        }
    }

    /**
     * Draws the whole bound texture at 32x32 with blending enabled, then disables blending again.
     */
    protected void drawIcon(int left, int top, ResourceLocation icon) {
        this.minecraft.getTextureManager().bindTexture(icon);
        GlStateCache.enableBlend();
        GuiComponent.drawScaledTextureSimple(left, top, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        GlStateCache.disableBlend();
    }

    /**
     * The icon text is Base64: it is copied into a UTF-8 buffer, decoded, and read as an image
     * that must be 64 by 64. Any failure, including the size checks, logs the server name and ip,
     * clears the icon on the data and returns. The finally block still releases both buffers on
     * that path.
     */
    private void loadFavicon() {
        if (this.serverData.getIcon() != null) {
            ByteBuf buf = Unpooled.copiedBuffer(this.serverData.getIcon(), Charsets.UTF_8);
            ByteBuf decoded = Base64.decode(buf);

            BufferedImage image;
            try {
                image = TextureHelper.readImage(new ByteBufInputStream(decoded));
                Validate.validState(image.getWidth() == 64, StringTable.strings[0x43df & 0x4dd]);
                Validate.validState(image.getHeight() == 64, StringTable.strings[0x20de & 0x10ff]);
            } catch (Throwable ex) {
                LOGGER.error(StringTable5.strings[0x57a & 0x503e] + this.serverData.name + LabelPool.strings[0x107 & ~0x5f80] + this.serverData.ip + LabelPool.strings[0x1acf & 0x4b], ex);
                this.serverData.setIcon(null);
                return;
            } finally {
                buf.release();
                decoded.release();
            }

            // The texture is created and registered only when the entry has none. A texture
            // adopted in the constructor is reused as is, so its pixel array must fit the 64x64
            // image.
            if (this.favicon == null) {
                this.favicon = new DynamicTexture(image.getWidth(), image.getHeight());
                this.minecraft.getTextureManager().loadTexture(this.iconLocation, this.favicon);
            }

            // Pixels go straight into the texture's own array with a scan width equal to the image
            // width, and upload() then pushes them to the texture.
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.favicon.getPixels(), 0, image.getWidth());
            this.favicon.upload();
        } else {
            // With no icon text, the registered texture is deleted and drawEntry falls back to the
            // unknown-server icon.
            this.minecraft.getTextureManager().deleteTexture(this.iconLocation);
            this.favicon = null;
        }
    }

    @Override
    public void mouseDragged(int index, int mouseX, int mouseY, int button, int relX, int relY) {

    }

}
