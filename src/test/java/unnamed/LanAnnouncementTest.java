package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A world opened to LAN is announced by a short text message; the server list reads the world's
 * title and port back out of it. Nothing is sent here.
 */
public class LanAnnouncementTest {

    @Test
    public void theListReadsBackWhatTheBroadcasterAnnounces() {
        String message = LanServerBroadcaster.buildMessage("Castle - Player", "51234");

        assertEquals("Castle - Player", LanServerBroadcaster.extractMotd(message));
        assertEquals("51234", LanServerBroadcaster.extractPort(message));
    }

    @Test
    public void aMessageWithoutMarkersGivesNoPort() {
        assertNull(LanServerBroadcaster.extractPort("hello"));
        assertEquals(LanServerBroadcaster.extractMotd("hello"), LanServerBroadcaster.extractMotd("also not a message"));
    }
}
