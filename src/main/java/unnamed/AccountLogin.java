package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

/**
 * The account sign-in. A BrowserFrame shows the sign-in page, which sends the browser on to the
 * redirect address with a code. The code is handed to the sign-in service for its token, which is
 * traded along the service's chain for the game's access token and the account's profile. Any step
 * the service refuses fails the sign-in with the refusal message, a request that can't be made with
 * the I/O failure message.
 */
public class AccountLogin {
   private static final Gson GSON = new Gson();

   public CompletableFuture<LoginResult> login() {
      String page = String.format(ShaderStringTable.strings[493], ShaderStringTable.strings[494], form(
            ShaderStringTable.strings[511], ShaderStringTable.strings[512],
            ShaderStringTable.strings[517], "code",
            ShaderStringTable.strings[515], ShaderStringTable.strings[516],
            ShaderStringTable.strings[513], ShaderStringTable.strings[514]));
      return this.login(new BrowserFrame().requestPage(page));
   }

   /**
    * Signs in with the code of the address that the page completes with. A page that fails (its
    * window was closed) fails the sign-in with its message.
    */
   CompletableFuture<LoginResult> login(CompletableFuture<String> page) {
      CompletableFuture<LoginResult> result = new CompletableFuture<>();
      page.whenCompleteAsync((location, error) -> {
         try {
            if (error != null) {
               throw new LoginException(error.getMessage());
            }
            result.complete(signIn(code(location)));
         } catch (IOException e) {
            result.completeExceptionally(new LoginException(StringTable5.strings[206]));
         } catch (Exception e) {
            result.completeExceptionally(e);
         }
      });
      return result;
   }

   private static String code(String location) {
      String marker = EndermiteStrings.strings[519];
      Matcher matcher = Pattern.compile(ShaderStringTable.strings[520]).matcher(location);
      matcher.find(location.indexOf(marker) + marker.length() - 1);
      return URLDecoder.decode(matcher.group(1), StandardCharsets.UTF_8);
   }

   private static LoginResult signIn(String code) throws IOException, LoginException {
      JsonObject token = request(ShaderStringTable.strings[497], null, "application/x-www-form-urlencoded", form(
            ShaderStringTable.strings[511], ShaderStringTable.strings[512],
            "code", code,
            ShaderStringTable.strings[496], "authorization_code",
            ShaderStringTable.strings[513], ShaderStringTable.strings[514]));
      Map<String, Object> user = new LinkedHashMap<>();
      user.put("AuthMethod", ShaderStringTable.strings[501]);
      user.put("SiteName", ShaderStringTable.strings[502]);
      user.put("RpsTicket", token.get(ShaderStringTable.strings[519]).getAsString());
      JsonObject userToken = request(ShaderStringTable.strings[505], null, StringTable5.strings[31],
            GSON.toJson(new TaggedValue<>(user, ShaderStringTable.strings[503], ShaderStringTable.strings[504])));
      Map<String, Object> game = new LinkedHashMap<>();
      game.put("SandboxId", ShaderStringTable.strings[506]);
      game.put("UserTokens", Collections.singletonList(userToken.get("Token").getAsString()));
      JsonObject gameToken = request(ShaderStringTable.strings[508], null, StringTable5.strings[31],
            GSON.toJson(new TaggedValue<>(game, ShaderStringTable.strings[507], ShaderStringTable.strings[504])));
      String userHash = gameToken.getAsJsonObject("DisplayClaims").getAsJsonArray("xui").get(0).getAsJsonObject().get("uhs").getAsString();
      JsonObject identity = new JsonObject();
      identity.addProperty("identityToken", String.format(ShaderStringTable.strings[509], userHash, gameToken.get("Token").getAsString()));
      String accessToken = request(ShaderStringTable.strings[510], null, StringTable5.strings[31], identity.toString())
            .get(ShaderStringTable.strings[519]).getAsString();
      boolean owned = false;
      for (NamedText item : GSON.fromJson(request(ShaderStringTable.strings[498], accessToken, null, null), ItemList.class).getItems()) {
         owned |= ShaderStringTable.strings[522].equals(item.getName());
      }
      if (!owned) {
         throw new LoginException(ShaderStringTable.strings[499]);
      }
      JsonObject profile = request(ShaderStringTable.strings[500], accessToken, null, null);
      return new LoginResult(new GameProfile(UUIDTypeAdapter.fromString(profile.get("id").getAsString()), profile.get("name").getAsString()), accessToken);
   }

   /**
    * Sends body (if any) of the given type to address and reads the JSON answer. An answer other
    * than success is the service's refusal.
    */
   private static JsonObject request(String address, String bearer, String type, String body) throws IOException, LoginException {
      HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setRequestProperty("Accept", StringTable5.strings[31]);
      if (bearer != null) {
         connection.setRequestProperty(StringTable5.strings[29], StringTable5.strings[30] + bearer);
      }
      if (body != null) {
         connection.setDoOutput(true);
         connection.setRequestProperty("Content-Type", type);
         try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
         }
      }
      if (connection.getResponseCode() / 100 != 2) {
         throw new LoginException(ShaderStringTable.strings[521]);
      }
      try (InputStream in = connection.getInputStream()) {
         return new JsonParser().parse(IOUtils.toString(in, StandardCharsets.UTF_8)).getAsJsonObject();
      }
   }

   private static String form(String... pairs) {
      StringBuilder form = new StringBuilder();
      for (int i = 0; i < pairs.length; i += 2) {
         form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
      }
      return form.toString();
   }
}
