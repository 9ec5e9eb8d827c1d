/*
 * Tracks a key code's pressed flag and a tick counter. Every instance is registered in the shared
 * ALL_BINDINGS list when constructed, so setActive can update all bindings on one key code at
 * once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class KeyBinding
{
    private final int keyCode;
    private boolean pressed;
    private int ticks;
    public static final List ALL_BINDINGS = Lists.newArrayList();

    private void resetState()
    {
        ticks = 0;
        pressed = false;
    }

    public void tick()
    {
        ticks += 1;
    }

    public KeyBinding(int keyCode)
    {
        this.keyCode = keyCode;
        ALL_BINDINGS.add(this);
    }

    public int getKeyCode()
    {
        return this.keyCode;
    }

    public boolean isPressed()
    {
        return pressed;
    }

    public void setPressed(int keyCode, boolean state) 
    {
        this.pressed = state;
    }

    /** Sets the pressed state of every binding on the given key code. */
    public static void setActive(int keyCode, boolean state)
    {
        for (Object binding : ALL_BINDINGS)
        {
            if (((KeyBinding) binding).keyCode == keyCode)
            {
                ((KeyBinding) binding).setPressed(keyCode, state);
            }
        }
    }

    public boolean decrementTimer() 
    {
        // Each tick can be used once: with ticks at 2, two calls return true and the third returns
        // false.
        if (this.ticks == 0)
        {
            return false;
        }
        else 
        {
            this.ticks -= 1;
            return true;
        }
    }
}
