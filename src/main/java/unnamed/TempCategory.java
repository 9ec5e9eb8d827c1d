package unnamed;

/**
 * How warm a biome is, for what lives and grows there.
 */
public enum TempCategory {
   OCEAN,
   COLD,
   MEDIUM,
   WARM;
}
