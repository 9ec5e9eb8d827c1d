/*
 * Works out which faces of a 16x16x16 section are linked through non-opaque cells. Callers first
 * mark opaque cells as visited. buildVisGraph then flood-fills from each boundary cell not yet
 * reached and links every face that a single fill touches. Cells are packed as x<<8 | y<<4 | z
 * into 0 to 4095, and the visited set is shared across fills, so each cell is explored at most
 * once per calculator.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

public class VisGraphCalculator
{
    private static final int xStride;
    private static final int zStride;
    private static final int yStride;
    private static final int[] edgeIndices;
    private final BitSet visited;
    private int unvisitedCount;

    static
    {
        // Strides match the packing: x steps by 256, y by 16 and z by 1.
        xStride = (int) Math.pow(16.0D, 2.0D);
        zStride = (int) Math.pow(16.0D, 0.0D);
        yStride = (int) Math.pow(16.0D, 1.0D);
        // Holds every boundary cell: 4096 minus the 14x14x14 = 2744 interior cells leaves 1352.
        edgeIndices = new int[1352];
        int j = 0;

        for (int x = 0; x < 16; ++x)
        {
            for (int y = 0; y < 16; ++y)
            {
                for (int z = 0; z < 16; ++z)
                {
                    if (x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15)
                    {
                        edgeIndices[j++] = packCoords(x, y, z);
                    }
                }
            }
        }
    }

    /**
     * Starts with all 4096 cells unvisited; each markVisited call lowers the count by one.
     */
    public VisGraphCalculator()
    {
        this.visited = new BitSet(4096);
        this.unvisitedCount = 4096;
    }

    /**
     * Pre-marked cells are never entered by a flood, which is how opaque blocks stop visibility.
     */
    public void markVisited(BlockPos pos)
    {
        this.visited.set(packPosition(pos), true);
        --this.unvisitedCount;
    }

    /**
     * Packs local coordinates 0 to 15 into 12 bits. For example, (3,5,9) gives 768 + 80 + 9 = 857.
     */
    private static int packCoords(int x, int y, int z)
    {
        return x << 8 | y << 4 | z;
    }

    /**
     * Floods from the given position's cell and returns the faces reached; it also marks every
     * cell reached as visited.
     */
    public Set computeConnections(BlockPos position)
    {
        return this.floodFill(packPosition(position));
    }

    /**
     * Adds the faces of the section boundary that the cell lies on. A corner cell such as packed 0
     * adds NORTH, WEST and DOWN.
     */
    private void addEdgeFaces(int packed, Set faces)
    {
        int z = packed & 15;

        if (z == 0)
        {
            faces.add(Direction.NORTH);
        }
        else if (z == 15)
        {
            faces.add(Direction.SOUTH);
        }
        int x = packed >> 8 & 15;

        if (x == 0)
        {
            faces.add(Direction.WEST);
        }
        else if (x == 15)
        {
            faces.add(Direction.EAST);
        }
        int y = packed >> 4 & 15;

        if (y == 0)
        {
            faces.add(Direction.DOWN);
        }
        else if (y == 15)
        {
            faces.add(Direction.UP);
        }
    }

    /**
     * Masking with 15 keeps the local coordinate; for a negative world coordinate such as -1,
     * two's complement gives 15.
     */
    private static int packPosition(BlockPos pos)
    {
        return packCoords(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    /**
     * Returns -1 when a step would leave the section or when the direction maps to no case. For
     * example, 857 stepping WEST becomes 601, while a cell with x 0 gives -1.
     */
    private int getNeighborIndex(int packed, Direction direction)
    {
        switch (FacingOrdinalMap.facingIndex[direction.ordinal()])
        {
        case 1:
            return (packed >> 8 & 15) == 0 ? -1 : packed - xStride;

        case 2:
            return (packed >> 8 & 15) == 15 ? -1 : packed + xStride;

        case 3:
            return (packed >> 4 & 15) == 0 ? -1 : packed - yStride;

        case 4:
            return (packed >> 4 & 15) == 15 ? -1 : packed + yStride;

        case 5:
            return (packed & 15) == 0 ? -1 : packed - zStride;

        case 6:
            return (packed & 15) == 15 ? -1 : packed + zStride;

        default:
            return -1;
        }
    }

    /**
     * Breadth-first fill that marks cells visited as they are queued, so no cell is queued twice;
     * it collects every boundary face the fill touches.
     */
    private Set floodFill(int index)
    {
        EnumSet connectedFaces = EnumSet.noneOf(Direction.class);
        ArrayDeque<Integer> queue = new ArrayDeque<>(384);
        queue.add(IntegerCache.valueOf(index));
        this.visited.set(index, true);
        while (!queue.isEmpty())
        {
            int current = queue.poll().intValue();
            this.addEdgeFaces(current, connectedFaces);
            Direction[] directions = Direction.VALUES;

            for (Direction direction : directions)
            {
                int nextIndex = this.getNeighborIndex(current, direction);
                if (nextIndex >= 0 && !this.visited.get(nextIndex))
                {
                    this.visited.set(nextIndex, true);
                    queue.add(IntegerCache.valueOf(nextIndex));
                }
            }
        }
        return connectedFaces;
    }
    
    /**
     * With fewer than 256 cells marked opaque, all faces are linked; with every cell marked, none
     * are. Otherwise each still-unvisited boundary cell seeds a fill whose faces are linked
     * together. For example, 300 opaque cells take the fill path.
     */
    public VisGraph buildVisGraph()
    {
        VisGraph visgraph = new VisGraph();

        if (4096 - this.unvisitedCount < 256)
        {
            visgraph.fillConnections(true);
        }
        else if (this.unvisitedCount == 0)
        {
            visgraph.fillConnections(false);
        }
        else
        {
            for (int i : edgeIndices) 
            {
                if (!this.visited.get(i))
                {
                    visgraph.setAllConnected(this.floodFill(i));
                }
            }
        }
        return visgraph;
    }
}
