/*
 * MobSpawner tied to one StorageTileEntity. It reports that entity's world and position, sends
 * events as Blocks.MOB_SPAWNER block events there, and marks the block for update after new spawn
 * data when a world exists.
 */
package unnamed;

class StorageHost extends MobSpawner {
    final StorageTileEntity owner;

    @Override
    public World getWorld() {
        return owner.world;
    }

    @Override
    public BlockPos getSpawnPos() {
        return owner.position;
    }

    @Override
    public void broadcastEvent(int length) {
        owner.world.addBlockEvent(owner.position, Blocks.MOB_SPAWNER, length, 0);
    }

    @Override
    public void setNextSpawnData(SpawnData data) {
        super.setNextSpawnData(data);
        if (getWorld() != null) {
            getWorld().markBlockForUpdate(owner.position);
        }
    }

    StorageHost(StorageTileEntity storage) {
        super();
        this.owner = storage;
    }
}
