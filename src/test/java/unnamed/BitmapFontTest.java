package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The bitmap font takes ASCII characters from the cells of its character sheet, in the sheet's
 * order, and other characters from the unicode pages; colour codes pick their colours by letter.
 */
public class BitmapFontTest {
    @Test
    public void aStringMeasuredAgainAfterSwitchingToTheUnicodeFontGetsTheUnicodeWidths() throws Exception {
        // The measured widths are cached under the game's video settings.
        TestGame.start();
        byte[] glyphTable = new byte[65536];
        Arrays.fill(glyphTable, (byte) 0x0F);
        BitmapFontRenderer font = TestGame.fontReading(glyphTable);

        // No sheet is read yet, so from the sheet the string measures 0.
        assertEquals(0, font.getStringWidth("A A"));
        // In the unicode font each A is 9 wide and the space 4, as it is drawn.
        font.setUnicodeFlag(true);
        assertEquals(22, font.getStringWidth("A A"));
    }

    @Test
    public void asciiCharactersComeFromTheSheetAndColourCodesByLetter() {
        // The glyph table gives every character on the unicode pages a width of 9.
        byte[] glyphTable = new byte[65536];
        Arrays.fill(glyphTable, (byte) 0x0F);
        BitmapFontRenderer font = TestGame.fontReading(glyphTable);

        // No sheet is read yet, so a character drawn from the sheet measures 0.
        assertEquals(0, font.getRoundedCharWidth('A'));
        assertEquals(9, font.getRoundedCharWidth('\u00e9'));
        assertEquals(0xFF5555, font.getColorCode('c'));
    }
}
