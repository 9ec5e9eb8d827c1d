/*
 * Static helpers that snap a value to a step, clamp it to a range and map it to or from 0..1.
 * Sines are looked up in tables filled once at class load.
 */
package unnamed;

public class FastMath
{
    private static final double[] SIN_TABLE = new double[65536];
    private static final double[] DEG_SIN_TABLE = new double[360];

    static
    {
        for (int i = 0; i < 65536; ++i)
        {
            SIN_TABLE[i] = Math.sin((double) i * (1.1538461538461537D * 2.7227136331111543D) * (0.358974358974359D * 5.571428571428571D) / (50412.30769230769D * 1.3D));
        }

        for (int j = 0; j < 360; ++j)
        {
            // One entry per whole degree from 0 to 359.
            DEG_SIN_TABLE[j] = Math.sin(Math.toRadians(j));
        }
    }

    public static float normalize(float val, float min, float max, float step)
    {
        // For example, val 7.3 over 0..10 with step 0.5 snaps to 7.5, which maps to 0.75.
        return MathHelper.clamp((clampWithStep(val, min, max, step) - min) / (max - min), 0.0F, 1.0F);
    }

    private static float snapToStep(float in, float step)
    {
        // A step of zero or less leaves the value unsnapped.
        if (step > 0.0F)
        {
            in = step * (float) Math.round(in / step);
        }

        return in;
    }

    public static double cosDegrees(int degrees)
    {
        // Cosine read as the sine 90 degrees on: cosDegrees(0) reads entry 90, which is 1.
        degrees += 90;
        int index = degrees % 360;
        return DEG_SIN_TABLE[index];
    }

    public static double sinDegrees(int degrees)
    {
        int index = degrees % 360;
        return DEG_SIN_TABLE[index];
    }

    public static float lerpClamped(float clampedDelta, float minValue, float maxValue, float step)
    {
        // For example, delta 0.37 over 0..10 with step 1 gives 3.7, which snaps to 4.
        return clampWithStep(minValue + (maxValue - minValue) * MathHelper.clamp(clampedDelta, 0.0F, 1.0F), minValue, maxValue, step);
    }

    private static float clampWithStep(float in, float min, float max, float step)
    {
        return MathHelper.clamp(snapToStep(in, step), min, max);
    }
}
