/*
 * A ProfileLookupCallback that stores each found profile in the server's user cache and appends it
 * to the caller's list; a failed lookup only logs a warning with the profile name and the
 * exception.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

final class ProfileCollector implements ProfileLookupCallback
{
    final GameServer server;
    final List profiles;

    @Override
    public void onProfileLookupSucceeded(GameProfile profile)
    {
        this.server.getUserCache().add(profile);
        this.profiles.add(profile);
    }

    public void onProfileLookupFailed(GameProfile profile, Exception exception)
    {
        UuidResolver.logger.warn(StringTableI.strings[0x366 & 0x13d6] + profile.getName(), exception);
    }

    ProfileCollector(GameServer server, List profiles)
    {
        this.server = server;
        this.profiles = profiles;
    }
}
