/*
 * Downloads a URL on the common fork-join pool and parses the body as a JSON object, returning a
 * future for the result.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

public class JsonFetcher
{
    public CompletableFuture<JsonObject> fetchJson(String url)
    {
        return CompletableFuture.supplyAsync(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream())))
            {
                return new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
                return null;
            }
        });
    }
}
