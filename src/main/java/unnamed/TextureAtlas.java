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

/**
 * Collects sprites by name, stitches them into one GL texture with mipmaps, and ticks the animated
 * ones each frame.
 */
public class TextureAtlas extends FilteredTexture implements Reloadable {
   /**
    * Read once when the class loads; recording is on only when this and the constructor flag are
    * both true.
    */
   private static final boolean DEBUG_ENABLED = Boolean.parseBoolean(System.getProperty(StringTable4.strings[0x70f & ~0x55b0], StringTable.strings[0x41e7 & 0x966]));
   private static final Logger LOGGER = LogManager.getLogger();
   public static final ResourceLocation BLOCK_ATLAS_LOCATION = new ResourceLocation(StringTableQ.strings[0x13a7 & ~0x7c08]);
   public static final ResourceLocation TEXTURE_ATLAS_LOCATION = new ResourceLocation(StringTable4.strings[0x614 & 0x1353]);
   private final PacketFilter filter;
   private final String atlasName;
   private final List animatedSprites;
   private final Map registeredSprites;
   private final Map stitchedSprites;
   private final AtlasSprite missingSprite;
   private final int tileSize = -1;
   private int tilesPerRow = -1;
   private int tilesPerColumn = -1;
   private double invTileWidth = -1.0D;
   private double invTileHeight = -1.0D;
   private int mipmapLevel;
   private int nextSpriteIndex = 0;
   public int loadedCount = 0;
   public int frameCount = 0;
   private AtlasSprite[] spriteGrid = null;
   private boolean recordingEnabled = false;

   /**
    * Registers under the sprite's own name; a duplicate name returns false and the sprite is not
    * added.
    */
   public boolean addSprite(AtlasSprite sprite) {
      return this.registerSprite(sprite.getName3(), sprite);
   }

   /**
    * Listed sprites animate only while their display option is on; B and Q always animate, and any
    * other sprite follows isTilesEnabled.
    */
   private boolean shouldProcess(AtlasSprite sprite) {
      if (sprite == TextureUtil.hudTextureJ || sprite == TextureUtil.hudTextureC) {
         return GameDisplay.isModernGl();
      } else {
         return sprite != TextureUtil.hudTextureI && sprite != TextureUtil.hudTextureM ? (sprite != TextureUtil.hudTextureH && sprite != TextureUtil.hudTextureO ? (sprite == TextureUtil.hudTextureK ? GameDisplay.isShadowsEnabled() : (sprite != TextureUtil.hudTextureB && sprite != TextureUtil.hudTextureQ ? GameDisplay.isTilesEnabled() : true)) : GameDisplay.isSoundEnabled()) : GameDisplay.isTextureSmoothing();
      }
   }

   /**
    * Smallest sprite side that survives every mip halving, never below 8: level 2 gives 8, level 4
    * gives 16.
    */
   private int getMinTileSize() {
      int size = 1 << this.mipmapLevel;
      if (size < 8) {
         size = 8;
      }

      return size;
   }

   /**
    * The dominant width is clamped to 16, rounded up to a power of two, then turned into a level
    * of at least 4; a width of 24 becomes 32, which gives level 5.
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

      int level = MathHelper.log2(width);
      if (level < 4) {
         level = 4;
      }

      return level;
   }

   /**
    * Unknown names get the missing sprite rather than null.
    */
   public AtlasSprite getSprite(String name) {
      AtlasSprite sprite = (AtlasSprite)this.stitchedSprites.get(name);
      if (sprite == null) {
         sprite = this.missingSprite;
      }

      return sprite;
   }

   /**
    * The filter registers sprites through accept(this), so the map and index must be reset first.
    * The missing sprite is built after the level is final and before stitch, which mipmaps it and
    * adds it.
    */
   public void load(ResourcePack resourcePack, PacketFilter filter) {
      this.registeredSprites.clear();
      this.nextSpriteIndex = 0;
      filter.accept(this);
      // The level is recomputed only when it is already 4 or more.
      if (this.mipmapLevel >= 4) {
         this.mipmapLevel = this.calculateMipLevel(this.registeredSprites, resourcePack);
         GameDisplay.logDebug(StringTable4.strings[0x41f3 & 0x31f7] + this.mipmapLevel);
      }

      this.initMissingSprite();
      this.deleteTexture();
      this.stitch(resourcePack);
   }

