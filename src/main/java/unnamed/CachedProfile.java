/*
 * Pairs a GameProfile with the Date at which it expires; UserCache.getProfileByName drops the
 * entry once the current time reaches that date.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class CachedProfile
{
    final Date expiryDate;
    private final GameProfile profile;

    public GameProfile getProfile()
    {
        return this.profile;
    }

    CachedProfile(GameProfile profile, Date expiryDate)
    {
        this.profile = profile;
        this.expiryDate = expiryDate;
    }

    public Date getExpiryDate()
    {
        return this.expiryDate;
    }
}
