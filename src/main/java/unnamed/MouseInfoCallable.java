package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.input.Mouse;

/**
 * When called, formats a table pattern with the stored posX and posY, followed by LWJGL's mouse X
 * and Y read at that moment.
 */
class MouseInfoCallable implements Callable
{
    final int posY;
    final int posX;
    final SceneRenderer2 owner;

    public String getMouseInfo() {
        return String.format(StringTableI.strings[0x4ece & 0xef], new Object[]{Integer.valueOf(this.posX), Integer.valueOf(this.posY), Integer.valueOf(Mouse.getX()), Integer.valueOf(Mouse.getY())});
    }

    MouseInfoCallable(SceneRenderer2 owner, int posX, int posY) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public Object call() {
        return this.getMouseInfo();
    }
}
