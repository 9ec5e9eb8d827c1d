/*
 * Renders a thrown potion as the potion item. Each call builds a new one-item ItemStack whose
 * damage value is the potion's own, so the drawn item follows the thrown potion.
 */
package unnamed;

public class ItemEntityRenderer2 extends ThrownItemRendererBase {
	@Override
	public ItemStack getItemStack(Entity entity) { return this.getItemStack((ThrownPotion)entity); }

	public ItemEntityRenderer2(RenderManager renderManager, MobRenderer itemRenderer) {
		super(renderManager, Items.potion, itemRenderer);
	}

	public ItemStack getItemStack(ThrownPotion potion) { return new ItemStack(this.item, 1, potion.getPotionDamage()); }
}
