/*
 * A secondary ServerWorld that shares state with a parent. Its world info wraps the parent's in a
 * ReadOnlyDataWrapper, and its border follows the parent's through a ForwardingListener. initWorld
 * reuses the parent's map storage and the value of the parent's getScoreboard, then loads or
 * creates a VillageCollection under a provider-derived name.
 */
package unnamed;

public class SharedCacheLayer extends ServerWorld {

    private final ServerWorld parent;

    public SharedCacheLayer(GameServer gameServer, WorldStorage storage, int index, ServerWorld parent, Profiler profiler) {
        super(gameServer, storage, new ReadOnlyDataWrapper(parent.getWorldInfo()), index, profiler);
        this.parent = parent;

        // mirror every border change of the parent world onto this one
        parent.getWorldBorder().addListener(new ForwardingListener(this));
    }

    @Override
    protected void syncWorldData() {
    }

    @Override
    public World initWorld() {
        this.mapStorage = this.parent.getMapStorage();
        this.villageCollection = this.parent.getScoreboard();
        String dataName = VillageCollection.getDataName(this.provider);
        VillageCollection collection = (VillageCollection) this.mapStorage.loadMapData(VillageCollection.class, dataName);

        // When nothing is stored under that name, a new collection bound to this world is created
        // and registered in the shared storage. Otherwise, the loaded one is rebound to this
        // world.
        if (collection == null) {
            this.mapData = new VillageCollection(this);
            this.mapStorage.setData(dataName, this.mapData);
        } else {
            this.mapData = collection;
            this.mapData.setWorld(this);
        }

        return this;
    }
}
