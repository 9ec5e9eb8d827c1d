/*
 * Breaks a text component into lines no wider than i pixels, measured with the given font. list2
 * acts as a work queue: a piece that holds a line break or does not fit is cut, and its remainder
 * is inserted at k + 1 with a copy of the style so it is handled next. Fitting pieces are appended
 * to the current line, whose width so far is j, and a cut flushes that line to the result and
 * starts a new one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextWrapper {
    // Splits a component into lines that fit into the given width.
    public static List<TextComponent> wrapLines(final TextComponent tc, final int i, final BitmapFontRenderer fontrenderer, final boolean flag, final boolean flag1) {
        int j = 0;
        TextComponent chatComponentText = new ItemMinecartNamed(StringTableQ.strings[0x15 & 0xc5f]);
        final List<TextComponent> list = Lists.newArrayList();
        // Entries are inserted during the loop, so size() is read on every pass.
        final List<TextComponent> list2 = Lists.newArrayList(tc);
        for (int k = 0; k < list2.size(); ++k) {
            final TextComponent component = list2.get(k);
            String s = component.getText();
            boolean flag2 = false;
            if (s.contains(StringTableQ.strings[0x471 & 0x5061])) {
                // Everything after the first char 10 becomes a new queued piece, and this piece
                // keeps the text up to and including it, so the line ends here.
                final int l = s.indexOf(10);
                final String s2 = s.substring(l + 1);
                s = s.substring(0, l + 1);
                final ItemMinecartNamed chatComponentText2 = new ItemMinecartNamed(s2);
                chatComponentText2.setStyle(component.getStyle().copy());
                list2.add(k + 1, (TextComponent)chatComponentText2);
                flag2 = true;
            }
            // The style's formatting code is prefixed so each piece carries its own formatting.
            final String s3 = stripUnlessAllowed(component.getStyle().getFormattingCode() + s, flag1);
            // When s3 ends with the StringTableQ entry, its last character is left out of the
            // measured and displayed text; s3 keeps it for splitting.
            final String s4 = s3.endsWith(StringTableQ.strings[0x106d & 0x42f1]) ? s3.substring(0, s3.length() - 1) : s3;
            int i2 = fontrenderer.getStringWidth(s4);
            ItemMinecartNamed chatComponentText3 = new ItemMinecartNamed(s4);
            chatComponentText3.setStyle(component.getStyle().copy());
            if (j + i2 > i) {
                // s5 is the longest prefix of s3 that fits in the remaining i - j pixels, and s6
                // what is left over.
                String s5 = fontrenderer.trimToWidthDirected(s3, i - j, false);
                String s6 = (s5.length() < s3.length()) ? s3.substring(s5.length()) : null;
                if (s6 != null && s6.length() > 0) {
                    final int i3 = s5.lastIndexOf(StringTableQ.strings[~0x2f92 & 0x275f]);
                    // Prefers to break at the last match of the StringTableQ separator in the
                    // fitting prefix, if the text before it has width; flag starts the remainder
                    // one character later.
                    if (i3 >= 0 && fontrenderer.getStringWidth(s3.substring(0, i3)) > 0) {
                        s5 = s3.substring(0, i3);
                        s6 = s3.substring((flag ? 1 : 0) + i3);
                    }
                    else if (j > 0 && !s3.contains(StringTableQ.strings[0x24f & 0x284d])) {
                        s5 = StringTableQ.strings[0x1d7 & 0x2e15];
                        s6 = s3;
                    }
                    final ItemMinecartNamed chatComponentText4 = new ItemMinecartNamed(s6);
                    chatComponentText4.setStyle(component.getStyle().copy());
                    list2.add(k + 1, (TextComponent)chatComponentText4);
                }
                i2 = fontrenderer.getStringWidth(s5);
                chatComponentText3 = new ItemMinecartNamed(s5);
                chatComponentText3.setStyle(component.getStyle().copy());
                // Any cut forces the line to end after this piece.
                flag2 = true;
            }
            if (j + i2 <= i) {
                j += i2;
                chatComponentText.appendSibling((TextComponent)chatComponentText3);
            }
            else {
                flag2 = true;
            }
            if (flag2) {
                list.add(chatComponentText);
                j = 0;
                chatComponentText = new ItemMinecartNamed(StringTableQ.strings[0x5c17 & 0x15]);
            }
        }
        // The last line is always added, even when nothing was appended to it.
        list.add(chatComponentText);
        return list;
    }

    public static String stripUnlessAllowed(final String text, final boolean allowFormatting) {
        // Formatting is kept when the caller allows it or the chat colours option (autoSave) is on.
        // Otherwise it is stripped.
        return (allowFormatting || Minecraft.getMinecraft().gameSettings.autoSave) ? text : ActionTarget.stripFormatting(text);
    }
}
