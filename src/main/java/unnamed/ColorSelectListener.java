/*
 * Callback that ColorPicker invokes with each packed ARGB color it computes.
 */
package unnamed;

public interface ColorSelectListener {

    void onSelect(int selectedColor);
}
