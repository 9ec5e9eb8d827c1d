/*
 * Drives the ghast's ranged attack with one counter. While the target is within 64 blocks and
 * visible, attackTimer rises. At 10 one aux effect plays; at 20 another plays, a fireball is fired
 * and the timer drops to -40, so later shots come 60 updates apart. When the target is out of
 * range or out of sight, a positive timer falls by one per update.
 */
package unnamed;

class GhastFireballGoal extends AIBase {
    private final Ghast ghast;
    public int attackTimer;

    @Override
    public boolean canStart() {
        return this.ghast.getAttackTarget() != null;
    }

    @Override
    public void stopExecuting() {
        this.ghast.setCharging(false);
    }

    public GhastFireballGoal(final Ghast ghast) {
        this.ghast = ghast;
    }

    @Override
    public void updateTask() {
        final LivingEntity2 target = this.ghast.getAttackTarget();
        final double maxAttackDis = 64.0;
        if (target.getDistanceSqToEntity(this.ghast) < maxAttackDis * maxAttackDis && this.ghast.canSee(target)) {
            final World world = this.ghast.world;
            ++this.attackTimer;
            if (this.attackTimer == 10) {
                world.playAuxSFX(null, 1007, new BlockPos(this.ghast), 0);
            }
            if (this.attackTimer == 20) {
                // The fireball spawns 4 blocks ahead along the look direction in x and z, 0.5
                // above the ghast's mid-height. Its acceleration aims from that point at the
                // target's mid-height.
                double offset = 4.0;
                final Vec3 look = this.ghast.getLook(1.0f);
                final double accelX = target.posX - (this.ghast.posX + look.x * offset);
                final double accelY = target.getEntityBoundingBox().minY + target.height / 2.0f - (0.5 + this.ghast.posY + this.ghast.height / 2.0f);
                final double accelZ = target.posZ - (this.ghast.posZ + look.z * offset);
                world.playAuxSFX(null, 1008, new BlockPos(this.ghast), 0);
                final ExplosiveProjectile fireball = new ExplosiveProjectile(world, this.ghast, accelX, accelY, accelZ);
                fireball.explosionPower = this.ghast.getExplosionPower();
                fireball.posX = this.ghast.posX + look.x * offset;
                fireball.posY = this.ghast.posY + this.ghast.height / 2.0f + 0.5;
                fireball.posZ = this.ghast.posZ + look.z * offset;
                world.spawnEntityInWorld(fireball);
                this.attackTimer = -40;
            }
        } else if (this.attackTimer > 0) {
            --this.attackTimer;
        }
        // Charging shows only for timer values 11 to 19; the reset to -40 clears it on the update
        // that fires.
        this.ghast.setCharging(this.attackTimer > 10);
    }

    @Override
    public void startExecuting() {
        this.attackTimer = 0;
    }
}
