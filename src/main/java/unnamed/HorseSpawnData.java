package unnamed;

/**
 * Holds the two ints exactly as passed, without checks.
 */
public class HorseSpawnData implements SpawnData {
    public int posX;
    public int posY;

    public HorseSpawnData(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
