/*
 * Holds one set of texture-connection settings, read from a Properties object and the path of the
 * file it came from. The constructor fills the public fields from property values, using
 * MatcherParser and the private parse helpers. validate must run next: it derives missing ranges,
 * tile names and layout, then checks that the tile count fits the chosen method. resolve
 * afterwards turns tileNames and tiles into atlas sprites, which containsTile, hasRange,
 * matchesRange and hasBiome read. Layout and face parsing mark an unrecognised value with 128, and
 * validate rejects it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class ConnectedTextureProperties {
   public String name = null;
   public String basePath = null;
   public Biome[] biomes = null;
   public MetaMatcher[] ranges = null;
   /**
    * Index list from the properties; maxIndex folds its largest entry into the result, and
    * matchesRange also tests meta against it.
    */
   public int[] maxIndices = null;
   public String[] tileNames = null;
   /**
    * Code from parseMethod: 1 to 9 pick a tile check in validate, and 0 marks an unrecognised
    * value that validate rejects.
    */
   public int method = 0;
   public String[] tiles = null;
   public int layout = 0;
   /**
    * Bit mask built by parseFaceMask: 63 when the key is absent, with bit 128 set if any face name
    * was not recognised.
    */
   public int faces = 0;
   public int axis = 0;
   public int tileIndexOffset = 0;
   public int imageSize = 0;
   public int innerSeams = 0;
   public boolean randomize = false;
   public int width = 0;
   public int height = 0;
   /**
    * Weights, running totals and their sum are filled by buildWeights; totalWeight starts at 1 and
    * is kept at least 1 there.
    */
   public int[] weights = null;
   public int[] cumulativeWeights = null;
   public int totalWeight = 1;
   /**
    * Result of parseSymmetry: 1, 2 or 6.
    */
   public int sides = 1;
   /**
    * Filled by resolve; both stay null until it runs, and containsTile checks sprites against
    * resolvedTiles.
    */
   public AtlasSprite[] resolvedTiles = null;
   public AtlasSprite[] resolvedAltTiles = null;

   public boolean containsTile(AtlasSprite sprite) {
      return MatcherUtils.matchesAnyItem(sprite, this.resolvedTiles);
   }

   /**
    * Maps one lowercased face name to a bit. Two pairs of names give 1 and 2, and six single names
    * give 4, 8, 16, 32, 60 or 63; anything else logs a warning and returns 128.
    */
   private static int parseFaceFlag(String face) {
      String lower = face.toLowerCase();
      if (lower.equals(NameTable.entries[0x10c9 & ~0x576e])) {
         return 1;
      } else if (lower.equals(NameTable.entries[0x6bce & ~0x7c05])) {
         return 1;
      } else if (lower.equals(NameTable.entries[~0x7f80 & 0x1dff])) {
         return 2;
      } else if (lower.equals(NameTable.entries[0x25 & 0x1727])) {
         return 2;
      } else {
         byte index = -1;
         // The hash switch only narrows the candidates. Each case still compares with equals, so a
         // string with a colliding hash leaves index at -1 and reaches the warning.
         switch (lower.hashCode()) {
            case 96673:
               if (lower.equals(TextTable.entries[~0x7e06 & 0x419f])) {
                  index = 5;
               }
               break;
            case 3105789:
               if (lower.equals(NameTable.entries[0x45aa & ~0x6e54])) {
                  index = 2;
               }
               break;
            case 3645871:
               if (lower.equals(NameTable.entries[~0x7e53 & 0x49ac])) {
                  index = 3;
               }
               break;
            case 105007365:
               if (lower.equals(NameTable.entries[~0x1242 & 0x11ab])) {
                  index = 0;
               }
               break;
            case 109432316:
               if (lower.equals(TextTable.entries[0x3ce & 0x73cf])) {
                  index = 4;
               }
               break;
            case 109627853:
               if (lower.equals(NameTable.entries[~0x6454 & 0x41ff])) {
                  index = 1;
               }
               break;
            default:
               break;
         }

         switch (index) {
            case 0:
               return 4;
            case 1:
               return 8;
            case 2:
               return 32;
            case 3:
               return 16;
            case 4:
               // 60 is 4|8|16|32, the four bits of indices 0 to 3 together.
               return 60;
            case 5:
               // 63 is 1|2|4|8|16|32, so every face bit is set.
               return 63;
            default:
               GameDisplay.logWarning(TextTable.entries[0x7cf & ~0x7430] + lower);
               return 128;
         }
      }
   }

   /**
    * Reads the decimal digits that directly follow a fixed prefix in name. The result is a
    * one-element array, or null when the prefix is absent, no digit follows, or parseIntOr gives a
    * negative number. For example, a name with the prefix followed by "12x" stops the loop at 'x'
    * and returns {12}.
    */
   private int[] parseNumberSuffix() {
      if (!this.name.startsWith(TextTable.entries[0xccb & 0x114b])) {
         return null;
      } else {
         int prefixLength = TextTable.entries[0x54b & 0x187b].length();

         int end;
         for(end = prefixLength; end < this.name.length(); ++end) {
            char ch = this.name.charAt(end);
            // 48 to 57 are the character codes of '0' to '9'.
            if (ch < 48 || ch > 57) {
               break;
            }
         }

         if (end == prefixLength) {
            return null;
         } else {
            String digits = this.name.substring(prefixLength, end);
            int number = GameDisplay.parseIntOr(digits, -1);
            return number < 0 ? null : new int[]{number};
         }
      }
   }

   /**
    * Splits a tile list on a separator, expands numeric ranges, then normalises every name against
    * basePath. A null value gives null.
    */
   private String[] splitTileNames(String value) {
      if (value == null) {
         return null;
      } else {
         ArrayList names = new ArrayList();
         String[] tokens = GameDisplay.splitTokens(value, TextTable.entries[0x17f9 & 0x43cd]);

         for(String token : tokens) {
            if (token.contains(TokenTable.entries[0x22dc & ~0x2d21])) {
               String[] bounds = GameDisplay.splitTokens(token, TokenTable.entries[0x42dd & 0x13dc]);
               // A token containing the range separator whose two bounds do not both parse as
               // non-negative integers is kept unchanged, because it falls through to the plain
               // add.
               if (bounds.length == 2) {
                  int start = GameDisplay.parseIntOr(bounds[0], -1);
                  int end = GameDisplay.parseIntOr(bounds[1], -1);
                  if (start >= 0 && end >= 0) {
                     // A reversed range is logged and dropped; nothing from it is added.
                     if (start > end) {
                        GameDisplay.logWarning(TextTable.entries[0x27cb & 0x13ce] + token + TextTable.entries[~0x3c00 & 0x13cb] + value);
                        continue;
                     }

                     // a numeric range expands into one entry per number
                     for(int number = start; number <= end; ++number) {
                        names.add(String.valueOf(number));
                     }
                     continue;
                  }
               }
            }

            names.add(token);
         }

         String[] result = (String[])names.toArray(new String[0]);

         // Each name is resolved relative to basePath. A result that starts with neither basePath
         // nor one of two other prefixes gets basePath and a separator prepended, so bare numbers
         // from ranges become paths under basePath.
         for(int i = 0; i < result.length; ++i) {
            String tile = result[i];
            tile = TextureUtil.resolveRelativePath(tile, this.basePath);
            if (!tile.startsWith(this.basePath) && !tile.startsWith(TextTable.entries[~0x3e69 & 0x76]) && !tile.startsWith(NameTable.entries[0x8fe & ~0x6f49])) {
               tile = this.basePath + NameTable.entries[0x602e & ~0x77b9] + tile;
            }

            // Drops the last four characters when the name ends with that suffix entry, matching
            // the length of the suffix.
            if (tile.endsWith(NameTable.entries[0x1134 & ~0x5ec3])) {
               tile = tile.substring(0, tile.length() - 4);
            }

            String prefix = TextTable.entries[0x4877 & ~0x6ce0];
            if (tile.startsWith(prefix)) {
               tile = tile.substring(prefix.length());
            }

            // After the prefix is stripped, a single leading separator character is removed as
            // well.
            if (tile.startsWith(NameTable.entries[0x427 & 0x18d6])) {
               tile = tile.substring(1);
            }

            result[i] = tile;
         }

         return result;
      }
   }

   /**
    * Returns the larger of max and every element of values. A null array leaves max unchanged,
    * which lets maxIndex chain calls as a running maximum.
    */
   private int maxOf(int[] values, int max) {
      if (values == null) {
         return max;
      } else {
         for(int value : values) {
            if (value > max) {
               max = value;
            }
         }

         return max;
      }
   }

   private boolean checkSingleTile(String path) {
      // With no tiles given, a built-in default list is split and stored in tiles, so resolve
      // later loads the default as well.
      if (this.tiles == null) {
         this.tiles = this.splitTileNames(TextTable.entries[0x23f5 & 0x3f4]);
      }

      if (this.tiles.length != 1) {
         GameDisplay.logWarning(TextTable.entries[~0x5408 & 0x7fd] + path);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Needs at least one tile. When weights are given, they are trimmed or padded to tiles.length
    * and turned into running totals. When weights are null, cumulativeWeights stays null and
    * totalWeight keeps its value.
    */
   private boolean buildWeights(String path) {
      if (this.tiles == null || this.tiles.length <= 0) {
         GameDisplay.logWarning(TextTable.entries[0x1bef & 0x3ef] + path);
         return false;
      } else {
         if (this.weights != null) {
            if (this.weights.length > this.tiles.length) {
               GameDisplay.logWarning(TextTable.entries[0x3ec & ~0x4c00] + path);
               int[] trimmed = new int[this.tiles.length];
               System.arraycopy(this.weights, 0, trimmed, 0, trimmed.length);
               this.weights = trimmed;
            }

            if (this.weights.length < this.tiles.length) {
               GameDisplay.logWarning(TextTable.entries[0x4ffd & ~0x4c10] + path);
               int[] extended = new int[this.tiles.length];
               System.arraycopy(this.weights, 0, extended, 0, this.weights.length);
               // Padding slots all receive the value IntAverages.average returns for the weights
               // that were given.
               int fill = IntAverages.average(this.weights);

               for(int i = this.weights.length; i < extended.length; ++i) {
                  extended[i] = fill;
               }

               this.weights = extended;
            }

            // running totals of the weights
            this.cumulativeWeights = new int[this.weights.length];
            int sum = 0;

            // For example, weights {1,3,2} give cumulativeWeights {1,4,6} and totalWeight 6.
            for(int i = 0; i < this.weights.length; ++i) {
               sum += this.weights[i];
               this.cumulativeWeights[i] = sum;
            }

            this.totalWeight = sum;
            // A sum of zero or less, such as all-zero weights, is logged and replaced by 1, the
            // field's initial value.
            if (this.totalWeight <= 0) {
               GameDisplay.logWarning(TextTable.entries[~0x6811 & 0x4bef] + sum);
               this.totalWeight = 1;
            }
         }

         return true;
      }
   }

   /**
    * An absent value means 1. Two recognised values give 2 or 6, and anything else is logged and
    * also treated as 1.
    */
   private static int parseSymmetry(String value) {
      if (value == null) {
         return 1;
      } else if (value.equals(TextTable.entries[0x23cf & 0x3cc])) {
         return 2;
      } else if (value.equals(TextTable.entries[0x199 & 0x45fb])) {
         return 6;
      } else {
         GameDisplay.logWarning(TextTable.entries[0x3cd & ~0x7832] + value);
         return 1;
      }
   }

   /**
    * Requires exactly seven tiles and does not fill in a default list.
    */
   private boolean checkSevenTiles(String path) {
      if (this.tiles == null) {
         GameDisplay.logWarning(TextTable.entries[0x3eb & 0x53ef] + path);
         return false;
      } else if (this.tiles.length != 7) {
         GameDisplay.logWarning(TextTable.entries[0x13eb & ~0x5015] + path);
         return false;
      } else {
         return true;
      }
   }

   /**
    * An absent key gives 63, every face bit. Otherwise each token's bit is ORed in, so tokens
    * mapping to 4 and 8 give 12, and one unknown token adds bit 128 alongside the valid bits.
    */
   private static int parseFaceMask(String value) {
      if (value == null) {
         return 63;
      } else {
         String[] parts = GameDisplay.splitTokens(value, TextTable.entries[0x7c9 & ~0x3c30]);
         int mask = 0;
         String[] faceNames = parts;

         for(String faceName : faceNames) {
            mask |= parseFaceFlag(faceName);
         }

         return mask;
      }
   }

   /**
    * Null gives 0, which validate later replaces with defaultLayout. Three recognised values give
    * 1, 2 or 3, and anything else logs a warning and gives 128.
    */
   private static int parseLayout(String value) {
      if (value == null) {
         return 0;
      } else if (value.equals(TextTable.entries[~0x43b4 & 0x407f])) {
         return 1;
      } else if (value.equals(TextTable.entries[~0x7ffd & 0x2e12])) {
         return 2;
      } else if (value.equals(TextTable.entries[0x3f0 & 0xfd0])) {
         return 3;
      } else {
         GameDisplay.logWarning(TextTable.entries[0x13d9 & 0x6bf7] + value);
         return 128;
      }
   }

   /**
    * Wraps each number from parseNumberSuffix in a MetaMatcher. That method yields at most one
    * number, so the result is one matcher or null.
    */
   private MetaMatcher[] buildRanges() {
      int[] numbers = this.parseNumberSuffix();
      if (numbers == null) {
         return null;
      } else {
         MetaMatcher[] matchers = new MetaMatcher[numbers.length];

         for(int i = 0; i < matchers.length; ++i) {
            int number = numbers[i];
            matchers[i] = new MetaMatcher(number);
         }

         return matchers;
      }
   }

   /**
    * Looks the name up among already registered sprites, then retries with a prefix added in
    * front; returns null if neither is found.
    */
   private static AtlasSprite findTile(String tileName) {
      Minecraft client = Minecraft.getMinecraft();
      TextureAtlas atlas = client.getTextureMap();
      AtlasSprite sprite = atlas.getRegisteredSprite(tileName);
      if (sprite != null) {
         return sprite;
      }

      return atlas.getRegisteredSprite(TextTable.entries[0x53f7 & 0x3eb] + tileName);
   }

   private int defaultLayout() {
      // Ranges take precedence and give 1, tile names alone give 2, and having neither gives the
      // 128 marker.
      return this.ranges != null ? 1 : (this.tileNames != null ? 2 : 128);
   }

   /**
    * Returns the first property whose getPropertyName equals propertyName, or null if none
    * matches. Each element is cast to StateProperty, so any other element type throws
    * ClassCastException.
    */
   public static StateProperty findByName(String propertyName, Collection properties) {
      for(Object element : properties) {
         StateProperty property = (StateProperty)element;
         if (propertyName.equals(property.getPropertyName())) {
            return property;
         }
      }

      return null;
   }

   /**
    * Uses name itself as the only tile name, but only when findTile already finds a registered
    * sprite under it.
    */
   private String[] defaultTileNames() {
      AtlasSprite sprite = findTile(this.name);
      if (sprite == null) {
         return null;
      } else {
         String[] names = new String[]{this.name};
         return names;
      }
   }

   /**
    * Each field is read from one property key. imageSize defaults to 1024 and tileIndexOffset to
    * -1, while innerSeams, width and height use parseIntOrMinusOne.
    */
   public ConnectedTextureProperties(Properties properties, String path) {
      MatcherParser parser = new MatcherParser(TextTable.entries[~0x5800 & 0x3bb]);
      this.name = parser.baseName(path);
      // basePath has to be set before parseTileNames and splitTileNames run below, because both
      // resolve names relative to it.
      this.basePath = parser.parentPath(path);
      this.ranges = parser.parseSpecs(properties.getProperty(TextTable.entries[0x3be & ~0x43]));
      this.maxIndices = parser.parseIndexList(properties.getProperty(TextTable.entries[0x3bd & 0x13bd]));
      this.tileNames = this.parseTileNames(properties.getProperty(TextTable.entries[~0x7801 & 0x3be]));
      this.method = parseMethod(properties.getProperty(TextTable.entries[0x1fbf & 0x3bf]));
      this.tiles = this.splitTileNames(properties.getProperty(TextTable.entries[0x47ea & ~0x7c2f]));
      this.layout = parseLayout(properties.getProperty(TextTable.entries[0x7d5 & 0x7be1]));
      this.faces = parseFaceMask(properties.getProperty(TokenTable.entries[0xa3c & 0x13fc]));
      this.biomes = parser.parseVariants(properties.getProperty(TextTable.entries[0x7c2 & 0x5bca]));
      this.tileIndexOffset = parser.parseIntOrDefault(properties.getProperty(TextTable.entries[0xfc7 & ~0x7c1c]), -1);
      this.imageSize = parser.parseIntOrDefault(properties.getProperty(TextTable.entries[0x13cc & 0x3f4]), 1024);
      this.innerSeams = parser.parseIntOrMinusOne(properties.getProperty(TextTable.entries[0x33c5 & ~0x7818]));
      this.randomize = MatcherParser.isEnabled(properties.getProperty(TextTable.entries[0x13c6 & 0x23cf]));
      this.width = parser.parseIntOrMinusOne(properties.getProperty(TokenTable.entries[~0x7901 & 0x107d]));
      this.height = parser.parseIntOrMinusOne(properties.getProperty(TokenTable.entries[0x7d & 0xd7d]));
      this.weights = parser.parseIndexList(properties.getProperty(TextTable.entries[0x23c7 & 0x7d7]));
      this.sides = parseSymmetry(properties.getProperty(TextTable.entries[0x13d8 & 0xbce]));
   }

   /**
    * Turns each name into a sprite through getOrCreateSprite. A path without a separator gets a
    * directory prefix, and the file with the suffix appended is checked to exist. A missing file
    * is only logged and its sprite is still added, so the output has one entry per input name.
    */
   private static AtlasSprite[] resolveTiles(String[] names, TextureAtlas atlas) {
      if (names == null) {
         return null;
      } else {
         List sprites = new ArrayList();

         for(String tileName : names) {
            ResourceLocation location = new ResourceLocation(tileName);
            String namespace = location.getNamespace();
            String path = location.getPath();
            if (!path.contains(NameTable.entries[~0x7fd9 & 0x434e])) {
               path = TextTable.entries[0x331f & 0x17] + path;
            }

            String filePath = path + NameTable.entries[0x1134 & 0x21b4];
            ResourceLocation fileLocation = new ResourceLocation(namespace, filePath);
            if (!GameDisplay.hasResource(fileLocation)) {
               GameDisplay.logWarning(TextTable.entries[0x73fe & 0x3f6] + filePath);
            }

            String prefix = TextTable.entries[0x216 & ~0x73e9];
            String spritePath = path;
            // The sprite is registered without that leading prefix, while the file check above
            // used the full path.
            if (path.startsWith(prefix)) {
               spritePath = path.substring(prefix.length());
            }

            ResourceLocation spriteLocation = new ResourceLocation(namespace, spritePath);
            AtlasSprite sprite = atlas.getOrCreateSprite(spriteLocation);
            sprites.add(sprite);
         }

         return (AtlasSprite[])sprites.toArray(new AtlasSprite[0]);
      }
   }

   @Override
   public String toString() {
      return TextTable.entries[0x13ff & 0x43f7] + this.name + TextTable.entries[~0x7805 & 0x33fc] + this.basePath + TextTable.entries[~0x7c06 & 0x4ffb] + GameDisplay.joinObjects(this.ranges) + TextTable.entries[0x3fa & 0x73fb] + GameDisplay.joinObjects(this.tileNames);
   }

   /**
    * Null defaults to 1. Recognised values map to codes 1 to 9, some through either of two
    * spellings, and an unknown value is logged and returns 0, which validate rejects.
    */
   private static int parseMethod(String value) {
      if (value == null) {
         return 1;
      } else if (!value.equals(TextTable.entries[0xff2 & 0x53de]) && !value.equals(NameTable.entries[0x1dac & 0x40bc])) {
         if (!value.equals(TextTable.entries[~0x3c28 & 0x7db]) && !value.equals(TokenTable.entries[0x24f3 & 0x12ef])) {
            if (value.equals(TextTable.entries[~0x7c2b & 0xff4])) {
               return 6;
            } else if (value.equals(NameTable.entries[~0x7f80 & 0x5c7f])) {
               return 3;
            } else if (value.equals(TextTable.entries[~0x780a & 0x43dd])) {
               return 4;
            } else if (value.equals(TextTable.entries[~0x3c21 & 0x2bd6])) {
               return 5;
            } else if (value.equals(TextTable.entries[0x17ff & 0x43d7])) {
               return 7;
            } else if (!value.equals(TextTable.entries[0xbdc & ~0x7c25]) && !value.equals(TextTable.entries[0x13d9 & ~0x5c22])) {
               if (!value.equals(TextTable.entries[0x3fe & ~0xc25]) && !value.equals(TextTable.entries[0xbdb & 0x27db])) {
                  GameDisplay.logWarning(TextTable.entries[0x132 & ~0x3dac] + value);
                  return 0;
               } else {
                  return 9;
               }
            } else {
               return 8;
            }
         } else {
            return 2;
         }
      } else {
         return 1;
      }
   }

   /**
    * Splits the names, drops the four-character suffix and resolves each one against basePath.
    * Unlike splitTileNames, it does not expand ranges or add prefixes.
    */
   private String[] parseTileNames(String value) {
      if (value == null) {
         return null;
      } else {
         String[] names = GameDisplay.splitTokens(value, NameTable.entries[~0x7830 & 0x184d]);

         for(int i = 0; i < names.length; ++i) {
            String tileName = names[i];
            if (tileName.endsWith(NameTable.entries[0x4134 & ~0x5049])) {
               tileName = tileName.substring(0, tileName.length() - 4);
            }

            tileName = TextureUtil.resolveRelativePath(tileName, this.basePath);
            names[i] = tileName;
         }

         return names;
      }
   }

   /**
    * Defaults that validate fills into tiles or tileNames are resolved only if validate ran first.
    * A null source leaves its resolved array as it was.
    */
   public void resolve(TextureAtlas atlas) {
      if (this.tileNames != null) {
         this.resolvedTiles = resolveTiles(this.tileNames, atlas);
      }

      if (this.tiles != null) {
         this.resolvedAltTiles = resolveTiles(this.tiles, atlas);
      }

   }

   /**
    * Returns -1 when nothing is set. Otherwise it gives the maximum over maxIndices and every
    * matcher's metas; for example, maxIndices {2,5} plus a matcher with metas {7} gives 7.
    */
   public int maxIndex() {
      int max = -1;
      max = this.maxOf(this.maxIndices, max);
      if (this.ranges != null) {
         for(MetaMatcher matcher : this.ranges) {
            max = this.maxOf(matcher.getMetas(), max);
         }
      }

      return max;
   }

   /**
    * Uses a built-in default list when no tiles are given, and requires at least 47 tiles.
    */
   private boolean checkBlockLayout(String path) {
      if (this.tiles == null) {
         this.tiles = this.splitTileNames(TextTable.entries[~0x3c1a & 0x1bfc]);
      }

      if (this.tiles.length < 47) {
         GameDisplay.logWarning(TextTable.entries[0x53f5 & 0x3ed] + path);
         return false;
      } else {
         return true;
      }
   }

   private boolean checkOneTile(String path) {
      if (this.tiles == null) {
         GameDisplay.logWarning(TextTable.entries[0x47ff & ~0x6c10] + path);
         return false;
      } else if (this.tiles.length != 1) {
         GameDisplay.logWarning(TextTable.entries[~0x3c04 & 0x13f3]);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Checks run in a fixed order. name must be non-empty and basePath present; ranges are then
    * derived, then tile names. At least one of ranges or tileNames must exist, method must be
    * recognised and tiles non-empty. The layout default is applied next, error markers are
    * rejected, and finally the method's own tile check runs.
    */
   public boolean validate(String path) {
      if (this.name != null && this.name.length() > 0) {
         if (this.basePath == null) {
            GameDisplay.logWarning(TextTable.entries[~0x3fa0 & 0x283e] + path);
            return false;
         } else {
            if (this.ranges == null) {
               this.ranges = this.buildRanges();
            }

            // Default tile names are tried only when no ranges exist, so a number suffix on the
            // name takes precedence over the sprite lookup.
            if (this.tileNames == null && this.ranges == null) {
               this.tileNames = this.defaultTileNames();
            }

            if (this.ranges == null && this.tileNames == null) {
               GameDisplay.logWarning(TextTable.entries[0x17fc & 0x43de] + path);
               return false;
            } else if (this.method == 0) {
               GameDisplay.logWarning(TextTable.entries[~0x6c22 & 0x6fff] + path);
               return false;
            } else if (this.tiles != null && this.tiles.length > 0) {
               if (this.layout == 0) {
                  this.layout = this.defaultLayout();
               }

               if (this.layout == 128) {
                  GameDisplay.logWarning(TextTable.entries[~0x6821 & 0x23de] + path);
                  return false;
               } else if (this.innerSeams > 0) {
                  GameDisplay.logWarning(TextTable.entries[0x3fdf & ~0x7c00] + this.innerSeams);
                  return false;
               } else if ((this.faces & 128) != 0) {
                  GameDisplay.logWarning(TextTable.entries[0x3e0 & 0x63e1] + path);
                  return false;
               } else if ((this.sides & 128) != 0) {
                  GameDisplay.logWarning(TextTable.entries[0x33e1 & 0x7e5] + path);
                  return false;
               } else {
                  // Methods 4 and 5 check weights and grid size; the rest check tile counts, and
                  // methods 1, 2 and 3 may first put a default list into tiles.
                  switch(this.method) {
                     case 1:
                        return this.checkBlockLayout(path);
                     case 2:
                        return this.checkQuadTiles(path);
                     case 3:
                        return this.checkSingleTile(path);
                     case 4:
                        return this.buildWeights(path);
                     case 5:
                        return this.checkGridTiles(path);
                     case 6:
                        return this.checkQuadTilesLoaded(path);
                     case 7:
                        return this.checkOneTile(path);
                     case 8:
                        return this.checkNineSliceTiles(path);
                     case 9:
                        return this.checkSevenTiles(path);
                     default:
                        GameDisplay.logWarning(TextTable.entries[0x6e12 & ~0x6fe5] + path);
                        return false;
                  }
               }
            } else {
               GameDisplay.logWarning(TextTable.entries[0x63e2 & 0xbfa] + path);
               return false;
            }
         }
      } else {
         GameDisplay.logWarning(TextTable.entries[0x402b & 0x20b3] + path);
         return false;
      }
   }

   /**
    * Requires exactly four tiles; unlike checkQuadTiles, it never falls back to a default list.
    */
   private boolean checkQuadTilesLoaded(String path) {
      if (this.tiles == null) {
         GameDisplay.logWarning(TextTable.entries[0x3ec & ~0x7417] + path);
         return false;
      } else if (this.tiles.length != 4) {
         GameDisplay.logWarning(TextTable.entries[0x7e7 & 0xbe7] + path);
         return false;
      } else {
         return true;
      }
   }

   /**
    * width and height must each be in 1..16, and the tile count must equal their product, so a 3
    * by 2 grid needs exactly 6 tiles.
    */
   private boolean checkGridTiles(String path) {
      if (this.tiles == null) {
         GameDisplay.logWarning(TextTable.entries[0x3ef & 0xbef] + path);
         return false;
      } else if (this.width > 0 && this.width <= 16) {
         if (this.height > 0 && this.height <= 16) {
            if (this.tiles.length != this.width * this.height) {
               GameDisplay.logWarning(TextTable.entries[~0x7009 & 0x3f1] + path);
               return false;
            } else {
               return true;
            }
         } else {
            GameDisplay.logWarning(TextTable.entries[0x1bf9 & ~0x3c0e] + path);
            return false;
         }
      } else {
         GameDisplay.logWarning(TextTable.entries[~0x740c & 0x57f2] + path);
         return false;
      }
   }

   public boolean hasRange(int type) {
      return MatcherUtils.matchesAnyType(type, this.ranges);
   }

   /**
    * Both tests must pass: the type and meta must match a range, and meta must also pass the
    * containsValue check against maxIndices.
    */
   public boolean matchesRange(int type, int meta) {
      return MatcherUtils.matchesAnyMeta(type, meta, this.ranges) && MatcherUtils.containsValue(meta, this.maxIndices);
   }

   /**
    * Requires exactly seven tiles, the same count as checkSevenTiles, but logs its own message.
    */
   private boolean checkNineSliceTiles(String path) {
      if (this.tiles == null) {
         GameDisplay.logWarning(TextTable.entries[0x1be9 & 0x63fd] + path);
         return false;
      } else if (this.tiles.length != 7) {
         GameDisplay.logWarning(TextTable.entries[0xbfb & ~0xc15] + path);
         return false;
      } else {
         return true;
      }
   }

   public boolean hasBiome(Biome biome) {
      return MatcherUtils.matchesAnyBlock(biome, this.biomes);
   }

   /**
    * Fills tiles from a built-in default list when none are given, then requires exactly four.
    */
   private boolean checkQuadTiles(String path) {
      if (this.tiles == null) {
         this.tiles = this.splitTileNames(TextTable.entries[0xbe6 & 0x3f7]);
      }

      if (this.tiles.length != 4) {
         GameDisplay.logWarning(TextTable.entries[0x3ef & ~0x7408] + path);
         return false;
      } else {
         return true;
      }
   }
}
