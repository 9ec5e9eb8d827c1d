package unnamed;

/**
 * A skull shot by a wither. It flies straight, speeding up; on hitting an entity it deals 8
 * damage (5 when shot by no one), then bursts in a small explosion. An invulnerable skull
 * (watcher slot 10) is drawn differently and slows less in the air.
 */
public class Arrow extends Element {
    public Arrow(World world) {
        super(world);
        this.setSize(0.3125F, 0.3125F);
    }

    public Arrow(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(10, (byte) 0);
    }

    public boolean isCritical() {
        return this.dataWatcher.getByte(10) == 1;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.dataWatcher.updateObject(10, (byte) (invulnerable ? 1 : 0));
    }

    @Override
    protected float getAirDrag() {
        return this.isCritical() ? 0.73F : super.getAirDrag();
    }

    @Override
    protected void onImpact(Placement placement) {
        if (this.world.isRemote) {
            return;
        }
        if (placement.item != null) {
            placement.item.attackEntityFrom(ActionType.ofElement(this, this.owner), this.owner != null ? 8.0F : 5.0F);
        }
        this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, false);
        this.setDead();
    }
}
