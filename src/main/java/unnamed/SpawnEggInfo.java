/*
 * Holds a spawn egg's entity id and its two colors, plus two stats created from the new instance.
 */
package unnamed;

public class SpawnEggInfo {
	public final int secondaryColor;
	public final Stat primaryStat;
	public final int primaryColor;
	public final Stat secondaryStat;
	public final int entityId;

	public SpawnEggInfo(int i, int j, int k) {
		entityId = i;
		primaryColor = j;
		secondaryColor = k;
		primaryStat = NodeRegistry.createNode(this);
		secondaryStat = NodeRegistry.createNodeAlt(this);
	}
}
