package unnamed;

/**
 * Names for the techs that game events award directly.
 */
public class Achievements {
    // The root of the tree, awarded the first time the player opens the inventory.
    public static final Tech OPEN_INVENTORY = Techs.rootTech;
    // Leaf under the nether trip (tech8), awarded for killing a ghast with its own fireball.
    public static final Tech ghastReturn = Techs.tech13;
}
