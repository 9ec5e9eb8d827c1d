/*
 * Runnable whose run() calls refreshResources() on the stored Minecraft each time it executes.
 */
package unnamed;

class TickRunnable implements Runnable 
{
    final Minecraft owner;

    TickRunnable(Minecraft minecraft)
    {
        this.owner = minecraft;
    }

    @Override
    public void run()
    {
        this.owner.refreshResources();
    }
}
