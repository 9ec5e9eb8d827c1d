package unnamed;

import java.util.Random;

/**
 * Sums octaves of gradient noise: each octave samples at twice the frequency of the one before
 * and adds half as much.
 */
public class OctaveNoise {
   private final OctaveNoise.Octave[] octaves;

   public OctaveNoise(Random random, int octaveCount) {
      this.octaves = new OctaveNoise.Octave[octaveCount];

      for (int i = 0; i < octaveCount; ++i) {
         this.octaves[i] = new OctaveNoise.Octave(random);
      }
   }

   /**
    * Fills a sizeX * sizeY * sizeZ grid sampled every scale units from (x, y, z), x outermost and
    * y innermost. A null or too small array is replaced by a new one.
    */
   public double[] generateNoise(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
      if (noise == null || noise.length < sizeX * sizeY * sizeZ) {
         noise = new double[sizeX * sizeY * sizeZ];
      } else {
         for (int i = 0; i < noise.length; ++i) {
            noise[i] = 0.0D;
         }
      }

      double frequency = 1.0D;

      for (OctaveNoise.Octave octave : this.octaves) {
         double startX = (double)x * frequency * scaleX;
         double startY = (double)y * frequency * scaleY;
         double startZ = (double)z * frequency * scaleZ;
         // Large starting points are folded back so the doubles keep their precision.
         long floorX = (long)Math.floor(startX);
         long floorZ = (long)Math.floor(startZ);
         startX = startX - (double)floorX + (double)(floorX % 16777216L);
         startZ = startZ - (double)floorZ + (double)(floorZ % 16777216L);
         octave.addNoise(noise, startX, startY, startZ, sizeX, sizeY, sizeZ, scaleX * frequency, scaleY * frequency, scaleZ * frequency, frequency);
         frequency /= 2.0D;
      }

      return noise;
   }

   /**
    * The two dimensional form: a sizeX * sizeZ grid at height 10.
    */
   public double[] generateNoise(double[] noise, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused) {
      return this.generateNoise(noise, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
   }

   /**
    * One octave: improved gradient noise over a shuffled permutation, shifted by a random offset.
    */
   static class Octave {
      private static final double[][] GRADIENTS = new double[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}, {1, 1, 0}, {0, -1, 1}, {-1, 1, 0}, {0, -1, -1}};
      private final int[] permutations = new int[512];
      private final double offsetX;
      private final double offsetY;
      private final double offsetZ;

      Octave(Random random) {
         this.offsetX = random.nextDouble() * 256.0D;
         this.offsetY = random.nextDouble() * 256.0D;
         this.offsetZ = random.nextDouble() * 256.0D;

         for (int i = 0; i < 256; ++i) {
            this.permutations[i] = i;
         }

         for (int i = 0; i < 256; ++i) {
            int j = random.nextInt(256 - i) + i;
            int swap = this.permutations[i];
            this.permutations[i] = this.permutations[j];
            this.permutations[j] = swap;
            this.permutations[i + 256] = this.permutations[i];
         }
      }

      private static double fade(double t) {
         return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
      }

      private static double lerp(double t, double a, double b) {
         return a + t * (b - a);
      }

      private static double grad(int hash, double x, double y, double z) {
         double[] g = GRADIENTS[hash & 15];
         return g[0] * x + g[1] * y + g[2] * z;
      }

      double sample(double x, double y, double z) {
         x += this.offsetX;
         y += this.offsetY;
         z += this.offsetZ;
         int floorX = MathHelper.floor_double(x);
         int floorY = MathHelper.floor_double(y);
         int floorZ = MathHelper.floor_double(z);
         int cellX = floorX & 255;
         int cellY = floorY & 255;
         int cellZ = floorZ & 255;
         x -= (double)floorX;
         y -= (double)floorY;
         z -= (double)floorZ;
         double u = fade(x);
         double v = fade(y);
         double w = fade(z);
         int[] p = this.permutations;
         int a = p[cellX] + cellY;
         int aa = p[a] + cellZ;
         int ab = p[a + 1] + cellZ;
         int b = p[cellX + 1] + cellY;
         int ba = p[b] + cellZ;
         int bb = p[b + 1] + cellZ;
         return lerp(w, lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1.0D, y, z)), lerp(u, grad(p[ab], x, y - 1.0D, z), grad(p[bb], x - 1.0D, y - 1.0D, z))), lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1.0D), grad(p[ba + 1], x - 1.0D, y, z - 1.0D)), lerp(u, grad(p[ab + 1], x, y - 1.0D, z - 1.0D), grad(p[bb + 1], x - 1.0D, y - 1.0D, z - 1.0D))));
      }

      /**
       * Adds this octave, divided by its frequency, to every cell of the grid.
       */
      void addNoise(double[] noise, double startX, double startY, double startZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double frequency) {
         double weight = 1.0D / frequency;
         int index = 0;

         for (int i = 0; i < sizeX; ++i) {
            for (int k = 0; k < sizeZ; ++k) {
               for (int j = 0; j < sizeY; ++j) {
                  noise[index++] += this.sample(startX + (double)i * scaleX, startY + (double)j * scaleY, startZ + (double)k * scaleZ) * weight;
               }
            }
         }
      }
   }
}
