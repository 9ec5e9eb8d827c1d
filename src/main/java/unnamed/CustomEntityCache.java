/*
 * Keeps one CustomEntityList per player name and starts a background download the first time a
 * name is requested. That first call stores an empty, disabled list before it starts the
 * DownloadThread. Later calls reuse this list instead of downloading again, and CustomEntityLoader
 * replaces it through put().
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CustomEntityCache {
	private static Map cache = null;
	
	private static Map getCache() {
		if (cache == null) {
			cache = new HashMap();
		}
		
		return cache;
	}
	
	public static synchronized CustomEntityList getForEntity(AbstractPlayerEntity entity) {
		String sourceName = entity.getPlayerName();
		// Without a name there is no lookup and no download.
		if (sourceName == null) {
			return null;
		} else {
			CustomEntityList list = (CustomEntityList) getCache().get(sourceName);
			if (list == null) {
				list = new CustomEntityList();
				getCache().put(sourceName, list);
				
				CustomEntityLoader entityLoader = new CustomEntityLoader(
						sourceName);
				String url = (StringTable2.strings[0x7b]) + sourceName
						+ (StringTable2.strings[0x7c]);
				DownloadThread threac = new DownloadThread(url,
						entityLoader);
				threac.start();
			}
			
			return list;
		}
	}
	
	public static synchronized void put(String sourceName, CustomEntityList list) {
		getCache().put(sourceName, list);
	}
	
	public static void render(ModelBiped renderer, AbstractPlayerEntity entity, float delta, float tick) {
		CustomEntityList list = getForEntity(entity);
		if (list != null) {
			list.renderEntities(renderer, entity, delta);
		}
	}
}
