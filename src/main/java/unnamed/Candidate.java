/*
 * Holds one recorded hit for the interaction tracker to rank: its kind, damage, optional context
 * label and the host's fall distance at that moment.
 */
package unnamed;

public class Candidate {
    private final String label;
    private final float damage;
    private final float fallDistance;
    private final ActionType kind;

    public float getFallDistance() {
        // A void fall reports Float.MAX_VALUE, so it outranks any real fall distance whenever
        // causes are compared.
        return kind == ActionType.OUT_OF_WORLD ? Float.MAX_VALUE : fallDistance;
    }

    public boolean hasLivingAttacker() {
        return kind.getTargetObject() instanceof LivingEntity2;
    }

    public ActionType getKind() {
        return kind;
    }

    public float getDamage() {
        return damage;
    }

    public String getLabel() {
        return label;
    }

    public Candidate(ActionType kind, int hostAge, float health, float damage, String label, float fallDistance) {
        this.kind = kind;
        this.damage = damage;
        this.label = label;
        this.fallDistance = fallDistance;
    }

    /**
     * Returns the display name of the kind's associated entity, or null when the kind has none.
     */
    public TextComponent getTarget() {
        return getKind().getTargetObject() == null ? null : getKind().getTargetObject().getDisplayName();
    }
}
