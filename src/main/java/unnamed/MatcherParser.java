/*
 * Turns text settings into block, metadata, biome, number-range and colour values, writing every
 * rejected piece to the log with a per-instance context prefix. parseSpecs splits a list into
 * specs, and parseSpec splits one spec into an optional prefix, a block type and metadata filters.
 * parseTypes resolves the block type, and parseIndices turns the filters into the metadata values
 * 0 to 15 whose block state matches the listed property values. The numeric parsers either skip
 * bad tokens or reject the whole input, each as noted below. No state is shared besides the
 * context string, so calls need no particular order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MatcherParser {
   /**
    * Shared zero-length result that parseSpecs returns when any spec fails.
    */
   private static final MetaMatcher[] EMPTY = new MetaMatcher[0];
   // prefix placed in every log message
   private final String context;

   public MatcherParser(String context) {
      this.context = context;
   }

   /**
    * Tries a direct conversion to the property's value class first, then falls back to the first
    * allowed value whose String.valueOf equals the text; a malformed number for a numeric class
    * throws from convertTo instead of falling back.
    */
   public static Comparable parseValue(StateProperty property, String value) {
      Comparable result = convertTo(value, property.getValueClass());
      if(result == null) {
         result = findInCollection(value, property.getValues());
      }

      return result;
   }

   public void logInfo(String message) {
      // Every info message carries the context between two table strings, so lines from different
      // sources can be told apart.
      GameDisplay.logInfo(StringTableQ.strings[0x213d & 0x1815] + this.context + StringTableQ.strings[0x1d9 & 0x359] + message);
   }

   /**
    * Null and empty text count as not numeric, so callers can route them to the by-name path
    * without a separate check.
    */
   public boolean startsWithDigit(String text) {
      if(text == null) {
         return false;
      } else if(text.length() < 1) {
         return false;
      } else {
         char first = text.charAt(0);
         return Character.isDigit(first);
      }
   }

   /**
    * Unknown names are logged and left out instead of failing the list, so the result can be
    * shorter than the input or empty; only null input gives null.
    */
   public Biome[] parseVariants(String names) {
      if(names == null) {
         return null;
      } else {
         String[] tokens = GameDisplay.splitTokens(names, StringTableQ.strings[0x69cd & ~0x7f92]);
         List biomes = new ArrayList();

         for(int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            Biome biome = this.findVariant(token);
            if(biome == null) {
               this.logWarning(TileEntityPistonKeys.STRINGS[0x2685 & 0x43a5] + token);
            } else {
               biomes.add(biome);
            }
         }

         return (Biome[])biomes.toArray(new Biome[biomes.size()]);
      }
   }

   /**
    * Accepts a single non-negative number v, giving the range v..v, or exactly two bounds; the
    * two-bound form does not check that from is at most to.
    */
   private IntRange2 parseRange(String text) {
      if(text == null) {
         return null;
      } else if(text.indexOf(45) >= 0) {
         String[] parts = GameDisplay.splitTokens(text, BiomeBeachGenKeys.STRINGS[~0x6922 & 0x2fc]);
         if(parts.length != 2) {
            this.logWarning(TextTable.STRINGS[0x55b & ~0x17e4] + text);
            return null;
         } else {
            int from = GameDisplay.parseIntOr(parts[0], -1);
            int to = GameDisplay.parseIntOr(parts[1], -1);
            if(from >= 0 && to >= 0) {
               return new IntRange2(from, to);
            } else {
               this.logWarning(TextTable.STRINGS[0x103b & 0x421f] + text);
               return null;
            }
         }
      } else {
         int value = GameDisplay.parseIntOr(text, -1);
         if(value < 0) {
            this.logWarning(TextTable.STRINGS[~0x5fe0 & 0x1a18] + text);
            return null;
         } else {
            return new IntRange2(value, value);
         }
      }
   }

   /**
    * A digit-led name is read as a list of numeric block ids, and a single unknown id rejects the
    * whole list; any other name is joined to the prefix and looked up as exactly one block.
    */
   public Block[] parseTypes(String prefix, String name) {
      if(this.startsWithDigit(name)) {
         int[] ids = this.parseIndexList(name);
         if(ids == null) {
            return null;
         } else {
            Block[] blocks = new Block[ids.length];

            for(int i = 0; i < ids.length; ++i) {
               int id = ids[i];
               Block block = Block.getById(id);
               if(block == null) {
                  this.logWarning(TileEntityPistonKeys.STRINGS[0x3fe & ~0x7d81] + id);
                  return null;
               }

               blocks[i] = block;
            }

            return blocks;
         }
      } else {
         String fullName = prefix + StringTableQ.strings[~0x6e05 & 0x5da] + name;
         Block block = Block.getByName(fullName);
         if(block == null) {
            this.logWarning(TileEntityPistonKeys.STRINGS[~0x3d80 & 0x27f] + fullName);
            return null;
         } else {
            Block[] result = new Block[] {block};
            return result;
         }
      }
   }

   /**
    * Falls back to the default state when the block rejects the metadata value.
    */
   private BlockState2 computeState(Block block, int meta) {
      try {
         BlockState2 state = block.getStateFromMeta(meta);
         // upper metadata values take the stage of the matching lower value
         if(block == Blocks.blockQB && meta > 7) {
            // For example meta 13 keeps its own state but takes the stage of meta 5, since 13 & 7
            // is 5.
            BlockState2 lowerState = block.getStateFromMeta(meta & 7);
            state = state.withProperty(BlockPressurePlate.STAGE, lowerState.getValue(BlockPressurePlate.STAGE));
         }

         return state;
      } catch (IllegalArgumentException e) {
         return block.getDefaultState();
      }
   }

   /**
    * One name is matched before the scan; otherwise biome names are normalised by a string
    * replacement and lower-casing, compared to the lower-cased input, and the first match in list
    * order wins.
    */
   public Biome findVariant(String name) {
      String lowerName = name.toLowerCase();
      if(lowerName.equals(TileEntityPistonKeys.STRINGS[0xac6 & ~0x7c50])) {
         return Biome.frozenOceanBiome;
      } else {
         Biome[] biomes = Biome.getBiomeList();

         for(int i = 0; i < biomes.length; ++i) {
            Biome biome = biomes[i];
            if(biome != null) {
               String biomeName = biome.biomeName;
               biomeName = biomeName.replace(StringTableQ.strings[0xa6d & ~0x4fb0], StringTableQ.strings[~0x79ea & 0x6135]);
               biomeName = biomeName.toLowerCase();
               if(biomeName.equals(lowerName)) {
                  return biome;
               }
            }
         }

         return null;
      }
   }

   /**
    * Negative results, including the -1 fallback from a failed parse, are logged and replaced by
    * the default; null returns the default without a warning.
    */
   public int parseIntOrDefault(String text, int defaultValue) {
      if(text == null) {
         return defaultValue;
      } else {
         int value = GameDisplay.parseIntOr(text, -1);
         if(value < 0) {
            this.logWarning(TileEntityPistonKeys.STRINGS[0x36b7 & ~0x7d38] + text);
            return defaultValue;
         } else {
            return value;
         }
      }
   }

   /**
    * Unlike parseIntOrDefault, a negative result is logged but still returned, so callers must
    * test for values below zero.
    */
   public int parseIntOrMinusOne(String text) {
      if(text == null) {
         return -1;
      } else {
         int value = GameDisplay.parseIntOr(text, -1);
         if(value < 0) {
            this.logWarning(TileEntityPistonKeys.STRINGS[0x22c7 & ~0x3040] + text);
         }

         return value;
      }
   }

   public void logWarning(String message) {
      GameDisplay.logWarning(StringTableQ.strings[~0x430a & 0x4017] + this.context + StringTableQ.strings[0x2179 & 0x415d] + message);
   }

   /**
    * Every property in the map must have a non-null value in the state that appears in its allowed
    * list; an empty map matches any state.
    */
   public boolean matchesAll(BlockState2 state, Map<StateProperty, List<Comparable>> values) {
      Iterator iterator = values.keySet().iterator();

      while(iterator.hasNext()) {
         StateProperty property = (StateProperty)iterator.next();
         List allowed = (List)values.get(property);
         Comparable value = state.getValue(property);
         if(value == null) {
            return false;
         }

         if(!allowed.contains(value)) {
            return false;
         }
      }

      return true;
   }

   /**
    * The first part is a prefix only when a second part exists, is non-empty, does not start with
    * a digit and does not contain the table string tested here.
    */
   public boolean isNamedSpec(String[] parts) {
      if(parts.length < 2) {
         return false;
      } else {
         String second = parts[1];
         return second.length() < 1?false:(this.startsWithDigit(second)?false:!second.contains(StringTableQ.strings[0x103b & 0x27ef]));
      }
   }

   /**
    * All-or-nothing: one spec that fails to parse discards the matchers already built and yields
    * EMPTY, while null text yields null.
    */
   public MetaMatcher[] parseSpecs(String text) {
      if(text == null) {
         return null;
      } else {
         ArrayList matchers = new ArrayList();
         String[] tokens = GameDisplay.splitTokens(text, StringTableQ.strings[0x484d & ~0x5f22]);

         for(int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            MetaMatcher[] specMatchers = this.parseSpec(token);
            if(specMatchers == null) {
               return EMPTY;
            }

            matchers.addAll(Arrays.asList(specMatchers));
         }

         MetaMatcher[] result = (MetaMatcher[])matchers.toArray(new MetaMatcher[matchers.size()]);
         return result;
      }
   }

   /**
    * Drops everything up to the last '/' and then everything from the last '.', so "a/b/c.txt"
    * gives "c" and "x.y.z" gives "x.y".
    */
   public String baseName(String path) {
      String name = path;
      int slash = path.lastIndexOf(47);
      if(slash >= 0) {
         name = path.substring(slash + 1);
      }

      int dot = name.lastIndexOf(46);
      if(dot >= 0) {
         name = name.substring(0, dot);
      }

      return name;
   }

   // branches are typed as Object so each value keeps its own boxed type and unknown types give null
   public static Comparable convertTo(String value, Class type) {
      return (Comparable)(type == String.class?value:(type == Boolean.class?Boolean.valueOf(value):(type == Float.class?(Object)Float.valueOf(Float.parseFloat(value)):(type == Double.class?(Object)Double.valueOf(Double.valueOf(value).doubleValue()):(type == Integer.class?(Object)Integer.valueOf(Integer.valueOf(value).intValue()):(type == Long.class?(Object)Long.valueOf(Long.valueOf(value).longValue()):null))))));
   }

   /**
    * Parses base 16 after trimming and keeps only the low 24 bits, so " FF8800 " gives 0xFF8800
    * and "-1" gives 0xFFFFFF; unparsable text returns the default.
    */
   public static int parseHexColor(String text, int defaultValue) {
      if(text == null) {
         return defaultValue;
      } else {
         text = text.trim();

         try {
            int value = Integer.parseInt(text, 16);
            return value & 16777215;
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }
   }

   public static boolean isEnabled(String text) {
      return text == null?false:text.equalsIgnoreCase(TextTable.STRINGS[0x1566 & 0x966]);
   }

   /**
    * A digit-led first spec is read as a plain metadata list and the remaining specs are ignored;
    * otherwise each spec lists allowed values for one state property.
    */
   public int[] parseIndices(Block type, String[] specs) {
      if(specs.length <= 0) {
         return null;
      } else {
         String first = specs[0];
         if(this.startsWithDigit(first)) {
            return this.parseIndexList(first);
         } else {
            // Property names are resolved against the keys of the block's default state, so only
            // properties that state exposes can be filtered on.
            Collection propertyKeys = type.getDefaultState().getPropertyKeys();
            Map propertyValues = new HashMap();

            for(int i = 0; i < specs.length; ++i) {
               String spec = specs[i];
               // Empty specs are skipped; if all are empty, the map stays empty and null is
               // returned below.
               if(spec.length() > 0) {
                  String[] parts = GameDisplay.splitTokens(spec, StringTableQ.strings[0x10bb & 0x32b]);
                  if(parts.length != 2) {
                     this.logWarning(TileEntityPistonKeys.STRINGS[0x2b88 & ~0x3d7f] + spec);
                     return null;
                  }

                  String propertyName = parts[0];
                  String valueList = parts[1];
                  StateProperty property = ConnectedTextureProperties.findByName(propertyName, propertyKeys);
                  if(property == null) {
                     this.logWarning(TileEntityPistonKeys.STRINGS[0x293 & ~0x2536] + propertyName + TileEntityPistonKeys.STRINGS[0x392 & ~0x6d71] + type);
                     return null;
                  }

                  // Repeated specs for the same property add to one allowed list, so their values
                  // are combined with OR.
                  List allowed = (List)propertyValues.get(property);
                  if(allowed == null) {
                     allowed = new ArrayList();
                     propertyValues.put(property, allowed);
                  }

                  String[] valueNames = GameDisplay.splitTokens(valueList, StringTableQ.strings[0x116e & ~0x1281]);

                  for(int j = 0; j < valueNames.length; ++j) {
                     String valueName = valueNames[j];
                     Comparable value = parseValue(property, valueName);
                     if(value == null) {
                        this.logWarning(TileEntityPistonKeys.STRINGS[0x2aa7 & 0x16d3] + valueName + TileEntityPistonKeys.STRINGS[0x2d5 & ~0x6d5b] + propertyName + TileEntityPistonKeys.STRINGS[~0x1d7d & 0x2b2] + type);
                        return null;
                     }

                     allowed.add(value);
                  }
               }
            }

            if(propertyValues.isEmpty()) {
               return null;
            } else {
               ArrayList matches = new ArrayList();

               // Metadata values are limited to 0 to 15, and each one's computed state is tested
               // against all property filters.
               for(int meta = 0; meta < 16; ++meta) {
                  try {
                     BlockState2 state = this.computeState(type, meta);
                     if(this.matchesAll(state, propertyValues)) {
                        matches.add(Integer.valueOf(meta));
                     }
                  } catch (IllegalArgumentException e) {
                     // metadata values without a valid state are skipped
                  }
               }

               // When all 16 values match, null is returned, the same result as a failed parse.
               if(matches.size() == 16) {
                  return null;
               } else {
                  int[] result = new int[matches.size()];

                  for(int k = 0; k < result.length; ++k) {
                     result[k] = ((Integer)matches.get(k)).intValue();
                  }

                  return result;
               }
            }
         }
      }
   }

   /**
    * Comparison uses String.valueOf, so the text must match the value's string form exactly, case
    * included; null is returned when nothing matches.
    */
   public static Comparable findInCollection(String name, Collection values) {
      Iterator iterator = values.iterator();

      Object value;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         value = iterator.next();
      } while(!String.valueOf(value).equals(name));

      return (Comparable)value;
   }

   /**
    * Any bad token makes the whole set null, unlike parseIndexList, which logs bad tokens and
    * skips them.
    */
   public IntRangeList parseRangeSet(String text) {
      if(text == null) {
         return null;
      } else {
         IntRangeList ranges = new IntRangeList();
         String[] tokens = GameDisplay.splitTokens(text, TextTable.STRINGS[0x3f9 & 0x4bc9]);

         for(int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            IntRange2 range = this.parseRange(token);
            if(range == null) {
               return null;
            }

            ranges.add(range);
         }

         return ranges;
      }
   }

   /**
    * Order and duplicates are kept, and bad tokens are logged and dropped, so the result can be
    * empty but is never null for non-null text.
    */
   public int[] parseIndexList(String text) {
      if(text == null) {
         return null;
      } else {
         ArrayList indices = new ArrayList();
         String[] tokens = GameDisplay.splitTokens(text, TextTable.STRINGS[0x13f9 & ~0x7c36]);

         for(int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            if(token.contains(BiomeBeachGenKeys.STRINGS[0x46de & 0x2add])) {
               String[] bounds = GameDisplay.splitTokens(token, BiomeBeachGenKeys.STRINGS[0xaff & 0x22dc]);
               if(bounds.length != 2) {
                  this.logWarning(TextTable.STRINGS[0x13ca & ~0x5024] + token + TextTable.STRINGS[0xbcb & 0x3db] + text);
               } else {
                  int from = GameDisplay.parseIntOr(bounds[0], -1);
                  int to = GameDisplay.parseIntOr(bounds[1], -1);
                  // Bounds 3 and 5 add 3, 4 and 5; reversed or negative bounds add nothing.
                  if(from >= 0 && to >= 0 && from <= to) {
                     for(int index = from; index <= to; ++index) {
                        indices.add(Integer.valueOf(index));
                     }
                  } else {
                     this.logWarning(TextTable.STRINGS[0xbce & ~0x7c35] + token + TextTable.STRINGS[0x57cb & ~0x7434] + text);
                  }
               }
            } else {
               int value = GameDisplay.parseIntOr(token, -1);
               if(value < 0) {
                  this.logWarning(TileEntityPistonKeys.STRINGS[0x3a87 & ~0x7938] + token + TextTable.STRINGS[0x13cb & 0xbdb] + text);
               } else {
                  indices.add(Integer.valueOf(value));
               }
            }
         }

         int[] result = new int[indices.size()];

         for(int j = 0; j < result.length; ++j) {
            result[j] = ((Integer)indices.get(j)).intValue();
         }

         return result;
      }
   }

   public MetaMatcher[] parseSpec(String spec) {
      if(spec == null) {
         return null;
      } else {
         spec = spec.trim();
         if(spec.length() <= 0) {
            return null;
         } else {
            // For example parts a, b, c where b passes isNamedSpec give prefix a, type b and
            // filters [c]; otherwise the default prefix is used and a is the type with filters [b,
            // c].
            String[] parts = GameDisplay.splitTokens(spec, StringTableQ.strings[~0x7e25 & 0x21da]);
            byte index = 0;
            Object prefix;
            String typeName;
            if(parts.length > 1 && this.isNamedSpec(parts)) {
               prefix = parts[0];
               index = 1;
            } else {
               prefix = Messages.STRINGS[0x61df & 0xbdf];
            }

            typeName = parts[index];
            int firstIndex = index + 1;
            String[] metaSpecs = Arrays.copyOfRange(parts, firstIndex, parts.length);
            Block[] blocks = this.parseTypes((String) prefix, typeName);
            if(blocks == null) {
               return null;
            } else {
               MetaMatcher[] matchers = new MetaMatcher[blocks.length];

               for(int i = 0; i < blocks.length; ++i) {
                  Block block = blocks[i];
                  int blockId = Block.getId(block);
                  // Null metas, used when no filters follow the type, is passed to MetaMatcher as
                  // it stands.
                  int[] metas = null;
                  if(metaSpecs.length > 0) {
                     metas = this.parseIndices(block, metaSpecs);
                     // A filter that fails for any one block rejects the whole spec.
                     if(metas == null) {
                        return null;
                     }
                  }

                  matchers[i] = new MetaMatcher(blockId, metas);
               }

               return matchers;
            }
         }
      }
   }

   /**
    * Returns everything before the last '/', so "a/b/c" gives "a/b"; a path without '/' gives a
    * fixed table string.
    */
   public String parentPath(String path) {
      int slash = path.lastIndexOf(47);
      return slash < 0?StringTableQ.strings[0x4435 & 0x97]:path.substring(0, slash);
   }
}
