package unnamed;

/**
 * One behaviour a mob's GoalSelector may run. A goal starts when canStart holds and keeps running
 * while shouldExecute holds; each of the two falls back on the other, so a goal overrides at
 * least one. Goals whose mutex bits overlap do not run together.
 */
public abstract class AIBase {
    private int mutexBits;

    public boolean canStart() {
        return this.shouldExecute();
    }

    public boolean shouldExecute() {
        return this.canStart();
    }

    /**
     * Whether a goal of higher rank may stop this one while it runs.
     */
    public boolean isInterruptible() {
        return true;
    }

    public void startExecuting() {
    }

    public void stopExecuting() {
    }

    public void updateTask() {
    }

    public void setMutexBits(int bits) {
        this.mutexBits = bits;
    }

    public int getMutexBits() {
        return this.mutexBits;
    }

    /**
     * The name most goals set their mutex bits under.
     */
    public void setFlags(int bits) {
        this.setMutexBits(bits);
    }
}
