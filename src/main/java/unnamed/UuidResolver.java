/*
 * Turns a player name into a UUID string. It tries the server's user cache first, then the profile
 * repository in online mode, and otherwise uses a UUID that EntityPlayer.getUUIDFromProfile
 * derives from the name. lookupProfiles feeds callbacks either from the repository or, in offline
 * mode, with these derived profiles.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UuidResolver
{
    static final Logger logger = LogManager.getLogger();

    private static void lookupProfiles(GameServer server, Collection<String> names, ProfileLookupCallback callback)
    {
        // Empty names are filtered out before any lookup.
        String[] astring = Iterators.toArray(Iterators.filter(names.iterator(), new NonEmptyPredicate()), String.class);

        if (server.isOnlineMode())
            server.getProfileRepository().findProfilesByNames(astring, Agent.MINECRAFT, callback);
        else
            for (String s : astring)
            {
                // In offline mode every name succeeds with a name-derived UUID, and no repository
                // call is made.
                UUID uuid = EntityPlayer.getUUIDFromProfile(new GameProfile((UUID)null, s));
                GameProfile profile = new GameProfile(uuid, s);
                callback.onProfileLookupSucceeded(profile);
            }
    }

    public static String nameToUuid(String profileName)
    {
        // Empty names and names longer than 16 characters are returned unchanged instead of being
        // turned into a UUID.
        if (!TextUtil.isEmpty(profileName) && profileName.length() <= 16)
        {
            GameServer server = GameServer.getInstance();
            GameProfile gameprofile = server.getUserCache().getProfileByName(profileName);

            if (gameprofile != null && gameprofile.getId() != null)
                return gameprofile.getId().toString();
            else if (!server.isWorldSeedSet() && server.isOnlineMode())
            {
                // ProfileCollector also adds each found profile to the user cache; when no result
                // has an id, a fixed StringTableQ string is returned.
                final List profiles = Lists.newArrayList();
                ProfileLookupCallback callback = new ProfileCollector(server, profiles);
                lookupProfiles(server, Lists.newArrayList(new String[] {profileName}), callback);
                return profiles.size() > 0 && ((GameProfile)profiles.get(0)).getId() != null ? ((GameProfile)profiles.get(0)).getId().toString() : StringTableQ.strings[0x1015 & ~0x5368];
            }
            else
                return EntityPlayer.getUUIDFromProfile(new GameProfile((UUID)null, profileName)).toString();
        }
        else
            return profileName;
    }
}
