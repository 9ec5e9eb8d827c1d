package unnamed;

/**
 * The SlimeEntity kind the render manager draws with SlimeRenderer instead of the plain
 * SlimeEntity renderer; it behaves as a SlimeEntity in every other way.
 */
public class MagmaCube extends SlimeEntity {
    public MagmaCube(World world) {
        super(world);
    }
}
