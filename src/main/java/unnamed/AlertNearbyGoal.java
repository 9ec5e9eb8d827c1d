/*
 * Has a defender turn to the nearest trading villager within a box grown by 6, 2 and 6, on a rare
 * random roll while isNotTooDark holds. canStart stores that villager, and updateTask looks at it
 * while counting down alertTicks. setAngerTimer is true while the goal runs and false once it
 * stops.
 */
package unnamed;

public class AlertNearbyGoal extends AIBase {
    private final VillageDefender host;
    private TradingVillager helper;
    private int alertTicks;

    @Override
    public boolean shouldExecute() {
        return alertTicks > 0;
    }

    @Override
    public void startExecuting() {
        // 400 updates, counted down by updateTask; shouldExecute ends the goal when the count
        // reaches zero.
        alertTicks = 400;
        host.setAngerTimer(true);
    }

    @Override
    public void stopExecuting() {
        host.setAngerTimer(false);
        helper = null;
    }

    @Override
    public boolean canStart() {
        if (!host.world.isNotTooDark()) {
            return false;
        } else if (host.getRandom().nextInt(8000) != 0) {
            return false;
        }

        helper = (TradingVillager)host.world.findNearestEntityWithinAABB(TradingVillager.class, host.getEntityBoundingBox().inflate(6.0, 2.0, 6.0), host);
        return helper != null;
    }

    @Override
    public void updateTask() {
        host.getLookHelper().lookAt(helper, 30.0F, 30.0F);
        --alertTicks;
    }

    public AlertNearbyGoal(VillageDefender host) {
        this.host = host;
        setFlags(3);
    }
}
