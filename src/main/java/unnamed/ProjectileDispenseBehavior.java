package unnamed;

final class ProjectileDispenseBehavior implements Action {
    private final ProjectileAction defaultBehavior = new ProjectileAction();

    @Override
    public ItemStack apply(final ActionContext source, final ItemStack stack) {
        // Damage values without the splash bit go to the plain projectile action.
        if (!PotionItem2.isSplash(stack.getItemDamage())) {
            return defaultBehavior.apply(source, stack);
        }
        return new TippedArrowDispenseBehavior(this, stack).apply(source, stack);
    }
}
