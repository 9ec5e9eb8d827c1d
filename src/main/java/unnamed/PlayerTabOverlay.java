/*
 * Draws the player list overlay: optional header lines, a grid of player rows, and optional footer
 * lines, all centered on the screen. drawPlayerList sorts the connection's player entries with
 * PlayerComparator, measures name and score widths, splits up to 80 players into columns of at
 * most 20 rows, and then draws each row's head, marker, name, score and ping. Scores are drawn by
 * drawScore either as hearts or as right-aligned text. The hearts state lives on each
 * DownloadRequest and is tied to showTime, which setShown updates every time the list opens. Ping
 * is drawn by drawPing as a texture bar or as colored text, depending on ModSettings.
 */
package unnamed;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class PlayerTabOverlay extends GuiComponent {
  /**
   * Only written by setShown; this code never reads it.
   */
  public boolean visible;
  /**
   * System time when the list last went from hidden to shown; drawScore compares it with each
   * player's stored show time to tell a fresh opening from a continued one.
   */
  private long showTime;
  private TextComponent header;
  /**
   * sortedCopy gives a new sorted list, so the connection's own collection keeps its order.
   */
  private static final Ordering<DownloadRequest> ORDERING = Ordering.from(new PlayerComparator());
  /**
   * Source of the tick count that times the hearts blink.
   */
  private final InGameHud ticker;
  private TextComponent footer;
  private final Minecraft client;

  /**
   * showTime only changes on a hidden-to-shown switch, so holding the key down keeps the same
   * value.
   */
  public void setShown(final boolean buttonDown) {
    if (buttonDown && !this.visible) {
      this.showTime = Minecraft.getSystemTime();
    }

    this.visible = buttonDown;
  }

  /**
   * Draws the ping at the right edge of a row that ends at x + maxWidth.
   */
  protected void drawPing(final int maxWidth, final int x, final int y, final DownloadRequest playerInfo) {
    final boolean flag = ModSettings.instance.numericPing.isEnabled();
    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    if (!flag) {
      this.client.getTextureManager().bindTexture(OPTIONS_BACKGROUND);
    }

    // The texture column stays at u 0; only the row chosen by k varies.
    final int i = 0;
    final int j = playerInfo.getResponseTime();
    final int k;
    // Buckets the response time into a bar row: 200 ms gives k 1 and texture v 184, while a
    // negative time gives k 5 and v 216.
    if (j < 0) {
      k = 5;
    } else if (j < 150) {
      k = 0;
    } else if (j < 300) {
      k = 1;
    } else if (j < 600) {
      k = 2;
    } else if (j < 1000) {
      k = 3;
    } else {
      k = 4;
    }

    if (!flag) {
      // Raised only for the texture path and lowered again after that draw.
      this.zLevel += 100.0F;
    }

    if (flag) {
      final boolean flagForHue = ModSettings.instance.coloredPing.isEnabled();
      // With colors off every value uses PING_PLAIN; with colors on, 120 ms gives PING_RAISED, 200
      // ms PING_MEDIUM and 300 ms PING_HIGH.
      ActionTarget textformatting = flagForHue
          ? ActionTarget.PING_LOW
          : ActionTarget.PING_PLAIN;
      if (flagForHue) {
        if (j > 250) {
          textformatting = ActionTarget.PING_HIGH;
        } else if (j > 150) {
          textformatting = ActionTarget.PING_MEDIUM;
        } else if (j > 100) {
          textformatting = ActionTarget.PING_RAISED;
        }
      }

      // Ping as text at half scale
      GL11.glPushMatrix();
      GlStateCache.scale3d(0.5D, 0.5D, 0.5D);
      // Coordinates are doubled because of the half scale, so the text lands 6 px left of the
      // row's right edge and 2.5 px down. A time of 0 or above 999 shows a fixed StringTable text
      // instead of the number.
      FontDraw.drawString(
          j != 0 && j <= 999
              ? textformatting + "" + j
              : ActionTarget.PING_LOW + StringTable.entries[0x46fb & 0xbbb],
          (x + maxWidth) * 2 - 12,
          y * 2 + 5,
          16777215
      );
      GL11.glPopMatrix();
    } else {
      // The bar is 10 by 8 px, placed 11 px in from the row's right edge.
      this.drawTexturedModalRect(x + maxWidth - 11, y, i * 10, 176 + k * 8, 10, 8);
      this.zLevel -= 100.0F;
    }
  }

  /**
   * Draws one player's score between x and xEnd, as hearts when the objective uses HEARTS and as
   * right-aligned text otherwise. The hearts path keeps per-player state on info between frames.
   */
  private void drawScore(
      final Objective obj,
      final int y,
      final String name,
      final int x,
      final int xEnd,
      final DownloadRequest info
  ) {
    final int i = obj.getScoreboard().getOrCreateScore(name, obj).getScore();
    if (obj.getRenderType() == CriterionType.HEARTS) {
      this.client.getTextureManager().bindTexture(OPTIONS_BACKGROUND);
      // A health change is noticed only while the list stays open; a drop blinks for 20 ticks and
      // a rise for 10.
      if (this.showTime == info.getLastShowTime()) {
        if (i < info.getLastHealth()) {
          info.setLastHealthTime(Minecraft.getSystemTime());
          info.setHealthBlinkTime(this.ticker.getTicks() + 20);
        } else if (i > info.getLastHealth()) {
          info.setLastHealthTime(Minecraft.getSystemTime());
          info.setHealthBlinkTime(this.ticker.getTicks() + 10);
        }
      }

      // After 1 s without a change, or when the list has just reopened, the shown health jumps to
      // the current value.
      if (Minecraft.getSystemTime() - info.getLastHealthTime() > 1000L || this.showTime != info.getLastShowTime()) {
        info.setLastHealth(i);
        info.setDisplayHealth(i);
        info.setLastHealthTime(Minecraft.getSystemTime());
      }

      info.setLastShowTime(this.showTime);
      info.setLastHealth(i);
      // j is the number of heart slots drawn with content. For health 15 and display health 15, j
      // is ceil(7.5) = 8.
      final int j = MathHelper.ceil(Math.max(i, info.getDisplayHealth()) / 2.0F);
      // k is the total number of slots and is at least 10; with the same values k is 10, so slots
      // 8 and 9 are drawn as empty containers.
      final int k = Math.max(MathHelper.ceil(i / 2), Math.max(MathHelper.ceil(info.getDisplayHealth() / 2), 10));
      // Blinks on alternating 3-tick intervals until the blink time has passed
      final boolean flag =
          info.getHealthBlinkTime() > this.ticker.getTicks() && (info.getHealthBlinkTime() - this.ticker.getTicks()) / 3L % 2L == 1L;
      if (j > 0) {
        // Slot spacing is capped at 9 px; the 90 px hearts column with 10 slots gives (90 - 4) /
        // 10 = 8.6 px.
        final float f = Math.min((float) (xEnd - x - 4) / k, 9.0F);
        if (f > 3.0F) {
          // Slots from j up to k only get the empty container.
          for (int i1 = j; i1 < k; ++i1) {
            this.drawTexturedQuad(x + i1 * f, y, flag ? 25 : 16, 0, 9, 9);
          }

          for (int l2 = 0; l2 < j; ++l2) {
            this.drawTexturedQuad(x + l2 * f, y, flag ? 25 : 16, 0, 9, 9);
            if (flag) {
              // While blinking, the display health is drawn under the current health, so the
              // change is visible.
              if (l2 * 2 + 1 < info.getDisplayHealth()) {
                this.drawTexturedQuad(x + l2 * f, y, 70, 0, 9, 9);
              }

              if (l2 * 2 + 1 == info.getDisplayHealth()) {
                this.drawTexturedQuad(x + l2 * f, y, 79, 0, 9, 9);
              }
            }

            // With health 15, slots 0 to 6 get a full heart and slot 7 a half heart. Slots from
            // index 10 on use other texture offsets.
            if (l2 * 2 + 1 < i) {
              this.drawTexturedQuad(x + l2 * f, y, l2 >= 10 ? 160 : 52, 0, 9, 9);
            }

            if (l2 * 2 + 1 == i) {
              this.drawTexturedQuad(x + l2 * f, y, l2 >= 10 ? 169 : 61, 0, 9, 9);
            }
          }
        } else {
          // Too narrow for icons: show the value as text, colored from red to green
          final float f1 = MathHelper.clamp(i / 20.0F, 0.0F, 1.0F);
          // Red falls and green rises with health: health 10 gives f1 0.5, about 127 for each.
          final int j1 = (int) ((1.0F - f1) * 255.0F) << 16 | (int) (f1 * 255.0F) << 8;
          // Shows health divided by two, as in 15 giving 7.5.
          String s = StringTable.entries[0x5bd & ~0x3da8] + i / 2.0F;
          // The extra StringTable suffix is added only if the longer text still fits between x and
          // xEnd.
          if (xEnd - this.client.fontRenderer.getStringWidth(s + StringTable.entries[0x7be & 0x5abc]) >= x) {
            s = s + StringTable.entries[~0x3902 & 0x2bc];
          }

          // The text is centered in the score column.
          this.client.fontRenderer.drawString(s, (xEnd + x) / 2 - this.client.fontRenderer.getStringWidth(s) / 2, y, j1);
        }
      }
    } else {
      // 16777215 is 0xFFFFFF, white; the text ends at xEnd.
      final String s1 = "" + ActionTarget.SCORE_STYLE + StringTable.entries[0xb15 & 0x1037] + i;
      this.client.fontRenderer.drawString(s1, xEnd - this.client.fontRenderer.getStringWidth(s1), y, 16777215);
    }
  }

  public void updatePlayerList(final boolean buttonDown) {
    this.setShown(buttonDown);
  }

  public void renderPlayerList(final int width, final Scoreboard scoreboardIn, final Objective objective) {
    this.drawPlayerList(width, scoreboardIn, objective);
  }

  public void resetFooterHeader() {
    this.clearHeaderFooter();
  }

  public void clearHeaderFooter() {
    this.header = null;
    this.footer = null;
  }

  public PlayerTabOverlay(final Minecraft client, final InGameHud ticker) {
    this.client = client;
    this.ticker = ticker;
  }

  public void setHeader(final TextComponent header) {
    this.header = header;
  }

  public void drawPlayerList(final int width, final Scoreboard scoreboardIn, final Objective objective) {
    final ClientPacketListener connection = this.client.player.connection;
    // The list is rebuilt and sorted on every call.
    final List entries = ORDERING.sortedCopy(connection.getPlayerInfos());
    int i = 0;
    int j = 0;

    for (final DownloadRequest playerInfo : (List<DownloadRequest>)entries) {
      // i becomes the widest display name and j the widest score text, used below to size the
      // columns.
      i = Math.max(i, this.client.fontRenderer.getStringWidth(this.getDisplayName(playerInfo)));
      // Score widths are measured only for text scores, since hearts use a fixed 90 px column.
      if (objective != null && objective.getRenderType() != CriterionType.HEARTS) {
        j = Math.max(
            j,
            this.client.fontRenderer.getStringWidth(
                StringTable.entries[0x34dd & ~0x76b2] + scoreboardIn.getOrCreateScore(
                    playerInfo.getGameProfile().getName(),
                    objective
                ).getScore()
            )
        );
      }
    }

    // At most 80 players are shown.
    final List list2 = entries.subList(0, Math.min(entries.size(), 80));
    final int j2 = list2.size();
    int k2 = j2;

    // Add columns until no column holds more than 20 rows
    int k;
    // Trace for 45 players: k 1 with 45 rows, then k 2 with 23, then k 3 with 15, which stops the
    // loop. k2 is then the rows per column.
    for (k = 1; k2 > 20; k2 = (j2 + k - 1) / k) {
      ++k;
    }

    // Heads are drawn only in singleplayer or on an encrypted connection.
    final boolean flag = this.client.isSingleplayer() || this.client.getNetworkHandler().getNetworkManager().isEncrypted();
    final int l;
    // l is the score column width: 90 for hearts, the widest score text for other objectives, and
    // 0 with no objective.
    if (objective != null) {
      if (objective.getRenderType() == CriterionType.HEARTS) {
        l = 90;
      } else {
        l = j;
      }
    } else {
      l = 0;
    }

    // The head and the marker before a name take 9 px each when shown.
    final int iconsWidth = (flag ? 9 : 0) + (ModSettings.instance.showPlayerMarkers.isEnabled() ? 9 : 0);
    // Column width: with k 3, 18 px of icons, i 60 and l 0, each column needs 91, so 273 total;
    // this is capped at width - 50 and then divided back per column.
    final int i1 = Math.min(
        k * (iconsWidth + i + l + 13),
        width - 50
    ) / k;
    // Columns are separated by 5 px gaps and centered as a block; with a width of 400 and three 91
    // px columns, j1 is 200 - 283 / 2 = 59.
    final int j1 = width / 2 - (i1 * k + (k - 1) * 5) / 2;
    int k1 = 10;
    // l1 is the background width; header and footer lines widen it if they are longer than the
    // grid.
    int l1 = i1 * k + (k - 1) * 5;
    List list = null;
    List list1 = null;

    if (this.header != null) {
      // Header and footer are wrapped to width - 50.
      list = this.client.fontRenderer.splitLines(this.header.getFormattedText(), width - 50);

      for (final String s : (List<String>)list) {
        l1 = Math.max(l1, this.client.fontRenderer.getStringWidth(s));
      }
    }

    if (this.footer != null) {
      list1 = this.client.fontRenderer.splitLines(this.footer.getFormattedText(), width - 50);

      for (final String s1 : (List<String>)list1) {
        l1 = Math.max(l1, this.client.fontRenderer.getStringWidth(s1));
      }
    }

    if (list != null) {
      // Integer.MIN_VALUE is 0x80000000 as ARGB, half-transparent black.
      drawRect(
          width / 2 - l1 / 2 - 1,
          k1 - 1,
          width / 2 + l1 / 2 + 1,
          k1 + list.size() * this.client.fontRenderer.fontHeight,
          Integer.MIN_VALUE
      );

      for (final String s3 : (List<String>)list) {
        final int k3 = this.client.fontRenderer.getStringWidth(s3);
        this.client.fontRenderer.drawString(s3, width / 2 - k3 / 2, k1, -1);
        k1 += this.client.fontRenderer.fontHeight;
      }

      // Leaves a 1 px gap between the header and the grid.
      ++k1;
    }

    // The grid background covers k2 rows of 9 px.
    drawRect(width / 2 - l1 / 2 - 1, k1 - 1, width / 2 + l1 / 2 + 1, k1 + k2 * 9, Integer.MIN_VALUE);

    for (int k5 = 0; k5 < j2; ++k5) {
      // Entries fill columns top to bottom: with k2 15, entry 17 goes to column 1, row 2.
      final int l5 = k5 / k2;
      final int i6 = k5 % k2;
      final int colX = j1 + l5 * i1 + l5 * 5;
      int j3 = colX;
      int l3 = k1 + i6 * 9;
      // 553648127 is 0x20FFFFFF, a faint white strip behind each 8 px row.
      drawRect(j3, l3, j3 + i1, l3 + 8, 553648127);
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateCache.enableAlphaTest();
      GlStateCache.enableBlend();
      GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
      if (k5 < list2.size()) {
        final DownloadRequest playerInfo2 = (DownloadRequest) list2.get(k5);
        final String s2 = this.getDisplayName(playerInfo2);
        final GameProfile gameprofile = playerInfo2.getGameProfile();
        if (flag) {
          final EntityPlayer entityplayer = this.client.world.getPlayerByUuid(gameprofile.getId());
          // Draw the head upside down for these names
          final boolean flag1 = entityplayer != null && entityplayer.hasPlayerModelPart(PlayerModelPart.CAPE)
              && (gameprofile.getName().equals(StringTable.entries[0x22bb & 0x5ef9])
              || gameprofile.getName().equals(StringTable.entries[~0x1d45 & 0x1bba]));
          this.client.getTextureManager().bindTexture(playerInfo2.getSkinTexture());
          // For a flipped player, flag1 adds 8 to the fourth argument and negates the sixth, which
          // draws the head upside down.
          drawScaledTexture(
              j3,
              l3,
              8.0F,
              8 + (flag1 ? 8 : 0),
              8,
              8 * (flag1 ? -1 : 1),
              8,
              8,
              64.0F,
              64.0F
          );
          // The hat layer is drawn over the head only when the player shows that model part.
          if (entityplayer != null && entityplayer.hasPlayerModelPart(PlayerModelPart.HAT)) {
            drawScaledTexture(
                j3,
                l3,
                40.0F,
                8 + (flag1 ? 8 : 0),
                8,
                8 * (flag1 ? -1 : 1),
                8,
                8,
                64.0F,
                64.0F
            );
          }

          // The name moves right past the 9 px head.
          j3 += 9;
        }

        if (ModSettings.instance.showPlayerMarkers.isEnabled()) {
          final AbstractPlayerEntity entityplayer1 =
              (AbstractPlayerEntity) this.client.world.getPlayerByUuid(gameprofile.getId());
          // The marker is drawn only for the local player, so other names start 9 px further left
          // than this one.
          if (entityplayer1 != null && (entityplayer1.localPlayer || entityplayer1 == this.client.player)) {
            this.client.getTextureManager().bindTexture(new ResourceLocation(StringTable.entries[0x2a6 & ~0x6c70]));
            drawScaledTextureSimple(j3, l3, 8.0F, 8.0F, 8, 8, 8.0F, 8.0F);
            j3 += 9;
          }
        }

        // Spectator names are drawn in SPECTATOR_STYLE with 0x90FFFFFF, a semi-transparent white.
        if (playerInfo2.getGameMode() == GameMode.SPECTATOR) {
          final String s4 = ActionTarget.SPECTATOR_STYLE + s2;
          this.client.fontRenderer.drawString(s4, j3, l3, -1862270977);
        } else {
          this.client.fontRenderer.drawString(s2, j3, l3, -1);
        }

        if (objective != null && playerInfo2.getGameMode() != GameMode.SPECTATOR) {
          // Measured from the column's start plus the full icon width, so the score column lines
          // up across rows whether or not a row drew a marker.
          int j6 = colX + iconsWidth + i + 1;
          final int l2 = j6 + l;
          // l2 - j6 equals l, so scores are drawn only when the score column is wider than 5 px.
          if (l2 - j6 > 5) {
            this.drawScore(
                objective,
                l3,
                gameprofile.getName(),
                j6,
                l2,
                playerInfo2
            );
          }
        }

        if (ModSettings.instance.showPing.isEnabled()) {
          // Measured from the column's start so that the ping sits at the column's right edge.
          this.drawPing(i1, colX, l3, playerInfo2);
        }
      }
    }

    if (list1 != null) {
      // The footer starts 1 px below the grid.
      k1 = k1 + k2 * 9 + 1;
      drawRect(
          width / 2 - l1 / 2 - 1,
          k1 - 1,
          width / 2 + l1 / 2 + 1,
          k1 + list1.size() * this.client.fontRenderer.fontHeight,
          Integer.MIN_VALUE
      );

      for (final String s5 : (List<String>)list1) {
        final int j4 = this.client.fontRenderer.getStringWidth(s5);
        this.client.fontRenderer.drawString(s5, width / 2 - j4 / 2, k1, -1);
        k1 += this.client.fontRenderer.fontHeight;
      }
    }
  }

  /**
   * A player's list name takes precedence; otherwise the profile name is formatted through the
   * player's team.
   */
  public String getDisplayName(final DownloadRequest data) {
    return data.getListName() != null
        ? data.getListName().getFormattedText()
        : ScorePlayerTeam.formatWith(data.getTeam(), data.getGameProfile().getName());
  }

  public void setFooter(final TextComponent footer) {
    this.footer = footer;
  }
}
