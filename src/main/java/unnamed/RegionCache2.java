/*
 * Caches the chunk columns covering a box of block positions, widened by padding, so block, light,
 * biome and power queries can be answered from this grid. The constructor fills the grid from the
 * world and then sets fullyLoaded, which stays true only if every chunk in the unpadded box is
 * null or reports isRangeEmpty for the box's y range. getBlockState bounds-checks and falls back
 * to blockTX outside the grid or height range, while the light and tile entity lookups index the
 * grid directly.
 */
package unnamed;

public class RegionCache2 implements IBlockAccess {

    protected int minChunkZ;

    protected World world;

    protected int minChunkX;

    protected ChunkColumn[][] chunks;

    protected boolean fullyLoaded;

    public RegionCache2(World world, BlockPos from, BlockPos to, int padding) {
        this.world = world;
        // Subtraction binds before >> and the shift floors, so from x 5 with padding 16 gives (5 -
        // 16) >> 4 = -1, and to x 20 gives 36 >> 4 = 2, a grid four columns wide.
        minChunkX = from.getX() - padding >> 4;
        minChunkZ = from.getZ() - padding >> 4;
        int maxChunkX = to.getX() + padding >> 4;
        int maxChunkZ = to.getZ() + padding >> 4;
        chunks = new ChunkColumn[maxChunkX - minChunkX + 1][maxChunkZ - minChunkZ + 1];
        fullyLoaded = true;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                // Entries hold whatever getChunkFromChunkCoords returns; getBlockState and the
                // fullyLoaded check allow for null.
                chunks[chunkX - minChunkX][chunkZ - minChunkZ] = world.getChunkFromChunkCoords(chunkX, chunkZ);
            }
        }

        // Only the chunks inside the unpadded range decide the flag
        for (int chunkX = from.getX() >> 4; chunkX <= to.getX() >> 4; ++chunkX) {
            // Indexing by minChunkX and minChunkZ works here because the unpadded range lies
            // inside the padded grid.
            for (int chunkZ = from.getZ() >> 4; chunkZ <= to.getZ() >> 4; ++chunkZ) {
                ChunkColumn chunk = chunks[chunkX - minChunkX][chunkZ - minChunkZ];
                if (chunk != null && !chunk.isRangeEmpty(from.getY(), to.getY())) {
                    fullyLoaded = false;
                }
            }
        }
    }

    @Override
    public int getCombinedLight(BlockPos pos, int minBlockLight) {
        int skyLight = getLightAt(LightType.SKY, pos);
        int blockLight = getLightAt(LightType.BLOCK, pos);
        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }

        // Sky light goes to bits 20 and up, block light to bits 4 and up; sky 15 with block 7
        // packs to 15728752.
        return skyLight << 20 | blockLight << 4;
    }

    @Override
    public Biome getBiome(BlockPos pos) {
        return world.getBiomeAt(pos);
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    private int getLightAt(LightType type, BlockPos pos) {
        // A world without sky reports sky light 0; heights outside 0 to 255 give the type's
        // defaultLight.
        if (type == LightType.SKY && world.provider.getHasNoSky()) {
            return 0;
        } else if (pos.getY() >= 0 && pos.getY() < 256) {
            // A full cube reports the brightest of its neighbours in every Direction, stopping
            // early once 15 is reached.
            if (getBlockState(pos).getBlock().isFullCube()) {
                // Take the brightest neighbour
                int brightest = 0;
                Direction[] directions = Direction.values();

                for (Direction direction : directions) {
                    int light = getLightInChunk(type, pos.offset(direction));
                    if (light > brightest) {
                        brightest = light;
                    }

                    if (brightest >= 15) {
                        return brightest;
                    }
                }

                return brightest;
            } else {
                int indexX = (pos.getX() >> 4) - minChunkX;
                int indexZ = (pos.getZ() >> 4) - minChunkZ;
                // Assumes pos lies inside the grid and its chunk is non-null; unlike getBlockState
                // there is no check.
                return chunks[indexX][indexZ].getLightLevelFor(type, pos);
            }
        } else {
            return type.defaultLight;
        }
    }

    public boolean isSolidBlock(BlockPos pos) {
        return getBlockState(pos).getBlock().isFullCube();
    }

    @Override
    public GeneratorType getWorldSettings() {
        return world.getWorldSettings();
    }

    @Override
    public int getStrongPower(BlockPos pos, Direction side) {
        BlockState2 state = getBlockState(pos);
        // Passes this cache as the block access, so the block's own lookups go through the grid.
        return state.getBlock().getStrongPower(this, pos, state, side);
    }

    public int getLightInChunk(LightType type, BlockPos pos) {
        // Reads the chunk's stored light at pos itself, without the full-cube neighbour rule of
        // getLightAt.
        if (pos.getY() >= 0 && pos.getY() < 256) {
            int indexX = (pos.getX() >> 4) - minChunkX;
            int indexZ = (pos.getZ() >> 4) - minChunkZ;
            return chunks[indexX][indexZ].getLightLevelFor(type, pos);
        } else {
            return type.defaultLight;
        }
    }

    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        int indexX = (pos.getX() >> 4) - minChunkX;
        int indexZ = (pos.getZ() >> 4) - minChunkZ;
        // Indexes the grid without bounds or null checks, so pos must lie inside the cached area.
        return chunks[indexX][indexZ].getOrCreateTileEntity(pos, TileAccessMode.IMMEDIATE);
    }

    @Override
    public boolean isAirBlock(BlockPos pos) {
        return getBlockState(pos).getBlock().getMaterial() == Material.air;
    }

    @Override
    public BlockState2 getBlockState(BlockPos pos) {
        if (pos.getY() >= 0 && pos.getY() < 256) {
            int indexX = (pos.getX() >> 4) - minChunkX;
            int indexZ = (pos.getZ() >> 4) - minChunkZ;
            // Any position outside the grid or in a null chunk falls through to blockTX's default
            // state, as does any y outside 0 to 255.
            if (indexX >= 0 && indexX < chunks.length && indexZ >= 0 && indexZ < chunks[indexX].length) {
                ChunkColumn chunk = chunks[indexX][indexZ];
                if (chunk != null) {
                    return chunk.getBlockData(pos);
                }
            }
        }

        return Blocks.blockTX.getDefaultState();
    }
}
