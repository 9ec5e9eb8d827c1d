/*
 * Drives a living entity along a Path2. findPath and findPathTo build a block cache around the
 * entity and ask a PathFinder for a path, setPath installs it with a speed, and tick, called once
 * per game tick, moves the node index forward and hands the current node's position to the
 * entity's move helper. Subclasses supply the position used for progress, whether searching is
 * allowed, the pass test between two points and the PathFinder itself. A tick counter together
 * with lastUpdate and lastPos lets checkStuck drop a path the entity has not moved along.
 */
package unnamed;

import java.util.List;

public abstract class PathNavigation {

    protected LivingEntity entity;

    protected World world;

    protected Path2 path;

    protected double speed;

    private final AttributeInstance attribute;

    private final PathFinder pathFinder;
    private int tick;
    private int lastUpdate;

    private Vec3 lastPos = new Vec3(0, 0, 0);

    /**
     * Scales the squared distance in trimPath within which a node counts as reached; 1.0 means
     * within one entity width.
     */
    private float nodeSize = 1.0F;

    public boolean navigateTo(double x, double y, double z, double speed) {
        // x and z are floored while y is truncated toward zero, so -0.5 gives -1 for x but 0 for
        // y.
        return this.setPath(this.pathTo(MathHelper.floor(x), (int) y, MathHelper.floor(z)), speed);
    }


    protected boolean canNavigate() {
        return this.entity.isInWater() || this.entity.isInLava();
    }

    /**
     * Runs at most once every 100 ticks. If the entity has moved less than 1.5 blocks (2.25
     * squared) since the last check, the path is dropped, and the new position becomes the
     * reference either way.
     */
    protected void checkStuck(Vec3 pos) {
        if (this.tick - this.lastUpdate > 100) {
            if (pos.distanceToSquared(this.lastPos) < 2.25D) {
                this.clearPath();
            }

            this.lastUpdate = this.tick;
            this.lastPos = pos;
        }
    }


    protected abstract Vec3 getEntityPos();


    public boolean isDone() {
        return this.path == null || this.path.isAtEnd();
    }


    /**
     * The name the goals call navigateTo under.
     */
    public boolean setMoveTo(double x, double y, double z, double speed) {
        return this.navigateTo(x, y, z, speed);
    }

    /**
     * The name the look and wander code ask isDone under: true once no path is being followed.
     */
    public boolean isUpdating() {
        return this.isDone();
    }

    /**
     * The name the goals call clearPath under.
     */
    public void stopMoving() {
        this.clearPath();
    }

    public void clearPath() {
        this.path = null;
    }

    public Path2 getPathToPos(BlockPos dest) {
        return this.findPath(dest);
    }

    public Path2 getPathToXYZ(double x, double y, double z) {
        return this.pathTo(x, y, z);
    }

    /**
     * Searches only inside a cube of block data around the entity's block, reaching range + 8
     * blocks each way; a range of 16 gives a radius of 24. The profiler section brackets the
     * search.
     */
    public Path2 findPath(BlockPos dest) {
        if (this.canFindPath()) {
            float range = this.getPathRange();
            this.world.profiler.startSection(Labels.values[0x2077 & 0x4ef7]);
            BlockPos start = new BlockPos(this.entity);
            int radius = (int) (range + 8.0F);
            ChunkCache cache = new ChunkCache(this.world, start.addCoords(-radius, -radius, -radius),
                    start.addCoords(radius, radius, radius), 0);
            Path2 path = this.pathFinder.findPath(cache, this.entity, dest, range);
            this.world.profiler.endSection();
            return path;
        } else {
            return null;
        }
    }


    protected void onPathSearched() {

    }


    public final Path2 pathTo(double x, double y, double z) {
        return this.findPath(new BlockPos(MathHelper.floor(x), (int) y, MathHelper.floor(z)));
    }


    /**
     * Three passes: cap the search to the run of nodes at the entity's current y, skip past nodes
     * already within reach, then jump forward to the farthest node in that run that canPass
     * allows. The stuck check follows.
     */
    protected void trimPath() {
        Vec3 pos = this.getEntityPos();
        int length = this.path.getCount();

        for (int i = this.path.getIndex(); i < this.path.getCount(); ++i) {
            // The first node from the cursor whose y differs from the entity's truncated y ends
            // the run, so later passes never skip across a change in height.
            if (this.path.getNode(i).y != (int) pos.y) {
                length = i;
                break;
            }
        }

        // With a width of 0.6 and a node size of 1, px is 0.36, so a node closer than 0.6 blocks
        // counts as reached.
        float px = this.entity.width * this.entity.width * this.nodeSize;

        int i;
        for (i = this.path.getIndex(); i < length; ++i) {
            if (pos.distanceToSquared(this.path.positionOf(this.entity, i)) < px) {
                this.path.setIndex(i + 1);
            }
        }

        // canPass gets the width rounded up for both horizontal extents and the height truncated
        // plus one, so a height of 1.8 gives 2.
        i = MathHelper.ceil(this.entity.width);
        int k = (int) this.entity.height + 1;
        int i1 = i;

        // Walks back from the end of the run, so the first node that canPass accepts is the
        // farthest one reachable.
        for (int currentIndex = length - 1; currentIndex >= this.path.getIndex(); --currentIndex) {
            if (this.canPass(pos, this.path.positionOf(this.entity, currentIndex), i, k, i1)) {
                this.path.setIndex(currentIndex);
                break;
            }
        }

        this.checkStuck(pos);
    }


