/*
 * Adds each visited enchantment's damage modifier for damageSource into reduction; callers reset
 * both fields first.
 */
package unnamed;

final class ArmorVisitor implements EnchantVisitor {
	
	public int	reduction;
	public ActionType	damageSource;

	@Override
	public void visit(Enchantment enchantment, int n) {
	reduction += enchantment.calcDamageModifier(n, this.damageSource);
	}
}
