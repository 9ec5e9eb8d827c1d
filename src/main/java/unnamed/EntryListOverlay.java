/*
 * Draws a sidebar-style score list for the objective in client.ingameGUI.highlightedSlot, or for a
 * sample objective while chat is open. render filters and trims the scores and measures the widest
 * line. It then draws rows from the bottom up, each with an optional background and right-aligned
 * score, and finally the centred title above the top row. It stores the drawn size for getWidth
 * and getHeight, then clears highlightedSlot, so each frame draws only if that field is set again.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntryListOverlay extends Widget2 {

    private final Setting backgroundColor;
    private final Setting shadowSetting;
    private final Setting borderColor;
    private final Setting showBackground;
    private final Setting showSecondaryText;

    /**
     * Both hold the size from the last full render, start at 0 and keep their old values when
     * render returns early.
     */
    private int width;
    private int height;

    public static EntryListOverlay instance;

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public EntryListOverlay() {
        super(HudStrings.strings[609], 14);
        instance = this;
        new Setting(this, HudStrings.strings[610]);
        this.showBackground = new Setting(this, InfoStrings.strings[851]).setBoolean(true);
        this.showSecondaryText = new Setting(this, HudStrings.strings[611]).setBoolean(false);
        new Setting(this, FormatStrings.strings[88]);
        this.backgroundColor = new Setting(this, StringTable3.strings[173]).setColor(0x50000000, 0);
        this.borderColor = new Setting(this, HudStrings.strings[612]).setColor(0x78000000, 0);
        this.shadowSetting = new Setting(this, FormatStrings.strings[636]).setBoolean(false);
        this.setEnabled(true);
        this.setPosition(new ElementPosition(Anchor.SCOREBOARD, 1.0F, 1.0F));
    }

    @Override
    public void render(final float x, final float y) {
        Objective objective = this.client.ingameGUI.highlightedSlot;
        // While chat is open and no sidebar objective exists, render a sample scoreboard
        if (this.client.currentScreen instanceof GuiChat && objective == null) {
            // A new throwaway Scoreboard is built on every such frame; nothing keeps it.
            final Scoreboard scoreboard = new Scoreboard();
            objective = new Objective(scoreboard, HudStrings.strings[613], Criterion.DUMMY);
            objective.setDisplayName(ActionTarget.HEADER_STYLE + HudStrings.strings[614]);
            scoreboard.getOrCreateScore(HudStrings.strings[615], objective).setScore(4);
            scoreboard.getOrCreateScore(ActionTarget.ENTRY_STYLE + HudStrings.strings[616], objective).setScore(3);
            scoreboard.getOrCreateScore(ActionTarget.HEADER_STYLE + HudStrings.strings[617], objective).setScore(2);
            scoreboard.getOrCreateScore(StringTableQ.strings[77], objective).setScore(1);
            scoreboard.getOrCreateScore(ActionTarget.PREFIX_STYLE + StringTableQ.strings[21] + ActionTarget.INNER_STYLE + StringTableQ.strings[324], objective).setScore(0);
        }
        // Outside chat with no highlighted objective, nothing is drawn and width, height and
        // highlightedSlot stay unchanged.
        if (objective == null) {
            return;
        }
        final Scoreboard scoreboard = objective.getScoreboard();
        final Collection<Score> scores = scoreboard.getScoresForObjective(objective);
        final List<Score> arrayList = new ArrayList<Score>();
        for (final Score score : scores) {
            // Scores whose name is null or starts with the table prefix are dropped before the
            // 15-entry limit is applied.
            if (score.getPlayerName() != null && !score.getPlayerName().startsWith(StringTableQ.strings[417])) {
                arrayList.add(score);
            }
        }
        // At most the last 15 entries are shown
        final List<Score> shown;
        if (arrayList.size() > 15) {
            // For example, 20 remaining scores skip 5, keeping entries 6 to 20 in iteration order.
            shown = Lists.newArrayList(Iterables.skip(arrayList, arrayList.size() - 15));
        } else {
            shown = arrayList;
        }
        // The width starts from the title width, so a long title widens every row.
        int maxWidth = this.client.fontRenderer.getStringWidth(objective.getDisplayName());
        for (final Score score : shown) {
            final ScorePlayerTeam team = scoreboard.getPlayerTeam(score.getPlayerName());
            final String line = ScorePlayerTeam.formatWith(team, score.getPlayerName()) + StringTableQ.strings[345] + ActionTarget.SCORE_STYLE + score.getScore();
            maxWidth = Math.max(maxWidth, this.client.fontRenderer.getStringWidth(line));
        }
        // 1.2307693F * 8.125F is 10.0, so bottom lies 10 pixels plus one font height per row below
        // y. With y 0, fontHeight 9 and 3 rows, bottom is 37.
        final int bottom = (int)(y + 1.2307693F * 8.125F + shown.size() * this.client.fontRenderer.fontHeight);
        final int left = (int)x;
        int index = 0;
        for (final Score score : shown) {
            ++index;
            final String name = ScorePlayerTeam.formatWith(scoreboard.getPlayerTeam(score.getPlayerName()), score.getPlayerName());
            // Rows move upward as index grows: with bottom 37 and fontHeight 9 they land at 28, 19
            // and 10, so the first score in list order is lowest.
            final int lineY = bottom - index * this.client.fontRenderer.fontHeight;
            final int right = (int)(x + 2.0F + maxWidth);
            if (this.showBackground.getBoolean()) {
                ShapeDraw.drawRect(left, lineY, right, lineY + this.client.fontRenderer.fontHeight, this.backgroundColor.getColorValue());
            }
            this.client.fontRenderer.drawString(name, left + 2, lineY, 0x20FFFFFF, this.shadowSetting.getBoolean());
            if (this.showSecondaryText.getBoolean()) {
                final String scoreText = ActionTarget.SCORE_STYLE + StringTableQ.strings[21] + score.getScore();
                // The score is right-aligned by subtracting its width from the row's right edge.
                this.client.fontRenderer.drawString(scoreText, right - this.client.fontRenderer.getStringWidth(scoreText), lineY, 0x20FFFFFF, this.shadowSetting.getBoolean());
            }
            // The topmost entry also draws the title bar above it
            if (index == shown.size()) {
                final String title = objective.getDisplayName();
                if (this.showBackground.getBoolean()) {
                    // The border band is one font height tall and ends 1 pixel above the top row,
                    // and a 1-pixel strip in the background colour fills the gap. With lineY 10
                    // and fontHeight 9, the bands span 0–9 and 9–10, and the title is drawn at y
                    // 1.
                    ShapeDraw.drawRect(left, lineY - this.client.fontRenderer.fontHeight - 1, right, lineY - 1, this.borderColor.getColorValue());
                    ShapeDraw.drawRect(left, lineY - 1, right, lineY, this.backgroundColor.getColorValue());
                }
                // Centres the title over the column by offsetting half of maxWidth and subtracting
                // half the title width.
                this.client.fontRenderer.drawString(title, left + 2 + maxWidth / 2 - this.client.fontRenderer.getStringWidth(title) / 2, lineY - this.client.fontRenderer.fontHeight, 0x20FFFFFF, this.shadowSetting.getBoolean());
            }
        }
        // x cancels, so width is maxWidth + 2. After the loop, index equals the row count, so an
        // empty list reports a height of 10 and draws no title.
        this.width = (int)(x + 2.0F + maxWidth - x);
        this.height = index * this.client.fontRenderer.fontHeight + 10;
        // Cleared after every drawn frame, so a stale objective is not drawn again unless chat is
        // open.
        this.client.ingameGUI.highlightedSlot = null;
    }
}
