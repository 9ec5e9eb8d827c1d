/*
 * A ProfileLookupCallback that writes each lookup result into slot 0 of the caller's array, so the
 * last callback wins and a failure leaves null there.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

final class ProfileHolder implements ProfileLookupCallback
{
    final GameProfile[] profiles;

    ProfileHolder(GameProfile[] profiles)
    {
        this.profiles = profiles;
    }

    public void onProfileLookupFailed(GameProfile profile, Exception exception)
    {
        this.profiles[0] = null;
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile profile)
    {
        this.profiles[0] = profile;
    }
}
