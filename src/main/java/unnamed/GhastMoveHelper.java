package unnamed;

/**
 * Flies a ghast straight toward its move target; the ghast's name for ApproachTargetGoal.
 */
public class GhastMoveHelper extends ApproachTargetGoal {
    public GhastMoveHelper(Ghast ghast) {
        super(ghast);
    }
}
