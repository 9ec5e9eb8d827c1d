/*
 * Gives fixed answers for mode checks: modern mode is on and legacy, debug and test modes are off.
 * identity hands back the given variant whether or not it is 3D in the GUI.
 */
package unnamed;

public class FeatureFlags {
   public static boolean isLegacyMode() {
      return false;
   }

   public static ModelVariant identity(ModelVariant variant) {
      if (variant.isGui3d()) {
         return variant;
      } else {
         return variant;
      }
   }

   public static boolean isModernMode() {
      return true;
   }

   public static boolean isDebugEnabled() {
      return false;
   }

   public static boolean isTestMode() {
      return false;
   }
}
