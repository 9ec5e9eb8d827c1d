/*
 * Fits a string into a pixel width using the game font. It first drops a fixed suffix if present.
 * If the text is still too wide, it cuts the text and appends a marker, reserving the marker's
 * width first so the result stays within maxWidth.
 */
package unnamed;

public class TextTrimmer {
    private final static Minecraft client = Minecraft.getMinecraft();

    public static String trimTextToWidth(String input, int maxWidth) {
        // The suffix is removed by cutting a fixed number of characters from the end.
        if (input.endsWith(StringTableQ.strings[0x2dfd & 0x18fc & (~0x6602 & 0x2ff)])) {
            input = input.substring((0x2008 & ~0x31fe), input.length() - (0x115c & 0x24a4));
        }

        int textWidth = client.fontRenderer.getStringWidth(input);

        if (textWidth > (maxWidth)) {
            // The marker's width is subtracted first, so the trimmed text plus the marker fits
            // maxWidth.
            int allowedWidth = maxWidth - client.fontRenderer.getStringWidth(StringTableQ.strings[0x8fd & 0x5bff & (~0x7900 & ~0x6100)]);
            String trimmedText = client.fontRenderer.trimToWidth(input, allowedWidth);
            return trimmedText + StringTableQ.strings[~0x900 & 0x32ff & (~0x3302 & ~0x2302)];
        }

        return input;
    }
}
