/*
 * Produces one status line for LanServer's crash details. It checks the session username against
 * one table string, then the server name against another, and reports the first one that differs.
 * When both match, it reports whether the Minecraft class has signers.
 */
package unnamed;

import java.util.concurrent.Callable;

class SigningStatusCallable implements Callable
{
    final LanServer owner;

    @Override
    public Object call()
    {
        return this.describeSigning();
    }

    public String describeSigning()
    {
        String username = SessionHelper.getUsername();

        if (!username.equals(StringTable.strings[0x20ef & 0xef]))
        {
            return StringTable4.strings[0x2fd & 0x237d] + username + StringTableQ.strings[0x27b & 0x415f];
        }
        else
        {
            String serverName = this.owner.getServerName();

            if (!serverName.equals(StringTable.strings[0x10ef & ~0x1f00]))
            {
                return StringTableI.strings[0x22d & ~0x4ac1] + serverName + StringTableQ.strings[~0x7d24 & 0x347b];
            }
            else
            {
                // getSigners returns null for a class without signers, and that case picks the
                // first string.
                return Minecraft.class.getSigners() == null ? StringTable4.strings[~0x7580 & 0x2fe] : StringTableI.strings[0x43f & ~0x3e92];
            }
        }
    }

    SigningStatusCallable(LanServer server)
    {
        this.owner = server;
    }
}
