/*
 * Callback that receives a resource pack to read its data from.
 */
package unnamed;

public interface ReloadListener
{
    void reload(ResourcePack pack);
}
