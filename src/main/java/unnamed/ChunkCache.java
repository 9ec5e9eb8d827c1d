package unnamed;

/**
 * A fixed view of the chunks covering a box of the world, taken once, for readers such as path
 * finding and chunk rendering that look up many blocks in one region. Positions outside the
 * loaded chunks read as air, in the dark.
 */
public class ChunkCache implements IBlockAccess {
    protected final int chunkX;
    protected final int chunkZ;
    protected final ChunkColumn[][] chunkArray;
    protected final World world;

    /**
     * The box runs from start to end, both widened by margin blocks.
     */
    public ChunkCache(World world, BlockPos start, BlockPos end, int margin) {
        this.world = world;
        this.chunkX = start.getX() - margin >> 4;
        this.chunkZ = start.getZ() - margin >> 4;
        int lastChunkX = end.getX() + margin >> 4;
        int lastChunkZ = end.getZ() + margin >> 4;
        this.chunkArray = new ChunkColumn[lastChunkX - this.chunkX + 1][lastChunkZ - this.chunkZ + 1];

        for (int x = this.chunkX; x <= lastChunkX; ++x) {
            for (int z = this.chunkZ; z <= lastChunkZ; ++z) {
                this.chunkArray[x - this.chunkX][z - this.chunkZ] = world.getChunkFromCoords(x, z);
            }
        }
    }

    private ChunkColumn getChunk(BlockPos pos) {
        int x = (pos.getX() >> 4) - this.chunkX;
        int z = (pos.getZ() >> 4) - this.chunkZ;
        return x >= 0 && x < this.chunkArray.length && z >= 0 && z < this.chunkArray[x].length ? this.chunkArray[x][z] : null;
    }

    @Override
    public BlockState2 getBlockState(BlockPos pos) {
        if (pos.getY() >= 0 && pos.getY() < 256) {
            ChunkColumn chunk = this.getChunk(pos);

            if (chunk != null) {
                return chunk.getBlockData(pos);
            }
        }

        return Blocks.air.getDefaultState();
    }

    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        ChunkColumn chunk = this.getChunk(pos);
        return chunk == null ? null : chunk.getOrCreateTileEntity(pos, TileAccessMode.CHECK);
    }

    @Override
    public boolean isAirBlock(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.air;
    }

    @Override
    public int getCombinedLight(BlockPos pos, int minBlockLight) {
        return this.getLightFor(pos, minBlockLight);
    }

    /**
     * Sky light at bit 20 and block light, at least minBlockLight, at bit 4.
     */
    public int getLightFor(BlockPos pos, int minBlockLight) {
        int skyLight = this.getLight(LightType.SKY, pos);
        int blockLight = this.getLight(LightType.BLOCK, pos);

        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }

        return skyLight << 20 | blockLight << 4;
    }

    private int getLight(LightType type, BlockPos pos) {
        if (type == LightType.SKY && this.world.provider.getHasNoSky()) {
            return 0;
        } else if (pos.getY() >= 0 && pos.getY() < 256) {
            ChunkColumn chunk = this.getChunk(pos);
            return chunk == null ? type.defaultLight : chunk.getLightLevelFor(type, pos);
        } else {
            return type.defaultLight;
        }
    }

    @Override
    public int getStrongPower(BlockPos pos, Direction side) {
        BlockState2 state = this.getBlockState(pos);
        return state.getBlock().getStrongPower(this, pos, state, side);
    }

    @Override
    public Biome getBiome(BlockPos pos) {
        return this.world.getBiome(pos);
    }

    @Override
    public GeneratorType getWorldSettings() {
        return this.world.getWorldInfo().getCategory();
    }

    /**
     * True when every chunk of the box is missing or empty, so nothing in it can be drawn.
     */
    public boolean isEmpty() {
        for (ChunkColumn[] row : this.chunkArray) {
            for (ChunkColumn chunk : row) {
                if (chunk != null && !chunk.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }
}
