/*
 * A node in a graph of rooms with one slot per direction, six in all. connect links two nodes both
 * ways, updateConnections turns those links into connected flags, and canReach searches along
 * connected slots.
 */
package unnamed;

class TempleRoomNode {

    boolean[] connected = new boolean[6];
    boolean reachable;
    int visitId;
    boolean flagged;
    int roomIndex;

    TempleRoomNode[] neighbors = new TempleRoomNode[6];

    public int countConnections() {
        int count = 0;

        for (int i = 0; i < 6; ++i) {
            if (connected[i]) {
                ++count;
            }
        }

        return count;
    }

    /**
     * With the index layout that TemplePieceBase decodes, 75 and up means layer 3 or higher.
     */
    public boolean isLargeRoom() {
        return roomIndex >= 75;
    }

    /**
     * Sets the links only; the connected flags stay as they are until updateConnections runs.
     */
    public void connect(Direction directionFrom, TempleRoomNode roomTo) {
        neighbors[directionFrom.getIndex()] = roomTo;
        roomTo.neighbors[directionFrom.getOpposite().getIndex()] = this;
    }

    /**
     * Depth-first search for a node flagged reachable, following connected slots. visitId marks
     * the nodes already seen, so each search needs a value that earlier searches on these nodes
     * did not use.
     */
    public boolean canReach(int xray) {
        if (this.reachable) {
            return true;
        } else {
            this.visitId = xray;
            for (int i = 0; i < 6; ++i) {
                if (this.neighbors[i] != null && this.connected[i] && this.neighbors[i].visitId != xray && this.neighbors[i].canReach(xray)) {
                    return true;
                }
            }
            return false;
        }
    }

    public TempleRoomNode(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public void updateConnections() {
        for (int i = 0; i < 6; ++i) {
            connected[i] = neighbors[i] != null;
        }
    }
}
