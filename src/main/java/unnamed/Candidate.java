package unnamed;

public class Candidate {
    private final String label;
    private final float weight;
    private final float range;
    private final ActionType kind;

    public float getRange() {
        return kind == ActionType.OUT_OF_WORLD ? Float.MAX_VALUE : range;
    }

    public boolean hasLivingAttacker() {
        return kind.getTargetObject() instanceof LivingEntity2;
    }

    public ActionType getKind() {
        return kind;
    }

    public float getWeight() {
        return weight;
    }

    public String getLabel() {
        return label;
    }

    public Candidate(ActionType kind, int hostAge, float health, float damage, String label, float range) {
        this.kind = kind;
        this.weight = damage;
        this.label = label;
        this.range = range;
    }

    public TextComponent getTarget() {
        return getKind().getTargetObject() == null ? null : getKind().getTargetObject().getDisplayName();
    }
}
