package unnamed;

/**
 * Marks mobs that are hostile to players: golems pick them as targets and a sleeping player is
 * kept awake by them.
 */
public interface HostileMob {
}
