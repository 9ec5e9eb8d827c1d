/*
 * Describes one sky layer read from properties: a texture drawn on the six faces of a large cube,
 * faded in and out over a time-of-day window and optionally rotated. The constructor parses every
 * setting, and CustomSky keeps the layer only if validate passes, which also fills in fadeOutStart
 * and resolves sourcePath. CustomSky then sets textureId. Each frame isActiveAt decides whether
 * the layer shows and renderLayer draws it with an opacity from getBlendFactor. All times are
 * ticks in a 24000-tick day.
 */
package unnamed;

import java.util.Properties;

public class SkyLayer
{
	private final int fadeOutEnd;
	private final float rotationSpeed;
	/**
	 * Used as the rotation axis in renderLayer, not as a tint; defaults to the shared
	 * DEFAULT_COLOR array.
	 */
	private float[] color = DEFAULT_COLOR;
	private final int blendMode;
	private IntRangeList timeline = null;
	public String sourcePath;
	public static final float[] DEFAULT_COLOR = new float[] {1.0F, 0.0F, 0.0F};
	/**
	 * Number of days in the repeat cycle that timeline is indexed by.
	 */
	private int cycleLength = 8;
	public int textureId = -1;
	private final boolean rotateWithSun;
	private final int fadeInEnd;
	private final int fadeInStart;
	/**
	 * Not final because validate derives it when the properties leave it unset (-1).
	 */
	private int fadeOutStart;

	/**
	 * Converts two fields, hour then minute, into day ticks where 6:00 is 0: the hour is shifted
	 * back 6 and wrapped, and minutes scale to thousandths of an hour. 18:30 gives 12*1000 + 500 =
	 * 12500, and 0:00 gives 18000. Missing or malformed input yields -1.
	 */
	private int parseTime(String timeStr)
	{
		if (timeStr == null)
		{
			return -1;
		}
		else
		{
			String[] strs = GameDisplay.splitTokens(timeStr, StringTableQ.strings[0x51fa & ~0x7e21]);

			if (strs.length != 2)
			{
				GameDisplay.logWarning(StringTableI.strings[0x137f & 0x277f] + timeStr);
				return -1;
			}
			else
			{
				String hourStr = strs[0];
				String minStr = strs[1];
				int hour = GameDisplay.parseIntOr(hourStr, -1);
				int min = GameDisplay.parseIntOr(minStr, -1);

				if (hour >= 0 && hour <= 23 && min >= 0 && min <= 59)
				{
					hour -= 6;

					if (hour < 0)
					{
						hour += 24;
					}

					int time = hour * 1000 + (int)((double)min / 60.0D * 1000.0D);
					return time;
				}
				else
				{
					GameDisplay.logWarning(StringTableI.strings[0xb7f & 0x23ff] + timeStr);
					return -1;
				}
			}
		}
	}

	/**
	 * Brings any tick count into 0..23999 by whole days, so -1000 becomes 23000.
	 */
	private int wrapTime(int t)
	{
		while (t >= 24000)
		{
			t -= 24000;
		}

		while (t < 0)
		{
			t += 24000;
		}

		return t;
	}

	public boolean validate(String ppath)
	{
		if (sourcePath == null)
		{
			GameDisplay.logWarning(StringTableI.strings[0x438c & ~0x4479] + ppath);
			return false;
		}
		else
		{
			// A relative texture path is resolved against the folder of the properties file.
			sourcePath = TextureUtil.resolveRelativePath(sourcePath, TextureUtil.getParentPath(ppath));

			if (fadeInStart < 0 || fadeInEnd < 0 || fadeOutEnd < 0)
			{
				GameDisplay.logWarning(StringTableI.strings[0x4389 & 0x788]);
				return false;
			}
			else
			{
				int tlen = 0;
				int fadeInTime = wrapTime(fadeInEnd - fadeInStart);

				// The default fadeOutStart makes the fade-out as long as the fade-in, ending at
				// fadeOutEnd; if that lands inside the fade-in window it is clamped to fadeInEnd.
				if (fadeOutStart < 0)
				{
					fadeOutStart = wrapTime(fadeOutEnd - fadeInTime);

					if (isInRange(fadeOutStart, fadeInStart, fadeInEnd))
					{
						fadeOutStart = fadeInEnd;
					}
				}

				int fadeOutTime = wrapTime(fadeOutStart - fadeInEnd);
				int timeInvisible = wrapTime(fadeOutEnd - fadeOutStart);
				int timeOutOfFade = wrapTime(fadeInStart - fadeOutEnd);
				// The four spans add to 24000 only when the boundaries run in cyclic order. With
				// fade-in 14000..16000 and fadeOutEnd 23000, fadeOutStart defaults to 21000 and
				// the spans are 2000 + 5000 + 2000 + 15000 = 24000.
				tlen = fadeInTime + fadeOutTime + timeInvisible + timeOutOfFade;

				if (tlen != 24000)
				{
					GameDisplay.logWarning(StringTableI.strings[0xf95 & 0x33cd] + tlen);
					return false;
				}
				else if (rotationSpeed < 0.0F)
				{
					GameDisplay.logWarning(StringTableI.strings[0x6397 & 0xb86] + rotationSpeed);
					return false;
				}
				else if (cycleLength <= 0)
				{
					GameDisplay.logWarning(StringTableI.strings[0x47a7 & 0x2b97] + cycleLength);
					return false;
				}
				else
				{
					return true;
				}
			}
		}
	}

