/*
 * Finds, by trial, the boolean field of ChunkColumn that setNeedsSave sets, then reads that field
 * from any chunk. The field is found once, using the first chunk passed in, and cached in a
 * static. If the search fails, readFlag returns true from then on without searching again.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlagFieldReader {
  private static Field flagField = null;
  private static boolean reflectionFailed = false;

  public static boolean readFlag(ChunkColumn chunk) {
    if (flagField == null) {
      if (reflectionFailed) {
        return true;
      }

      flagField = findFlagField(chunk);
      if (flagField == null) {
        reflectionFailed = true;
        return true;
      }
    }

    // A failed read returns true for this call. reflectionFailed then has no effect, because it is
    // only checked while no field is cached.
    boolean updateHeightMap = true;

    try {
      updateHeightMap = flagField.getBoolean(chunk);
    } catch (Exception ex) {
      GameDisplay.logWarning(ShaderStringTable.strings[~0x55b3 & 0x64d]);
      GameDisplay.logWarning(ex.getClass().getName() + StringTableQ.strings[~0x1e02 & 0x24f] + ex.getMessage());
      reflectionFailed = true;
    }

    return updateHeightMap;
  }

  // Finds the single boolean field that setNeedsSave switches from false to true.
  private static Field findFlagField(ChunkColumn chunk) {
    try {
      List<Field> flags = new ArrayList<>();
      List<Boolean> initials = new ArrayList<>();

      for (Field field : ChunkColumn.class.getDeclaredFields()) {
        if (field.getType() == Boolean.TYPE) {
          field.setAccessible(true);
          flags.add(field);
          initials.add((Boolean) field.get(chunk));
        }
      }

      // Calls setNeedsSave(false) and then setNeedsSave(true), recording every boolean field after
      // each call. The wanted field must read false and then true.
      chunk.setNeedsSave(false);

      List<Boolean> falses = new ArrayList<>();
      for (Field field : flags) {
        falses.add((Boolean) field.get(chunk));
      }

      chunk.setNeedsSave(true);

      List<Boolean> trues = new ArrayList<>();
      for (Field field : flags) {
        trues.add((Boolean) field.get(chunk));
      }

      List<Field> candDidates = new ArrayList<>();

      int i;
      for(i = 0; i < flags.size(); ++i) {
        Field candidate = flags.get(i);
        Boolean valueFalse = falses.get(i);
        Boolean valueTrue = trues.get(i);
        if (!valueFalse && valueTrue) {
          candDidates.add(candidate);
          // Only fields that moved from false to true are put back to their first value.
          candidate.set(chunk, initials.get(i));
        }
      }

      // Zero or several such fields count as failure. In that case the method logs a warning and
      // returns null.
      if (candDidates.size() == 1) {
        return candDidates.get(0);
      }
    } catch (Exception ex) {
      GameDisplay.logWarning(ex.getClass().getName() + StringTableQ.strings[~0x1f30 & 0x15d] + ex.getMessage());
    }

    GameDisplay.logWarning(ShaderStringTable.strings[0x2dd & 0x434d]);
    return null;
  }
}
