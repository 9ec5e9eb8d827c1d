/*
 * Builds a status string from the session username and the Minecraft class's signers each time
 * call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class JarSignatureCallable implements Callable 
{
    public String getJarSignature() 
    {
        String s = SessionHelper.getUsername();
        // A username unequal to the table entry is embedded between two strings; otherwise the
        // result depends on whether getSigners() returns null.
        return !s.equals(StringTable.strings[0x6ff & ~0x7e10]) ? StringTable4.strings[0x427f & 0x2a7d] + s + CommonStrings.strings[0x205b & 0x105f] : Minecraft.class.getSigners() == null ? StringTable4.strings[0x167e & 0x22fe] : StringTable4.strings[0x467f & 0x127f];
    }

    @Override
    public Object call() 
    {
        return this.getJarSignature();
    }

    JarSignatureCallable(Minecraft minecraft) 
    {
        this.owner = minecraft;
    }

    final Minecraft owner;
}
