// Stand-in for the sign-in library's session service (an outside sign-in server that cannot be
// had). It verifies no account against any server: joining or checking a joined server fails as
// "service unavailable", so only offline play and LAN games go on. Textures are read from the
// profile's own "textures" property; signatures cannot be checked without the service, so a
// secure read is refused.
package com.mojang.authlib.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class MinecraftSessionService {
    public void joinServer(GameProfile profile, String authenticationToken, String serverId) throws AuthenticationException {
        throw new AuthenticationUnavailableException("No sign-in service");
    }

    public GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException {
        throw new AuthenticationUnavailableException("No sign-in service");
    }

    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> result = new EnumMap<>(MinecraftProfileTexture.Type.class);
        Property property = null;
        for (Property p : profile.getProperties().get("textures")) {
            property = p;
            break;
        }
        if (property == null) {
            return result;
        }
        if (requireSecure) {
            throw new InsecureTextureException("Textures cannot be verified without the sign-in service");
        }
        JsonObject textures;
        try {
            String json = new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8);
            textures = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("textures");
        } catch (RuntimeException e) {
            return result;
        }
        if (textures == null) {
            return result;
        }
        for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
            JsonObject texture = textures.getAsJsonObject(type.name());
            if (texture == null || !texture.has("url")) {
                continue;
            }
            Map<String, String> metadata = new HashMap<>();
            JsonObject meta = texture.getAsJsonObject("metadata");
            if (meta != null) {
                for (Map.Entry<String, JsonElement> entry : meta.entrySet()) {
                    metadata.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            result.put(type, new MinecraftProfileTexture(texture.get("url").getAsString(), metadata));
        }
        return result;
    }
}
