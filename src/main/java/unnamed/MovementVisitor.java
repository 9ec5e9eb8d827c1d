/*
 * Models a square border on the X/Z plane. It has a center, a current size and an optional timed
 * change toward a target size, with its edges clamped to ±absoluteMaxSize. getSizeNow interpolates
 * the size over time, and every edge, containment and distance query goes through it, so results
 * shift while a change is running. Every setter except setAbsoluteMaxSize notifies each registered
 * PlaneRenderer after updating its field.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MovementVisitor {
    private final List<PlaneRenderer> listeners = Lists.newArrayList();
    private double centerX = 0.0;
    private double centerZ;
    /**
     * The size at the start of a running change, or the fixed size when stationary. getStatus
     * compares it with targetSize.
     */
    private double size;
    private double targetSize;
    /**
     * Times in milliseconds from System.currentTimeMillis. They are equal when no change is timed.
     */
    private long endTime;
    private long startTime;
    /**
     * Edges never go past ±absoluteMaxSize, whatever the center and size.
     */
    private int absoluteMaxSize;
    private double damagePerBlock;
    private double damageBuffer;
    private int warningTime;
    private int warningBlocks;

    public void setWarningTime(int warningTime) {
        this.warningTime = warningTime;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onWarningTimeChanged(this, warningTime);
        }
    }

    public boolean contains(BlockPos pos) {
        // Treats a block as the unit square starting at its coordinates, and counts it when that
        // square overlaps the border. For example, block x 9 with a max X of 9.5 is inside because
        // 9 < 9.5.
        return (double)(pos.getX() + 1) > this.getMinX() && (double)pos.getX() < this.getMaxX() && (double)(pos.getZ() + 1) > this.getMinZ() && (double)pos.getZ() < this.getMaxZ();
    }

    public double getTargetSize() {
        return this.targetSize;
    }

    public double getMinZ() {
        double d0 = this.getCenterZ() - this.getSizeNow() / 2.0;
        // Clamped so a large size cannot push the edge past -absoluteMaxSize. With the defaults, 0
        // - 6.0E7/2 = -3.0E7 becomes -29999984.
        if (d0 < (double)(-absoluteMaxSize)) {
            d0 = (double)(-absoluteMaxSize);
        }

        return d0;
    }

    public double getCenterX() {
        return this.centerX;
    }

    protected List<PlaneRenderer> getListeners() {
        // Returns a copy, so listeners added during a notification do not change the loop in
        // progress.
        return Lists.newArrayList(this.listeners);
    }

    public double getDamageBuffer() {
        return this.damageBuffer;
    }

    public MovementVisitor() {
        this.centerZ = 0.0;
        // By default the border is 6.0E7 wide, its edges are clamped by the 29999984 limit, and no
        // change is running.
        this.size = 6.0E7;
        this.targetSize = this.size;
        this.absoluteMaxSize = 29999984;
        this.damagePerBlock = 0.2;
        this.damageBuffer = 5.0;
        this.warningBlocks = 15;
        this.warningTime = 5;
    }

    public int getWarningBlocks() {
        return this.warningBlocks;
    }

    public void setAbsoluteMaxSize(int size) {
        this.absoluteMaxSize = size;
    }

    public void setWarningBlocksValue(int warningBlocks) {
        this.warningBlocks = warningBlocks;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onWarningBlocksChanged(this, warningBlocks);
        }
    }

    public void setSize(double size) {
        this.size = size;
        this.targetSize = size;
        // Start equal to end marks that no change is timed, so getResizeSpeed returns 0.
        this.endTime = System.currentTimeMillis();
        this.startTime = this.endTime;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onSizeChanged(this, size);
        }
    }

    public double getDistanceToEdge(Entity entity) {
        return this.getDistanceToEdgeAt(entity.posX, entity.posZ);
    }

    public boolean contains(AxisAlignedBB boundingBox) {
        return this.intersects(boundingBox);
    }

    public boolean intersects(AxisAlignedBB boundingBox) {
        // The comparisons are strict, so a box that only touches an edge does not count.
        return boundingBox.maxX > this.getMinX() && boundingBox.minX < this.getMaxX() && boundingBox.maxZ > this.getMinZ() && boundingBox.minZ < this.getMaxZ();
    }

    public long getTimeUntilResize() {
        // Returns 0 while stationary and otherwise the milliseconds left until endTime.
        return this.getStatus() != BorderStatus.STATIONARY ? this.endTime - System.currentTimeMillis() : 0L;
    }

    public void transitionSize(double oldSize, double newSize, long time) {
        // Begins a timed change from oldSize now to newSize after time ms. The current size is
        // read back through getSizeNow.
        this.size = oldSize;
        this.targetSize = newSize;
        this.startTime = System.currentTimeMillis();
        this.endTime = this.startTime + time;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onTransitionStarted(this, oldSize, newSize, time);
        }
    }

    public double getMaxZ() {
        double d0 = this.getCenterZ() + this.getSizeNow() / 2.0;
        if (d0 > (double)this.absoluteMaxSize) {
            d0 = (double)this.absoluteMaxSize;
        }

        return d0;
    }

    public double getDistanceToEdgeAt(double posX, double posZ) {
        double d0 = posZ - this.getMinZ();
        double d1 = this.getMaxZ() - posZ;
        double d2 = posX - this.getMinX();
        double d3 = this.getMaxX() - posX;
        double d4 = Math.min(d2, d3);
        d4 = Math.min(d4, d0);
        // The smallest distance to the four edges. It is negative when the point lies outside on
        // some side.
        return Math.min(d4, d1);
    }

    public double getMinX() {
        double d0 = this.getCenterX() - this.getSizeNow() / 2.0;
        if (d0 < (double)(-absoluteMaxSize)) {
            d0 = (double)(-absoluteMaxSize);
        }

        return d0;
    }

    public double getCenterZ() {
        return this.centerZ;
    }

    public int getAbsoluteMaxSizeValue() {
        return this.absoluteMaxSize;
    }

    public void setDamageBuffer(double damageBuffer) {
        this.damageBuffer = damageBuffer;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onDamageBufferChanged(this, damageBuffer);
        }
    }

    public double getMaxX() {
        double d0 = this.getCenterX() + this.getSizeNow() / 2.0;
        if (d0 > (double)this.absoluteMaxSize) {
            d0 = (double)this.absoluteMaxSize;
        }

        return d0;
    }

    public int getWarningTimeValue() {
        return this.warningTime;
    }

    public double getSizeNow() {
        // interpolates linearly between size and targetSize while a resize is running
        if (this.getStatus() != BorderStatus.STATIONARY) {
            // The elapsed fraction uses float division. Changing 100 to 50 over 10000 ms, 2500 ms
            // in gives 0.25 and a size of 87.5. With time 0 the fraction is NaN or infinite, which
            // fails the < 1.0 test and snaps straight to the target.
            double d0 = (float)(System.currentTimeMillis() - this.startTime) / (float)(this.endTime - this.startTime);
            if (d0 < 1.0) {
                return this.size + (this.targetSize - this.size) * d0;
            }

            // Once the fraction reaches 1, setSize ends the change and notifies listeners, so this
            // getter can fire onSizeChanged.
            this.setSize(this.targetSize);
        }

        return this.size;
    }

    public boolean intersectsArea(Player playerMP) {
        // Unlike intersects, this requires the whole area to lie strictly inside all four edges.
        return playerMP.getMinBlockX() > this.getMinX() && playerMP.getMaxBlockX() < this.getMaxX() && playerMP.getMinBlockZ() > this.getMinZ() && playerMP.getMaxBlockZ() < this.getMaxZ();
    }

    public void setDamagePerBlock(double damagePerBlock) {
        this.damagePerBlock = damagePerBlock;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onDamagePerBlockChanged(this, damagePerBlock);
        }
    }

    public double getResizeSpeed() {
        // Measured in blocks per millisecond, so 50 blocks over 10000 ms gives 0.005.
        return this.endTime == this.startTime ? 0.0 : Math.abs(this.size - this.targetSize) / (double)(this.endTime - this.startTime);
    }

    public BorderStatus getStatus() {
        // Judged from size and targetSize only, so a finished change stays GROWING or SHRINKING
        // until getSizeNow calls setSize.
        return this.targetSize < this.size ? BorderStatus.SHRINKING : (this.targetSize > this.size ? BorderStatus.GROWING : BorderStatus.STATIONARY);
    }

    public void addListener(PlaneRenderer newListener) {
        this.listeners.add(newListener);
    }

    public void setCenter(double x, double z) {
        this.centerX = x;
        this.centerZ = z;

        for(PlaneRenderer listener : this.getListeners()) {
            listener.onCenterChanged(this, x, z);
        }
    }

    public double getDamagePerBlock() {
        return this.damagePerBlock;
    }
}
