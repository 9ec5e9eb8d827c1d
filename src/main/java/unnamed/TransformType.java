package unnamed;

/**
 * The places an item model can be drawn in; each may carry its own transform in the model's
 * display section.
 */
public enum TransformType {
    DEFAULT_TYPE,
    THIRD_PERSON,
    THIRD_PERSON_LEFT,
    THIRD_PERSON_RIGHT,
    FIRST_PERSON,
    FIRST_PERSON_LEFT,
    FIRST_PERSON_RIGHT,
    HELD,
    HEAD,
    GUI,
    GROUND,
    FIXED
}
