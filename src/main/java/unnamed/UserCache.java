/*
 * Caches GameProfiles in memory and in a JSON file, indexed by UUID and by lower-cased name.
 * recentProfiles orders the entries most recently used first. An entry expires one month after it
 * is added unless the file supplies another date, and getProfileByName drops expired entries and
 * falls back to the server's profile repository. Every addition and every name lookup rewrites the
 * file with up to the 1000 most recent entries. The constructor registers CachedProfileAdapter
 * with Gson and loads the file.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class UserCache
{
    /**
     * Both maps point at the same CachedProfile for an entry; addProfile and getProfileByName keep
     * the maps and recentProfiles in step.
     */
    private final Map<UUID, CachedProfile> profilesByUuid;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable5.strings[0x216e & 0xd6f]);
    private static final ParameterizedType profileListType = new ProfileListType();
    private final File file;
    private final Map<String, CachedProfile> profilesByName = Maps.<String, CachedProfile>newHashMap();
    private final GameServer profileRepository;
    protected final Gson gson;
    /**
     * The front holds the most recent profile, and this order decides which entries save keeps.
     */
    private final LinkedList<GameProfile> recentProfiles;

    private void addProfile(GameProfile profile, Date d)
    {
        UUID uuid = profile.getId();

        // Calendar field 2 is MONTH, so a missing expiry becomes one month from now.
        if (d == null)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(2, 1);
            d = calendar.getTime();
        }

        String s = profile.getName().toLowerCase(Locale.ROOT);

        CachedProfile cachedProfile = new CachedProfile(profile, d);

        // Re-adding a known UUID first removes the old name key and the old recents entry, so a
        // renamed profile leaves no stale name mapping.
        if (this.profilesByUuid.containsKey(uuid))
        {
            CachedProfile cachedProfile1 = this.profilesByUuid.get(uuid);
            this.profilesByName.remove(cachedProfile1.getProfile().getName().toLowerCase(Locale.ROOT));
            this.recentProfiles.remove(cachedProfile1.getProfile());
        }

        this.profilesByName.put(profile.getName().toLowerCase(Locale.ROOT), cachedProfile);
        this.profilesByUuid.put(uuid, cachedProfile);
        this.recentProfiles.addFirst(profile);
        // Each add rewrites the whole file, and load calls this once per entry.
        this.save();
    }

    /**
     * Moves the entry to the front of recentProfiles without checking expiry; it returns null for
     * an unknown UUID.
     */
    private CachedProfile refreshProfile(UUID uuid)
    {
        CachedProfile cachedProfile = this.profilesByUuid.get(uuid);

        if (cachedProfile != null)
        {
            GameProfile profile = cachedProfile.getProfile();
            this.recentProfiles.remove(profile);
            this.recentProfiles.addFirst(profile);
        }

        return cachedProfile;
    }

    public GameProfile getProfile(UUID uuid)
    {
        // Reads the UUID map directly, with no expiry check and no change to recency.
        CachedProfile cachedProfile = this.profilesByUuid.get(uuid);
        return cachedProfile == null ? null : cachedProfile.getProfile();
    }

    public void load()
    {
        BufferedReader bufferedreader = null;

        try
        {
            bufferedreader = Files.newReader(this.file, Charsets.UTF_8);
            List<CachedProfile> list = this.gson.fromJson(bufferedreader, profileListType);
            // The maps are cleared only after parsing succeeds, so a missing or malformed file
            // leaves the current contents in place.
            this.profilesByName.clear();
            this.profilesByUuid.clear();
            this.recentProfiles.clear();

            // The file lists the most recent entry first, so adding the entries in reverse with
            // addFirst rebuilds the same order. Null entries, which come from rejected JSON
            // objects, are skipped.
            for (CachedProfile cachedProfile : Lists.reverse(list == null ? Lists.<CachedProfile>newArrayList() : list))
                if (cachedProfile != null)
                    this.addProfile(cachedProfile.getProfile(), cachedProfile.getExpiryDate());
        }
        catch (FileNotFoundException e)
        {
        }
        catch (JsonParseException e)
        {
        }
        finally
        {
            IOUtils.closeQuietly((Reader)bufferedreader);
        }
    }

    public void add(GameProfile profile)
    {
        this.addProfile(profile, (Date)null);
    }

    public String[] getUserNames()
    {
        List<String> list = Lists.newArrayList(this.profilesByName.keySet());
        return list.toArray(new String[list.size()]);
    }

    public void save()
    {
        // Example: with 1500 entries, only the first 1000 of recentProfiles are written, and the
        // rest are gone after the next load.
        String s = this.gson.toJson(this.getRecentProfiles(1000));
        BufferedWriter bufferedwriter = null;

        try
        {
            // Write failures are swallowed; the in-memory cache is unaffected either way.
            bufferedwriter = Files.newWriter(this.file, Charsets.UTF_8);
            bufferedwriter.write(s);
        }
        catch (FileNotFoundException e)
        {
        }
        catch (IOException e)
        {
        }
        finally
        {
            IOUtils.closeQuietly((Writer)bufferedwriter);
        }
    }

    private static GameProfile lookupProfile(GameServer server, String profileName)
    {
        // The one-element array lets the callback hand its result back to this method.
        final GameProfile[] profiles = new GameProfile[1];
        ProfileLookupCallback callback = new ProfileHolder(profiles);
        server.getProfileRepository().findProfilesByNames(new String[] {profileName}, Agent.MINECRAFT, callback);
        // In offline mode, a failed lookup is replaced by a profile whose UUID
        // EntityPlayer.getUUIDFromProfile derives from the name.
        if (!server.isOnlineMode() && profiles[0] == null)
        {
            UUID uuid = EntityPlayer.getUUIDFromProfile(new GameProfile((UUID)null, profileName));
            GameProfile cactchedProfile = new GameProfile(uuid, profileName);
            callback.onProfileLookupSucceeded(cactchedProfile);
        }
        return profiles[0];
    }

    public UserCache(GameServer server, File cacheFile)
    {
        this.profilesByUuid = Maps.<UUID, CachedProfile>newHashMap();
        this.recentProfiles = Lists.<GameProfile>newLinkedList();
        this.profileRepository = server;
        this.file = cacheFile;
        GsonBuilder gsonbuilder = new GsonBuilder();
        gsonbuilder.registerTypeHierarchyAdapter(CachedProfile.class, new CachedProfileAdapter(this));
        this.gson = gsonbuilder.create();
        this.load();
    }

    private List<CachedProfile> getRecentProfiles(int no)
    {
        List<CachedProfile> list = Lists.<CachedProfile>newArrayList();

        // Iterators.limit takes at most no profiles from the front; profiles whose UUID is no
        // longer mapped are skipped.
        for (GameProfile gameprofile : Lists.newArrayList(Iterators.limit(this.recentProfiles.iterator(), no)))
        {
            CachedProfile cachedProfile = this.profilesByUuid.get(gameprofile.getId());

            if (cachedProfile != null)
                list.add(cachedProfile);
        }

        return list;
    }

    public GameProfile getProfileByName(String profileName)
    {
        String s = profileName.toLowerCase(Locale.ROOT);
        CachedProfile cachedProfile = this.profilesByName.get(s);

        // An entry is expired once the current time reaches its expiryDate; it is then removed
        // from all three structures and treated as a miss.
        if (cachedProfile != null && (new Date()).getTime() >= cachedProfile.expiryDate.getTime())
        {
            this.profilesByUuid.remove(cachedProfile.getProfile().getId());
            this.profilesByName.remove(cachedProfile.getProfile().getName().toLowerCase(Locale.ROOT));
            this.recentProfiles.remove(cachedProfile.getProfile());
            cachedProfile = null;
        }

        if (cachedProfile != null)
        {
            GameProfile gameprofile = cachedProfile.getProfile();
            this.recentProfiles.remove(gameprofile);
            this.recentProfiles.addFirst(gameprofile);
        }
        else
        {
            GameProfile gameprofile1 = lookupProfile(this.profileRepository, s);

            if (gameprofile1 != null)
            {
                this.add(gameprofile1);
                // The result is read back under the query's lower-cased name, which is the key
                // addProfile used when the returned name matches the query apart from case.
                cachedProfile = this.profilesByName.get(s);
            }
        }

        // Saving on a cache hit as well records the new recency order.
        this.save();
        return cachedProfile == null ? null : cachedProfile.getProfile();
    }
}
