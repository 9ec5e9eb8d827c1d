/*
 * Holds three immutable ints; the constructor stores its arguments in order into partA, partB and
 * partC.
 */
package unnamed;

public class IntTriplet
{
    public final int partB;
    public final int partC;
    public final int partA;

    IntTriplet(int part1, int part2, int part3)
    {
        this.partA = part1;
        this.partB = part2;
        this.partC = part3;
    }
}
