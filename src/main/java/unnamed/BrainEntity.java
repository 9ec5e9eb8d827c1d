/*
 * Minecart that carries mob-spawner logic. The spawner runs once per entity update, is saved and
 * loaded with the cart's NBT, and receives the cart's status-update bytes as spawner events.
 */
package unnamed;

public class BrainEntity extends Minecart {
    /**
     * Built during field initialization with this cart as its owner; the bridge supplies the
     * spawner's world, spawn position and event broadcast.
     */
    private final MobSpawner brain = new BrainEntityBridge(this);

    public BrainEntity(World world) {
        super(world);
    }

    public BrainEntity(World world, double posX, double posY, double posZ) {
        super(world, posX, posY, posZ);
    }

    @Override
    public void handleStatusUpdate(byte event) {
        brain.receiveEvent(event);
    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return Blocks.blockRr.getDefaultState();
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.SPAWNER;
    }

    public MobSpawner getBrain() {
        return brain;
    }

    @Override
    protected void readEntityFromNBT(CompoundTag nbt) {
        super.readEntityFromNBT(nbt);
        brain.readFromNbt(nbt);
    }

    @Override
    protected void writeEntityToNBT(CompoundTag nbt) {
        super.writeEntityToNBT(nbt);
        brain.writeToNbt(nbt);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        brain.update();
    }
}
