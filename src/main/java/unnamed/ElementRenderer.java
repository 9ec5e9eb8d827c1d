/*
 * Declares element creation for a bone from four floats, focus toggling and layout access.
 */
package unnamed;

public interface ElementRenderer {

    Vector4f2 createElement(Bone bone, float u, float v, float w, float h);

    void setFocused(boolean focused);

    ModelData getLayout();
}
