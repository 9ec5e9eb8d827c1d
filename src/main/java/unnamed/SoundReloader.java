package unnamed;

import java.io.IOException;

public class SoundReloader implements ReloadListener
{
    private static final ResourceLocation resourceLocation = new ResourceLocation(StringTableI.strings[0x69D7 & 0x3F7]);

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

            // Any IOException is dropped, so a pack lacking this resource leaves GrassColorizer
            // untouched.
            GrassColorizer.setColorMap(TextureHelper.readPixels(pack, resourceLocation));
        }
        catch (IOException e)
        {
            // ignored
        }
    }
}
