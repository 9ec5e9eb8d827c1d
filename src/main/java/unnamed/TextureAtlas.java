/*
 * Collects sprites by name, reads their images from a resource pack, packs them into one GL
 * texture and advances their animations each tick. load clears the registry, resets the index
 * counter and passes the atlas to the filter's accept. It then may pick a mipmap level, rebuilds
 * the missing sprite, deletes the old texture and calls stitch. stitch reads each registered
 * sprite, lowers the level to what the sprites allow, places them with a Stitcher and uploads
 * them, filling stitchedSprites and animatedSprites; registered sprites left unplaced copy
 * missingSprite. getSprite answers from stitchedSprites, and tick drives updateAnimations over
 * animatedSprites.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureAtlas extends FilteredTexture implements Reloadable {
   /**
    * Read once at class load from a system property, with a table string as the default; recording
    * is only enabled when this is also true.
    */
   private static final boolean DEBUG_ENABLED = Boolean.parseBoolean(System.getProperty(StringTable4.strings[0x70f & ~0x55b0], StringTable.strings[0x41e7 & 0x966]));
   private static final Logger LOGGER = LogManager.getLogger();
   public static final ResourceLocation BLOCK_ATLAS_LOCATION = new ResourceLocation(StringTableQ.strings[0x13a7 & ~0x7c08]);
   public static final ResourceLocation TEXTURE_ATLAS_LOCATION = new ResourceLocation(StringTable4.strings[0x614 & 0x1353]);
   /**
    * Used by loadTexture to repopulate the atlas; when null, loadTexture loads nothing.
    */
   private final PacketFilter filter;
   private final String atlasName;
   /**
    * Placed sprites that report isAnimated; cleared at the start of each stitch and walked on
    * every updateAnimations.
    */
   private final List animatedSprites;
   /**
    * Every requested sprite by name, whether or not it later loads or is placed; load clears it,
    * and stitch walks it to read images and generate mipmaps.
    */
   private final Map registeredSprites;
   /**
    * Only the sprites the Stitcher placed, keyed by name; getSprite reads this map, so a
    * registered sprite that failed to load resolves to missingSprite.
    */
   private final Map stitchedSprites;
   /**
    * Placeholder built by initMissingSprite, stitched after all loaded sprites, returned for
    * unknown names and copied into any registered sprite left unplaced.
    */
   private final AtlasSprite missingSprite;
   private final int tileSize = -1;
   private int tilesPerRow = -1;
   private int tilesPerColumn = -1;
   /**
    * Size of one grid cell in UV units, 1 / tilesPerRow, so dividing a u coordinate by it gives a
    * column.
    */
   private double invTileWidth = -1.0D;
   private double invTileHeight = -1.0D;
   /**
    * Requested level; load may replace it from the sprite widths and stitch may lower it, and a
    * lowered value stays in the field for the next load.
    */
   private int mipmapLevel;
   /**
    * Counter handed to sprites with no last-frame value yet; load resets it to 0 and
    * initMissingSprite takes the value after every sprite registered during the filter's accept.
    */
   private int nextSpriteIndex = 0;
   public int loadedCount = 0;
   public int frameCount = 0;
   /**
    * Cell-to-sprite table for getSpriteAt; stays null unless buildTileGrid runs with a positive
    * tileSize.
    */
   private AtlasSprite[] spriteGrid = null;
   private boolean recordingEnabled = false;

   /**
    * Registers under the sprite's own name, so it returns false and keeps the existing entry when
    * that name is already taken.
    */
   public boolean addSprite(AtlasSprite sprite) {
      return this.registerSprite(sprite.getName(), sprite);
   }

   /**
    * Decides whether updateAnimations ticks a sprite: a few specific HUD sprites each follow their
    * own GameDisplay switch, and every other sprite follows isTilesEnabled.
    */
   private boolean shouldProcess(AtlasSprite sprite) {
      if (sprite == TextureUtil.hudTextureJ || sprite == TextureUtil.hudTextureC) {
         return GameDisplay.isModernGl();
      } else {
         // Traced: hudTextureI or hudTextureM use isTextureSmoothing, hudTextureH or hudTextureO
         // use isSoundEnabled, hudTextureK uses isShadowsEnabled, hudTextureB or hudTextureQ are
         // always ticked, anything else uses isTilesEnabled.
         return sprite != TextureUtil.hudTextureI && sprite != TextureUtil.hudTextureM ? (sprite != TextureUtil.hudTextureH && sprite != TextureUtil.hudTextureO ? (sprite == TextureUtil.hudTextureK ? GameDisplay.isShadowsEnabled() : (sprite != TextureUtil.hudTextureB && sprite != TextureUtil.hudTextureQ ? GameDisplay.isTilesEnabled() : true)) : GameDisplay.isSoundEnabled()) : GameDisplay.isTextureSmoothing();
      }
   }

   /**
    * Minimum sprite side used by stitch and the placeholder's size: 1 << mipmapLevel, never below
    * 8, so level 2 gives 8 and level 4 gives 16.
    */
   private int getMinTileSize() {
      int size = 1 << this.mipmapLevel;
      if (size < 8) {
         size = 8;
      }

      return size;
   }

   /**
    * Picks a level from the width at which the sprites, counted from the smallest width up, first
    * pass 20 percent; that width is floored at 16, so the level is never below 4.
    */
   private int calculateMipLevel(Map sprites, ResourcePack resourcePack) {
      int width = this.findDominantSize(sprites, resourcePack, 20);
      if (width < 16) {
         width = 16;
      }

      width = MathHelper.roundUpToPowerOfTwo(width);
      if (width > 16) {
         GameDisplay.logDebug(StringTable4.strings[0xa1d & ~0x7973] + width);
      }

      // The level is the exponent of the rounded width; the floor of 4 matches the 16-pixel floor
      // above.
      int level = MathHelper.log2(width);
      if (level < 4) {
         level = 4;
      }

      return level;
   }

   /**
    * Looks only in stitchedSprites, so a name that was registered but never placed also yields
    * missingSprite; the result is never null.
    */
   public AtlasSprite getSprite(String name) {
      AtlasSprite sprite = (AtlasSprite)this.stitchedSprites.get(name);
      if (sprite == null) {
         sprite = this.missingSprite;
      }

      return sprite;
   }

   /**
    * Order matters: the registry and counter are reset before the filter runs, the level is fixed
    * before initMissingSprite sizes the placeholder from it, and the old texture is deleted before
    * stitch allocates storage under getGlTextureId.
    */
   public void load(ResourcePack resourcePack, PacketFilter filter) {
      this.registeredSprites.clear();
      this.nextSpriteIndex = 0;
      filter.accept(this);
      // Automatic sizing only happens when the requested level is already 4 or more; smaller
      // requests are kept as given.
      if (this.mipmapLevel >= 4) {
         this.mipmapLevel = this.calculateMipLevel(this.registeredSprites, resourcePack);
         GameDisplay.logDebug(StringTable4.strings[0x41f3 & 0x31f7] + this.mipmapLevel);
      }

      this.initMissingSprite();
      this.deleteTexture();
      this.stitch(resourcePack);
   }

   /**
    * Normalizes the name through ResourceLocation before lookup, while registerSprite stores names
    * exactly as passed, so the two agree only when the name is already in that form. Returns null
    * when absent.
    */
   public AtlasSprite getSpriteByLocation(String name) {
      ResourceLocation location = new ResourceLocation(name);
      return (AtlasSprite)this.registeredSprites.get(location.toString());
   }

   @Override
   public void tick() {
      this.updateAnimations();
   }

   public AtlasSprite getMissingSprite() {
      return this.missingSprite;
   }

   /**
    * Fills spriteGrid so each cell covered by a stitched sprite's UV rectangle points to that
    * sprite; cells outside the grid are logged with the sprite's name and not stored.
    */
   private void buildTileGrid(int width, int height) {
      // Reset first so that, when tileSize is not positive, getSpriteAt sees no grid instead of
      // one left from an earlier build.
      this.tilesPerRow = -1;
      this.tilesPerColumn = -1;
      this.spriteGrid = null;
      if (this.tileSize > 0) {
         this.tilesPerRow = width / this.tileSize;
         this.tilesPerColumn = height / this.tileSize;
         this.spriteGrid = new AtlasSprite[this.tilesPerRow * this.tilesPerColumn];
         this.invTileWidth = 1.0D / (double)this.tilesPerRow;
         this.invTileHeight = 1.0D / (double)this.tilesPerColumn;
         Iterator iterator = this.stitchedSprites.values().iterator();

         while(iterator.hasNext()) {
            AtlasSprite sprite = (AtlasSprite)iterator.next();
            // shrink by half a pixel so neighbouring tiles are not touched
            double halfPixelU = 0.5D / (double)width;
            double halfPixelV = 0.5D / (double)height;
            // Example: a 256-pixel-wide atlas with 16 columns and a sprite spanning u 0.25 to 0.5
            // becomes about 0.252 to 0.498, giving columns 4 to 7 instead of reaching column 8.
            double minU = Math.min(sprite.getU0(), sprite.getU1()) + halfPixelU;
            double minV = Math.min(sprite.getV0(), sprite.getV1()) + halfPixelV;
            double maxU = Math.max(sprite.getU0(), sprite.getU1()) - halfPixelU;
            double maxV = Math.max(sprite.getV0(), sprite.getV1()) - halfPixelV;
            int minColumn = (int)(minU / this.invTileWidth);
            int minRow = (int)(minV / this.invTileHeight);
            int maxColumn = (int)(maxU / this.invTileWidth);
            int maxRow = (int)(maxV / this.invTileHeight);

            for(int column = minColumn; column <= maxColumn; ++column) {
               if (column >= 0 && column < this.tilesPerRow) {
                  for(int row = minRow; row <= maxRow; ++row) {
                     if (row >= 0 && row < this.tilesPerRow) {
                        int index = row * this.tilesPerRow + column;
                        this.spriteGrid[index] = sprite;
                     } else {
                        GameDisplay.logWarning(StringTable4.strings[0x6cd & ~0x74f2] + row + StringTable.strings[~0x34a8 & 0x26ff] + sprite.getName());
                     }
                  }
               } else {
                  GameDisplay.logWarning(StringTable4.strings[0x330e & 0x4a9e] + column + StringTable.strings[0xadf & 0x6277] + sprite.getName());
               }
            }
         }
      }

   }

   /**
    * True when the texture id the GL state cache reports as bound equals this atlas's id.
    */
   public boolean isCurrentContext() {
      return GlStateCache.getBoundTexture() == this.getGlTextureId();
   }

   /** Whether this atlas is the texture bound now; the item renderer's name for isCurrentContext. */
   public boolean isTextureBound() {
      return this.isCurrentContext();
   }

   /**
    * Takes effect at the next load, where a value of 4 or more triggers automatic sizing.
    */
   public void setMipmapLevel(int mipmapLevel) {
      this.mipmapLevel = mipmapLevel;
   }

   /**
    * Main constructor; the other three pass a null filter, recording false, or both. The missing
    * sprite is created once here and reused across loads.
    */
   public TextureAtlas(String atlasName, PacketFilter filter, boolean recording) {
      this.animatedSprites = Lists.newArrayList();
      this.registeredSprites = Maps.newHashMap();
      this.stitchedSprites = Maps.newHashMap();
      this.missingSprite = new AtlasSprite(StringTableQ.strings[0x3b7 & ~0x810]);
      this.atlasName = atlasName;
      this.filter = filter;
      this.recordingEnabled = recording && DEBUG_ENABLED;
   }

   /**
    * Returns the sprite whose cell holds (u, v), or null when there is no grid or the index is out
    * of range; in a 16 by 16 grid, u 0.5 and v 0.25 give row 4, column 8, index 72.
    */
   public AtlasSprite getSpriteAt(double u, double v) {
      if (this.spriteGrid == null) {
         return null;
      } else {
         int column = (int)(u / this.invTileWidth);
         int index = (int)(v / this.invTileHeight) * this.tilesPerRow + column;
         return index >= 0 && index < this.spriteGrid.length ? this.spriteGrid[index] : null;
      }
   }

   /**
    * After a load this equals the sprites that took an index during registration plus one for the
    * placeholder.
    */
   public int getNextSpriteIndex() {
      return this.nextSpriteIndex;
   }

   public String getAtlasName() {
      return this.atlasName;
   }

   // Returns the largest power-of-two width needed once more than the given percent of the sprites are covered.
   private int findDominantSize(Map sprites, ResourcePack resourcePack, int percent) {
      // Counts sprites per rounded-up width of their frame-0 image; sprites where canLoadFallback
      // is true, missing resources or streams, unread sizes and any exception are left out of the
      // count.
      HashMap countByWidth = new HashMap();
      Iterator entryIterator = sprites.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry entry = (Entry)entryIterator.next();
         AtlasSprite sprite = (AtlasSprite)entry.getValue();
         ResourceLocation location = new ResourceLocation(sprite.getName());
         ResourceLocation frameLocation = this.getFrameLocation(location, 0);
         if (!sprite.canLoadFallback(resourcePack, location)) {
            try {
               ResourceHandle resource = resourcePack.getResource(frameLocation);
               if (resource != null) {
                  InputStream stream = resource.getInputStream();
                  if (stream != null) {
                     Dimension size = TextureUtil.readImageSize(stream, StringTable.strings[0x3a & 0xa38]);
                     if (size != null) {
                        int width = MathHelper.roundUpToPowerOfTwo(size.width);
                        if (!countByWidth.containsKey(width)) {
                           countByWidth.put(width, 1);
                        } else {
                           int count = ((Integer)countByWidth.get(width));
                           countByWidth.put(width, count + 1);
                        }
                     }
                  }
               }
            } catch (Exception ignored) {
            }
         }
      }

      int total = 0;
      Set widths = countByWidth.keySet();
      TreeSet sortedWidths = new TreeSet(widths);
      Iterator totalIterator = sortedWidths.iterator();

      while(totalIterator.hasNext()) {
         Integer key = (Integer)totalIterator.next();
         total += (Integer)countByWidth.get(key);
      }

      int largestWidth = 16;
      int covered = 0;
      // Example with percent 20: 10 sprites at width 16 and 90 at width 32 give total 100 and
      // cutoff 20; width 16 covers 10, not above 20, so width 32 (covered 100) is returned. With
      // nothing counted, 16 comes back.
      int cutoff = total * percent / 100;
      Iterator widthIterator = sortedWidths.iterator();

      while(widthIterator.hasNext()) {
         Integer key = (Integer)widthIterator.next();
         int width = key;
         covered += ((Integer)countByWidth.get(width));
         // Widths arrive in ascending order, so this tracks the current width while keeping 16 as
         // the floor.
         if (width > largestWidth) {
            largestWidth = width;
         }

         if (covered > cutoff) {
            return largestWidth;
         }
      }

      return largestWidth;
   }

   /**
    * Scales the 16x16 missing-texture image and returns size*size ARGB pixels; type 2 is
    * TYPE_INT_ARGB.
    */
   private int[] generateMissingTextureData(int size) {
      BufferedImage image = new BufferedImage(16, 16, 2);
      image.setRGB(0, 0, 16, 16, TextureHelper.missingTextureData, 0, 16);
      BufferedImage scaled = TextureUtil.resizeToMinWidth(image, size);
      int[] pixels = new int[size * size];
      scaled.getRGB(0, 0, size, size, pixels, 0, size);
      return pixels;
   }

   public TextureAtlas(String atlasName, boolean recording) {
      this(atlasName, (PacketFilter)null, recording);
   }

   @Override
   public void loadTexture(ResourcePack resourcePack) {
      // Stored in a static before loading, even when there is no filter and nothing is loaded.
      ShaderTextureLoader.resourceContext = resourcePack;
      if (this.filter != null) {
         this.load(resourcePack, this.filter);
      }

   }

   /**
    * Same lookup as getSpriteByLocation; returns null, not missingSprite, when absent.
    */
   public AtlasSprite getRegisteredSprite(String name) {
      ResourceLocation location = new ResourceLocation(name);
      return (AtlasSprite)this.registeredSprites.get(location.toString());
   }

   /**
    * First registration wins: a duplicate name returns false and changes neither sprite. A sprite
    * that already has a non-negative last-frame value keeps it and uses no index.
    */
   public boolean registerSprite(String name, AtlasSprite sprite) {
      if (!this.registeredSprites.containsKey(name)) {
         this.registeredSprites.put(name, sprite);
         if (sprite.getLastFrame() < 0) {
            sprite.setLastFrame(this.nextSpriteIndex++);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Rebuilds the atlas from registeredSprites in passes: read images and measure, lower the
    * level, generate mipmaps at that level, pack, upload, then give unplaced sprites the
    * placeholder. A load error skips one sprite; a mipmap or upload failure aborts with a crash
    * report.
    */
   public void stitch(ResourcePack resourcePack) {
      GameDisplay.logInfo(StringTable4.strings[~0x5809 & 0x1fd] + GameDisplay.isMultiSampled());
      Iterator spriteIterator;
      AtlasSprite sprite;
      // With multisampling, previously stitched sprites are unloaded before the maps holding them
      // are cleared below.
      if (GameDisplay.isMultiSampled()) {
         spriteIterator = this.stitchedSprites.values().iterator();

         while(spriteIterator.hasNext()) {
            sprite = (AtlasSprite)spriteIterator.next();
            sprite.unload();
         }
      }

      TileRules.reloadRules(this);
      int maxTextureSize = Minecraft.getMaxTextureSize();
      // The Stitcher gets the level as it stands here, before the reduction further down.
      Stitcher stitcher = new Stitcher(maxTextureSize, maxTextureSize, true, 0, this.mipmapLevel);
      this.stitchedSprites.clear();
      this.animatedSprites.clear();
      // minSide tracks the smallest sprite side. alignment starts at 1 << mipmapLevel and drops to the
      // largest power of two that divides every sprite's size.
      int minSide = Integer.MAX_VALUE;
      int minTileSize = this.getMinTileSize();
      int alignment = 1 << this.mipmapLevel;
      Iterator entryIterator = this.registeredSprites.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry entry = (Entry)entryIterator.next();
         AtlasSprite entrySprite = (AtlasSprite)entry.getValue();
         ResourceLocation location = new ResourceLocation(entrySprite.getName());
         ResourceLocation frameLocation = this.getFrameLocation(location, 0);
         // These sprites are not read from the pack here: they are added with their current size
         // only when canLoad is false, otherwise left out, so they end up with the missing texture
         // below.
         if (entrySprite.canLoadFallback(resourcePack, location)) {
            if (!entrySprite.canLoad(resourcePack, location)) {
               minSide = Math.min(minSide, Math.min(entrySprite.getWidth(), entrySprite.getHeight()));
               stitcher.addSprite(entrySprite);
            }
            continue;
         }

         try {
            ResourceHandle resource = resourcePack.getResource(frameLocation);
            // Slot 0 holds the base image; higher slots are only filled by level images listed in
            // the metadata, otherwise they stay null.
            BufferedImage[] images = new BufferedImage[1 + this.mipmapLevel];
            images[0] = TextureHelper.readImage(resource.getInputStream());
            // The widening applies only when mipmapLevel is above 0; a debug line follows when the
            // source width was not a power of two.
            if (this.mipmapLevel > 0 && images != null) {
               int originalWidth = images[0].getWidth();
               // Widened to at least minTileSize, so every mip level keeps a pixel.
               images[0] = TextureUtil.resizeToMinWidth(images[0], minTileSize);
               int scaledWidth = images[0].getWidth();
               if (!TextureUtil.isPowerOfTwo(originalWidth)) {
                  GameDisplay.logDebug(StringTable4.strings[~0x6e0a & 0x41f7] + entrySprite.getName() + StringTableQ.strings[0x1fb & ~0x5530] + originalWidth + StringTableQ.strings[0x7bc & ~0x7c41] + scaledWidth);
               }
            }

            // Metadata listing explicit level images; a non-empty list requires a power-of-two
            // base in both directions, else the RuntimeException is caught below and this sprite
            // is skipped.
            IntListConfig mipConfig = (IntListConfig)resource.getMetadata(StringTableQ.strings[0x407f & 0x291f]);
            if (mipConfig != null) {
               List mipLevels = mipConfig.getIds();
               if (!mipLevels.isEmpty()) {
                  int width = images[0].getWidth();
                  int height = images[0].getHeight();
                  if (MathHelper.roundUpToPowerOfTwo(width) != width || MathHelper.roundUpToPowerOfTwo(height) != height) {
                     throw new RuntimeException(StringTable4.strings[0x13f6 & 0x21f6]);
                  }
               }

               Iterator levelIterator = mipLevels.iterator();

               while(levelIterator.hasNext()) {
                  int level = (Integer)levelIterator.next();
                  // A listed level is read only if it is above 0, below images.length - 1 and not
                  // yet filled; getFrameLocation gets the level as its frame number, and a failed
                  // read logs and leaves the slot null.
                  if (level > 0 && level < images.length - 1 && images[level] == null) {
                     ResourceLocation levelLocation = this.getFrameLocation(location, level);

                     try {
                        images[level] = TextureHelper.readImage(resourcePack.getResource(levelLocation).getInputStream());
                     } catch (IOException ex) {
                        LOGGER.error(StringTable4.strings[0x1ff & ~0x6808], level, levelLocation, ex);
                     }
                  }
               }
            }

            // Images and frame-sequence metadata go to the sprite; only after this are its width
            // and height used for minSide and alignment.
            entrySprite.loadFromImages(images, (FrameSequence)resource.getMetadata(StringPool.strings[0x6c5 & 0x1acd]));
         } catch (RuntimeException ex) {
            // A failed sprite is logged and skipped: it is not added to the stitcher and does not
            // affect minSide or alignment, but stays registered and later copies the missing
            // texture.
            LOGGER.error(StringTable4.strings[0x1f8 & 0xff8] + frameLocation, ex);
            continue;
         } catch (IOException ex) {
            LOGGER.error(StringTable4.strings[0xffd & ~0x4e04] + frameLocation + StringTableQ.strings[0x10cb & 0x23cf] + ex.getClass().getName());
            continue;
         }

         minSide = Math.min(minSide, Math.min(entrySprite.getWidth(), entrySprite.getHeight()));
         // A 48x32 sprite gives lowestOneBit values 16 and 32, so alignment drops to 16, allowing at
         // most 4 levels.
         int spriteAlignment = Math.min(Integer.lowestOneBit(entrySprite.getWidth()), Integer.lowestOneBit(entrySprite.getHeight()));
         if (spriteAlignment < alignment) {
            LOGGER.warn(StringTable4.strings[0x1fe & ~0x3e05], frameLocation, entrySprite.getWidth(), entrySprite.getHeight(), MathHelper.log2(alignment), MathHelper.log2(spriteAlignment));
            alignment = spriteAlignment;
         }

         stitcher.addSprite(entrySprite);
      }

      // the mipmap level cannot exceed what the smallest sprite allows
      int smallest = Math.min(minSide, alignment);
      // Example: mipmapLevel 4 gives alignment 16; if the smallest loaded side is 8, smallest is 8
      // and the level drops to 3. With no sprite read from the pack, minSide stays
      // Integer.MAX_VALUE and alignment alone decides.
      int maxLevel = MathHelper.log2(smallest);
      if (maxLevel < 0) {
         maxLevel = 0;
      }

      // The level is only lowered here, never raised, and the lowered value stays in the field.
      if (maxLevel < this.mipmapLevel) {
         LOGGER.info(StringTable4.strings[~0x3604 & 0x17fb], this.atlasName, this.mipmapLevel, maxLevel, smallest);
         this.mipmapLevel = maxLevel;
      }

      // Mipmaps are generated for every registered sprite, including ones that failed to load, and
      // only once the level is final so all use the same level.
      spriteIterator = this.registeredSprites.values().iterator();

      while(spriteIterator.hasNext()) {
         sprite = (AtlasSprite)spriteIterator.next();

         try {
            sprite.generateMipmaps(this.mipmapLevel);
         } catch (Throwable thrown) {
            // The report gets a section with suppliers for the sprite's name, size and frame count
            // plus the level, and is thrown wrapped, ending the stitch.
            CrashReport report = CrashReport.makeCrashReport(thrown, StringTable4.strings[~0x7e03 & 0x53ff]);
            CrashReportCategory category = report.addSection(StringTable4.strings[~0x1602 & 0x3fd]);
            category.addDetail(StringTable4.strings[0x9ff & 0x61fe], new SpriteNameSupplier(this, sprite));
            category.addDetail(StringTable4.strings[0x6dff & 0x3ff], new SpriteSizeSupplier(this, sprite));
            category.addDetail(StringTable4.strings[0x229 & ~0x653d], new SpriteFrameSupplier(this, sprite));
            category.addEntry(StringTable4.strings[~0x39fe & 0x3399], this.mipmapLevel);
            throw new WrappedException(report);
         }
      }

      // The placeholder gets mipmaps at the same level and enters the stitcher after every loaded
      // sprite.
      this.missingSprite.generateMipmaps(this.mipmapLevel);
      stitcher.addSprite(this.missingSprite);

      try {
         stitcher.stitch();
      } catch (ReportedError error) {
         throw error;
      }

      LOGGER.info(StringTable4.strings[0x1a4e & 0x203], stitcher.getWidth(), stitcher.getHeight(), this.atlasName);
      // Texture storage is sized to the packed result at the final level before any sprite is
      // uploaded.
      TextureHelper.allocateMipmapTexture(this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
      // Copy of the registry; placed names are removed from it, so what remains are the sprites
      // needing the placeholder.
      HashMap unstitched = Maps.newHashMap(this.registeredSprites);
      Iterator placedIterator = stitcher.getSprites().iterator();

      // The outer loop runs exactly once and ends with the return at its bottom.
      while(true) {
         while(placedIterator.hasNext()) {
            AtlasSprite placed = (AtlasSprite)placedIterator.next();
            String name = placed.getName();
            unstitched.remove(name);
            this.stitchedSprites.put(name, placed);

            try {
               // Uploads frame 0 at the sprite's packed position; a failure builds a crash report
               // naming the atlas and sprite and aborts.
               TextureHelper.uploadMipmaps(placed.getFrame(0), placed.getWidth(), placed.getHeight(), placed.getX(), placed.getY(), false, false);
            } catch (Throwable thrown) {
               CrashReport report = CrashReport.makeCrashReport(thrown, StringTable4.strings[0x227 & 0x1a03]);
               CrashReportCategory category = report.addSection(StringTable4.strings[0x206 & 0x1adc]);
               category.addEntry(StringTable4.strings[0x17dd & ~0x5dfa], this.atlasName);
               category.addEntry(StringTable4.strings[0xa47 & 0x128e], placed);
               throw new WrappedException(report);
            }

            // Only sprites the Stitcher placed can reach animatedSprites and be ticked by
            // updateAnimations.
            if (placed.isAnimated()) {
               this.animatedSprites.add(placed);
            }
         }

         // sprites that were not stitched show the missing texture
         Iterator iterator = unstitched.values().iterator();

         while(iterator.hasNext()) {
            AtlasSprite unplaced = (AtlasSprite)iterator.next();
            // Covers sprites that failed to load and those left out by the canLoadFallback branch.
            unplaced.copyFrom(this.missingSprite);
         }

         // Each placed sprite and its mipmap companion receive the atlas size and level; the
         // sprite is uploaded and the companion's frame 0 is uploaded with the final boolean true.
         // Sprites without a companion are not uploaded again here.
         if (GameDisplay.isMultiSampled()) {
            int atlasWidth = stitcher.getWidth();
            int atlasHeight = stitcher.getHeight();
            iterator = stitcher.getSprites().iterator();

            while(iterator.hasNext()) {
               AtlasSprite placed = (AtlasSprite)iterator.next();
               placed.uPixelCount = atlasWidth;
               placed.vPixelCount = atlasHeight;
               placed.mipLevel = this.mipmapLevel;
               AtlasSprite companion = placed.mipmap;
               if (companion != null) {
                  companion.uPixelCount = atlasWidth;
                  companion.vPixelCount = atlasHeight;
                  companion.mipLevel = this.mipmapLevel;
                  placed.upload();
                  TextureHelper.uploadMipmaps(companion.getFrame(0), companion.getWidth(), companion.getHeight(), companion.getX(), companion.getY(), false, true);
               }
            }

            GameDisplay.getGame().getTextureManager().bindTexture(TEXTURE_ATLAS_LOCATION);
         }

         // Dumps the finished texture with all levels when a system property equals a table
         // string; the atlas name goes through a regex replacement first.
         if (GameDisplay.equalsSafe(System.getProperty(StringTable4.strings[0x1247 & 0x4a37]), StringTable.strings[~0x5c19 & 0x566])) {
            TextureHelper.dumpTextures(this.atlasName.replaceAll(StringTableQ.strings[0x313e & 0x886], StringTable.strings[0x403e & 0x112f]), this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
         }

         return;
      }
   }

   private boolean isBuiltin(ResourceLocation location) {
      return this.isBuiltinPath(location.getPath());
   }

   /**
    * Advances placed animations in up to three passes, each after a bind: the atlas for sprites
    * and their mipmap companions, then, in the launcher, the normal and specular textures. The
    * atlas id is bound again after the companion pass and after the normal and specular passes.
    */
   public void updateAnimations() {
      // In the launcher the atlas's texture data sits in a static during the ticks and is cleared
      // at the end of the method.
      if (GameDisplay.isInLauncher()) {
         ShaderTextureLoader.shaderTextures = this.getTextureData();
      }

      // Set in the first pass so the normal and specular passes, and their binds, run only when
      // some processed sprite has such a sprite.
      boolean anyNormal = false;
      boolean anySpecular = false;
      TextureHelper.bindTexture(this.getGlTextureId());
      Iterator spriteIterator = this.animatedSprites.iterator();

      AtlasSprite sprite;
      while(spriteIterator.hasNext()) {
         sprite = (AtlasSprite)spriteIterator.next();
         if (this.shouldProcess(sprite)) {
            sprite.tick();
            if (sprite.normalSprite != null) {
               anyNormal = true;
            }

            if (sprite.specularSprite != null) {
               anySpecular = true;
            }
         }
      }

      if (GameDisplay.isMultiSampled()) {
         spriteIterator = this.animatedSprites.iterator();

         while(spriteIterator.hasNext()) {
            sprite = (AtlasSprite)spriteIterator.next();
            if (this.shouldProcess(sprite)) {
               AtlasSprite companion = sprite.mipmap;
               if (companion != null) {
                  // For hudTextureB and hudTextureQ the companion's frame index is copied from the
                  // sprite before the companion ticks, keeping both on the same frame.
                  if (sprite == TextureUtil.hudTextureB || sprite == TextureUtil.hudTextureQ) {
                     companion.frameIndex = sprite.frameIndex;
                  }

                  sprite.upload();
                  companion.tick();
               }
            }
         }

         TextureHelper.bindTexture(this.getGlTextureId());
      }

      if (GameDisplay.isInLauncher()) {
         Iterator iterator;
         if (anyNormal) {
            TextureHelper.bindTexture(this.getTextureData().normalTexture);
            iterator = this.animatedSprites.iterator();

            while(iterator.hasNext()) {
               AtlasSprite animated = (AtlasSprite)iterator.next();
               if (animated.normalSprite != null && this.shouldProcess(animated)) {
                  // Same frame-index copy as in the companion pass, here for the normal sprite;
                  // the specular pass below does the same.
                  if (animated == TextureUtil.hudTextureB || animated == TextureUtil.hudTextureQ) {
                     animated.normalSprite.frameIndex = animated.frameIndex;
                  }

                  animated.normalSprite.tick();
               }
            }
         }

         if (anySpecular) {
            TextureHelper.bindTexture(this.getTextureData().specularTexture);
            iterator = this.animatedSprites.iterator();

            while(iterator.hasNext()) {
               AtlasSprite animated = (AtlasSprite)iterator.next();
               if (animated.specularSprite != null && this.shouldProcess(animated)) {
                  if (animated == TextureUtil.hudTextureB || animated == TextureUtil.hudTextureQ) {
                     animated.specularSprite.frameIndex = animated.frameIndex;
                  }

                  animated.specularSprite.tick();
               }
            }
         }

         if (anyNormal || anySpecular) {
            TextureHelper.bindTexture(this.getGlTextureId());
         }
      }

      if (GameDisplay.isInLauncher()) {
         ShaderTextureLoader.shaderTextures = null;
      }

   }

   /**
    * Rebuilds the placeholder at getMinTileSize for the current level: one frame whose level-0
    * pixels come from generateMissingTextureData, higher slots null until stitch calls
    * generateMipmaps.
    */
   private void initMissingSprite() {
      int size = this.getMinTileSize();
      int[] pixels = this.generateMissingTextureData(size);
      this.missingSprite.setWidth(size);
      this.missingSprite.setHeight(size);
      int[][] mipmaps = new int[this.mipmapLevel + 1][];
      mipmaps[0] = pixels;
      this.missingSprite.setFrames(Lists.newArrayList(new int[][][]{mipmaps}));
      // Takes a fresh index on every load, although the sprite object itself is reused.
      this.missingSprite.setLastFrame(this.nextSpriteIndex++);
   }

   /**
    * Maps a sprite location to the resource to read; stitch passes mip levels as frame. Builtin
    * paths get a suffix appended directly, others go through a format with the atlas name; frame 0
    * uses a pattern without a number.
    */
   public ResourceLocation getFrameLocation(ResourceLocation location, int frame) {
      if (this.isBuiltin(location)) {
         return frame == 0 ? new ResourceLocation(location.getNamespace(), location.getPath() + StringTableQ.strings[0x134 & 0x1134]) : new ResourceLocation(location.getNamespace(), location.getPath() + StringTable4.strings[0x208 & ~0x7d26] + frame + StringTableQ.strings[0x6334 & 0xd3c]);
      } else {
         return frame == 0 ? new ResourceLocation(location.getNamespace(), String.format(StringTable4.strings[0x7619 & 0xa29], this.atlasName, location.getPath(), StringTableQ.strings[0x53d & 0x4134])) : new ResourceLocation(location.getNamespace(), String.format(StringTable4.strings[0x25a & 0x36aa], this.atlasName, location.getPath(), frame, StringTableQ.strings[0x576 & 0x13c]));
      }
   }

   public TextureAtlas(String atlasName) {
      this(atlasName, (PacketFilter)null);
   }

   public TextureAtlas(String atlasName, PacketFilter filter) {
      this(atlasName, filter, false);
   }

   public int getMipmapLevel() {
      return this.mipmapLevel;
   }

   /**
    * Unlike registerSprite, keys by the normalized location string and never fails on a duplicate:
    * an existing sprite is returned, else AtlasSprite.create builds and registers one, taking the
    * next index when it has none.
    */
   public AtlasSprite getOrCreateSprite(ResourceLocation location) {
      if (location == null) {
         throw new IllegalArgumentException(StringTable4.strings[0x2bb & ~0x1db0]);
      } else {
         AtlasSprite sprite = (AtlasSprite)this.registeredSprites.get(location.toString());
         if (sprite == null) {
            sprite = AtlasSprite.create(location);
            this.registeredSprites.put(location.toString(), sprite);
            if (sprite.getLastFrame() < 0) {
               sprite.setLastFrame(this.nextSpriteIndex++);
            }
         }

         return sprite;
      }
   }

   /**
    * Prefix test on the lowercased path, so letter case in the location does not matter; either of
    * two table prefixes counts.
    */
   private boolean isBuiltinPath(String path) {
      path = path.toLowerCase();
      return path.startsWith(StringTableQ.strings[0x32f7 & 0x8b6]) || path.startsWith(StringPool.strings[~0x6c85 & 0x2367]);
   }
}
