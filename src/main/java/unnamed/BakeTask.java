/*
 * For each stored location, gets or creates its sprite from the given atlas and records it in the
 * owning bakery's sprite map.
 */
package unnamed;

import java.util.Set;

class BakeTask implements PacketFilter
{
	final ModelBakery owner;
	final Set keys;

	@Override
	public void accept(TextureAtlas texture)
	{
		// The raw set is cast on each pass, so a non-location element fails here with a
		// ClassCastException.
		for (ResourceLocation k : (Set<ResourceLocation>)this.keys)
		{
			AtlasSprite sprite = texture.getOrCreateSprite(k);
			this.owner.sprites.put(k, sprite);
		}
	}

	BakeTask(ModelBakery owner, Set values)
	{
		this.owner = owner;
		this.keys = values;
	}
}
