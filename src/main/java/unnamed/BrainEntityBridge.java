/*
 * Adapts MobSpawner to a cart: it uses the cart's world, spawns at the cart's block position, and
 * sends events out as entity states of the cart.
 */
package unnamed;

class BrainEntityBridge extends MobSpawner {
    final BrainEntity owner;

    BrainEntityBridge(BrainEntity owner) {
        this.owner = owner;
    }

    @Override
    public World getWorld() {
        return owner.world;
    }

    @Override
    public void broadcastEvent(int i) {
        owner.world.setEntityState(owner, (byte)i);
    }

    @Override
    public BlockPos getSpawnPos() {
        return new BlockPos(owner);
    }
}
