/*
 * Decorates one chunk's area with ores and features. decorateChunk binds world, random and the
 * chunk origin to fields and parses settings from the world info label, or from a built-in
 * default. It then builds one DecorationFeature per configured block, runs decorate, and clears
 * world and random. decorate calls placeOres first and then a fixed sequence of placement loops
 * that all draw from the same Random, so for a given seed, adding or reordering any draw shifts
 * every later placement. The world field also marks a run in progress, and decorateChunk throws if
 * it is already set.
 */
package unnamed;

import java.util.Random;

public class BiomeDecorator {
    /**
     * Set in the constructor to TreeGenerator(false). Used by the extraTreesPerChunk loop after
     * that loop drops its start position onto the first non-air block below.
     */
    protected Decorator secondaryDecorator;
    /**
     * Rebuilt from the world info label on every decorateChunk call. Supplies the counts, height
     * ranges and vein sizes read by placeOres and by the DecorationFeature constructors.
     */
    protected ChunkSettings biomeSettings;
    protected int flowersPerChunk;
    protected Decorator extraDecorator;
    /**
     * Origin of the chunk being decorated; every placement position is an offset from it.
     * SkyDecorator compares its x and z with 0 to find the origin chunk.
     */
    protected BlockPos chunkBounds;
    /**
     * Non-null only while decorateChunk runs, which lets it act as the in-progress marker checked
     * at the start of that method.
     */
    protected World world;
    protected LiquidFeature liquidDecorator;
    protected int extraTreesPerChunk;
    protected Decorator tallGrassDecorator;
    /**
     * Run by the grassPerChunk loop at the top solid or liquid block.
     */
    protected Decorator grassDecorator = new GrassFeature(4);
    protected int cactiPerChunk;
    protected Decorator deadBushDecorator;
    protected Decorator sandDecorator;
    protected Decorator melonDecorator;
    protected Decorator pumpkinDecorator;
    protected int lakeAttempts;
    protected Decorator mushroomDecorator;
    protected int gravelPerChunk;
    protected int bigMushroomCount;
    protected Decorator sugarCaneDecorator;
    protected int grassPerChunk;
    protected int waterlilyPerChunk;
    /**
     * Public, so it can be cleared to skip the 50 DungeonFeature attempts with flowing water and
     * the 20 with flowing lava at the end of decorate.
     */
    public boolean generateDungeons;
    /**
     * This field and the other vein decorators without initializers stay null until the first
     * decorateChunk call. That call recreates them every time from the parsed settings sizes.
     */
    protected Decorator dirtDecorator;
    protected Decorator cactusDecorator;
    protected Decorator stoneDecorator;
    protected int mushroomsPerChunk;
    /**
     * An OreFeature of sand with size 7, run by the flowersPerChunk loop.
     */
    protected Decorator flowerDecorator = new OreFeature(Blocks.sand, 7);
    /**
     * Set and cleared together with world. decorate and the placement helpers read it directly, so
     * they can only work while decorateChunk has it bound.
     */
    protected Random random;
    protected int reedsPerChunk;
    protected int treesPerChunk;
    /**
     * An OreFeature of gravel with size 6, run by the gravelPerChunk loop.
     */
    protected Decorator oreDecorator = new OreFeature(Blocks.gravel, 6);
    protected Decorator lilyDecorator;
    protected Decorator brownMushroomDecorator;
    protected Decorator ironOreDecorator;
    protected int deadBushPerChunk;
    protected int sandPerChunk;
    protected int sandstonePerChunk;
    protected Decorator graniteDecorator;
    protected Decorator lapisDecorator;

    /**
     * Runs the decorator count times. Each run uses a random x and z of 0 to 15 from chunkBounds
     * and a y drawn uniformly from bottom inclusive to top exclusive. A count of zero or less
     * places nothing.
     */
    protected void placeAtRandomHeight(int count, Decorator decorator, int bottom, int top) {
        // Reversed bounds are swapped so that nextInt receives a positive range.
        if (top < bottom) {
            int temp = bottom;
            bottom = top;
            top = temp;
        } else if (top == bottom) {
            if (bottom < 255) {
                ++top;
            } else {
                --bottom;
            }
        }

        for (int j = 0; j < count; ++j) {
            BlockPos pos = this.chunkBounds.addCoords(this.random.nextInt(16), this.random.nextInt(top - bottom) + bottom, this.random.nextInt(16));
            decorator.generate(this.world, this.random, pos);
        }

    }

