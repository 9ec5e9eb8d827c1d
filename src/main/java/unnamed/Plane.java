package unnamed;

import com.google.common.base.Predicate;

import java.util.AbstractList;
import java.util.Random;

/**
 * The horizontal or the vertical directions, usable as a list of them and as a filter for them.
 */
public final class Plane extends AbstractList<Direction> implements Predicate<Direction>
{
    public static final Plane HORIZONTAL = new Plane(new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST});
    public static final Plane VERTICAL = new Plane(new Direction[] {Direction.UP, Direction.DOWN});
    public static final Direction[] HORIZONTALS = HORIZONTAL.facings.clone();

    private final Direction[] facings;

    private Plane(Direction[] facings)
    {
        this.facings = facings;
    }

    public Direction get(int index)
    {
        return this.facings[index];
    }

    public int size()
    {
        return this.facings.length;
    }

    public Direction pickRandom(Random rand)
    {
        return this.facings[rand.nextInt(this.facings.length)];
    }

    public Direction randomDirection(Random rand)
    {
        return this.pickRandom(rand);
    }

    public boolean apply(Direction facing)
    {
        return facing != null && (facing.getAxis() == Axis.Y) == (this == VERTICAL);
    }
}
