package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * Static math helpers: table sine and cosine, flooring, clamping, angle wrapping and random
 * ranges.
 */
public class MathHelper
{
    /**
     * When set, sine and cosine read a coarser 4096-entry table instead of the 65536-entry one.
     */
    public static boolean fastMath = false;

    private static final float[] SIN_TABLE = new float[65536];
    private static final float[] SIN_TABLE_FAST = new float[4096];
    private static final float RAD_TO_INDEX = 65536.0F / ((float)Math.PI * 2.0F);
    private static final float RAD_TO_INDEX_FAST = 4096.0F / ((float)Math.PI * 2.0F);

    static
    {
        for (int i = 0; i < SIN_TABLE.length; ++i)
        {
            SIN_TABLE[i] = (float)Math.sin((double)i * Math.PI * 2.0D / (double)SIN_TABLE.length);
        }

        for (int i = 0; i < SIN_TABLE_FAST.length; ++i)
        {
            SIN_TABLE_FAST[i] = (float)Math.sin((double)i * Math.PI * 2.0D / (double)SIN_TABLE_FAST.length);
        }
    }

    public static float sin(float value)
    {
        return fastMath ? SIN_TABLE_FAST[(int)(value * RAD_TO_INDEX_FAST) & 4095] : SIN_TABLE[(int)(value * RAD_TO_INDEX) & 65535];
    }

    /**
     * Reads the sine table a quarter turn ahead.
     */
    public static float cos(float value)
    {
        return fastMath ? SIN_TABLE_FAST[(int)(value * RAD_TO_INDEX_FAST + 1024.0F) & 4095] : SIN_TABLE[(int)(value * RAD_TO_INDEX + 16384.0F) & 65535];
    }

    public static float sqrt(float value)
    {
        return (float)Math.sqrt((double)value);
    }

    public static float sqrt(double value)
    {
        return (float)Math.sqrt(value);
    }

    public static float sqrtFloat(float value)
    {
        return sqrt(value);
    }

    public static double atan2(double y, double x)
    {
        return Math.atan2(y, x);
    }

    /**
     * Rounds toward negative infinity, so -0.5 gives -1.
     */
    public static int floor(double value)
    {
        int i = (int)value;
        return value < (double)i ? i - 1 : i;
    }

    public static int floorFloat(float value)
    {
        return floor((double)value);
    }

    public static int floorDouble(double value)
    {
        return floor(value);
    }

    public static int floor_double(double value)
    {
        return floor(value);
    }

    /**
     * Rounds toward positive infinity, so 0.5 gives 1.
     */
    public static int ceil(double value)
    {
        int i = (int)value;
        return value > (double)i ? i + 1 : i;
    }

    public static int ceiling(double value)
    {
        return ceil(value);
    }

    public static int ceilDouble(double value)
    {
        return ceil(value);
    }

    public static int ceilingFloatInt(float value)
    {
        return ceil((double)value);
    }

    /**
     * Rounds up to a whole number, as for a pixel size or an average shown as a count.
     */
    public static int toInt(float value)
    {
        return ceil((double)value);
    }

    public static int abs(int value)
    {
        return value >= 0 ? value : -value;
    }

    public static float abs(float value)
    {
        return value >= 0.0F ? value : -value;
    }

    public static int clamp(int value, int min, int max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max)
    {
        return clamp(value, min, max);
    }

    public static int clamp_int(int value, int min, int max)
    {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max)
    {
        return clamp(value, min, max);
    }

    public static float clamp_float(float value, float min, float max)
    {
        return clamp(value, min, max);
    }

    public static double clampDouble(double value, double min, double max)
    {
        return clamp(value, min, max);
    }

    /**
     * Brings an angle in degrees into -180 (inclusive) to 180 (exclusive).
     */
    public static float wrapDegrees(float value)
    {
        value = value % 360.0F;

        if (value >= 180.0F)
        {
            value -= 360.0F;
        }

        if (value < -180.0F)
        {
            value += 360.0F;
        }

        return value;
    }

    public static double wrapDegrees(double value)
    {
        value = value % 360.0D;

        if (value >= 180.0D)
        {
            value -= 360.0D;
        }

        if (value < -180.0D)
        {
            value += 360.0D;
        }

        return value;
    }

    public static float wrapAngle(float value)
    {
        return wrapDegrees(value);
    }

    public static double wrapAngle(double value)
    {
        return wrapDegrees(value);
    }

    public static float normalizeAngle(float value)
    {
        return wrapDegrees(value);
    }

    /**
     * A teleport angle given in degrees, wrapped into -180..180.
     */
    public static double toFloat(double value)
    {
        return wrapDegrees(value);
    }

