package unnamed;

/**
 * One entry of an ItemList as it comes from the sign-in service's JSON. Nothing here reads its
 * values yet, so it carries no fields of its own.
 */
public class NamedText {
}
