package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Grabs the mouse cursor while the game has focus and reads how far it moved since the last
 * read.
 */
public class MouseHelper {
    public int deltaX;
    public int deltaY;

    /** Hides the cursor and keeps it in the window; the next reads start from here. */
    public void grabMouseCursor() {
        Mouse.setGrabbed(true);
        this.deltaX = 0;
        this.deltaY = 0;
    }

    /** Frees the cursor and puts it back in the middle of the window. */
    public void ungrabMouseCursor() {
        Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
        Mouse.setGrabbed(false);
    }

    /** Reads the movement since the last call into deltaX and deltaY. */
    public void mouseXYChange() {
        this.deltaX = Mouse.getDX();
        this.deltaY = Mouse.getDY();
    }
}
