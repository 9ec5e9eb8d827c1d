/*
 * Ordered layers for one player, drawn only once enabled; the cache's placeholder list stays
 * disabled until the loader enables a parsed one.
 */
package unnamed;

public class CustomEntityList {
	private CustomEntityLayer[] entities = new CustomEntityLayer[0];
	private boolean enabled = false;
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void addEntity(CustomEntityLayer entity) {
		// appendElement yields a new array, which replaces the field.
		entities = (CustomEntityLayer[]) GameDisplay
				.appendElement(entities, entity);
	}
	
	public void renderEntities(ModelBiped renderer, AbstractPlayerEntity player, float delta) {
		if (!enabled) {
			return;
		}
		
		CustomEntityLayer[] layers = entities;
		int count = layers.length;
		
		for (int i = 0; i < count; ++i) {
			CustomEntityLayer entity = layers[i];
			entity.renderLayers(renderer, player, delta);
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
