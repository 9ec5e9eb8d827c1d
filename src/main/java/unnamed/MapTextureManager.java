/*
 * Caches one MapTexture per map name and creates it the first time render or update sees that
 * name. update refreshes its pixels, and render draws it. clear releases every registered texture
 * id and empties the cache.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class MapTextureManager {
	static final ResourceLocation MAP_BACKGROUND = new ResourceLocation(EndermiteStrings.strings[0x9bb & 0x71ff]);
	final TextureManager textureManager;
	private final Map<String, MapTexture> textures = Maps.newHashMap();

	public MapTextureManager(TextureManager manager) {
		this.textureManager = manager;
	}

	private MapTexture getOrCreate(MapDataState mapData) {
		// Lookup is by name alone, so a later state with the same name reuses the texture and the
		// state it was first created with.
		MapTexture mapTexture = this.textures.get(mapData.name);

		if (mapTexture == null) {
			mapTexture = new MapTexture(this, mapData);
			this.textures.put(mapData.name, mapTexture);
		}

		return mapTexture;
	}

	public void render(MapDataState mapData, boolean frameOnly) {
		this.getOrCreate(mapData).render(frameOnly);
	}

	public void update(MapDataState mapData) {
		this.getOrCreate(mapData).updateTexture();
	}

	public void updateMapTexture(MapDataState mapData) {
		this.update(mapData);
	}

	public void clear() {
		Iterator iter = this.textures.values().iterator();

		while (iter.hasNext()) {
			MapTexture mapTexture = (MapTexture) iter.next();
			// Each id is released from the texture manager before the map entries are dropped.
			this.textureManager.release(mapTexture.textureId);
		}

		this.textures.clear();
	}
}
