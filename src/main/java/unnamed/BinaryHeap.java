/*
 * Keeps PathPoint nodes in a growable array as a binary min-heap ordered by fCost, so poll returns
 * the cheapest node. siftUp and siftDown keep each node's heapIndex equal to its array slot, which
 * lets update move a node after its cost changes without searching for it. Nodes enter through
 * add, are moved through update and leave through poll, which sets the removed node's heapIndex to
 * -1.
 */
package unnamed;

public class BinaryHeap {

    /**
     * Starts with 1024 slots; add doubles the array when it is full, so the 1025th add copies
     * everything into 2048 slots.
     */
    private PathPoint[] heap = new PathPoint[1024];

    private int size;


    public boolean isEmpty() {
        return this.size == 0;
    }


    /**
     * The node must already be in this heap, since its heapIndex is used as its slot. A lower cost
     * can only move it toward the root; an equal or higher cost can only move it toward the
     * leaves.
     */
    public void update(PathPoint node, float fCost) {
        float oldCost = node.fCost;
        node.fCost = fCost;

        if (fCost < oldCost) {
            this.siftUp(node.heapIndex);
        } else {
            this.siftDown(node.heapIndex);
        }
    }

    /**
     * Only the count is reset; the array slots and the stored nodes' heapIndex values are left as
     * they are.
     */
    public void clear() {
        this.size = 0;
    }

    /**
     * Holds the node aside and pulls the cheaper child up into the gap until neither child is
     * cheaper, then puts the node there. A missing right child counts as infinitely costly, so a
     * lone left child is compared alone.
     */
    private void siftDown(int index) {
        PathPoint node = this.heap[index];
        float cost = node.fCost;

        while (true) {

            // Children of slot i are 2i+1 and 2i+2, so slot 3 has children 7 and 8.
            int left = 1 + (index << 1);
            int right = left + 1;

            if (left >= this.size) break;

            PathPoint leftChild = this.heap[left];
            float leftCost = leftChild.fCost;

            PathPoint rightChild;
            float rightCost;

            if (right >= this.size) {
                rightChild = null;
                rightCost = Float.POSITIVE_INFINITY;
            } else {
                rightChild = this.heap[right];
                rightCost = rightChild.fCost;
            }

            // When the two children cost the same, the right child is the one compared and moved.
            if (leftCost < rightCost) {
                if (leftCost >= cost) {
                    break;
                }

                this.heap[index] = leftChild;
                leftChild.heapIndex = index;
                index = left;
            } else {
                if (rightCost >= cost) {
                    break;
                }

                this.heap[index] = rightChild;
                rightChild.heapIndex = index;
                index = right;
            }
        }

        this.heap[index] = node;
        node.heapIndex = index;
    }

    public PathPoint add(PathPoint node) {
        // A non-negative heapIndex means the node is taken to be in a heap already, so it is
        // refused.
        if (node.heapIndex >= 0) {
            throw new IllegalStateException(Texts.values[0x24a4 & 0x1234]);
        } else {
            if (this.size == this.heap.length) {
                PathPoint[] n = new PathPoint[this.size << 1];
                System.arraycopy(this.heap, 0, n, 0, this.size);
                this.heap = n;
            }

            this.heap[this.size] = node;
            node.heapIndex = this.size;
            this.siftUp(this.size++);
            return node;
        }
    }


    /**
     * Parents move down only while the node is strictly cheaper, so a node with an equal cost
     * stays below its parent.
     */
    private void siftUp(int index) {
        PathPoint node = this.heap[index];
        float cost = node.fCost;

        while (index > 0) {
            // The parent of slot i is (i-1)/2, so slots 7 and 8 both map to 3.
            int p = (index - 1) >> 1;
            PathPoint parent = this.heap[p];
            if (cost >= parent.fCost) {
                break;
            }

            this.heap[index] = parent;
            parent.heapIndex = index;
            index = p;
        }

        this.heap[index] = node;
        node.heapIndex = index;
    }


    /**
     * Expects a non-empty heap; search checks isEmpty before each call. The last element fills the
     * root, its old slot is nulled, and it then sinks back into place.
     */
    public PathPoint poll() {
        PathPoint node = this.heap[0];
        this.heap[0] = this.heap[--this.size];
        this.heap[this.size] = null;

        if (this.size > 0) {
            this.siftDown(0);
        }
        node.heapIndex = -1;
        return node;
    }
}
