package unnamed;

import java.util.Random;

/**
 * Two dimensional noise from octaves of simplex noise, each of twice the frequency and half the
 * weight of the one before.
 */
public class NoiseGenerator {
   private static final int[][] GRADIENTS = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
   private static final double SKEW = 0.5D * (Math.sqrt(3.0D) - 1.0D);
   private static final double UNSKEW = (3.0D - Math.sqrt(3.0D)) / 6.0D;
   private final int[][] permutations;
   private final double[] offsetsX;
   private final double[] offsetsY;

   public NoiseGenerator(Random random, int octaveCount) {
      this.permutations = new int[octaveCount][512];
      this.offsetsX = new double[octaveCount];
      this.offsetsY = new double[octaveCount];

      for (int octave = 0; octave < octaveCount; ++octave) {
         int[] p = this.permutations[octave];
         this.offsetsX[octave] = random.nextDouble() * 256.0D;
         this.offsetsY[octave] = random.nextDouble() * 256.0D;
         random.nextDouble();

         for (int i = 0; i < 256; ++i) {
            p[i] = i;
         }

         for (int i = 0; i < 256; ++i) {
            int j = random.nextInt(256 - i) + i;
            int swap = p[i];
            p[i] = p[j];
            p[j] = swap;
            p[i + 256] = p[i];
         }
      }
   }

   public double getValue(double x, double y) {
      double value = 0.0D;
      double frequency = 1.0D;

      for (int octave = 0; octave < this.permutations.length; ++octave) {
         value += this.simplex(octave, x * frequency, y * frequency) / frequency;
         frequency /= 2.0D;
      }

      return value;
   }

   public double generateNoise(double x, double y) {
      return this.getValue(x, y);
   }

   private static double corner(int[] gradient, double x, double y) {
      double t = 0.5D - x * x - y * y;

      if (t < 0.0D) {
         return 0.0D;
      } else {
         t *= t;
         return t * t * ((double)gradient[0] * x + (double)gradient[1] * y);
      }
   }

   private double simplex(int octave, double x, double y) {
      int[] p = this.permutations[octave];
      x += this.offsetsX[octave];
      y += this.offsetsY[octave];
      double skew = (x + y) * SKEW;
      int i = MathHelper.floor_double(x + skew);
      int j = MathHelper.floor_double(y + skew);
      double unskew = (double)(i + j) * UNSKEW;
      double x0 = x - ((double)i - unskew);
      double y0 = y - ((double)j - unskew);
      int stepI = x0 > y0 ? 1 : 0;
      int stepJ = x0 > y0 ? 0 : 1;
      double x1 = x0 - (double)stepI + UNSKEW;
      double y1 = y0 - (double)stepJ + UNSKEW;
      double x2 = x0 - 1.0D + 2.0D * UNSKEW;
      double y2 = y0 - 1.0D + 2.0D * UNSKEW;
      int ii = i & 255;
      int jj = j & 255;
      double n0 = corner(GRADIENTS[p[ii + p[jj]] % 12], x0, y0);
      double n1 = corner(GRADIENTS[p[ii + stepI + p[jj + stepJ]] % 12], x1, y1);
      double n2 = corner(GRADIENTS[p[ii + 1 + p[jj + 1]] % 12], x2, y2);
      return 70.0D * (n0 + n1 + n2);
   }
}
