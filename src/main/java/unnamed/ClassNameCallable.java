/*
 * Returns the canonical class name of the owner's current screen when call() runs; a null
 * currentScreen throws NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable implements Callable 
{
    ClassNameCallable(Minecraft minecraft) 
    {
       this.owner = minecraft;
    }
 
    @Override
    public Object call() 
    {
       return this.getClassName();
    }
 
    public String getClassName() 
    {
       return this.owner.currentScreen.getClass().getCanonicalName();
    }
 
    final Minecraft owner;
 }
