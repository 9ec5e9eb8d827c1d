/*
 * Callback that receives each known enchantment and its level found on a stack.
 */
package unnamed;

interface EnchantVisitor {
 	
	void visit(Enchantment e, int n);
}