    /**
     * Runs the decorator count times with y = nextInt(spread) + nextInt(spread) + centerY -
     * spread. This sum of two uniform draws peaks in the middle: with centerY 16 and spread 16, y
     * ranges from 0 to 30 and is most often 15. spread must be positive, or nextInt throws.
     */
    protected void placeCentered(int count, Decorator decorator, int centerY, int spread) {
        for (int i = 0; i < count; ++i) {
            BlockPos pos = this.chunkBounds.addCoords(this.random.nextInt(16), this.random.nextInt(spread) + this.random.nextInt(spread) + centerY - spread, this.random.nextInt(16));
            decorator.generate(this.world, this.random, pos);
        }

    }

    /**
     * Sets default counts and the plant, cane, bush, cactus and tree features. Every per-chunk
     * count not set here stays 0, so its loop in decorate does nothing unless the count is raised
     * before decoration.
     */
    public BiomeDecorator() {
        this.liquidDecorator = new LiquidFeature(Blocks.yellowFlower, FlowerType.DANDELION);
        this.brownMushroomDecorator = new PlantFeature(Blocks.brownMushroom);
        this.mushroomDecorator = new PlantFeature(Blocks.redMushroom);
        this.sugarCaneDecorator = new SugarCaneFeature();
        this.deadBushDecorator = new DeadBushFeature();
        this.cactusDecorator = new CactusFeature();
        this.secondaryDecorator = new TreeGenerator(false);
        this.lakeAttempts = 2;
        this.bigMushroomCount = 1;
        this.gravelPerChunk = 1;
        this.flowersPerChunk = 3;
        this.grassPerChunk = 1;
        this.generateDungeons = true;
    }

    /**
     * The placement loops below draw x and z as nextInt(16) + 8, giving offsets 8 to 23 from
     * chunkBounds. They then take y either from the world surface at that column or from a random
     * draw below it.
     */
    protected void decorate(Biome biome) {
        this.placeOres();

        for (int i = 0; i < this.flowersPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.flowerDecorator.generate(this.world, this.random, this.world.getTopSolidOrLiquidBlock(this.chunkBounds.addCoords(x, 0, z)));
        }

        for (int i = 0; i < this.grassPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.grassDecorator.generate(this.world, this.random, this.world.getTopSolidOrLiquidBlock(this.chunkBounds.addCoords(x, 0, z)));
        }

        for (int i = 0; i < this.gravelPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.oreDecorator.generate(this.world, this.random, this.world.getTopSolidOrLiquidBlock(this.chunkBounds.addCoords(x, 0, z)));
        }

        // Tree attempts are treesPerChunk plus one more with a 1 in 10 chance, so a count of 0
        // still yields an occasional tree.
        int trees = this.treesPerChunk;

        if (this.random.nextInt(10) == 0) {
            ++trees;
        }

        for (int i = 0; i < trees; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            // The biome chooses the tree generator for each attempt. prepare is called before
            // generate, and finishGeneration runs only when generate reports success.
            TreeGenerator tree = biome.pickSpawnTable(this.random);
            tree.prepare();
            BlockPos pos = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z));

