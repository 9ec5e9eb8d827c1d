/*
 * Turns a blend-mode name into a numeric mode and applies that mode's blend, alpha-test and color
 * state through GlStateCache. parseBlend produces the index that setupBlend consumes. clearBlend
 * repeats the state of mode 1 without the closing texture call.
 */
package unnamed;

class BlendUtil {

  /**
   * Same state as mode 1 of setupBlend, but without the final texture call.
   */
  static void clearBlend(float alpha) {
    GlStateCache.disableAlphaTest();
    GlStateCache.enableBlend();
    GlStateCache.setBlendFunc(770, 1);
    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
  }

  /**
   * Maps a mode name to the index that setupBlend takes. A null token gives 1; an unrecognised
   * name also gives 1 and is logged.
   */
  static int parseBlend(String token) {
    if (token == null) {
      return 1;
    } else {
      // Lower-casing and trimming first means letter case and surrounding spaces never affect the
      // match.
      String lower = token.toLowerCase().trim();
      // The hash check only narrows the candidates. The equals call in each case decides, so two
      // names that share a hash cannot be confused.
      switch (lower.hashCode()) {
        case -2060248300:
          if (lower.equals(MessageKeys.strings[0x1367 & ~0x3899])) {
            return 2;
          }
          break;
        case -1091287984:
          if (lower.equals(MessageKeys.strings[0x7ee & 0x436c])) {
            return 7;
          }
          break;
        case -907689876:
          if (lower.equals(MessageKeys.strings[0x76b & 0xb6f])) {
            return 6;
          }
          break;
        case 96417:
          if (lower.equals(StringTableQ.strings[0x32b & 0x168b])) {
            return 1;
          }
          break;
        case 3035599:
          if (lower.equals(MessageKeys.strings[0x336b & 0xbea])) {
            return 5;
          }
          break;
        case 92909918:
          if (lower.equals(MessageKeys.strings[~0x7c88 & 0x17e7])) {
            return 0;
          }
          break;
        case 95758295:
          if (lower.equals(MessageKeys.strings[~0x4896 & 0x4369])) {
            return 4;
          }
          break;
        case 653829668:
          if (lower.equals(MessageKeys.strings[0x536c & 0xf6b])) {
            return 3;
          }
          break;
        case 1094496948:
          if (lower.equals(MessageKeys.strings[~0x7c12 & 0x2b6d])) {
            return 8;
          }
      }

      // Reached when no case matched, including a hash hit whose equals failed. The warning
      // carries the normalised name, and mode 1 is the fallback.
      GameDisplay.logWarning(MessageKeys.strings[0x436f & 0x277e] + lower);
      return 1;
    }
  }

  /**
   * Modes 0 to 7 turn alpha testing off and blending on, each with its own factor pair, and mode 8
   * does the reverse. Modes 0 and 1 put alpha in the color's alpha channel over white, mode 3 puts
   * it in all four channels, and the rest put it in red, green and blue with alpha at 1. Any other
   * value changes none of this state.
   */
  static void setupBlend(int mode, float alpha) {
    switch (mode) {
      case 0:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(770, 771);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
        break;
      case 1:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(770, 1);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
        break;
      case 2:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(775, 0);
        GlStateCache.setColor4f(alpha, alpha, alpha, 1.0F);
        break;
      case 3:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(774, 771);
        GlStateCache.setColor4f(alpha, alpha, alpha, alpha);
        break;
      case 4:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(1, 1);
        GlStateCache.setColor4f(alpha, alpha, alpha, 1.0F);
        break;
      case 5:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(0, 769);
        GlStateCache.setColor4f(alpha, alpha, alpha, 1.0F);
        break;
      case 6:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(1, 769);
        GlStateCache.setColor4f(alpha, alpha, alpha, 1.0F);
        break;
      case 7:
        GlStateCache.disableAlphaTest();
        GlStateCache.enableBlend();
        GlStateCache.setBlendFunc(774, 768);
        GlStateCache.setColor4f(alpha, alpha, alpha, 1.0F);
        break;
      case 8:
        GlStateCache.enableAlphaTest();
        GlStateCache.disableBlend();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
    }

    // Runs after every mode, including an out-of-range one.
    GlStateCache.enableActiveTexture();
  }
}