	/**
	 * Draws one face at y = -100 spanning x and z from -100 to 100, textured from a 3-by-2 grid:
	 * index % 3 picks the column and index / 3 the row, so index 4 uses u 1/3..2/3 and v 0.5..1.
	 */
	private void renderCube(BufferHolder bh, int index)
	{
		VertexBuilder2 wrs = bh.getBuffer();
		double x = (double)(index % 3) / 3.0D;
		double z = (double)(index / 3) / 2.0D;
		wrs.begin(7, VertexFormats2.POSITION_TEX);
		wrs.setVertexPosition(-100.0D, -100.0D, -100.0D).setTexCoord(x, z).beginVertex();
		wrs.setVertexPosition(-100.0D, -100.0D, 100.0D).setTexCoord(x, z + 0.5D).beginVertex();
		wrs.setVertexPosition(100.0D, -100.0D, 100.0D).setTexCoord(x + 0.3333333333333333D, z + 0.5D).beginVertex();
		wrs.setVertexPosition(100.0D, -100.0D, -100.0D).setTexCoord(x + 0.3333333333333333D, z).beginVertex();
		bh.flushBuffer();
	}

	public void renderLayer(int timeMark, float starBrightness, float ticks)
	{
		float blendFactor = getBlendFactor(timeMark);
		// Opacity is ticks scaled by the time-of-day blend factor and clamped to 0..1; below 1e-4
		// nothing is bound or drawn.
		float f1 = ticks * blendFactor;
		f1 = GameDisplay.clampFloat(f1, 0.0F, 1.0F);

		if (f1 >= 1.0E-4F)
		{
			GlStateCache.bindTextureId(textureId);
			BlendUtil.setupBlend(blendMode, f1);
			GlStateCache.pushMatrix();

			if (rotateWithSun)
			{
				// The angle grows with starBrightness times rotationSpeed, around the axis built
				// by parseColor.
				float bh = starBrightness * 360.0F * rotationSpeed;
				GlStateCache.rotate(bh, color[0], color[1], color[2]);
			}

			BufferHolder holder = BufferHolder.getSharedInstance();
			// The fixed rotations place the same face on each side of the cube in turn; the inner
			// push/pop pairs keep faces 1 and 0 from affecting the rest, and the outer pop
			// restores the caller's matrix.
			GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			GlStateCache.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
			renderCube(holder, 4);
			GlStateCache.pushMatrix();
			GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			renderCube(holder, 1);
			GlStateCache.popMatrix();
			GlStateCache.pushMatrix();
			GlStateCache.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
			renderCube(holder, 0);
			GlStateCache.popMatrix();
			GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			renderCube(holder, 5);
			GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			renderCube(holder, 2);
			GlStateCache.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			renderCube(holder, 3);
			GlStateCache.popMatrix();
		}
	}

	/**
	 * Ramps linearly from 0 to 1 across the fade-in, stays at 1 while fully shown, ramps back to 0
	 * across the fade-out, and is 0 otherwise. Fade-in 14000..16000 at 15000 gives 0.5. Ranges are
	 * inclusive, so a boundary tick takes the first matching branch.
	 */
	private float getBlendFactor(int timeMark)
	{
		int fadeInTime;

		if (isInRange(timeMark, fadeInStart, fadeInEnd))
		{
			fadeInTime = wrapTime(fadeInEnd - fadeInStart);
			return (float)wrapTime(timeMark - fadeInStart) / (float)fadeInTime;
		}
		else if (isInRange(timeMark, fadeInEnd, fadeOutStart))
		{
			return 1.0F;
		}
		else if (isInRange(timeMark, fadeOutStart, fadeOutEnd))
		{
			fadeInTime = wrapTime(fadeOutEnd - fadeOutStart);
			return 1.0F - (float)wrapTime(timeMark - fadeOutStart) / (float)fadeInTime;
		}
		else
		{
			return 0.0F;
		}
	}

