/*
 * On reload, reads the pixels of one fixed resource from the pack and installs them as the
 * Constants colour map; an IOException leaves the previous map in place.
 */
package unnamed;

import java.io.IOException;

public class LanguageReloader implements ReloadListener
{
    private static final ResourceLocation resourceLocation = new ResourceLocation(StringTable5.strings[~0x7987 & 0x133C]);

    @Override
    public void reload(final ResourcePack pack)
    {
        try
        {
            // keeps the IOException catch valid, the call does not declare it
            if (false)
            {
                throw (IOException) null;
            }

            Constants.setColorMap(TextureHelper.readPixels(pack, resourceLocation));
        }
        catch (IOException e)
        {
            // ignored
        }
    }
}
