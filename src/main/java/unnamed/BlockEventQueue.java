/*
 * A plain list type holding queued block events, with no added behavior.
 */
package unnamed;

import java.util.ArrayList;

class BlockEventQueue extends ArrayList<BlockEvent> {}