	/**
	 * Reads three numbers, each in -1..1, and returns them reordered as {third, second, -first},
	 * so "1 0 0" gives {0, 0, -1}. A bad field, a wrong count or a near-zero vector (squared
	 * length below 1e-5) logs a warning and returns DEFAULT_COLOR.
	 */
	private float[] parseColor(String val)
	{
		if (val == null)
		{
			return DEFAULT_COLOR;
		}
		else
		{
			String[] strs = GameDisplay.splitTokens(val, StringTableQ.strings[0x264d & 0x406d]);

			if (strs.length != 3)
			{
				GameDisplay.logWarning(StringTableI.strings[~0x747d & 0x23ab] + val);
				return DEFAULT_COLOR;
			}
			else
			{
				float[] colors = new float[3];

				for (int x = 0; x < strs.length; ++x)
				{
					// Float.MIN_VALUE marks a parse failure, so that exact value cannot be entered
					// as a component.
					colors[x] = GameDisplay.parseFloatOr(strs[x], Float.MIN_VALUE);

					if (colors[x] == Float.MIN_VALUE)
					{
						GameDisplay.logWarning(StringTableI.strings[~0x1c7d & 0x7d6] + val);
						return DEFAULT_COLOR;
					}

					if (colors[x] < -1.0F || colors[x] > 1.0F)
					{
						GameDisplay.logWarning(StringTableI.strings[0x393 & 0x2b87] + val);
						return DEFAULT_COLOR;
					}
				}

				float len = colors[0];
				float lenxz = colors[1];
				float x1 = colors[2];
				float d3 = len * len + lenxz * lenxz + x1 * x1;

				if (d3 < 1.0E-5F)
				{
					GameDisplay.logWarning(StringTableI.strings[~0x7c3c & 0x23a3] + val);
					return DEFAULT_COLOR;
				}
				else
				{
					float[] fs = new float[] {x1, lenxz, -len};
					return fs;
				}
			}
		}
	}

	/**
	 * Unset times become -1, cycleLength defaults to 8, and sourcePath falls back to pathBasic;
	 * fadeOutStart and sourcePath are adjusted later by validate.
	 */
	public SkyLayer(Properties props, String pathBasic)
	{
		MatcherParser mp = new MatcherParser(StringTableI.strings[0x1379 & 0x2bfa]);
		sourcePath = props.getProperty(StringTable.strings[0x2803 & 0x27], pathBasic);
		fadeInStart = parseTime(props.getProperty(StringTableI.strings[0x37b & 0x7379]));
		fadeInEnd = parseTime(props.getProperty(StringTableI.strings[0x437e & 0x237b]));
		fadeOutStart = parseTime(props.getProperty(StringTableI.strings[~0x7c84 & 0x1b7b]));
		fadeOutEnd = parseTime(props.getProperty(StringTableI.strings[0x137e & 0x37d]));
		blendMode = BlendUtil.parseBlend(props.getProperty(StringTable.strings[0x82f & 0x560a]));
		rotateWithSun = parseBoolean(props.getProperty(StringTableI.strings[0x69f & 0x5a9b]));
		rotationSpeed = parseFloat(props.getProperty(StringTable.strings[~0x6df4 & 0x8cf]));
		color = parseColor(props.getProperty(StringPool.strings[~0x7cc2 & 0x6bb]));
		timeline = mp.parseRangeSet(props.getProperty(StringTableI.strings[~0x7480 & 0x17fd]));
		cycleLength = mp.parseIntOrDefault(props.getProperty(StringTableI.strings[0xb7f & 0x437e]), 8);
	}

	/**
	 * Missing or unrecognized values count as true; unrecognized ones also log a warning.
	 */
	private boolean parseBoolean(String s)
	{
		if (s == null)
		{
			return true;
		}
		else if (s.equalsIgnoreCase(StringTable.strings[0x9f7 & ~0x7a99]))
		{
			return true;
		}
		else if (s.equalsIgnoreCase(StringTable.strings[0x1b6a & ~0x3a9d]))
		{
			return false;
		}
		else
		{
			GameDisplay.logWarning(StringTableI.strings[0x33a4 & ~0x7c37] + s);
			return true;
		}
	}

	/**
	 * Missing or unparsable values give 1.0.
	 */
	private float parseFloat(String s)
	{
		if (s == null)
		{
			return 1.0F;
		}
		else
		{
			float val = GameDisplay.parseFloatOr(s, Float.MIN_VALUE);

			if (val == Float.MIN_VALUE)
			{
				GameDisplay.logWarning(StringTableI.strings[~0x5c3c & 0xf81] + s);
				return 1.0F;
			}
			else
			{
				return val;
			}
		}
	}

	/**
	 * Inclusive range test that wraps past the end of the day when start is after end: with start
	 * 23000 and end 1000, both 23500 and 500 are inside.
	 */
	private boolean isInRange(int check, int start, int end)
	{
		return start <= end ? check >= start && check <= end : check >= start || check <= end;
	}

	/**
	 * The layer is hidden from fadeOutEnd to fadeInStart. With a timeline, the days since the
	 * layer's first fade-in are taken modulo cycleLength and looked up; cycleLength 8, world time
	 * 50000 and fadeInStart 14000 give 36000 ticks, so day 1.
	 */
	public boolean isActiveAt(World w, int tm)
	{
		if (isInRange(tm, fadeOutEnd, fadeInStart))
		{
			return false;
		}
		else if (timeline != null)
		{
			long dayCyclesTime;
			// Adds whole cycles until the value is non-negative, so times before the first fade-in
			// map to the same day index as one cycle later.
			for (dayCyclesTime = w.getWorldTime() - (long)fadeInStart; dayCyclesTime < 0L; dayCyclesTime += (long)(24000 * cycleLength))
			{
				;
			}

			long daysPassed = dayCyclesTime / 24000L;
			int d = (int)daysPassed % cycleLength;
			return timeline.contains(d);
		}
		else
		{
			return true;
		}
	}
}