            if (tree.generate(this.world, this.random, pos)) {
                tree.finishGeneration(this.world, this.random, pos);
            }
        }

        for (int i = 0; i < this.reedsPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.sugarCaneDecorator.generate(this.world, this.random, this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)));
        }

        // Each attempt picks a y below the surface height plus 32 and asks the biome for a
        // FlowerType there. liquidDecorator is reconfigured with that block and state before each
        // generate, so it keeps the last setting between calls.
        for (int i = 0; i < this.lakeAttempts; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() + 32;

            // nextInt needs a positive bound, so a surface at or below y = -32 skips the attempt.
            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                FlowerType flowerState = biome.getRandomFlowerEntry(this.random, pos);
                VariantPlantBlock block = flowerState.getVariantType().getBlock();

                // Entries whose block material is air are skipped without placing anything.
                if (block.getMaterial() != Material.air) {
                    this.liquidDecorator.setBlock(block, flowerState);
                    this.liquidDecorator.generate(this.world, this.random, pos);
                }
            }
        }

        // Heights here are twice the surface y, so y is drawn from 0 up to just under double the
        // surface. A surface at y 0 or lower gives no positive bound, and the attempt is skipped.
        // The biome supplies a fresh feature for each attempt.
        for (int i = 0; i < this.bigMushroomCount; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                biome.createRandomFeature(this.random).generate(this.world, this.random, this.chunkBounds.addCoords(x, y, z));
            }
        }

        // A new BigMushroomFeature is constructed for each waterlilyPerChunk attempt.
        for (int i = 0; i < this.waterlilyPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                new BigMushroomFeature().generate(this.world, this.random, this.chunkBounds.addCoords(x, y, z));
            }
        }

        for (int i = 0; i < this.extraTreesPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos;
                BlockPos next;

                // move down while the position below is air
                for (pos = this.chunkBounds.addCoords(x, y, z); pos.getY() > 0; pos = next) {
                    next = pos.down();

                    if (!this.world.isAirBlock(next)) {
                        break;
                    }
                }

                // Example: for a start at y 70, with air from 69 down to 65 and a solid block at
                // 64, the loop stops with pos at 65, directly on top of the solid block. If
                // everything below is air, it stops at y 0.
                this.secondaryDecorator.generate(this.world, this.random, pos);
            }
        }

        // Each mushroomsPerChunk iteration has a 1 in 4 chance of a brown mushroom at the surface.
        // Independently, it has a 1 in 8 chance of a red mushroom at a random height below double
        // the surface.
        for (int i = 0; i < this.mushroomsPerChunk; ++i) {
            if (this.random.nextInt(4) == 0) {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                BlockPos pos = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z));
                this.brownMushroomDecorator.generate(this.world, this.random, pos);
            }

            if (this.random.nextInt(8) == 0) {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

                if (height > 0) {
                    int y = this.random.nextInt(height);
                    BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                    this.mushroomDecorator.generate(this.world, this.random, pos);
                }
            }
        }

        // This extra 1 in 4 brown mushroom chance, and the 1 in 8 red one after it, run whatever
        // mushroomsPerChunk is.
        if (this.random.nextInt(4) == 0) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                this.brownMushroomDecorator.generate(this.world, this.random, pos);
            }
        }

        if (this.random.nextInt(8) == 0) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                this.mushroomDecorator.generate(this.world, this.random, pos);
            }
        }


        // deadBushDecorator runs deadBushPerChunk times here, then again in the fixed loop that
        // follows.
        for (int i = 0; i < this.deadBushPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                this.deadBushDecorator.generate(this.world, this.random, pos);
            }
        }

        // Exactly 10 attempts are made, whatever deadBushPerChunk is.
        for (int i = 0; i < 10; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                this.deadBushDecorator.generate(this.world, this.random, pos);
            }
        }

        // A 1 in 32 chance per chunk of placing one fresh ShrubFeature.
        if (this.random.nextInt(32) == 0) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                (new ShrubFeature()).generate(this.world, this.random, pos);
            }
        }

        for (int i = 0; i < this.cactiPerChunk; ++i) {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeight(this.chunkBounds.addCoords(x, 0, z)).getY() * 2;

            if (height > 0) {
                int y = this.random.nextInt(height);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                this.cactusDecorator.generate(this.world, this.random, pos);
            }
        }

        if (this.generateDungeons) {
            for (int i = 0; i < 50; ++i) {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                // height lies between 8 and 255, so y = nextInt(height) lies between 0 and 254.
                // Low values are more likely, because a small height also caps y.
                int height = this.random.nextInt(248) + 8;

                if (height > 0) {
                    int y = this.random.nextInt(height);
                    BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                    (new DungeonFeature(Blocks.flowingWater)).generate(this.world, this.random, pos);
                }
            }

            for (int i = 0; i < 20; ++i) {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                // Three nested draws push lava attempts low. The innermost draw gives 8 to 247,
                // the middle one gives 8 to 254, and y falls between 0 and 253, most often near
                // the bottom.
                int y = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
                BlockPos pos = this.chunkBounds.addCoords(x, y, z);
                (new DungeonFeature(Blocks.flowingLava)).generate(this.world, this.random, pos);
            }
        }
    }

    public void decorateChunk(World world, Random random, Biome biome, BlockPos chunkBounds) {
        // Rejects a call while another run on this instance is unfinished, because world, random
        // and chunkBounds hold that run's state.
        if (this.world != null) {
            throw new RuntimeException(MessageKeys.strings[0x522f & ~0x59d0]);
        } else {
            this.world = world;

            // When present, the world info label is parsed as JSON settings. A null label falls
            // back to a built-in default string.
            String s = world.getWorldInfo().getLabel();
            if (s != null) {
                this.biomeSettings = Settings.fromJson(s).build();
            } else {
                this.biomeSettings = Settings.fromJson(CommonStrings.strings[0x11f7 & ~0x77ea]).build();
            }

            this.random = random;
            this.chunkBounds = chunkBounds;
            // The vein decorators are rebuilt on every call so their sizes follow the settings
            // just parsed. placeOres reads the matching counts and heights from the same settings.
            this.dirtDecorator = new DecorationFeature(Blocks.dirt.getDefaultState(), this.biomeSettings.dirtSize);
            this.ironOreDecorator = new DecorationFeature(Blocks.gravel.getDefaultState(), this.biomeSettings.gravelSize);
            this.stoneDecorator = new DecorationFeature(Blocks.stone.getDefaultState().withProperty(VariantBlock2.VARIANT, Variant.GRANITE), this.biomeSettings.graniteSize);
            this.tallGrassDecorator = new DecorationFeature(Blocks.stone.getDefaultState().withProperty(VariantBlock2.VARIANT, Variant.DIORITE), this.biomeSettings.dioriteSize);
            this.graniteDecorator = new DecorationFeature(Blocks.stone.getDefaultState().withProperty(VariantBlock2.VARIANT, Variant.ANDESITE), this.biomeSettings.andesiteSize);
            this.sandDecorator = new DecorationFeature(Blocks.coalOre.getDefaultState(), this.biomeSettings.coalSize);
            this.pumpkinDecorator = new DecorationFeature(Blocks.ironOre.getDefaultState(), this.biomeSettings.ironSize);
            this.lapisDecorator = new DecorationFeature(Blocks.goldOre.getDefaultState(), this.biomeSettings.goldSize);
            this.melonDecorator = new DecorationFeature(Blocks.redstoneOre.getDefaultState(), this.biomeSettings.redstoneSize);
            this.lilyDecorator = new DecorationFeature(Blocks.diamondOre.getDefaultState(), this.biomeSettings.diamondSize);
            this.extraDecorator = new DecorationFeature(Blocks.lapisOre.getDefaultState(), this.biomeSettings.lapisSize);
            // decorate runs with all fields bound. Clearing world afterwards is what lets the next
            // decorateChunk call pass the guard; chunkBounds and biomeSettings keep their last
            // values.
            this.decorate(biome);
            this.world = null;
            this.random = null;
        }
    }

    /**
     * Places ten blocks with placeAtRandomHeight and lapis with placeCentered, in a fixed order
     * that consumes the shared Random. Each count and height range comes from the same settings
     * entry whose size built the decorator passed with it. For example, gravelCount goes with
     * ironOreDecorator, which was built from gravel and gravelSize.
     */
    protected void placeOres() {
        this.placeAtRandomHeight(this.biomeSettings.dirtCount, this.dirtDecorator, this.biomeSettings.dirtMinHeight, this.biomeSettings.dirtMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.gravelCount, this.ironOreDecorator, this.biomeSettings.gravelMinHeight, this.biomeSettings.gravelMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.dioriteCount, this.tallGrassDecorator, this.biomeSettings.dioriteMinHeight, this.biomeSettings.dioriteMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.graniteCount, this.stoneDecorator, this.biomeSettings.graniteMinHeight, this.biomeSettings.graniteMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.andesiteCount, this.graniteDecorator, this.biomeSettings.andesiteMinHeight, this.biomeSettings.andesiteMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.coalCount, this.sandDecorator, this.biomeSettings.coalMinHeight, this.biomeSettings.coalMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.ironCount, this.pumpkinDecorator, this.biomeSettings.ironMinHeight, this.biomeSettings.ironMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.goldCount, this.lapisDecorator, this.biomeSettings.goldMinHeight, this.biomeSettings.goldMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.redstoneCount, this.melonDecorator, this.biomeSettings.redstoneMinHeight, this.biomeSettings.redstoneMaxHeight);
        this.placeAtRandomHeight(this.biomeSettings.diamondCount, this.lilyDecorator, this.biomeSettings.diamondMinHeight, this.biomeSettings.diamondMaxHeight);
        this.placeCentered(this.biomeSettings.lapisCount, this.extraDecorator, this.biomeSettings.lapisCenterHeight, this.biomeSettings.lapisSpread);
    }
}
