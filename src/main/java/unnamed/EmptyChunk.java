/*
 * A ChunkColumn that holds nothing. Lookups return fixed values: air, zero height and light, full
 * opacity, the light type's default, and no tile entity. Emptiness checks return true, and changes
 * to blocks, entities, tile entities or light are ignored. It still matches its own coordinates in
 * isChunkAt and builds a seeded Random from them, and needsSaving always returns false.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class EmptyChunk extends ChunkColumn {
    public EmptyChunk(World world, int x, int z) {
        super(world, x, z);
    }

    @Override
    public boolean isChunkAt(int x, int z) {
        // Only its own coordinates match. Every other answer describes an empty chunk.
        return x == this.xPos && z == this.zPos;
    }

    @Override
    public int getHeightValue(int x, int z) {
        return 0;
    }

    @Override
    public int getBlockLightAt(BlockPos pos) {
        return 0;
    }

    @Override
    public int getLightValue(BlockPos pos, int sky) {
        return 0;
    }

    @Override
    public void addAndTrackTileEntity(TileEntity tile) {
    }

    @Override
    public TileEntity getOrCreateTileEntity(BlockPos pos, TileAccessMode mode) {
        return null;
    }

    @Override
    public void addTileEntity(BlockPos pos, TileEntity tileEntityIn) {
    }

    @Override
    public void onUnload() {
    }

    @Override
    public void addEntity(Entity entityIn) {
    }

    @Override
    public void removeEntityFromList(Entity entityIn, int index) {
    }

    @Override
    public void unloadEntity(Entity tile) {
    }

    @Override
    public void rebuildHeightMap() {
    }

    @Override
    public boolean needsSaving(boolean includeAlways) {
        return false;
    }

    @Override
    public Random createSeededRandom(long slimeSeed) {
        // Mixes the world seed with quadratic and linear terms of xPos and zPos, then XORs
        // slimeSeed after all the additions, since + binds tighter than ^. xPos*xPos*4987142,
        // xPos*5947611 and zPos*389711 are computed in int and wrap before widening. Only
        // zPos*zPos is widened before its multiply by 4392871L.
        return new Random(this.getWorld().getSeed() + (long)(this.xPos * this.xPos * 4987142) + (long)(this.xPos * 5947611) + (long)(this.zPos * this.zPos) * 4392871L + (long)(this.zPos * 389711) ^ slimeSeed);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRangeEmpty(int startY, int endY) {
        return true;
    }

    @Override
    public void setLightLevel(LightType lightType, BlockPos pos, int lightValue) {
    }

    @Override
    public <T extends Entity> void getEntitiesOfTypeWithinBox(Class<? extends T> entityClass, AxisAlignedBB aabb, List<T> conditional, Predicate<? super T> filter) {
    }

    @Override
    public void getEntitiesWithinBox(Entity entityIn, AxisAlignedBB aabb, List<Entity> listToFill, Predicate<? super Entity> filter) {
    }

    @Override
    public Block getBlockState(BlockPos pos) {
        return Blocks.AIR;
    }

    @Override
    public int getLightOpacity(BlockPos pos) {
        // Reports full opacity even though getBlockState returns air.
        return 255;
    }

    @Override
    public int getLightLevelFor(LightType type, BlockPos blockPos) {
        // Returns the light type's own default instead of the 0 that getLightValue and
        // getBlockLightAt return.
        return type.defaultLight;
    }

    @Override
    public void recalculateHeightMap() {
    }

    @Override
    public boolean canSeeSky(BlockPos pos) {
        return false;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void removeTileEntity(BlockPos pos) {
    }

    @Override
    public void stopTracking() {
    }
}
