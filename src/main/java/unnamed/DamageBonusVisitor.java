/*
 * Adds each visited enchantment's bonus against mobType into damageBonus; callers zero it
 * beforehand.
 */
package unnamed;

final class DamageBonusVisitor implements EnchantVisitor {
	
	public MobType		mobType;
	public float	damageBonus;

	@Override
	public void visit(Enchantment e, int n) {
	this.damageBonus += e.getDamageBonus(n, this.mobType);
	}
}
