package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The integrated server's profile list: entries are keyed by the profile's id, saved as a JSON
 * array on every change, and an entry whose end date has passed is dropped on look-up.
 */
public class ProfileBanListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anEmptyProfileCacheFileLoadsAsAnEmptyCache() throws Exception {
        UserCache cache = new UserCache(null, folder.newFile("usercache.json"));
        assertEquals(0, cache.getUserNames().length);
    }

    @Test
    public void theProfileCacheSavesTheMostRecentProfileFirst() throws Exception {
        File file = new File(folder.getRoot(), "usercache.json");
        UserCache cache = new UserCache(null, file);
        cache.add(new GameProfile(UUID.randomUUID(), "First"));
        cache.add(new GameProfile(UUID.randomUUID(), "Second"));
        cache.add(new GameProfile(UUID.randomUUID(), "Third"));

        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.indexOf("Third") < saved.indexOf("Second"));
        assertTrue(saved, saved.indexOf("Second") < saved.indexOf("First"));
    }

    @Test
    public void bansAreKeyedByIdSavedAndExpire() throws Exception {
        File file = new File(folder.getRoot(), "list.json");
        ProfileBanList list = new ProfileBanList(file);
        GameProfile steady = new GameProfile(UUID.randomUUID(), "Steady");
        GameProfile passed = new GameProfile(UUID.randomUUID(), "Passed");
        Date yesterday = new Date(System.currentTimeMillis() - 86_400_000L);

        list.addEntry(new ProfileBanEntry(steady, null, "Server", null, "Griefing"));
        list.addEntry(new ProfileBanEntry(passed, null, "Server", yesterday, "Spam"));

        // A renamed profile with the same id is still on the list.
        assertTrue(list.isBanned(new GameProfile(steady.getId(), "Renamed")));
        assertSame(steady, list.getProfileByName("steady"));

        JsonArray saved = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(2, saved.size());
        JsonObject first = saved.get(0).getAsJsonObject();
        ProfileBanEntry reread = new ProfileBanEntry(first);
        assertNotNull(reread.getValue());
        assertEquals(first.toString(), toJson(reread));

        assertNull(list.getEntry(passed));
        assertNotNull(list.getEntry(steady));
        assertEquals(1, list.getKeys().length);
    }

    private static String toJson(ProfileBanEntry entry) {
        JsonObject object = new JsonObject();
        entry.writeJson(object);
        return object.toString();
    }
}