    /**
     * The fractional part, always in 0 (inclusive) to 1 (exclusive), also for negative values.
     */
    public static double wrap(double value)
    {
        return value - (double)((long)Math.floor(value));
    }

    public static boolean epsilonEquals(float a, float b)
    {
        return abs(b - a) < 1.0E-5F;
    }

    public static double distanceSquared(double dx, double dz)
    {
        return dx * dx + dz * dz;
    }

    /**
     * A random int from min to max, both inclusive; min itself when max is not above it.
     */
    public static int randomInt(Random rand, int min, int max)
    {
        return min >= max ? min : rand.nextInt(max - min + 1) + min;
    }

    public static int nextIntInRange(Random rand, int min, int max)
    {
        return randomInt(rand, min, max);
    }

    public static int randomIntInRange(Random rand, int min, int max)
    {
        return randomInt(rand, min, max);
    }

    public static int getRandomIntegerInRange(Random rand, int min, int max)
    {
        return randomInt(rand, min, max);
    }

    public static int randomBetween(Random rand, int min, int max)
    {
        return randomInt(rand, min, max);
    }

    public static int nextInt(Random rand, int min, int max)
    {
        return randomInt(rand, min, max);
    }

    /**
     * A random value from min (inclusive) to max (exclusive); min when max is not above it.
     */
    public static float randomFloatInRange(Random rand, float min, float max)
    {
        return min >= max ? min : rand.nextFloat() * (max - min) + min;
    }

    public static double randomInRange(Random rand, double min, double max)
    {
        return min >= max ? min : rand.nextDouble() * (max - min) + min;
    }

    public static int parseIntOr(String text, int fallback)
    {
        try
        {
            return Integer.parseInt(text);
        }
        catch (Throwable e)
        {
            return fallback;
        }
    }

    public static int parseInt(String text, int fallback)
    {
        return parseIntOr(text, fallback);
    }

    /**
     * The parsed value raised to at least min; the fallback when the text is no number.
     */
    public static int parseIntOrDefault(String text, int fallback, int min)
    {
        return Math.max(min, parseIntOr(text, fallback));
    }

    public static int parseIntAtLeast(String text, int fallback, int min)
    {
        return parseIntOrDefault(text, fallback, min);
    }

    /**
     * The smallest power of two that is at least the value, for values of 1 and up.
     */
    public static int roundUpToPowerOfTwo(int value)
    {
        int i = value - 1;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        return i + 1;
    }

    /**
     * The base-2 logarithm, rounded up for values that are not powers of two.
     */
    public static int log2(int value)
    {
        int power = roundUpToPowerOfTwo(value);
        return 31 - Integer.numberOfLeadingZeros(power);
    }

    public static UUID getRandomUUID(Random rand)
    {
        long most = rand.nextLong() & -61441L | 16384L;
        long least = rand.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    public static UUID randomUuid(Random rand)
    {
        return getRandomUUID(rand);
    }

    /**
     * A fixed pseudo-random number for a position, the same on every call.
     */
    public static long getCoordinateRandom(Vec3i pos)
    {
        long h = (long)pos.getX() * 0x9E3779B97F4A7C15L ^ (long)pos.getY() * 0xC2B2AE3D27D4EB4FL ^ (long)pos.getZ() * 0x165667B19E3779F9L;
        h ^= h >>> 29;
        h *= 0xBF58476D1CE4E5B9L;
        return h ^ h >>> 32;
    }

    /**
     * Hue, saturation and value in 0..1 to a packed 0xRRGGBB colour.
     */
    public static int hsvToRgb(float hue, float saturation, float value)
    {
        float sixths = (hue - (float)Math.floor((double)hue)) * 6.0F;
        int sector = (int)sixths;
        float f = sixths - (float)sector;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r;
        float g;
        float b;

        switch (sector)
        {
            case 0:
                r = value; g = t; b = p;
                break;
            case 1:
                r = q; g = value; b = p;
                break;
            case 2:
                r = p; g = value; b = t;
                break;
            case 3:
                r = p; g = q; b = value;
                break;
            case 4:
                r = t; g = p; b = value;
                break;
            default:
                r = value; g = p; b = q;
        }

        int red = clamp((int)(r * 255.0F), 0, 255);
        int green = clamp((int)(g * 255.0F), 0, 255);
        int blue = clamp((int)(b * 255.0F), 0, 255);
        return red << 16 | green << 8 | blue;
    }

    public static int hsbToRgb(float hue, float saturation, float brightness)
    {
        return hsvToRgb(hue, saturation, brightness);
    }
}