    protected abstract PathFinder createPathFinder();


    protected abstract boolean canFindPath();

    public boolean moveTowards(Entity target, double speed) {
        return this.moveTo(target, speed);
    }

    /**
     * Returns false without touching the current path when no path to the target is found.
     */
    public boolean moveTo(Entity target, double speed) {
        Path2 path = this.findPathTo(target);
        return path != null && this.setPath(path, speed);
    }


    protected abstract boolean canPass(Vec3 pos, Vec3 target, int width, int height, int depth);

    /**
     * createPathFinder runs inside this constructor, before any subclass field initialisers have
     * run, so an override must not depend on subclass fields.
     */
    public PathNavigation(LivingEntity entity, World world) {
        this.entity = entity;
        this.world = world;
        this.attribute = entity.getAttribute(Attributes.followRange);
        this.pathFinder = this.createPathFinder();
    }


    public float getPathRange() {
        return (float) this.attribute.getAttributeValue();
    }

    /**
     * A null path clears the current one. A path with the same nodes as the current one is not
     * installed, so the current path keeps its cursor. An empty path returns false after
     * onPathSearched has run. On success the stuck check restarts from the entity's present
     * position.
     */
    public boolean setPath(Path2 path, double speed) {
        if (path == null) {
            this.path = null;
            return false;
        } else {
            if (!path.samePath(this.path)) {
                this.path = path;
            }

            this.onPathSearched();
            if (this.path.getCount() == 0) return false;

            this.speed = speed;
            Vec3 pos = this.getEntityPos();
            this.lastUpdate = this.tick;
            this.lastPos = pos;
            return true;
        }
    }

    public void setNodeSize(float nodeSize) {
        this.nodeSize = nodeSize;
    }


    public void setSpeed(double speed) {
        this.speed = speed;
    }


    public Path2 getPath() {
        return this.path;
    }

    /**
     * Must be called once per game tick, since the stuck check counts these calls.
     */
    public void tick() {
        ++this.tick;


        if (!this.isDone()) {


            // When searching is not allowed, the cursor only moves forward once the entity is in
            // the air above the current node and in the same x/z block.
            if (this.canFindPath()) {
                this.trimPath();

            } else if (this.path != null && this.path.getIndex() < this.path.getCount()) {
                Vec3 pos = this.getEntityPos();
                Vec3 currentPos = this.path.positionOf(this.entity, this.path.getIndex());
                if (pos.y > currentPos.y && !this.entity.onGround && MathHelper.floor(pos.x) == MathHelper.floor(currentPos.x) && MathHelper.floor(pos.z) == MathHelper.floor(currentPos.z)) {
                    this.path.setIndex(this.path.getIndex() + 1);
                }
            }


            // Checked again because trimPath may have finished the path or checkStuck may have
            // cleared it.
            if (!this.isDone()) {
                Vec3 headPos = this.path.currentPosition(this.entity);
                if (headPos != null) {
                    // A one-block box centred on the node is stretched one block down to collect
                    // the blocks around it, then raised by one. yOffset starts at -1, and each
                    // collision box may reduce that drop, so the target is lowered by at most one
                    // block onto what lies below.
                    AxisAlignedBB box = new AxisAlignedBB(headPos.x, headPos.y, headPos.z, headPos.x, headPos.y, headPos.z)
                            .inflate(0.5D, 0.5D, 0.5D);
                    List<AxisAlignedBB> collisions = this.world.getCollisionBoxes(this.entity, box.stretch(0.0D, -1.0D, 0.0D));
                    double yOffset = -1.0D;
                    box = box.offset(0.0D, 1.0D, 0.0D);

                    for (AxisAlignedBB bb : collisions) {
                        yOffset = bb.calculateYOffset(box, yOffset);
                    }


                    this.entity.getMoveHelper().setMoveTo(headPos.x, headPos.y + yOffset, headPos.z, this.speed);
                }
            }


        }
    }

    /**
     * The parameter is the target to reach; this.entity is the entity doing the moving.
     */
    public Path2 findPathTo(Entity entity) {
        if (!this.canFindPath()) {
            return null;
        } else {
            float range = this.getPathRange();

            this.world.profiler.startSection(Labels.values[0x2077 & 0x467f]);

            // Centred on the block returned by up() rather than the entity's own block, and
            // reaching range + 16 instead of range + 8.
            BlockPos start = new BlockPos(this.entity).up();
            int radius = (int) (range + 16.0F);
            ChunkCache cache = new ChunkCache(this.world, start.addCoords(-radius, -radius, -radius),
                    start.addCoords(radius, radius, radius), 0);
            Path2 path = this.pathFinder.findPath(cache, this.entity, entity, range);
            this.world.profiler.endSection();
            return path;
        }
    }

}
