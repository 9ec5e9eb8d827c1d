package unnamed;

/**
 * The default picture colour of a PlayerRecord, chosen by its index modulo the number of colours.
 */
public enum Category
{
    BLUE,
    GREY,
    GREEN,
    ORANGE,
    RED
}
