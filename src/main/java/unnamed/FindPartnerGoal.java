package unnamed;

public class FindPartnerGoal extends NearestTargetTask {
    private final TradingVillager owner;

    public FindPartnerGoal(TradingVillager owner) {
        super(owner, EntityPlayer.class, 8.0F);
        this.owner = owner;
    }

    @Override
    public boolean canStart() {
        // Replaces the parent's search: the target is always the villager's customer.
        if(owner.hasCustomer()) {
            target = owner.getCustomer();
            return true;
        } else {
            return false;
        }
    }
}
