package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import org.junit.Test;

/**
 * Chat text as it crosses the connection: JSON components with styled siblings are read into the
 * client's text types and written back unchanged, and a malformed component is refused.
 */
public class ChatComponentJsonTest {

    @Test
    public void styledSiblingsSurviveARoundTrip() {
        String json = "{\"extra\":[{\"bold\":true,\"text\":\"world\"}],\"text\":\"Hello \"}";
        TextComponent message = ComponentJson.fromJson(json);

        // In this code base getUnformattedText is the plain text and getFormattedText carries the
        // style codes, each part closed by a reset.
        assertEquals("Hello world", message.getUnformattedText());
        assertEquals("Hello \u00a7r\u00a7lworld\u00a7r", message.getFormattedText());
        assertEquals(1, message.getSiblings().size());
        assertEquals(message, ComponentJson.fromJson(ComponentJson.toJson(message)));
    }

    @Test(expected = JsonParseException.class)
    public void anEmptyExtraListIsRefused() {
        ComponentJson.fromJson("{\"text\":\"x\",\"extra\":[]}");
    }

    @Test
    public void equalTextAndStylesHashAlike() {
        TextComponent message = ComponentJson.fromJson("{\"text\":\"Hello\"}");
        assertEquals(message.hashCode(), ComponentJson.fromJson(ComponentJson.toJson(message)).hashCode());
        // A bold inherited from the parent makes a style equal to one that sets bold itself.
        Style inherited = new Style().setParent(new Style().setBold(true));
        assertEquals(new Style().setBold(true), inherited);
        assertEquals(new Style().setBold(true).hashCode(), inherited.hashCode());
    }
}
