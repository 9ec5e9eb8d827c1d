/*
 * Forwards onTargetHit with the stored user, the stored target and each visited level.
 */
package unnamed;

final class TargetVisitor implements EnchantVisitor {
	
	public LivingEntity2	user;
	public Entity	target;

	@Override
	public void visit(Enchantment enchantment, int level) {
	enchantment.onTargetHit(this.user, this.target, level);
	}
}
