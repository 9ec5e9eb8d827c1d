/*
 * Empties every spawn list and refills only creatureSpawns with Ghast, OwnedAngerableMonster and
 * SlimeEntity entries weighted 50, 100 and 1.
 */
package unnamed;

public class Taiga extends Biome {

	public Taiga(int id) {
		super(id);
		this.creatureSpawns.clear();
		this.waterCreatureSpawns.clear();
		this.ambientSpawns.clear();
		this.waterAmbientSpawns.clear();
		this.creatureSpawns.add(new SpawnEntry(Ghast.class, 50, 4, 4));
		this.creatureSpawns.add(new SpawnEntry(OwnedAngerableMonster.class, 100, 4, 4));
		this.creatureSpawns.add(new SpawnEntry(SlimeEntity.class, 1, 4, 4));
	}

}
