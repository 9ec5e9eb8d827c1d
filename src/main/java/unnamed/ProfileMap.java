/*
 * Registry of WeightedPool entries keyed by each entry's location, backed by a HashMap that is
 * also kept in map2 so clearEntries can empty it.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ProfileMap extends MapRegistry<ResourceLocation, WeightedPool>
{

	private Map<ResourceLocation, WeightedPool> map2;
	
	@Override
	protected Map<ResourceLocation, WeightedPool> createMap()
	{
        map2 = Maps.<ResourceLocation, WeightedPool>newHashMap();
        return map2;
	}
	

    public void addEntry(WeightedPool entry)
    {
        this.put(entry.getLocation(), entry);
    }
    
    public void clearEntries()
    {
        map2.clear();
    }

}
