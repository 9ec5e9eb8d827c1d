/*
 * Records the hits a living host takes and turns them into a credited attacker and a death
 * message. track appends a Candidate for each hit. Before that, it calls expire, so a sequence
 * that has gone quiet, or whose host is no longer alive, is cleared first. A sequence becomes
 * active on the first hit from a living entity; the host's onPostDeath hook runs when it starts
 * and preTick when it ends. pickBest credits an attacker by damage, and buildMessage formats the
 * last hit, refined by findFallCause when that hit was a fall.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class InteractionTracker {
    /**
     * Hits of the current sequence in arrival order; emptied by expire.
     */
    private final List<Candidate> candidates = Lists.newArrayList();
    private final LivingEntity2 host;
    /**
     * startTick and endTick bound the latest sequence for getDuration. lastTick is the tick of the
     * most recent hit and drives the quiet-period check.
     */
    private int startTick;
    private boolean active;
    private int endTick;
    private String hint;
    /**
     * Set by each tracked hit and cleared by expire, so expiry fires only once per sequence.
     */
    private boolean pending;
    private int lastTick;

    /**
     * Keeps the highest-damage player and the highest-damage living attacker separately. The
     * comparison is strict, so the earlier entry wins a tie.
     */
    public LivingEntity2 pickBest() {
        LivingEntity2 livingHolder = null;
        EntityPlayer playerHolder = null;
        float livingBest = 0.0F;
        float playerBest = 0.0F;
        Iterator<Candidate> iterator = this.candidates.iterator();

        while (iterator.hasNext()) {
            Candidate entry = iterator.next();
            if (entry.getKind().getTargetObject() instanceof EntityPlayer) {
                if (playerHolder == null || entry.getDamage() > playerBest) {
                    playerBest = entry.getDamage();
                    playerHolder = (EntityPlayer) entry.getKind().getTargetObject();
                }
            }
            if (entry.getKind().getTargetObject() instanceof LivingEntity2) {
                if (livingHolder == null || entry.getDamage() > livingBest) {
                    livingBest = entry.getDamage();
                    livingHolder = (LivingEntity2) entry.getKind().getTargetObject();
                }
            }
        }
        // The player keeps the credit unless its best hit is under a third of the living best.
        // Player 4 against living 15 gives 4 < 5, so the living attacker is returned; player 6
        // against 15 returns the player. With no matching entries, the result is null.
        return playerHolder == null || playerBest < livingBest / 3.0F ? livingHolder : playerHolder;
    }

    public LivingEntity2 getBestAttacker() {
        return this.pickBest();
    }

    public void trackDamage(ActionType kind, float health, float damage) {
        this.track(kind, health, damage);
    }

    /**
     * Falls back to a fixed table string when the hit carried no context label.
     */
    private String labelOf(Candidate entry) {
        return entry.getLabel() == null
                ? MessageKeys.strings[0x43fe & 0x2fde]
                : entry.getLabel();
    }

    public void track(ActionType kind, float health, float damage) {
        // Expiring first clears a stale sequence before this hit starts or extends one.
        this.expire();
        this.updateHint();
        // The hint and fall distance are captured now, because both change as the host moves.
        Candidate newEntry = new Candidate(kind, this.host.ticksExisted, health, damage, this.hint, this.host.fallDistance);
        this.candidates.add(newEntry);
        this.lastTick = this.host.ticksExisted;
        this.pending = true;
        // Activation happens only on the first living-attacker hit while the host is alive, and
        // later hits in the same sequence leave startTick unchanged.
        if (newEntry.hasLivingAttacker()
                && !this.active
                && this.host.isAlive()) {
            this.active = true;
            this.startTick = this.host.ticksExisted;
            this.endTick = this.startTick;
            this.host.onPostDeath();
        }

    }

    private Candidate findFallCause() {
        Candidate fallCause = null;
        Candidate labeled = null;
        float labeledDamage = 0.0F;
        float longestFallDistance = 0.0F;
        for (int scan = 0; scan < this.candidates.size(); ++scan) {
            Candidate entry = this.candidates.get(scan);
            Candidate preEntry = scan > 0 ? this.candidates.get(scan - 1) : null;
            if ((entry.getKind() == ActionType.FALL || entry.getKind() == ActionType.OUT_OF_WORLD)
                    && entry.getFallDistance() > 0.0F
                    && (fallCause == null || entry.getFallDistance() > longestFallDistance)) {
                // The entry just before a qualifying fall is recorded as its cause, and a fall at
                // index 0 records itself.
                if (scan > 0) {
                    fallCause = preEntry;
                } else {
                    fallCause = entry;
                }
                longestFallDistance = entry.getFallDistance();
            }
            // Separately tracks the most damaging hit that carried a context label.
            if (entry.getLabel() != null && (labeled == null || entry.getDamage() > labeledDamage)) {
                labeled = entry;
                labeledDamage = entry.getDamage();
            }
        }
        // A recorded fall wins when its distance exceeds 5.0. For [mob hit of 2 damage, fall at
        // 8.0], the mob hit is returned. With a fall of only 4.0 and a labeled hit of 6 damage,
        // the labeled hit is returned instead.
        if (longestFallDistance > 5.0F
                && fallCause != null) {
            return fallCause;
        }
        if (labeledDamage > 5
                && labeled != null) {
            return labeled;
        }
        return null;
    }

    public LivingEntity2 getHost() {
        return this.host;
    }

    public TextComponent getDeathMessage() {
        return this.buildMessage();
    }

    public TextComponent buildMessage() {
        TextComponent output;
        // With no hits recorded, a generic message naming only the host is used.
        if (this.candidates.size() == 0) {
            return new ChatMessage(MessageKeys.strings[0x3df & ~0x6408], this.host.getDisplayName());
        }
        Candidate reason = this.findFallCause();
        Candidate trailing = this.candidates.get(this.candidates.size() - 1);
        TextComponent tailTarget = trailing.getTarget();
        Entity tailEntity = trailing.getKind().getTargetObject();
        // The fall-specific wording applies only when the last hit was an ordinary fall and
        // findFallCause found an entry; otherwise the last hit's kind formats its own message.
        if (reason == null
                || trailing.getKind() != ActionType.FALL) {
            output = trailing.getKind().toMessage(this.host);
        } else {
            TextComponent causeTarget = reason.getTarget();
            // The cause is itself a fall or void fall, so the key is built from its label, or the
            // default, rather than from an entity.
            if (reason.getKind() == ActionType.FALL
                    || reason.getKind() == ActionType.OUT_OF_WORLD) {
                output = new ChatMessage(MessageKeys.strings[0x1bdd & ~0x5822] + this.labelOf(reason), this.host.getDisplayName());
            } else if (causeTarget != null
                    && (tailTarget == null
                    || !causeTarget.equals(tailTarget))) {
                // The cause names an entity different from the last hit's entity, so that entity
                // is credited. The message also carries its held item's custom name when the item
                // has one.
                Entity causeEntity = reason.getKind().getTargetObject();
                ItemStack causeStack = causeEntity instanceof LivingEntity2 ? ((LivingEntity2) causeEntity).getHeldItem() : null;
                if (causeStack != null
                        && causeStack.hasDisplayName()) {
                    output = new ChatMessage(MessageKeys.strings[0x17da & 0x43d9], this.host.getDisplayName(), causeTarget, causeStack.getTextComponent());
                } else {
                    output = new ChatMessage(MessageKeys.strings[0x23d9 & ~0x6826], this.host.getDisplayName(), causeTarget);
                }
            } else if (tailTarget != null) {
                // Otherwise the last hit's entity is credited, in the same two forms.
                ItemStack tailStack = tailEntity instanceof LivingEntity2 ? ((LivingEntity2) tailEntity).getHeldItem() : null;
                if (tailStack != null
                        && tailStack.hasDisplayName()) {
                    output = new ChatMessage(MessageKeys.strings[0x23de & ~0x6024], this.host.getDisplayName(), tailTarget, tailStack.getTextComponent());
                } else {
                    output = new ChatMessage(MessageKeys.strings[0x3df & ~0x7c04], this.host.getDisplayName(), tailTarget);
                }
            } else {
                // Neither entry names an entity.
                output = new ChatMessage(MessageKeys.strings[0x3df & 0x43dc], this.host.getDisplayName());
            }
        }
        return output;
    }

    /**
     * Climbing takes precedence over water. Only two block types yield a climbing hint, and any
     * other climbed block leaves the hint null.
     */
    public void updateHint() {
        this.clearHint();
        if (this.host.isClimbing()) {
            // Samples the block at the bottom of the host's bounding box.
            BlockPos pos = new BlockPos(this.host.posX, this.host.getEntityBoundingBox().minY, this.host.posZ);
            Block type = this.host.world.getBlockState(pos).getBlock();
            if (type == Blocks.blockSK) {
                this.hint = MessageKeys.strings[0xff & ~0x5600];
            } else if (type == Blocks.blockRI) {
                this.hint = MessageKeys.strings[~0x7429 & 0x13f7];
            }
        } else if (this.host.isInWater()) {
            this.hint = MessageKeys.strings[0xaaf & 0x40af];
        }
    }

    private void clearHint() {
        this.hint = null;
    }

    /**
     * While active, counts the ticks since the sequence began; afterwards, gives the length of the
     * last one, so a start at 200 and expiry at 560 give 360.
     */
    public int getDuration() {
        return this.active ? this.host.ticksExisted - this.startTick : this.endTick - this.startTick;
    }

    // Ends the current sequence once the host is no longer alive or after a quiet period.
    public void expire() {
        // A sequence with a living attacker stays open through 300 quiet ticks, others through
        // only 100. An active one whose last hit was at tick 1000 expires on the first check after
        // tick 1300.
        int allowedGap = this.active ? 300 : 100;
        if (this.pending
                && (!this.host.isAlive() || this.host.ticksExisted - this.lastTick > allowedGap)) {
            boolean wasActive = this.active;
            this.pending = false;
            this.active = false;
            this.endTick = this.host.ticksExisted;
            // The host's preTick hook fires only when an active sequence ends, pairing with the
            // onPostDeath call in track.
            if (wasActive) {
                this.host.preTick();
            }
            this.candidates.clear();
        }
    }

    public InteractionTracker(LivingEntity2 host) {
        this.host = host;
    }
}
