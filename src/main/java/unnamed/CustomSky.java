/*
 * Loads per-dimension sky layers from numbered property files and draws the ones active at the
 * current world time. reload clears the shared static skyLayers table and rebuilds it through
 * loadSkyLayers only when GameDisplay.isSmoothShadows() is true. renderSkies and hasSkyLayers only
 * read that table, so both see nothing until reload has filled it. Each SkyLayer gets its texture
 * id here before it is stored.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CustomSky
{
	/**
	 * Indexed by dimension id, then by file order; null means nothing has been loaded or reset was
	 * called.
	 */
	private static SkyLayer[][] skyLayers = null;

	private static SkyLayer[][] loadSkyLayers()
	{
		// Ten dimension slots, each starting as an empty array, so a dimension with no layers ends
		// as a zero-length array rather than null.
		SkyLayer[][] asl = new SkyLayer[10][0];
		String path = StringTableI.strings[0x49b8 & ~0x785f];
		int maxDim = -1;

		for (int dim = 0; dim < asl.length; ++dim)
		{
			String path1 = path + dim + StringTableI.strings[0x5e1 & 0x41af];
			List list = new ArrayList();

			// Files are numbered from 1 up to 999; the first number with no resource ends the scan
			// for this dimension, so a gap hides every later file.
			for (int sk = 1; sk < 1000; ++sk)
			{
				String path2 = path1 + sk + StringTable.strings[0x32d9 & 0x4b71];

				try
				{
					ResourceLocation loc = new ResourceLocation(path2);
					InputStream in = GameDisplay.openResourceStream(loc);

					if (in == null)
					{
						break;
					}

					Properties props = new Properties();
					try
					{
						props.load(in);
					}
					finally
					{
						in.close();
					}
					GameDisplay.logInfo(StringTableI.strings[~0x5655 & 0x45a7] + path2);
					// path3 shares the prefix and number with path2 but ends in another suffix;
					// SkyLayer uses it as the texture path when the properties name none.
					String path3 = path1 + sk + StringTableQ.strings[0x63b6 & ~0x66c3];
					SkyLayer sl = new SkyLayer(props, path3);

					// An invalid layer is skipped but the scan goes on to the next number, unlike
					// a missing file, which ends it.
					if (!sl.validate(path2)) continue;

					ResourceLocation rl = new ResourceLocation(sl.sourcePath);
					CacheEntry ci = TextureUtil.getTexture(rl);

					if (ci == null)
					{
						GameDisplay.logDebug(StringTableI.strings[0x5b3 & 0x2baf] + rl);
						continue;
					}

					sl.textureId = ci.getGlTextureId();
					list.add(sl);
					in.close();
				}
				catch (FileNotFoundException notFound)
				{
					break;
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}

			if (list.size() > 0)
			{
				SkyLayer[] sls = (SkyLayer[])list.toArray(new SkyLayer[0]);
				asl[dim] = sls;
				maxDim = dim;
			}
		}

		// With no layers in any dimension the table stays null, so renderSkies draws nothing and
		// hasSkyLayers returns false.
		if (maxDim < 0)
		{
			return (SkyLayer[][])null;
		}
		else
		{
			// Trimmed to the highest dimension that has layers; layers only in dimension 1 give
			// length 2, with slot 0 empty.
			SkyLayer[][] trimmed = new SkyLayer[maxDim + 1][0];
			System.arraycopy(asl, 0, trimmed, 0, trimmed.length);
			return trimmed;
		}
	}

	public static void reload()
	{
		reset();

		if (GameDisplay.isSmoothShadows())
		{
			skyLayers = loadSkyLayers();
		}
	}

	public static void renderSkies(World w, float starBrightness, float ticks)
	{
		if (skyLayers != null)
		{
			int dimID = w.provider.getDimensionId();

			if (dimID >= 0 && dimID < skyLayers.length)
			{
				SkyLayer[] sls = skyLayers[dimID];

				if (sls != null)
				{
					// Reduced to a 0..23999 time of day, the same scale SkyLayer.parseTime
					// produces.
					long time = w.getWorldTime() % 24000L;

					for (int i = 0; i < sls.length; ++i)
					{
						SkyLayer sl = sls[i];

						if (sl.isActiveAt(w, (int)time))
						{
							sl.renderLayer((int)time, starBrightness, ticks);
						}
					}

					BlendUtil.clearBlend(ticks);
				}
			}
		}
	}

	public static boolean hasSkyLayers(World w)
	{
		if (skyLayers == null)
		{
			return false;
		}
		else if (GameDisplay.getGameSettings().renderDistance < 8)
		{
			return false;
		}
		else
		{
			int dimID = w.provider.getDimensionId();

			if (dimID >= 0 && dimID < skyLayers.length)
			{
				SkyLayer[] sls = skyLayers[dimID];
				return sls != null && sls.length > 0;
			}
			else
			{
				return false;
			}
		}
	}

	public static void reset()
	{
		skyLayers = (SkyLayer[][])null;
	}
}
