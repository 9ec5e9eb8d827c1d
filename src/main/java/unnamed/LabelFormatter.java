package unnamed;

/**
 * Interface for formatting a slider label
 */
public interface LabelFormatter
{
    /**
     * @param id          The id of the slider
     * @param name        The name of the slider
     * @param sliderValue The current value of the slider
     * @return The string format of name and value
     */
    String format(int id, String name, float sliderValue);
}
