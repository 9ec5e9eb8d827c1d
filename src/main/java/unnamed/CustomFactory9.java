package unnamed;

/** The same plain particle as CustomFactory1; the tree gives no special look for this id. */
public class CustomFactory9 extends CustomFactory1 {
}