   /**
    * The name is normalised through ResourceLocation; returns null when nothing is registered
    * under it.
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
    * Maps each stitched sprite onto a grid of tileSize cells; the grid stays null unless tileSize
    * is positive.
    */
   private void buildTileGrid(int width, int height) {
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
            double minU = Math.min(sprite.getU0(), sprite.getU1()) + halfPixelU;
            double minV = Math.min(sprite.getV0(), sprite.getV1()) + halfPixelV;
            double maxU = Math.max(sprite.getU0(), sprite.getU1()) - halfPixelU;
            double maxV = Math.max(sprite.getV0(), sprite.getV1()) - halfPixelV;
            // Cell index from UV: with 16 tiles per row, invTileWidth is 0.0625, so u = 0.1 lands
            // in column 1.
            int minColumn = (int)(minU / this.invTileWidth);
            int minRow = (int)(minV / this.invTileHeight);
            int maxColumn = (int)(maxU / this.invTileWidth);
            int maxRow = (int)(maxV / this.invTileHeight);

            for(int column = minColumn; column <= maxColumn; ++column) {
               if (column >= 0 && column < this.tilesPerRow) {
                  for(int row = minRow; row <= maxRow; ++row) {
                     if (row >= 0 && row < this.tilesPerRow) {
                        // Row-major index into spriteGrid.
                        int index = row * this.tilesPerRow + column;
                        this.spriteGrid[index] = sprite;
                     } else {
                        GameDisplay.logWarning(StringTable4.strings[0x6cd & ~0x74f2] + row + StringTable.strings[~0x34a8 & 0x26ff] + sprite.getName3());
                     }
                  }
               } else {
                  GameDisplay.logWarning(StringTable4.strings[0x330e & 0x4a9e] + column + StringTable.strings[0xadf & 0x6277] + sprite.getName3());
               }
            }
         }
      }

   }

   public boolean isCurrentContext() {
      return GlStateCache.getBoundTexture() == this.getGlTextureId();
   }

   /** Whether this atlas is the texture bound now; the item renderer's name for isCurrentContext. */
   public boolean isTextureBound() {
      return this.isCurrentContext();
   }

   public void setMipmapLevel(int mipmapLevel) {
      this.mipmapLevel = mipmapLevel;
   }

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
    * Expects UV coordinates in 0..1; returns null when there is no grid or the index falls outside
    * it.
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

   public int getNextSpriteIndex() {
      return this.nextSpriteIndex;
   }

   public String getAtlasName() {
      return this.atlasName;
   }

   // Returns the largest power-of-two width needed once more than the given percent of the sprites are covered.
   private int findDominantSize(Map sprites, ResourcePack resourcePack, int percent) {
      HashMap countByWidth = new HashMap();
      Iterator entryIterator = sprites.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry entry = (Entry)entryIterator.next();
         AtlasSprite sprite = (AtlasSprite)entry.getValue();
         ResourceLocation location = new ResourceLocation(sprite.getName3());
         ResourceLocation frameLocation = this.getFrameLocation(location, 0);
         // Only sprites without a fallback loader are measured.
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

      // Starts at 16, so the result is never below 16.
      int largestWidth = 16;
      int covered = 0;
      // With 50 measured sprites and 20 percent, the cutoff is 10; the first width whose running
      // count exceeds 10 is returned.
      int cutoff = total * percent / 100;
      Iterator widthIterator = sortedWidths.iterator();

      while(widthIterator.hasNext()) {
         Integer key = (Integer)widthIterator.next();
         int width = key;
         covered += ((Integer)countByWidth.get(width));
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
      // Set before loading, so sprite loading sees this resource pack; without a filter nothing is
      // reloaded.
      ShaderTextureLoader.resourceContext = resourcePack;
      if (this.filter != null) {
         this.load(resourcePack, this.filter);
      }

   }

   public AtlasSprite getRegisteredSprite(String name) {
      ResourceLocation location = new ResourceLocation(name);
      return (AtlasSprite)this.registeredSprites.get(location.toString());
   }

   /**
    * The first registration wins, and an index is assigned only if the sprite has none yet.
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

   public void stitch(ResourcePack var1) {
      GameDisplay.logInfo(StringTable4.strings[~0x5809 & 0x1fd] + GameDisplay.isMultiSampled());
      Iterator var2;
      AtlasSprite var3;
      // Stitched sprites are unloaded before the map is cleared below, while they are still
      // reachable.
      if (GameDisplay.isMultiSampled()) {
         var2 = this.stitchedSprites.values().iterator();

         while(var2.hasNext()) {
            var3 = (AtlasSprite)var2.next();
            var3.unload();
         }
      }

      TileRules.reloadRules(this);
      int var16 = Minecraft.getMaxTextureSize();
      Stitcher var4 = new Stitcher(var16, var16, true, 0, this.mipmapLevel);
      this.stitchedSprites.clear();
      this.animatedSprites.clear();
      // var5 tracks the smallest sprite side. var7 starts at 1 << mipmapLevel and drops to the
      // largest power of two that divides every sprite's size.
      int var5 = Integer.MAX_VALUE;
      int var6 = this.getMinTileSize();
      int var7 = 1 << this.mipmapLevel;
      Iterator var8 = this.registeredSprites.entrySet().iterator();

      while(var8.hasNext()) {
         Entry var9 = (Entry)var8.next();
         AtlasSprite var10 = (AtlasSprite)var9.getValue();
         ResourceLocation var11 = new ResourceLocation(var10.getName3());
         ResourceLocation var12 = this.getFrameLocation(var11, 0);
         // Sprites with their own loader skip the file read. They are stitched only when canLoad
         // is false, and still count toward the smallest side.
         if (var10.canLoadFallback(var1, var11)) {
            if (!var10.canLoad(var1, var11)) {
               var5 = Math.min(var5, Math.min(var10.getWidth2(), var10.getHeight2()));
               var4.addSprite(var10);
            }
            continue;
         }

         try {
            ResourceHandle var18 = var1.getResource(var12);
            BufferedImage[] var19 = new BufferedImage[1 + this.mipmapLevel];
            var19[0] = TextureHelper.readImage(var18.getInputStream());
            if (this.mipmapLevel > 0 && var19 != null) {
               int var20 = var19[0].getWidth();
               // Widened to at least var6, so every mip level keeps a pixel.
               var19[0] = TextureUtil.resizeToMinWidth(var19[0], var6);
               int var21 = var19[0].getWidth();
               if (!TextureUtil.isPowerOfTwo(var20)) {
                  GameDisplay.logDebug(StringTable4.strings[~0x6e0a & 0x41f7] + var10.getName3() + StringTableQ.strings[0x1fb & ~0x5530] + var20 + StringTableQ.strings[0x7bc & ~0x7c41] + var21);
               }
            }

            // Extra mip images listed in metadata need a power-of-two base. Otherwise the
            // RuntimeException below skips the sprite.
            IntListConfig var22 = (IntListConfig)var18.getMetadata(StringTableQ.strings[0x407f & 0x291f]);
            if (var22 != null) {
               List var25 = var22.getIds();
               if (!var25.isEmpty()) {
                  int var26 = var19[0].getWidth();
                  int var15 = var19[0].getHeight();
                  if (MathHelper.roundUpToPowerOfTwo(var26) != var26 || MathHelper.roundUpToPowerOfTwo(var15) != var15) {
                     throw new RuntimeException(StringTable4.strings[0x13f6 & 0x21f6]);
                  }
               }

               Iterator var27 = var25.iterator();

               while(var27.hasNext()) {
                  int var14 = (Integer)var27.next();
                  // Only indices inside the array that are not filled yet are loaded.
                  if (var14 > 0 && var14 < var19.length - 1 && var19[var14] == null) {
                     ResourceLocation var13 = this.getFrameLocation(var11, var14);

                     try {
                        var19[var14] = TextureHelper.readImage(var1.getResource(var13).getInputStream());
                     } catch (IOException var17) {
                        LOGGER.error(StringTable4.strings[0x1ff & ~0x6808], var14, var13, var17);
                     }
                  }
               }
            }

            var10.loadFromImages(var19, (FrameSequence)var18.getMetadata(StringPool.strings[0x6c5 & 0x1acd]));
         } catch (RuntimeException var23) {
            LOGGER.error(StringTable4.strings[0x1f8 & 0xff8] + var12, var23);
            continue;
         } catch (IOException var24) {
            LOGGER.error(StringTable4.strings[0xffd & ~0x4e04] + var12 + StringTableQ.strings[0x10cb & 0x23cf] + var24.getClass().getName());
            continue;
         }

         var5 = Math.min(var5, Math.min(var10.getWidth2(), var10.getHeight2()));
         // A 48x32 sprite gives lowestOneBit values 16 and 32, so var7 drops to 16, allowing at
         // most 4 levels.
         int var28 = Math.min(Integer.lowestOneBit(var10.getWidth2()), Integer.lowestOneBit(var10.getHeight2()));
         if (var28 < var7) {
            LOGGER.warn(StringTable4.strings[0x1fe & ~0x3e05], var12, var10.getWidth2(), var10.getHeight2(), MathHelper.log2(var7), MathHelper.log2(var28));
            var7 = var28;
         }

         var4.addSprite(var10);
      }

      // the mipmap level cannot exceed what the smallest sprite allows
      int var29 = Math.min(var5, var7);
      // A smallest value of 16 gives level 4. The level is clamped so it is never negative.
      int var30 = MathHelper.log2(var29);
      if (var30 < 0) {
         var30 = 0;
      }

      if (var30 < this.mipmapLevel) {
         LOGGER.info(StringTable4.strings[~0x3604 & 0x17fb], this.atlasName, this.mipmapLevel, var30, var29);
         this.mipmapLevel = var30;
      }

      // Runs after the level is final, for every registered sprite, including ones that failed to
      // load. A failure becomes a crash report with name, size and frame count.
      var2 = this.registeredSprites.values().iterator();

      while(var2.hasNext()) {
         var3 = (AtlasSprite)var2.next();

         try {
            var3.generateMipmaps(this.mipmapLevel);
         } catch (Throwable var22) {
            CrashReport var31 = CrashReport.makeCrashReport(var22, StringTable4.strings[~0x7e03 & 0x53ff]);
            CrashReportCategory var32 = var31.addSection(StringTable4.strings[~0x1602 & 0x3fd]);
            var32.addDetail(StringTable4.strings[0x9ff & 0x61fe], new SpriteNameSupplier(this, var3));
            var32.addDetail(StringTable4.strings[0x6dff & 0x3ff], new SpriteSizeSupplier(this, var3));
            var32.addDetail(StringTable4.strings[0x229 & ~0x653d], new SpriteFrameSupplier(this, var3));
            var32.addEntry(StringTable4.strings[~0x39fe & 0x3399], this.mipmapLevel);
            throw new WrappedException(var31);
         }
      }

      // The missing sprite uses the same level and is always stitched.
      this.missingSprite.generateMipmaps(this.mipmapLevel);
      var4.addSprite(this.missingSprite);

      try {
         var4.stitch();
      } catch (ReportedError var21) {
         throw var21;
      }

      LOGGER.info(StringTable4.strings[0x1a4e & 0x203], var4.getWidth(), var4.getHeight(), this.atlasName);
      // Storage is allocated only after stitching, at the stitcher's final size.
      TextureHelper.allocateMipmapTexture(this.getGlTextureId(), this.mipmapLevel, var4.getWidth(), var4.getHeight());
      // Entries are removed as sprites are placed, so whatever remains was never stitched.
      HashMap var33 = Maps.newHashMap(this.registeredSprites);
      Iterator var34 = var4.getSprites().iterator();

      while(true) {
         while(var34.hasNext()) {
            AtlasSprite var36 = (AtlasSprite)var34.next();
            String var38 = var36.getName3();
            var33.remove(var38);
            this.stitchedSprites.put(var38, var36);

            try {
               // Frame 0 is uploaded at the position the stitcher chose.
               TextureHelper.uploadMipmaps(var36.getFrame(0), var36.getWidth2(), var36.getHeight2(), var36.getX(), var36.getY(), false, false);
            } catch (Throwable var20) {
               CrashReport var41 = CrashReport.makeCrashReport(var20, StringTable4.strings[0x227 & 0x1a03]);
               CrashReportCategory var43 = var41.addSection(StringTable4.strings[0x206 & 0x1adc]);
               var43.addEntry(StringTable4.strings[0x17dd & ~0x5dfa], this.atlasName);
               var43.addEntry(StringTable4.strings[0xa47 & 0x128e], var36);
               throw new WrappedException(var41);
            }

            if (var36.isAnimated()) {
               this.animatedSprites.add(var36);
            }
         }

         // sprites that were not stitched show the missing texture
         Iterator var35 = var33.values().iterator();

         while(var35.hasNext()) {
            AtlasSprite var37 = (AtlasSprite)var35.next();
            var37.copyFrom(this.missingSprite);
         }

         // Each stitched sprite's mipmap gets the atlas pixel size and level and is uploaded.
         // TEXTURE_ATLAS_LOCATION is then bound.
         if (GameDisplay.isMultiSampled()) {
            int var39 = var4.getWidth();
            int var40 = var4.getHeight();
            var35 = var4.getSprites().iterator();

            while(var35.hasNext()) {
               AtlasSprite var42 = (AtlasSprite)var35.next();
               var42.uPixelCount = var39;
               var42.vPixelCount = var40;
               var42.mipLevel = this.mipmapLevel;
               AtlasSprite var44 = var42.mipmap;
               if (var44 != null) {
                  var44.uPixelCount = var39;
                  var44.vPixelCount = var40;
                  var44.mipLevel = this.mipmapLevel;
                  var42.upload();
                  TextureHelper.uploadMipmaps(var44.getFrame(0), var44.getWidth2(), var44.getHeight2(), var44.getX(), var44.getY(), false, true);
               }
            }

            GameDisplay.getGame().getTextureManager().bindTexture(TEXTURE_ATLAS_LOCATION);
         }

         // Dumps the atlas texture when the system property matches; the file name comes from
         // atlasName after replaceAll.
         if (GameDisplay.equalsSafe(System.getProperty(StringTable4.strings[0x1247 & 0x4a37]), StringTable.strings[~0x5c19 & 0x566])) {
            TextureHelper.dumpTextures(this.atlasName.replaceAll(StringTableQ.strings[0x313e & 0x886], StringTable.strings[0x403e & 0x112f]), this.getGlTextureId(), this.mipmapLevel, var4.getWidth(), var4.getHeight());
         }

         return;
      }
   }

   private boolean isBuiltin(ResourceLocation var1) {
      return this.isBuiltinPath(var1.getPath());
   }

   /**
    * Ticks every animated sprite that passes shouldProcess, then does the same for companion
    * textures while each one's texture is bound.
    */
   public void updateAnimations() {
      if (GameDisplay.isInLauncher()) {
         // Published only for this tick and cleared at the end.
         ShaderTextureLoader.shaderTextures = this.getTextureData();
      }

      boolean var1 = false;
      boolean var2 = false;
      TextureHelper.bindTexture(this.getGlTextureId());
      Iterator var10 = this.animatedSprites.iterator();

      AtlasSprite var11;
      while(var10.hasNext()) {
         var11 = (AtlasSprite)var10.next();
         if (this.shouldProcess(var11)) {
            var11.tick();
            if (var11.normalSprite != null) {
               var1 = true;
            }

            if (var11.specularSprite != null) {
               var2 = true;
            }
         }
      }

      if (GameDisplay.isMultiSampled()) {
         var10 = this.animatedSprites.iterator();

         while(var10.hasNext()) {
            var11 = (AtlasSprite)var10.next();
            if (this.shouldProcess(var11)) {
               AtlasSprite var12 = var11.mipmap;
               if (var12 != null) {
                  // B and Q companions copy the owner's frame index so both show the same frame.
                  if (var11 == TextureUtil.hudTextureB || var11 == TextureUtil.hudTextureQ) {
                     var12.frameIndex = var11.frameIndex;
                  }

                  var11.upload();
                  var12.tick();
               }
            }
         }

         // Rebinds the atlas after the companion uploads.
         TextureHelper.bindTexture(this.getGlTextureId());
      }

      if (GameDisplay.isInLauncher()) {
         Iterator var13;
         if (var1) {
            TextureHelper.bindTexture(this.getTextureData().normalTexture);
            var13 = this.animatedSprites.iterator();

            while(var13.hasNext()) {
               AtlasSprite var14 = (AtlasSprite)var13.next();
               if (var14.normalSprite != null && this.shouldProcess(var14)) {
                  if (var14 == TextureUtil.hudTextureB || var14 == TextureUtil.hudTextureQ) {
                     var14.normalSprite.frameIndex = var14.frameIndex;
                  }

                  var14.normalSprite.tick();
               }
            }
         }

         if (var2) {
            TextureHelper.bindTexture(this.getTextureData().specularTexture);
            var13 = this.animatedSprites.iterator();

            while(var13.hasNext()) {
               AtlasSprite var15 = (AtlasSprite)var13.next();
               if (var15.specularSprite != null && this.shouldProcess(var15)) {
                  if (var15 == TextureUtil.hudTextureB || var15 == TextureUtil.hudTextureQ) {
                     var15.specularSprite.frameIndex = var15.frameIndex;
                  }

                  var15.specularSprite.tick();
               }
            }
         }

         // The atlas is rebound only if a normal or specular texture was bound.
         if (var1 || var2) {
            TextureHelper.bindTexture(this.getGlTextureId());
         }
      }

      if (GameDisplay.isInLauncher()) {
         ShaderTextureLoader.shaderTextures = null;
      }

   }

   /**
    * Builds level 0 only; stitch fills the other levels through generateMipmaps. Each call takes a
    * new index from nextSpriteIndex.
    */
   private void initMissingSprite() {
      int var1 = this.getMinTileSize();
      int[] var2 = this.generateMissingTextureData(var1);
      this.missingSprite.setWidth(var1);
      this.missingSprite.setHeight(var1);
      int[][] var3 = new int[this.mipmapLevel + 1][];
      var3[0] = var2;
      this.missingSprite.setFrames(Lists.newArrayList(new int[][][]{var3}));
      this.missingSprite.setLastFrame(this.nextSpriteIndex++);
   }

   /**
    * Frame 0 uses the base name and other frames add their number. Builtin paths are extended
    * directly, while others are formatted with the atlas name.
    */
   public ResourceLocation getFrameLocation(ResourceLocation var1, int var2) {
      if (this.isBuiltin(var1)) {
         return var2 == 0 ? new ResourceLocation(var1.getNamespace(), var1.getPath() + StringTableQ.strings[0x134 & 0x1134]) : new ResourceLocation(var1.getNamespace(), var1.getPath() + StringTable4.strings[0x208 & ~0x7d26] + var2 + StringTableQ.strings[0x6334 & 0xd3c]);
      } else {
         return var2 == 0 ? new ResourceLocation(var1.getNamespace(), String.format(StringTable4.strings[0x7619 & 0xa29], this.atlasName, var1.getPath(), StringTableQ.strings[0x53d & 0x4134])) : new ResourceLocation(var1.getNamespace(), String.format(StringTable4.strings[0x25a & 0x36aa], this.atlasName, var1.getPath(), var2, StringTableQ.strings[0x576 & 0x13c]));
      }
   }

   public TextureAtlas(String var1) {
      this(var1, (PacketFilter)null);
   }

   public TextureAtlas(String var1, PacketFilter var2) {
      this(var1, var2, false);
   }

   public int getMipmapLevel() {
      return this.mipmapLevel;
   }

   /**
    * Keyed by toString; a null location throws, and a new sprite gets an index only if it has
    * none.
    */
   public AtlasSprite getOrCreateSprite(ResourceLocation var1) {
      if (var1 == null) {
         throw new IllegalArgumentException(StringTable4.strings[0x2bb & ~0x1db0]);
      } else {
         AtlasSprite var2 = (AtlasSprite)this.registeredSprites.get(var1.toString());
         if (var2 == null) {
            var2 = AtlasSprite.create(var1);
            this.registeredSprites.put(var1.toString(), var2);
            if (var2.getLastFrame() < 0) {
               var2.setLastFrame(this.nextSpriteIndex++);
            }
         }

         return var2;
      }
   }

   /**
    * The prefix match ignores case.
    */
   private boolean isBuiltinPath(String var1) {
      var1 = var1.toLowerCase();
      return var1.startsWith(StringTableQ.strings[0x32f7 & 0x8b6]) || var1.startsWith(StringPool.strings[~0x6c85 & 0x2367]);
   }
}
