/*
 * A MapDataStorage with no WorldStorage, whose overrides keep Tasks only in the name map: lookups
 * never load, saveAll does nothing and getNextId always returns 0.
 */
package unnamed;

public class NoOpMapDataStorage extends MapDataStorage {

    public NoOpMapDataStorage() {
        super(null);
    }

    @Override
    public Task loadMapData(Class<? extends Task> klass, String id) {
        return dataByName.get(id);
    }

    @Override
    public int getNextId(String key) {
        return 0;
    }

    @Override
    public void saveAll() {
    }
    
    @Override
    public void setData(String name, Task data) {
        dataByName.put(name, data);
    }
}
