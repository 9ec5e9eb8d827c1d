/*
 * Crash-report detail for one frame: lists each mip level's pixel-array length, joined by a
 * separator, with a placeholder string for null levels; call returns the same text.
 */
package unnamed;

import java.util.concurrent.Callable;

class FrameSizeDescriber implements Callable
{
    final AtlasSprite sprite;
    final int[][] data;

    FrameSizeDescriber(final AtlasSprite sprite1, final int[][] data1)
    {
        sprite = sprite1;
        data = data1;
    }

    public String describeFrames()
    {
        final StringBuilder builder = new StringBuilder();
        final int[][] levels = data;
        final int i = levels.length;

        for (int j = 0; j < i; ++j)
        {
            final int[] level = levels[j];

            // The separator goes before every entry except the first.
            if (builder.length() > 0)
            {
                builder.append(StringTableQ.strings[~0x7f34 & 0x1eb]);
            }

            builder.append(level == null ? (Object)StringTable.strings[0x4BDF & 0x1CE] : Integer.valueOf(level.length));
        }

        return builder.toString();
    }

    @Override
    public Object call()
    {
        return describeFrames();
    }
}
